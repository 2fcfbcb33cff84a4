/*
 * Shows a list of items in a RecyclerView, using a view holder chosen by the FreeData kind passed
 * to the constructor. addItems appends items and clear empties the list, and each tells the
 * RecyclerView what changed. App holders look up an icon by package name, and contact holders look
 * up an image URI by phone number. Both do the lookup in doAsync and set the result in uiThread
 * only if the ImageView's tag is still the same item, so a recycled holder never shows an image
 * meant for an earlier item. Both fall back to a default drawable.
 */
package com.zalrobex.phonestats.ui.settings.preference.free_data

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zalrobex.phonestats.R
import com.zalrobex.phonestats.commons.getDataResources
import com.zalrobex.phonestats.domain.FreeData
import com.zalrobex.phonestats.domain.data.call.PhoneContact
import com.zalrobex.phonestats.domain.data.internet.FreeApp
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread

class FreeDataAdapter<TYPE>(
    private val freeDataType: FreeData<TYPE>
): RecyclerView.Adapter<FreeDataAdapter.FreeDataViewHolder<in TYPE>>()  {

    private val freeAppList = arrayListOf<TYPE>()

    /**
     * Appends after the current items and reports an insert that starts at the old size. For
     * example, with 3 items and 2 added, positions 3 and 4 are reported.
     */
    fun addItems(appList: List<TYPE>) {
        val size = freeAppList.size
        freeAppList.addAll(appList)
        notifyItemRangeInserted(size, appList.size)
    }

    override fun getItemCount() = freeAppList.size

    override fun onBindViewHolder(holder: FreeDataViewHolder<in TYPE>, position: Int) {
        holder.update(freeAppList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FreeDataViewHolder.get(freeDataType, parent)

    /**
     * Drops every item and redraws the whole list; showFreeDataList calls this before addItems so
     * that a new list replaces the old one.
     */
    fun clear() {
        freeAppList.clear()
        notifyDataSetChanged()
    }

    abstract class FreeDataViewHolder<TYPE> private constructor(view: View): RecyclerView.ViewHolder(view) {
        companion object {
            /**
             * App gets FreeAppViewHolder, while Call and Sms both get FreeContactViewHolder. All
             * of them inflate free_app_item. The cast to FreeDataViewHolder<TYPE> depends on each
             * FreeData kind being typed with the item class its holder accepts.
             */
            fun <TYPE>get(freeDaType: FreeData<TYPE>, parent: ViewGroup): FreeDataViewHolder<TYPE> {
                return when (freeDaType) {
                    FreeData.App -> {
                        val view = LayoutInflater.from(parent.context).inflate(R.layout.free_app_item, parent, false)
                        FreeAppViewHolder(view)
                    }
                    FreeData.Call -> {
                        val view = LayoutInflater.from(parent.context).inflate(R.layout.free_app_item, parent, false)
                        FreeContactViewHolder(view)
                    }
                    FreeData.Sms -> {
                        val view = LayoutInflater.from(parent.context).inflate(R.layout.free_app_item, parent, false)
                        FreeContactViewHolder(view)
                    }
                } as FreeDataViewHolder<TYPE>
            }
        }

        abstract fun update(item: TYPE)


        class FreeAppViewHolder(view: View): FreeDataViewHolder<FreeApp>(view) {
            private val icon = view.findViewById(R.id.freeAppIcon) as ImageView
            private val defaultIcon = itemView.context.getDrawable(R.drawable.ic_android_black_24px)!!

            override fun update(freeData: FreeApp) {
                // The tag records which item this holder is showing now. The uiThread block
                // compares it by identity and throws away a result for an item the holder no
                // longer shows.
                icon.tag = freeData
                doAsync {

                    val appIcon = icon.context.getDataResources().getAppIcon(freeData.packageName)

                    uiThread {
                        if (icon.tag !== freeData) return@uiThread
                        // When there is no app icon, the default Android drawable is shown.
                        icon.setImageDrawable(appIcon ?: defaultIcon)
                    }
                }
            }
        }


        class FreeContactViewHolder(view: View): FreeDataViewHolder<PhoneContact>(view) {
            private val icon = view.findViewById(R.id.freeAppIcon) as ImageView
            private val defaultIcon = itemView.context.getDrawable(R.drawable.ic_contacts_black_24px)!!

            override fun update(freeData: PhoneContact) {
                icon.tag = freeData
                doAsync {
                    val uri = icon.context.getDataResources().getContactUri(freeData.phone)

                    uiThread {
                        if (icon.tag !== freeData) return@uiThread
                        icon.setImageURI(uri)
                        // If the URI produced no drawable, the default contacts icon is shown
                        // instead.
                        if (icon.drawable == null) {
                            icon.setImageDrawable(defaultIcon)
                        }
                    }
                }
            }
        }
    }
}
