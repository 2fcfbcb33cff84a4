/*
 * Shows a dialog where the user picks a filter type and then enters a limit for a new alert. When
 * the presenter delivers the filter list, it fills a recycler view. A tap on an entry hides the
 * list and adds a limit form that fits the entry's data type. On accept, the form turns the
 * entered number into a raw value and passes it to the presenter. Once the presenter reports that
 * the alert is stored, the dialog calls the callback given to show and dismisses itself.
 */
package com.zalrobex.phonestats.ui.alert.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Spinner
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrobex.phonestats.R
import com.zalrobex.phonestats.commons.getAlertLimitRepository
import com.zalrobex.phonestats.commons.getDataResources
import com.zalrobex.phonestats.commons.getTileRepository
import com.zalrobex.phonestats.commons.gone
import com.zalrobex.phonestats.domain.DataType
import com.zalrobex.phonestats.domain.data.filter.DataFilterType
import com.zalrobex.phonestats.domain.data.unit.DataConversion
import com.zalrobex.phonestats.domain.data.unit.DataConversionResourceWrapper
import com.zalrobex.phonestats.domain.data.unit.TimeConversion
import com.zalrobex.phonestats.domain.data.unit.TimeConversionResourceWrapper
import com.zalrobex.phonestats.ui.summary.tile.add_tile.FilterAdapter
import com.zalrobex.phonestats.ui.summary.tile.add_tile.FilterTile

class AddAlertDialog : DialogFragment(), AddAlertView {

    /**
     * Set by show before the dialog appears; the default does nothing, so close still works if
     * show was never called.
     */
    private var callback: (DataFilterType) -> Unit = {}

    /**
     * Lazy because it needs the fragment's context, which is only available once the fragment is
     * attached; its first use comes from onResume.
     */
    private val presenter by lazy {
        AddAlertPresenter(this, context!!.getAlertLimitRepository(), context!!.getTileRepository())
    }

    /**
     * An empty or whitespace-only field gives a limit of 0; any other text is parsed as a Long.
     */
    private fun EditText.getLimitValue(): Long {
        val limitString = this.text.toString()
        return if (limitString.isBlank()) {
            0
        } else {
            limitString.toLong()
        }
    }

    /**
     * The form is inflated with no parent, because loadAlertTypes adds it to the container itself.
     */
    private fun getNewAlertView(alertType: DataFilterType): View {
        val view = layoutInflater.inflate(R.layout.limit_selection_fragment, null)
        // Internet limits are entered in data units, Time and Call limits in time units, and Sms
        // limits as a plain count.
        when (alertType.dataType) {
            DataType.Internet -> initDataAlert(alertType, view)
            DataType.Time, DataType.Call -> initTimeAlert(alertType, view)
            DataType.Sms -> initUnitAlert(alertType, view)
            else -> {
            }
        }
        return view
    }

    private fun initDataAlert(alertType: DataFilterType, newAlertView: View) {
        val dataResources = context!!.getDataResources()
        // Mb comes first, so it is the spinner's starting selection until the user picks another
        // unit.
        val units = listOf(DataConversionResourceWrapper(DataConversion.Type.Mb, dataResources), DataConversionResourceWrapper(DataConversion.Type.Gb, dataResources))
        val dataUnitAdapter = ArrayAdapter(context!!, android.R.layout.simple_spinner_dropdown_item, units)
        val unitSpinner = newAlertView.findViewById<Spinner>(R.id.limitSelectionUnitSpinner)
        unitSpinner.adapter = dataUnitAdapter

        //Create listener
        newAlertView.findViewById<Button>(R.id.limit_accept).setOnClickListener {
            val limitValue = newAlertView.findViewById<EditText>(R.id.limitSelectionValue).getLimitValue()
            // The cast matches the adapter built above, whose items are all
            // DataConversionResourceWrapper.
            val selectedDataUnit = unitSpinner.selectedItem as DataConversionResourceWrapper
            // The presenter gets a byte count, not the number as typed, so the unit choice scales
            // the stored limit.
            presenter.create(alertType, selectedDataUnit.dataConversionType.toBytes(limitValue))
        }
    }

    private fun initTimeAlert(alertType: DataFilterType, newAlertView: View) {
        val dataResources = context!!.getDataResources()
        // Minute comes first, so it is the spinner's starting selection.
        val units = listOf(TimeConversionResourceWrapper(TimeConversion.Type.Minute, dataResources), TimeConversionResourceWrapper(TimeConversion.Type.Hour, dataResources))
        val dataUnitAdapter = ArrayAdapter(context!!, android.R.layout.simple_spinner_dropdown_item, units)
        val unitSpinner = newAlertView.findViewById<Spinner>(R.id.limitSelectionUnitSpinner)
        unitSpinner.adapter = dataUnitAdapter

        //Create listener
        newAlertView.findViewById<Button>(R.id.limit_accept).setOnClickListener {
            val limitValue = newAlertView.findViewById<EditText>(R.id.limitSelectionValue).getLimitValue()
            val selectedDataUnit = unitSpinner.selectedItem as TimeConversionResourceWrapper
            // The limit is stored in milliseconds, converted from the typed value in the chosen
            // unit.
            presenter.create(alertType, selectedDataUnit.timeConversionType.toMillis(limitValue))
        }
    }

    private fun initUnitAlert(alertType: DataFilterType, newAlertView: View) {
        val unitSpinner = newAlertView.findViewById<Spinner>(R.id.limitSelectionUnitSpinner)
        // A count has no unit, so the spinner is hidden and the typed number is passed through as
        // it is.
        unitSpinner.gone()

        //Create listener
        newAlertView.findViewById<Button>(R.id.limit_accept).setOnClickListener {
            val limitValue = newAlertView.findViewById<EditText>(R.id.limitSelectionValue).getLimitValue()
            presenter.create(alertType, limitValue)
        }
    }

    /**
     * Called from the presenter on the UI thread once the alert is stored; the callback runs
     * before the dialog is dismissed.
     */
    override fun close(dataFilterType: DataFilterType) {
        callback(dataFilterType)
        dismiss()
    }

    /**
     * Runs on the UI thread after presenter.start finishes; the progress bar stays visible until
     * then.
     */
    override fun loadAlertTypes(alertTypeList: List<FilterTile>) {

        val adapter = FilterAdapter(alertTypeList) { alertType ->
            requireView().findViewById<FrameLayout>(R.id.container).addView(getNewAlertView(alertType.type))
            // Hiding the list leaves only the limit form on screen and stops further taps from
            // adding more forms.
            requireView().findViewById<RecyclerView>(R.id.addAlertRecycler).gone()
        }

        requireView().findViewById<RecyclerView>(R.id.addAlertRecycler).apply {
            layoutManager = LinearLayoutManager((context))
            this.adapter = adapter
        }

        requireView().findViewById<ProgressBar>(R.id.addAlertProgressBar).gone()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title feature is requested here, before the view is returned and set as the dialog's
        // content.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        return inflater.inflate(R.layout.alert_add_dialog_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the filter list is rebuilt each time the dialog comes back to
        // the foreground.
        presenter.start()
    }

    /**
     * The callback is stored before the fragment is shown, so it is set before close can be
     * called.
     */
    fun show(manager: FragmentManager, callback: (DataFilterType) -> Unit) {
        this.callback = callback
        super.show(manager, "AddTile")
    }
}
