/*
 * Shows a list of decorative tiles, each a card with an optional icon that fades in and out. The
 * adapter keeps its own copy of a TileIcon list, always creates Animated holders, and binds each
 * position with the adapter's background color. Each holder picks an icon drawable, hides the card
 * for None, and starts an alpha animation delayed according to its adapter position. The
 * companion's factory methods return fixed eleven-entry tile layouts that callers can pass into
 * the constructor.
 */
package com.zalrobex.phonestats.ui.welcome.tile_background

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.zalrobex.phonestats.R
import com.zalrobex.phonestats.commons.color
import com.zalrobex.phonestats.commons.gone
import com.zalrobex.phonestats.commons.visible

class TileBackgroundAdapter(
    private val backgroundColor: Int,
    tileList: List<TileIcon> = createDefault()
) :
    RecyclerView.Adapter<TileBackgroundAdapter.TileBackgroundHolder>() {

    /**
     * Entries are copied into a new list at construction, so later changes to the caller's list do
     * not reach the adapter; nothing here changes itemList afterwards.
     */
    private val itemList = mutableListOf<TileIcon>().apply {
        addAll(tileList)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: TileBackgroundHolder, position: Int) {
        // onCreateViewHolder only ever returns Animated, so this check always passes; the cast is
        // needed to reach bind, which only Animated declares.
        if (holder is TileBackgroundHolder.Animated) {
            // Passing backgroundColor explicitly replaces bind's default cardColor argument, so on
            // this path every card gets the adapter color and getBackgroundColor is not consulted.
            holder.bind(itemList[position], backgroundColor)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileBackgroundHolder {
        return TileBackgroundHolder.Animated(parent, backgroundColor)
    }

    /**
     * reanimate decides whether bind randomizes the card's alpha and loops the fade; the singleton
     * objects always use true, while Calendar and Reset can be built with false.
     */
    sealed class TileIcon(val reanimate: Boolean = true) {
        object None : TileIcon()
        object Empty : TileIcon()
        object MobileData : TileIcon()
        object Wifi : TileIcon()
        object Calls : TileIcon()
        object Sms : TileIcon()
        object Time : TileIcon()
        class Calendar(reanimate: Boolean = true) : TileIcon(reanimate)
        class Reset(reanimate: Boolean = true) : TileIcon(reanimate)
    }

    sealed class TileBackgroundHolder(view: View) : RecyclerView.ViewHolder(view) {

        companion object {
            private fun getView(group: ViewGroup, layoutId: Int): View {
                return LayoutInflater.from(group.context).inflate(layoutId, group, false)
            }
        }

        /**
         * Only the five data icons map to their own colors; None, Empty, Calendar and Reset fall
         * back to defaultColor.
         */
        protected fun getBackgroundColor(icon: TileIcon, defaultColor: Int): Int {
            return when (icon) {
                TileIcon.MobileData -> itemView.context.color(R.color.summaryTileApp)
                TileIcon.Wifi -> itemView.context.color(R.color.summaryTileWifi)
                TileIcon.Calls -> itemView.context.color(R.color.summaryTileCall)
                TileIcon.Sms -> itemView.context.color(R.color.summaryTileSms)
                TileIcon.Time -> itemView.context.color(R.color.summaryTileAppUsage)
                else -> defaultColor
            }
        }

        /**
         * None and Empty have no drawable and return null, which bind turns into a cleared image.
         */
        protected fun getIconDrawable(icon: TileIcon): Int? {
            return when (icon) {
                TileIcon.MobileData -> R.drawable.ic_data_usage_white_24px
                TileIcon.Wifi -> R.drawable.ic_wifi_white_24px
                TileIcon.Calls -> R.drawable.ic_phone_white_24px
                TileIcon.Sms -> R.drawable.ic_sms_white_24px
                TileIcon.Time -> R.drawable.ic_hourglass_empty_white_24px
                is TileIcon.Calendar -> R.drawable.ic_today_black_24px
                is TileIcon.Reset -> R.drawable.ic_update_white_24px
                else -> null
            }
        }

        class Animated(parent: ViewGroup, private val backgroundColor: Int) :
            TileBackgroundHolder(getView(parent, R.layout.tile_background_view)) {

            private val icon = itemView.findViewById<ImageView>(R.id.tile_background_icon)
            private val cardBackground =
                itemView.findViewById<CardView>(R.id.tile_background_card_view)

            fun bind(
                tileIcon: TileIcon,
                cardColor: Int = getBackgroundColor(tileIcon, backgroundColor)
            ) {
                // Clearing the image on null keeps a recycled holder from showing the icon of the
                // item it held before.
                getIconDrawable(tileIcon)?.let {
                    icon.setImageResource(it)
                } ?: icon.setImageDrawable(null)
                cardBackground.setCardBackgroundColor(cardColor)

                if (tileIcon.reanimate) {
                    // Math.random is in [0, 1), so reanimating cards get differing opacities; a
                    // non-reanimating bind keeps whatever alpha a recycled card already had.
                    cardBackground.alpha = Math.random().toFloat()
                }

                // Only None hides the card; Empty still shows it, giving a blank colored tile.
                if (tileIcon == TileIcon.None) {
                    cardBackground.gone()
                } else {
                    cardBackground.visible()
                }

                animate(tileIcon.reanimate)
            }

            private fun animate(reanimate: Boolean) {
                // Fade-in runs 0 to 1500 ms and fade-out starts at 1500 ms, making one 3000 ms
                // cycle.
                val fadeInAnimationSet = AnimationSet(false)
                val fadeInAnimation = AlphaAnimation(0f, 1f).apply {
                    duration = 1500L
                }
                val fadeOutAnimation = AlphaAnimation(1f, 0f).apply {
                    duration = 1500L
                    startOffset = fadeInAnimation.duration
                }
                fadeInAnimationSet.addAnimation(fadeInAnimation)
                fadeInAnimationSet.addAnimation(fadeOutAnimation)
                // Staggers the tiles: the tile at position 3 starts 600 ms after the one at
                // position 0.
                fadeInAnimationSet.startOffset = adapterPosition * 200L
                fadeInAnimationSet.repeatCount = AlphaAnimation.INFINITE

                if (reanimate) {
                    fadeInAnimationSet.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationRepeat(animation: Animation?) {
                        }

                        // Restarting the finished animation on itemView keeps reanimating tiles
                        // pulsing after the set ends.
                        override fun onAnimationEnd(animation: Animation) {
                            itemView.startAnimation(animation)
                        }

                        override fun onAnimationStart(animation: Animation?) {
                        }
                    })
                    itemView.startAnimation(fadeInAnimationSet)
                } else {
                    // Non-reanimating tiles run a single 1500 ms fade-in with no position delay
                    // and then stay fully visible.
                    itemView.startAnimation(fadeInAnimation)
                }
            }
        }

    }

    companion object {

        private fun createDefault(): MutableList<TileIcon> {
            // Every slot starts as None and some are reassigned None again, so the result is Wifi,
            // Calls, None, None, Sms, MobileData, Empty, None, None, Empty, None.
            val array: Array<TileIcon> = Array(11) { TileIcon.None }

            array[0] = TileIcon.Wifi
            array[1] = TileIcon.Calls
            array[3] = TileIcon.None
            array[2] = TileIcon.None
            array[4] = TileIcon.Sms
            array[5] = TileIcon.MobileData
            array[6] = TileIcon.Empty
            array[8] = TileIcon.None
            array[7] = TileIcon.None
            array[9] = TileIcon.Empty
            array[10] = TileIcon.None

            return mutableListOf(*array)
        }

        /**
         * App mode reuses the default layout, and billing cycle below reuses the confirm layout.
         */
        fun createAppMode(): MutableList<TileIcon> {
            return createDefault()
        }

        fun createBillingCycle(): MutableList<TileIcon> {
            return createConfirm()
        }

        fun createBillingStartDateCycle(): MutableList<TileIcon> {
            val empty = TileIcon.Empty

            val array: Array<TileIcon> = Array(11) { TileIcon.None }

            array[0] = empty
            array[1] = empty
            array[3] = TileIcon.None
            array[2] = TileIcon.None
            // Calendar(false) at index 4 is the only icon in this layout; it skips the random
            // alpha and fades in once instead of looping.
            array[4] = TileIcon.Calendar(false)
            array[6] = empty
            array[5] = empty
            array[7] = TileIcon.None
            array[8] = empty
            array[9] = empty
            array[10] = empty

            return mutableListOf(*array)
        }

        fun createConfirm(): MutableList<TileIcon> {
            // Eleven entries, the same count as the other layouts, with every data icon present.
            return mutableListOf(
                TileIcon.Calls, TileIcon.Empty, TileIcon.Wifi,
                TileIcon.None, TileIcon.MobileData, TileIcon.Empty,
                TileIcon.Sms, TileIcon.None, TileIcon.Time,
                TileIcon.Empty, TileIcon.None
            )
        }

        fun createPrepaid(): MutableList<TileIcon> {
            val empty = TileIcon.Empty

            val array: Array<TileIcon> = Array(11) { TileIcon.None }

            array[0] = empty
            array[1] = empty
            array[3] = TileIcon.None
            array[2] = TileIcon.None
            // Same layout as the billing start date one, but with a non-looping Reset tile at
            // index 4.
            array[4] = TileIcon.Reset(false)
            array[6] = empty
            array[5] = empty
            array[7] = TileIcon.None
            array[8] = empty
            array[9] = empty
            array[10] = empty

            return mutableListOf(*array)
        }
    }
}
