/*
 * Shows a dialog listing the data filters that can still be added as tiles, and reports the user's
 * choice. On each resume the presenter loads the candidates and calls loadAvailableFilterToAdd. A
 * non-empty list fills the recycler and hides the progress bar. An empty list runs the none
 * callback and closes the dialog. Picking a row passes the filter and a zero-valued DefaultLimit
 * to the callback, then dismisses the dialog.
 */
package com.zalrobex.phonestats.ui.summary.tile.add_tile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrobex.phonestats.R
import com.zalrobex.phonestats.commons.gone
import com.zalrobex.phonestats.commons.getTileRepository
import com.zalrobex.phonestats.domain.data.filter.DataFilter
import com.zalrobex.phonestats.domain.data.filter.DataFilterType
import com.zalrobex.phonestats.domain.limit.Limit
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

class AddTileDialogHelper : DialogFragment(), AddTileView {

    /**
     * Both callbacks are set by show before the dialog appears; the empty defaults ignore any
     * result.
     */
    private var callback: (DataFilter<*>, Limit) -> Unit = {_, _ ->}
    private var noneCallback: () -> Unit = {}

    /**
     * Lazy, so context is read only when first needed; context!! throws if the fragment is not
     * attached at that point.
     */
    private val presenter: AddTilePresenter by lazy {
        AddTilePresenter(this, context!!.getTileRepository())
    }

    private fun initRecycler(list: List<FilterTile>) {
       // Skipped when no view exists, so a list arriving after the view is destroyed changes
       // nothing.
       view?.run {
           val adapter = FilterAdapter(list) {
                callback(it, DefaultLimit(it))
                dismiss()
            }

           findViewById<RecyclerView>(R.id.add_tile_recycler_view).apply {
               layoutManager = LinearLayoutManager(context)
               this.adapter = adapter
           }
           findViewById<ProgressBar>(R.id.addTileProgressBar).gone()
       }
    }

    override fun loadAvailableFilterToAdd(filterList: List<FilterTile>) {
        if (filterList.isNotEmpty()) {
            initRecycler(filterList)
        } else {
            noneCallback()
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        return inflater.inflate(R.layout.summary_add_tile_dialog_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is reloaded each time the dialog returns to the
        // foreground.
        presenter.start()
    }

    fun show(manager: FragmentManager, callback: (DataFilter<*>, Limit) -> Unit, noneCallback: () -> Unit = {}) {
        this.callback = callback
        this.noneCallback = noneCallback
        super.show(manager, "AddTile")
    }

    /**
     * Both dates are the moment of construction; the value is 0 and the limit reports itself
     * unsynced.
     */
    private class DefaultLimit(private val filter: DataFilter<*>): Limit {
        private val date: WeplanDate = WeplanDateUtils.now()

        override fun getCreatedAtDate(): WeplanDate = date

        override fun getDataFilterType(): DataFilterType = filter.type

        override fun getUpdatedAtDate(): WeplanDate = date

        override fun getValue(): Long = 0L

        override fun synced(): Boolean = false
    }
}
