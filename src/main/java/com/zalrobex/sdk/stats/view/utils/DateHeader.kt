/*
 * Sticky-section header view holders that show one date in a single text view inflated from
 * date_header_item. The sealed class has two variants, Daily and Hourly, which differ only in how
 * they format the date. Tapping the text passes the bound date to the callback, which does nothing
 * by default.
 */
package com.zalrobex.sdk.stats.view.utils

import java.util.Locale
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zalrobex.sdk.stats.R
import com.zalrobex.utils.date.WeplanDate

import org.joda.time.format.DateTimeFormat

import org.zakariya.stickyheaders.SectioningAdapter

/**
 * The default view is inflated with attachToRoot false because the RecyclerView attaches holders
 * itself.
 */
sealed class DateHeader(parent: ViewGroup, view: View = LayoutInflater.from(parent.context).inflate(R.layout.date_header_item, parent, false),
                        protected val callback: (WeplanDate) -> Unit) : SectioningAdapter.HeaderViewHolder(view) {

    protected val textView = view.findViewById(R.id.dateTextView) as TextView

    abstract fun bind(date: WeplanDate)

    class Daily(parent: ViewGroup, callback: (WeplanDate) -> Unit = {}): DateHeader(parent, callback = callback) {
        // This gives a weekday name, a two-digit day and a full month name, such as a day 5 shown
        // as "05".
        private fun formatAsDay(date: WeplanDate): String {
            // Upper-cased in the device's default locale.
            return DateTimeFormat.forPattern("EEEE dd MMMM").print(date.millis).uppercase(Locale.getDefault())
        }

        override fun bind(date: WeplanDate) {
            textView.text = formatAsDay(date)
            // The listener is reset on each bind so a recycled holder reports its latest date.
            textView.setOnClickListener { callback(date) }
        }

    }

    class Hourly(parent: ViewGroup, callback: (WeplanDate) -> Unit = {}): DateHeader(parent, callback = callback) {
        private fun formatAsHour(date: WeplanDate): String {
            // HH is 24-hour and zero-padded, so 2:05 PM prints as "14:05".
            return DateTimeFormat.forPattern("HH:mm").print(date.millis)
        }

        override fun bind(date: WeplanDate) {
            textView.text = formatAsHour(date)
            textView.setOnClickListener { callback(date) }
        }
    }
}
