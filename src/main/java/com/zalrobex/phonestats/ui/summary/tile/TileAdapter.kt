/*
 * Shows a list of summary tiles followed by one trailing settings tile in a RecyclerView, and lets
 * the user drag tiles to reorder them or drop them outside the list to delete them. The touch
 * helper reports the start of a drag, each move and the final drop through the TileTouchListener
 * methods, and the adapter turns these into list swaps, deletions and listener callbacks. Each
 * summary holder shows the tile's static data right away, then follows the tile's LiveData. Each
 * value it gets is a function that runs on a background thread, and its result updates the count
 * text and a bottom bar sized by percentage.
 */
package com.zalrobex.phonestats.ui.summary.tile

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.zalrobex.phonestats.R
import com.zalrobex.phonestats.logger.Logger
import com.zalrobex.phonestats.ui.summary.tile.helper.TileTouchListener
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread

import java.util.Collections

/**
 * Summary tiles fill positions 0 until tileList.size, and the settings tile always sits at
 * position tileList.size.
 */
class TileAdapter(private val lifecycleOwner: LifecycleOwner,
                  private val loadAnimationDurationInMillis: Int = 500,
                  private val loadAnimationOffsetDurationInMillis: Int = 200,
                  private val listener: TileAdapterListener,
                  private val enableEvents: (Boolean) -> Unit = {}) : RecyclerView.Adapter<TileAdapter.Holder<*>>(), TileTouchListener {

    private val tileList = mutableListOf<TileSummary>()
    // Highest position that has already played the load animation; -1 means none has, so the next
    // binds animate from the top again.
    private var lastPosition = -1
    private var eraseMode = false
    // Set by onTileMove when the last move had an invalid position, and read at drop time to
    // decide whether to delete.
    private var erase = false
    // Holds the target of the last valid move, or the adapter position of the view at the start of
    // the drag.
    private var tileIndexToRemove: Int = -1
    private var dragEnabled = false

    override fun canDragTile(): Boolean {
        return dragEnabled
    }

    override fun enableTileDrag(dragEnabled: Boolean) {
        this.dragEnabled = dragEnabled
    }

    fun resetLoadAnimation() {
        this.lastPosition = -1
    }

    fun addTile(tile: TileSummary) {
        tileList.add(tile)
        // The new tile takes the last tile index, which pushes the settings tile one slot down.
        notifyItemInserted(tileList.size-1)
    }

    fun loadTiles(tileList: List<TileSummary>) {
        lastPosition = -1
        this.tileList.clear()
        this.tileList.addAll(tileList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The extra item is the settings tile at index tileList.size.
        return tileList.size + 1 //+1 the settings;
    }

    override fun getItemViewType(position: Int): Int {
        return when(position) {
           tileList.size -> Holder.CONFIG
            else -> Holder.SUMMARY
        }
    }

    override fun onBindViewHolder(holder: Holder<*>, position: Int) {
        when(holder) {
            is Holder.Summary -> holder.update(tileList[position])
            is Holder.Config -> holder.update(eraseMode)
        }

        // Only positions past the furthest one already animated slide in, so scrolling back up
        // does not replay the animation.
        if(position > lastPosition) {
            val duration = calculateDuration(position)
            holder.animate(duration)
            lastPosition = position
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<*> {
        if(viewType == Holder.CONFIG) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.summary_settings_tile_view, parent, false)
            return Holder.Config(this, view) {
                listener.settingsClicked()
            }
        }

        return Holder.Summary(this,
            lifecycleOwner,
            LayoutInflater.from(parent.context).inflate(R.layout.summary_tile_view, parent, false),
        {
            listener.summaryClicked(it)
        },
        {
            enableEvents(it)
        })
    }

    // A non-null view means a drag has started and erase mode is on, while null means the tile was
    // dropped.
    override fun onEvent(view: RecyclerView.ViewHolder?) {
       eraseMode = view != null
        Logger.info("OnEvent: $tileIndexToRemove")

        if(!eraseMode && erase && isValidPosition(tileList, tileIndexToRemove)) {
            deleteTile(tileIndexToRemove)
        }else{
            // Rebinds the settings tile so its icon switches between the delete and dashboard
            // drawables as erase mode changes.
            notifyItemChanged(tileList.size)
        }

        if(view != null) {
            tileIndexToRemove = view.adapterPosition
        }

        // While a drag is in progress nothing else happens, and the listener is told only after
        // the drop.
        if(eraseMode) return
        //Final Resolution of drop tile!
        Logger.info("Notify tile Reordered!!!!")
        // This also runs after a deletion, so the listener gets the list with the tile already
        // removed.
        listener.tilesReordered(tileList)
        enableEvents(true)
    }

    override fun onTileMove(fromPosition: Int, toPosition: Int) {
        erase = false
        // A move onto the settings tile index (tileList.size) also fails this check, because valid
        // indices stop at size - 1.
        if (isValidPosition(tileList, fromPosition, toPosition)) {
            tileIndexToRemove = toPosition
            // Shifts through adjacent swaps. For example, moving from 1 to 3 swaps (1,2) and then
            // (2,3), so the dragged tile ends at 3 and tiles 2 and 3 each move up one.
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    Collections.swap(tileList, i, i + 1)
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(tileList, i, i - 1)
                }
            }
            notifyItemMoved(fromPosition, toPosition)
        } else {
            // Dropped outside the tile list: mark the tile for removal
            erase = true
        }
    }

    private fun deleteTile(position: Int) {
        Logger.info("Remove: $this")
        listener.tileRemoved(tileList[position])
        tileList.removeAt(position)
        erase = false
        eraseMode = false
        // A full refresh is used because removing a tile changes the positions of every later tile
        // and of the settings tile.
        notifyDataSetChanged()
    }

    // The default otherPosition of 0 passes for any non-empty list, and an empty list rejects
    // every position.
    private fun isValidPosition(list: List<TileSummary>, position: Int, otherPosition: Int = 0): Boolean {
        return position >= 0 && list.size - 1 >= position &&
                otherPosition >= 0 && list.size - 1 >= otherPosition
    }

    // The private constructor means only the nested Config and Summary classes can extend Holder.
    abstract class Holder<TYPE> private constructor(private val viewType: Int, private val view: View) : RecyclerView.ViewHolder(view) {

        fun animate(duration: Long) {
            val animation = AnimationUtils.loadAnimation(view.context, R.anim.slide_in_bottom)
            animation.duration = duration
            view.startAnimation(animation)
        }

        abstract fun update(data: TYPE)

        companion object {
            const val SUMMARY = 1
            const val CONFIG = 2
        }

        class Config(private val tileTouchListener: TileTouchListener, private val view: View,
                     private val settingsClicked: () -> Unit
        ) : Holder<Any?>(CONFIG, view) {

            private val icon: ImageView = view.findViewById(R.id.summary_settings_tile_icon)

            private fun getIcon(eraseMode: Boolean): Int {
                return if(eraseMode) R.drawable.ic_delete_black_24px else R.drawable.ic_dashboard_black_24px
            }

            private fun updateIcon(view: ImageView, eraseMode: Boolean) {
                view.setImageDrawable(view.context.getDrawable(getIcon(eraseMode)))
            }

            /**
             * onBindViewHolder calls the Boolean overload directly, and this generic entry point
             * casts to Boolean, so it throws if given anything else.
             */
            override fun update(data: Any?) {
                update(data as Boolean)
            }

            fun update(eraseMode: Boolean) {
                Logger.info("Update on config! -> EraseMode: $eraseMode")
                updateIcon(icon, eraseMode)
                view.setOnClickListener {
                    Logger.info("Open Summary Settings!")
                    settingsClicked()
                }

                // Returning false leaves the long press unconsumed, and drag is turned off so the
                // settings tile cannot be dragged.
                view.setOnLongClickListener {
                    tileTouchListener.enableTileDrag(false)
                    false
                }
            }
        }

        class Summary(private val tileTouchListener: TileTouchListener, private val lifecycleOwner: LifecycleOwner,
                      private val view: View,
                      private val summaryTileClicked: (TileSummary) -> Unit,
                      private val enableEvents: (Boolean) -> Unit) : Holder<TileSummary>(SUMMARY, view) {

            /**
             * The inflated root view must be a CardView, or this cast throws.
             */
            private val background: CardView = view as CardView
            private val percentageView: FrameLayout = view.findViewById(R.id.tile_percentage)

            private val icon: ImageView = view.findViewById(R.id.tile_icon)
            private val title: TextView = view.findViewById(R.id.tile_title)
            internal val count: TextView = view.findViewById(R.id.tile_count)
            internal val layoutObserver = LayoutObserver(this)

            /**
             * The source this holder is bound to now, used to ignore late results from a tile the
             * recycled holder showed before.
             */
            private var liveData: LiveData<() -> TileSummary.LiveTileData?>? = null

            init {
                view.viewTreeObserver.addOnGlobalLayoutListener(layoutObserver)
            }

            private fun updateLiveData(data: LiveData<() -> TileSummary.LiveTileData?>) {
                // The observed function is run on a background thread, and its result is applied
                // on the UI thread only if this holder is still bound to the same LiveData.
                data.observe(lifecycleOwner, Observer<() -> TileSummary.LiveTileData?> { function ->
                    doAsync {
                        val result = function?.invoke()
                        uiThread {
                            if (result != null && liveData === data) {
                                count.text = result.text
                                layoutObserver.percentage = result.percentage
                                updatePercentage(result.percentage)
                            }
                        }
                    }
                })

            }

            override fun update(data: TileSummary) {
                icon.setImageDrawable(data.icon)
                title.text = data.title
                count.text = data.defaultConsumption
                background.setCardBackgroundColor(data.color)

                view.setOnClickListener {
                    summaryTileClicked(data)
                }

                // A long press turns on dragging and turns off events until onEvent turns them
                // back on after the drop.
                view.setOnLongClickListener {
                    tileTouchListener.enableTileDrag(true)
                    enableEvents(false)
                    false
                }

                // Detaches the observers of the previous tile before attaching new ones, so a
                // recycled holder does not keep updating from old data.
                liveData?.removeObservers(lifecycleOwner)
                val newLiveData = data.liveData
                liveData = newLiveData
                updateLiveData(newLiveData)
            }

            fun updatePercentage(currentPercentage: Int) {
                // Integer math on the current view height: a 200 px tile at 35% gives a 70 px bar.
                // Before layout the height can be 0, which LayoutObserver handles.
                val height = (view.height * currentPercentage) / 100
                val percentageParam = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM)
                percentageView.layoutParams = percentageParam
            }

        }
    }

    // Applies the last percentage again whenever the tile's height changes after a layout pass, so
    // a bar computed from an outdated height gets corrected.
    internal class LayoutObserver(private val holder: Holder.Summary): ViewTreeObserver.OnGlobalLayoutListener {

        private var currentHeight = holder.itemView.height
        var percentage = 0

        override fun onGlobalLayout() {
            if (holder.itemView.height != currentHeight) {
                holder.updatePercentage(percentage)
            }
            currentHeight = holder.itemView.height
        }

    }

    private fun calculateDuration(position: Int): Long {
        // Evaluated left to right as offset + (position * duration) / itemCount. With the defaults
        // and 5 items, position 2 gives 200 + 1000 / 5 = 400 ms.
        return (loadAnimationOffsetDurationInMillis + position * loadAnimationDurationInMillis / itemCount).toLong()
    }
}
