/*
 * Abstract preference that shows a horizontal row of free-data items and a label built from their
 * count. It is the view for FreeDataPreferencePresenter. Each bind stores the holder, attaches the
 * lazily built adapter and sets a click handler. The first bind also creates the presenter, which
 * later passes LiveData to showFreeDataCount and showFreeDataList, and these observe it with this
 * preference as the lifecycle owner. Subclasses provide the FreeData kind, the label text and the
 * click action.
 */
package com.zalrobex.phonestats.ui.settings.preference.free_data

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.preference.PreferenceViewHolder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrobex.phonestats.R
import com.zalrobex.phonestats.commons.getFreeRepository
import com.zalrobex.phonestats.commons.trackEvent
import com.zalrobex.phonestats.domain.FreeData
import com.zalrobex.phonestats.ui.settings.preference.LifecyclePreference

abstract class FreeDataPreference<TYPE>: LifecyclePreference, FreeDataPreferenceView<TYPE> {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    /**
     * Set in onBindViewHolder before the presenter is first touched, so it is already assigned
     * when the count observer reads it.
     */
    private lateinit var holder: PreferenceViewHolder

    /**
     * Created only once, on the first bind. Its repository comes from getFreeType(), so that value
     * must be ready by then.
     */
    private val presenter: FreeDataPreferencePresenter<TYPE> by lazy {
        val freeRepository = this.context.getFreeRepository(getFreeType())
        FreeDataPreferencePresenter(this, freeRepository)
    }

    abstract fun getFreeType(): FreeData<TYPE>

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        this.holder = holder

        holder.itemView.findViewById<RecyclerView>(R.id.freeAppsPreferenceRecycler).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = freeAppsAdapter
        }

        // Accessing the lazy presenter creates it, which starts loading the data
        presenter

        // A click on the whole row runs the subclass action first and then records the event.
        holder.itemView.setOnClickListener {
            onPreferenceClick()
            trackEvent()
        }
    }

    /**
     * This is built on the first bind; every bind attaches it to the bound holder's RecyclerView.
     */
    private val freeAppsAdapter: FreeDataAdapter<TYPE> by lazy { FreeDataAdapter(getFreeType()) }

    abstract fun onPreferenceClick()

    abstract fun getText(freeAppCount: Int?): String

    override fun showFreeDataCount(totalCount: LiveData<Int>) {
        // Rewrites the label on each count update; the observer hands getText the count as Int?.
        totalCount.observe(this, androidx.lifecycle.Observer {
            holder.itemView.findViewById<TextView>(R.id.freeAppsPreferenceLabel).apply {
                text = getText(it)
            }
        })
    }

    override fun showFreeDataList(appList: LiveData<List<TYPE>>) {
        appList.observe(this, androidx.lifecycle.Observer {  apps ->
            apps?.let {
                freeAppsAdapter.clear()
                freeAppsAdapter.addItems(apps)
            }
        })
    }
}
