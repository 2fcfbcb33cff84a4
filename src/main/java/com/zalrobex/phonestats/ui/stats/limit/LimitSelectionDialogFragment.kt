/*
 * Shows a dialog where the user sets a usage limit for one data filter, using a spinner for the
 * unit (or unlimited) and a text field for the amount. The companion's get picks a concrete
 * subclass for the filter and stores the filter type's int in the arguments, and dataFilter later
 * rebuilds the filter from that int plus the subclass's data. In onStart the presenter loads the
 * stored limit for that filter. Each subclass implements loadDefaultValue to fill the spinner and
 * field from a Limit and to wire the accept button. Accept converts the typed amount back to base
 * units (milliseconds, bytes or plain units), passes it to presenter.updateLimit and dismisses.
 * Views are found lazily through requireView, so they may only be touched after onCreateView has
 * returned.
 */
package com.zalrobex.phonestats.ui.stats.limit

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zalrobex.phonestats.R
import com.zalrobex.phonestats.commons.getDataResources
import com.zalrobex.phonestats.commons.getLimitRepository
import com.zalrobex.phonestats.commons.invisible
import com.zalrobex.phonestats.commons.toDataConversion
import com.zalrobex.phonestats.commons.toTimeConversion
import com.zalrobex.phonestats.commons.toUnitConversion
import com.zalrobex.phonestats.commons.visible
import com.zalrobex.phonestats.domain.Data
import com.zalrobex.phonestats.domain.data.call.CallData
import com.zalrobex.phonestats.domain.data.filter.DataFilter
import com.zalrobex.phonestats.domain.data.filter.DataFilterType
import com.zalrobex.phonestats.domain.data.internet.AppData
import com.zalrobex.phonestats.domain.data.sms.SmsData
import com.zalrobex.phonestats.domain.data.unit.DataConversion
import com.zalrobex.phonestats.domain.data.unit.DataConversionResourceWrapper
import com.zalrobex.phonestats.domain.data.unit.TimeConversion
import com.zalrobex.phonestats.domain.data.unit.TimeConversionResourceWrapper
import com.zalrobex.phonestats.domain.data.unit.UnitConversion
import com.zalrobex.phonestats.domain.data.unit.UnitConversionResourceWrapper
import com.zalrobex.phonestats.domain.limit.Limit

/**
 * TYPE ties the subclass's data to the DataFilter it rebuilds, so each subclass fixes TYPE to the
 * record type its filters count.
 */
abstract class LimitSelectionDialogFragment<TYPE> : DialogFragment(), LimitSelectionView {

    companion object {

        /**
         * Bundle key for the DataFilterType int; dataFilterType reads it back under the same key.
         */
        private const val FILTER_TYPE = "FILTER_TYPE"

        @Suppress("UNCHECKED_CAST")
        fun <T> get(dataFilter: DataFilter<in T>): LimitSelectionDialogFragment<T> {
            return getFragment(dataFilter).also {
                it.arguments = Bundle().apply {
                    putInt(FILTER_TYPE, dataFilter.type.value)
                }
            } as LimitSelectionDialogFragment<T>
        }

        private fun getFragment(filter: DataFilter<*>): LimitSelectionDialogFragment<*> {
            // Equality checks against the DataFilter singletons choose the subclass: the three
            // call filters share the minute-based dialog and the two SMS filters share the
            // count-based one.
            return if (filter == DataFilter.OngoingCalls || filter == DataFilter.IncomingCalls || filter == DataFilter.MissedCalls) {
                CallLimitSelectionDialogFragment()
            } else if (filter == DataFilter.OutgoingSms || filter == DataFilter.IncomingSms) {
                SmsLimitSelectionDialogFragment()
            } else if (filter == DataFilter.MobileData || filter == DataFilter.RoamingData || filter == DataFilter.WifiData || filter == DataFilter.Mobile2GData || filter == DataFilter.Mobile3GData || filter == DataFilter.Mobile4GData) {
                AppLimitSelectionDialogFragment()
            } else if (filter == DataFilter.UsageTimeData) {
                AppTimeLimitSelectionDialogFragment()
            } else if (filter == DataFilter.UsageLaunchesData) {
                TODO()
            } else {
                TODO()
            }
        }
    }

    /**
     * Lazy, so requireContext runs only on first use, once the fragment is attached; the presenter
     * gets this fragment as its view.
     */
    protected val presenter by lazy {
        LimitSelectionPresenter(view = this, limitRepository = requireContext().getLimitRepository())
    }

    /**
     * Falls back to DataFilterType.None when the key is missing. When arguments is null, let
     * receives null and the !! throws, so the fragment must be created through get.
     */
    private val dataFilterType: DataFilterType
        get() = arguments?.getInt(FILTER_TYPE, DataFilterType.None.value).let { DataFilterType.get(it!!) }

    abstract val data: Data<TYPE>

    /**
     * Recomputed on every read from dataFilterType and the subclass's data.clazz, so each access
     * builds a new DataFilter.
     */
    val dataFilter: DataFilter<TYPE>
        get() = DataFilter.get(dataFilterType, data.clazz, "")

    /**
     * Each lazy lookup caches the first view it finds; requireView throws if the first access
     * comes before onCreateView has returned.
     */
    protected val spinner by lazy { requireView().findViewById<Spinner>(R.id.limitSelectionUnitSpinner) }

    protected val value by lazy { requireView().findViewById<EditText>(R.id.limitSelectionValue) }

    protected val accept by lazy { requireView().findViewById<Button>(R.id.limit_accept) }

    protected val limitTitle by lazy { requireView().findViewById<TextView>(R.id.setLimitTitle) }

    /**
     * Converts the field's text to a number, with blank or empty text giving 0. For example "15"
     * gives 15L and "  " gives 0L. Text that is not a whole number, or that is too large for a
     * Long, makes toLong throw NumberFormatException.
     */
    val limitValue: Long
        get() {
            val s = value.text.toString()
            return if (s.isBlank() || s.isEmpty())
                0L
            else
                s.toLong()
        }

    /**
     * Each subclass passes its own test for the Unlimited entry, because each spinner holds a
     * different wrapper type. Choosing Unlimited hides the amount field and any other entry shows
     * it again.
     */
    fun getSpinnerItemListener(isUnlimitedItem: (pos: Int) -> Boolean): AdapterView.OnItemSelectedListener {
        return object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(arg0: AdapterView<*>, arg1: View?, pos: Int, arg3: Long) {
                if (isUnlimitedItem(pos)) {
                    value.invisible()
                } else {
                    value.visible()
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {}
        }
    }

    /**
     * Passes attachToRoot = false because the fragment manager attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.limit_selection_fragment, container, false)

    override fun onStart() {
        super.onStart()

        // Runs on every start, so the stored limit is loaded again each time the dialog becomes
        // visible.
        presenter.loadLimit(dataFilter = dataFilter)

        // Only call and data filter types get a title here. Any other type keeps the title set in
        // the layout.
        when (dataFilter.type) {
            DataFilterType.OngoingCall, DataFilterType.IncomingCall, DataFilterType.MissedCall -> limitTitle.setText(R.string.set_call_limit)
            DataFilterType.MobileData -> limitTitle.setText(R.string.set_mobile_data_limit)
            DataFilterType.RoamingData, DataFilterType.WifiData, DataFilterType.CustomData -> limitTitle.setText(R.string.set_data_limit)
            else -> {}
        }

        // Treats Enter as a tap on accept. Only ACTION_DOWN triggers it, so one key press submits
        // once instead of on both down and up, and any other key returns false so the EditText
        // still handles it.
        value.setOnKeyListener { view, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                accept.callOnClick()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
    }

    /**
     * Asks for the soft keyboard on the amount field and moves the cursor to the end, so the user
     * can edit the prefilled number directly.
     */
    protected fun refreshKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(value, InputMethodManager.SHOW_IMPLICIT)
        value.setSelection(value.text.length)
    }

    /**
     * Call limits are set in minutes only and stored in milliseconds.
     */
    class CallLimitSelectionDialogFragment : LimitSelectionDialogFragment<CallData>() {
        override val data: Data<CallData>
            get() = Data.Call

        override fun loadDefaultValue(limit: Limit) {
            val context = requireContext()
            val dataRes = context.getDataResources()

            // The spinner positions follow this list order, which is why the index found below
            // works as a spinner position: 0 is Unlimited and 1 is Minute.
            val wrappers = arrayOf(
                TimeConversionResourceWrapper(TimeConversion.Type.Unlimited, dataRes),
                TimeConversionResourceWrapper(TimeConversion.Type.Minute, dataRes),
            ).asList()

            val arrayAdapter = wrappers
                .run {
                    ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, this)
                }

            spinner.adapter = arrayAdapter
            spinner.onItemSelectedListener = getSpinnerItemListener { pos -> arrayAdapter.getItem(pos)?.timeConversionType == TimeConversion.Type.Unlimited }

            // Any stored value that toTimeConversion does not report as unlimited is forced to
            // Minute, since minutes are the only finite unit offered. Its type's index in wrappers
            // becomes the selection, so if the value converts to Hours the spinner still lands on
            // index 1, Minute.
            val pos = limit.value.toTimeConversion()
                .run {
                    if (this is TimeConversion.Unlimited)
                        TimeConversion.Unlimited
                    else
                        TimeConversion.Minute(limit.value)
                }
                .run {
                    wrappers.map { it.timeConversionType }.indexOf(this.type)
                }

            // indexOf gives -1 when the type is not in the list, and the spinner then keeps its
            // current selection.
            if (pos >= 0) {
                spinner.setSelection(pos)
            }

            (spinner.selectedItem as TimeConversionResourceWrapper)
                .run {
                    // Prefills the field with the stored milliseconds converted to the selected
                    // unit by fromMillis.
                    value.setText(this.timeConversionType.fromMillis(limit.value).toString())
                }

            accept.setOnClickListener {
                // The typed amount is read in the unit selected at the time of the tap and
                // converted back to milliseconds before it is stored.
                presenter.updateLimit(dataFilter, (spinner.selectedItem as TimeConversionResourceWrapper).timeConversionType.toMillis(limitValue))
                dismiss()
            }

            refreshKeyboard()
        }
    }

    /**
     * SMS limits are plain counts, so the only choices are Unlimited and Limited.
     */
    class SmsLimitSelectionDialogFragment : LimitSelectionDialogFragment<SmsData>() {
        override val data: Data<SmsData>
            get() = Data.Sms

        override fun loadDefaultValue(limit: Limit) {
            val context = requireContext()
            val dataRes = context.getDataResources()

            val wrappers = arrayOf(
                UnitConversionResourceWrapper(UnitConversion.Type.Unlimited, dataRes),
                UnitConversionResourceWrapper(UnitConversion.Type.Limited, dataRes),
            )
                .asList()

            val arrayAdapter = wrappers
                .run {
                    ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, this)
                }

            spinner.adapter = arrayAdapter
            spinner.onItemSelectedListener = getSpinnerItemListener { pos -> arrayAdapter.getItem(pos)?.unitConversionType == UnitConversion.Type.Unlimited }

            // Values not reported as unlimited become Limited with the stored value, which picks
            // index 1. An unlimited value picks index 0.
            val pos = limit.value.toUnitConversion()
                .run {
                    if (this is UnitConversion.Unlimited)
                        UnitConversion.Unlimited.INSTANCE
                    else
                        UnitConversion.Limited(limit.value)
                }
                .run {
                    wrappers.map { it.unitConversionType }.indexOf(this.type)
                }

            if (pos >= 0) {
                spinner.setSelection(pos)
            }

            (spinner.selectedItem as UnitConversionResourceWrapper)
                .run {
                    // Negative stored values are shown as 0, so the field is never prefilled with
                    // a negative count.
                    value.setText(this.unitConversionType.fromUnits(if (limit.value < 0L) 0L else limit.value).toString())
                }

            accept.setOnClickListener {
                presenter.updateLimit(
                    dataFilter,
                    (spinner.selectedItem as UnitConversionResourceWrapper).unitConversionType.toUnit(limitValue)
                )
                dismiss()
            }

            refreshKeyboard()
        }

    }

    /**
     * Network data limits are entered in MB or GB and stored in bytes.
     */
    class AppLimitSelectionDialogFragment : LimitSelectionDialogFragment<AppData>() {
        override val data: Data<AppData>
            get() = Data.Internet

        override fun loadDefaultValue(limit: Limit) {
            val context = requireContext()
            val dataRes = context.getDataResources()

            val wrappers = arrayOf(
                DataConversionResourceWrapper(DataConversion.Type.Unlimited, dataRes),
                DataConversionResourceWrapper(DataConversion.Type.Mb, dataRes),
                DataConversionResourceWrapper(DataConversion.Type.Gb, dataRes),
            ).asList()

            val arrayAdapter = wrappers.run { ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, this) }

            spinner.adapter = arrayAdapter
            spinner.onItemSelectedListener = getSpinnerItemListener { pos -> arrayAdapter.getItem(pos)?.dataConversionType == DataConversion.Type.Unlimited }

            // Gb is kept only when toDataConversion reports Gb, and every other finite value maps
            // to Mb. The spinner therefore opens on whichever of the two units the stored byte
            // count converts to.
            val pos = limit.value.toDataConversion()
                .let {
                    when {
                        it is DataConversion.Unlimited -> DataConversion.Unlimited.INSTANCE
                        it is DataConversion.Gb -> DataConversion.Gb(limit.value)
                        else -> DataConversion.Mb(limit.value)
                    }
                }
                .run {
                    wrappers.map { it.dataConversionType }.indexOf(this.type)
                }

            if (pos >= 0) {
                spinner.setSelection(pos)
            }

            (spinner.selectedItem as DataConversionResourceWrapper)
                .run {
                    // Prefills the amount as the stored bytes expressed in the selected unit.
                    value.setText(dataConversionType.fromBytes(limit.value).toString())
                }


            accept.setOnClickListener {
                presenter.updateLimit(
                    dataFilter,
                    (spinner.selectedItem as DataConversionResourceWrapper).dataConversionType.toBytes(limitValue)
                )
                dismiss()
            }

            refreshKeyboard()
        }

    }

    /**
     * App usage time limits offer minutes, hours and days and are stored in milliseconds.
     */
    class AppTimeLimitSelectionDialogFragment : LimitSelectionDialogFragment<AppData>() {
        override val data: Data<AppData>
            get() = Data.Time

        override fun loadDefaultValue(limit: Limit) {
            val context = requireContext()
            val dataRes = context.getDataResources()

            val wrappers = arrayOf(
                TimeConversionResourceWrapper(TimeConversion.Type.Unlimited, dataRes),
                TimeConversionResourceWrapper(TimeConversion.Type.Minute, dataRes),
                TimeConversionResourceWrapper(TimeConversion.Type.Hour, dataRes),
                TimeConversionResourceWrapper(TimeConversion.Type.Day, dataRes),
            ).asList()

            val arrayAdapter = wrappers
                .run {
                    ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, this)
                }

            spinner.adapter = arrayAdapter
            spinner.onItemSelectedListener = getSpinnerItemListener { pos -> arrayAdapter.getItem(pos)?.timeConversionType == TimeConversion.Type.Unlimited }

            // The stored milliseconds keep an Hour or Day reading when toTimeConversion gives one.
            // Every other finite value falls back to Minute, so the spinner lands on index 1, 2 or
            // 3, or on 0 for unlimited.
            val pos = limit.value.toTimeConversion()
                .let {
                    when {
                        it is TimeConversion.Unlimited -> TimeConversion.Unlimited
                        it is TimeConversion.Hour -> TimeConversion.Hour(limit.value)
                        it is TimeConversion.Day -> TimeConversion.Day(limit.value)
                        else -> TimeConversion.Minute(limit.value)
                    }
                }
                .run {
                    wrappers.map { it.timeConversionType }.indexOf(this.type)
                }

            if (pos >= 0) {
                spinner.setSelection(pos)
            }

            (spinner.selectedItem as TimeConversionResourceWrapper)
                .run {
                    // Shows the stored milliseconds in the selected unit, such as hours when index
                    // 2 was chosen above.
                    value.setText(timeConversionType.fromMillis(limit.value).toString())
                }

            accept.setOnClickListener {
                presenter.updateLimit(
                    dataFilter,
                    (spinner.selectedItem as TimeConversionResourceWrapper).timeConversionType.toMillis(limitValue)
                )
                dismiss()
            }

            refreshKeyboard()
        }

    }
}
