/*
 * A RecyclerView adapter keeps an in-memory list of app or contact entries ordered by a string key
 * that each concrete subclass supplies, and tells the view about every insertion or removal. Four
 * nested adapters each pair a layout with a holder: icon-only or named rows, for apps and for
 * contacts. onBindViewHolder passes the item at a position to the holder's update and wires a row
 * click to the listener given through setItemClickListener. The named contact holder loads its
 * icon on a background task and uses the view tag to ignore results that arrive after the row was
 * rebound.
 */
package com.zalrobex.phonestats.ui.settings.preference.free_data.selection

import android.content.ContentResolver
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrobex.phonestats.R
import com.zalrobex.phonestats.commons.dataResources
import com.zalrobex.phonestats.ui.settings.preference.free_data.selection.model.FreeAppView
import com.zalrobex.phonestats.ui.settings.preference.free_data.selection.model.FreeContactView
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread

/**
 * The constructor is private, so only the nested adapters can extend this class; getSortElement
 * gives the string that items are ordered by.
 */
abstract class FreeDataAdapter<TYPE> private constructor(
    private val getSortElement: (TYPE) -> String
) : RecyclerView.Adapter<FreeDataAdapter.FreeHolder<in TYPE>>() {

    private val freeItemList = mutableListOf<TYPE>()
    private var clickListener: ((TYPE) -> Unit) = {}

    /**
     * Finds the insert position by sorting a copy that includes the new item and taking its index
     * there. For example, with [Alpha, Gamma] and new Beta, the sorted copy is [Alpha, Beta,
     * Gamma], so Beta goes in at index 1. This is only correct if the current list is already
     * sorted. indexOf uses equals, so if an equal item is already present, the new one goes at
     * that item's position.
     */
    fun addItem(item: TYPE) {
        val tempItemList = ArrayList(freeItemList)
        tempItemList.add(item)
        val sortAppsList = tempItemList.sortedBy {
            getSortElement(it)
        }
        val newItemIndex = sortAppsList.indexOf(item)
        freeItemList.add(newItemIndex, item)
        notifyItemInserted(newItemIndex)
    }

    /**
     * Sorts only the incoming batch and appends it after the existing items; it does not merge it
     * with them. With 3 items present and 2 added, the range from 3 with count 2 is announced.
     */
    fun addRange(freeAppsList: List<TYPE>) {
        val from = freeItemList.size
        val sortedItems = freeAppsList.sortedBy {
            getSortElement(it)
        }
        freeItemList.addAll(sortedItems)
        notifyItemRangeInserted(from, sortedItems.size)
    }

    override fun getItemCount(): Int {
        return freeItemList.size
    }

    override fun onBindViewHolder(holder: FreeHolder<in TYPE>, position: Int) {
        val item: TYPE = freeItemList[position]
        holder.update(item)
        // The lambda reads this.clickListener when the click happens, so a listener set after
        // binding still applies to rows that are already bound.
        holder.itemView.setOnClickListener {
            this.clickListener(item)
        }
    }

    /**
     * An item that is not in the list is ignored, and no notification is sent.
     */
    fun removeItem(item: TYPE) {
        val index = freeItemList.indexOf(item)
        if (index >= 0) {
            freeItemList.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * The private constructor limits holders to the nested subclasses below.
     */
    abstract class FreeHolder<TYPE> private constructor(view: View) : RecyclerView.ViewHolder(view) {

        abstract fun update(freeDataView: TYPE)

        class FreeApp(view: View) : FreeHolder<FreeAppView>(view) {

            private val icon: ImageView = view.findViewById<ImageView>(R.id.freeAppIcon)

            // The non-null assertion throws while the holder is built if the drawable lookup
            // returns null.
            private val defaultIcon: Drawable = itemView.context.getDrawable(R.drawable.ic_android_black_24px)!!

            override fun update(freeDataView: FreeAppView) {
                icon.setImageDrawable(freeDataView.icon ?: defaultIcon)
            }
        }

        class NonFreeApp(view: View) : FreeHolder<FreeAppView>(view) {

            private val icon: ImageView = view.findViewById<ImageView>(R.id.freeAppIcon)
            private val name: TextView = view.findViewById<TextView>(R.id.freeAppName)

            private val defaultIcon: Drawable = itemView.context.getDrawable(R.drawable.ic_android_black_24px)!!

            override fun update(freeDataView: FreeAppView) {
                name.text = freeDataView.appName
                icon.setImageDrawable(freeDataView.icon ?: defaultIcon)
            }
        }

        class FreeCall(view: View) : FreeHolder<FreeContactView>(view) {

            private val icon: ImageView = view.findViewById<ImageView>(R.id.freeAppIcon)
            private val defaultIcon: Drawable = itemView.context.getDrawable(R.drawable.ic_contacts_black_24px)!!

            override fun update(freeDataView: FreeContactView) {
                val contactUri = icon.context
                        .dataResources.getContactUri(freeDataView.phone)
                icon.setImageURI(contactUri)
                // If the contact URI yields no image, the view has no drawable, so the contact
                // placeholder is shown instead.
                if (icon.drawable == null) { icon.setImageDrawable(defaultIcon) }
            }
        }

        class NonFreeCall(view: View) : FreeHolder<FreeContactView>(view) {

            private val icon: ImageView = view.findViewById<ImageView>(R.id.stats_item_contact_icon)
            private val name: TextView = view.findViewById<TextView>(R.id.stats_item_contact_name)
            private val phone: TextView = view.findViewById<TextView>(R.id.stats_item_contact_subtitle)
            /**
             * Lazy, so the resolver is only fetched the first time an icon is loaded.
             */
            private val contentResolver: ContentResolver by lazy { view.context.contentResolver }

            private val defaultIcon: Drawable = itemView.context.getDrawable(R.drawable.ic_contacts_black_24px)!!

            override fun update(freeDataView: FreeContactView) {
                name.text = freeDataView.name
                phone.text = freeDataView.phone

                // The tag records which item this row currently shows, so the background result
                // can be checked against it.
                icon.tag = freeDataView
                doAsync {
                    // A missing iconUri gives a null drawable, which falls through to the
                    // placeholder below.
                    val drawable = freeDataView.iconUri?.let {
                        Drawable.createFromStream(
                            contentResolver.openInputStream(it),
                            it.toString()
                        )
                    }

                    uiThread {
                        // This is a reference check: if the holder was recycled for another item
                        // while loading, the stale drawable is dropped.
                        if (icon.tag !== freeDataView) return@uiThread
                        icon.setImageDrawable(drawable)
                        if (icon.drawable == null) { icon.setImageDrawable(defaultIcon) }
                    }
                }
            }
        }
    }

    fun setItemClickListener(clickListener: ((TYPE) -> Unit)) {
        this.clickListener = clickListener
    }

    /**
     * Apps are ordered by appName; the contact adapters below are ordered by name.
     */
    class FreeAppsAdapter : FreeDataAdapter<FreeAppView>({ it.appName }) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FreeHolder<FreeAppView> {
            val layout = LayoutInflater.from(parent.context)
                .inflate(R.layout.free_app_large_item, parent, false)
            return FreeHolder.FreeApp(layout)
        }
    }

    class NonFreeAppsAdapter : FreeDataAdapter<FreeAppView>({ it.appName }) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FreeHolder<FreeAppView> {
            val layout = LayoutInflater.from(parent.context)
                .inflate(R.layout.app_large_item, parent, false)
            return FreeHolder.NonFreeApp(layout)
        }
    }

    class FreeContactsAdapter : FreeDataAdapter<FreeContactView>({ it.name }) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FreeHolder<FreeContactView> {
            // Free contacts reuse the compact app item layout, which is why FreeCall looks up
            // freeAppIcon.
            val layout = LayoutInflater.from(parent.context)
                .inflate(R.layout.free_app_large_item, parent, false)
            return FreeHolder.FreeCall(layout)
        }
    }

    class NonFreeContactsAdapter : FreeDataAdapter<FreeContactView>({ it.name }) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FreeHolder<FreeContactView> {
            val layout = LayoutInflater.from(parent.context)
                .inflate(R.layout.call_large_item, parent, false)
            return FreeHolder.NonFreeCall(layout)
        }
    }
}
