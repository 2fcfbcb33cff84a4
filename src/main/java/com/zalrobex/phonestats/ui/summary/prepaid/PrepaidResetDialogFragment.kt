/*
 * Shows a dialog where the user picks a day of the current month and ticks which usage categories
 * to reset. The button click hands both to the presenter, which records the resets and calls back
 * done() to close the dialog. The chosen day is kept in a field that the calendar listener
 * updates. All listeners are attached in onResume, once the inflated view exists.
 */
package com.zalrobex.phonestats.ui.summary.prepaid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CalendarView
import android.widget.CheckBox

import androidx.fragment.app.DialogFragment

import com.zalrobex.phonestats.R
import com.zalrobex.phonestats.commons.DateExtensionsKt.getDate
import com.zalrobex.phonestats.commons.getLimitRepository
import com.zalrobex.phonestats.commons.getPrepaidRepository
import com.zalrobex.phonestats.domain.DataType
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

class PrepaidResetDialogFragment : DialogFragment(),
    PrepaidResetDialogView {


    /**
     * Start of today, kept if the user submits without touching the calendar.
     */
    private var date: WeplanDate = WeplanDateUtils.now().withTimeAtStartOfDay()

    /**
     * Built on first click, so context is read only while the fragment is attached; context!!
     * throws otherwise.
     */
    private val presenter: PrepaidResetDialogPresenter by lazy {
        val prepaidRepository = context!!.getPrepaidRepository()
        val limitRepository = context!!.getLimitRepository()
        PrepaidResetDialogPresenter(this, prepaidRepository, limitRepository)
    }

    /**
     * The apps box maps to two types; e.g. apps and SMS ticked gives [Internet, Time, Sms], and
     * nothing ticked gives an empty list.
     */
    private fun getDataTypes(): List<DataType> {
        val list = mutableListOf<DataType>()
        val appsCheckBox = requireView().findViewById<CheckBox>(R.id.resetAppsCheckbox)

        if (appsCheckBox.isChecked) {
            list.addAll(listOf(DataType.Internet, DataType.Time))
        }

        val callsCheckBox = requireView().findViewById<CheckBox>(R.id.resetCallsCheckbox)
        if (callsCheckBox.isChecked) {
            list.add(DataType.Call)
        }

        val smsCheckBox = requireView().findViewById<CheckBox>(R.id.resetSmsCheckbox)
        if (smsCheckBox.isChecked) {
            list.add(DataType.Sms)
        }

        return list
    }

    override fun done() {
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.reset_prepaid_view, container, false)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        val today = WeplanDateUtils.now().withTimeAtStartOfDay().toLocalDate()
        requireView().findViewById<CalendarView>(R.id.calendarView).apply {
            minDate = today.withDayAtStartOfMonth().millis
            // Last day of this month: first of next month minus one day, e.g. the 30th in a 30-day
            // month.
            maxDate = today.withDayAtStartOfMonth().plusMonths(1).minusDays(1).millis
            // CalendarView months are zero-based, hence month + 1.
            setOnDateChangeListener { _, year, month, dayOfMonth ->
                this@PrepaidResetDialogFragment.date = getDate(year, month + 1, dayOfMonth)
            }

            requireView().findViewById<Button>(R.id.addPrepaidResetButton).setOnClickListener {
                presenter.reset(getDataTypes(), this@PrepaidResetDialogFragment.date)
            }
        }
    }
}
