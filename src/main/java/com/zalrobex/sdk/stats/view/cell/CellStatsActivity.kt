/*
 * Adds a cell-network filter bar to a stats screen: one checkbox per cell technology and a spinner
 * that picks which signal metric to read. The layout is inflated into topContainer during
 * onCreate, and the views are looked up lazily after that. Subclasses use cellTypeFilter to keep
 * or drop records by technology and currentSignalStrengthFilter to get one integer metric from a
 * signal record. Any checkbox toggle or spinner selection calls refreshData, so both filters are
 * re-read on every refresh.
 */
package com.zalrobex.sdk.stats.view.cell

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.CompoundButton

import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.RecyclerView

import com.zalrobex.sdk.stats.R
import com.zalrobex.sdk.stats.domain.cell.CellTypeStat
import com.zalrobex.sdk.stats.domain.cell.signal.CellGsmSignalStat
import com.zalrobex.sdk.stats.domain.cell.signal.CellLteSignalStat
import com.zalrobex.sdk.stats.domain.cell.signal.CellSignalStat
import com.zalrobex.sdk.stats.domain.cell.signal.CellWcdmaSignalStat
import com.zalrobex.sdk.stats.view.BaseStatsActivity

import kotlin.math.abs

abstract class CellStatsActivity<DATA, ADAPTER : RecyclerView.Adapter<*>>(): BaseStatsActivity<DATA, ADAPTER>() {

    /**
     * Lazy lookup that only works once cell_selector_view has been inflated into the activity's
     * view tree, which addCellFilter does.
     */
    private val checkboxCdma by lazy { findViewById<CheckBox>(R.id.cellCDMACheckbox) }
    private val checkboxGsm by lazy { findViewById<CheckBox>(R.id.cellGSMCheckbox) }
    private val checkboxWcdma by lazy { findViewById<CheckBox>(R.id.cellWCDMACheckbox) }
    private val checkboxLte by lazy { findViewById<CheckBox>(R.id.cellLTECheckbox) }
    private val checkboxNr by lazy { findViewById<CheckBox>(R.id.cellNRCheckbox) }

    /**
     * The first access to this value also installs the adapter and the selection listener, so it
     * must happen after inflation.
     */
    private val spinner by lazy { findViewById<AppCompatSpinner>(R.id.cellSignalStrengthSpinner).apply {
        // The labels are built from spinnerValues in the same order, so each spinner position maps
        // straight back to an enum entry.
        this.adapter = ArrayAdapter(this.context, R.layout.simple_spinner_end_item, SignalStrengthTypes.spinnerValues.map { it.readableName }).also {
            it.setDropDownViewResource(R.layout.simple_spinner_end_item)
        }
        this.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                refreshData()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // do nothing
            }
        }
    } }

    /**
     * Each trailing comment names the technologies whose signal records carry that metric.
     */
    private enum class SignalStrengthTypes(val readableName: String) {
        DBM("dbm"), // ALL
        ASU("asu"), // ALL
        RSRP("rsrp (lte)"), // LTE
        RSSNR("rssnr (lte)"), // LTE
        CQI("cqi (lte)"), // LTE
        TA_LTE("ta (gsm, lte)"), // GSM + LTE
        RSCP("rscp (umts)"), // UMTS
        RSSI("rssi (umts)"), // UMTS
        ECNO("ecno (umts)"), // UMTS
        BIT_ERROR_RATE("ber (gsm, umts)"), // GSM + UMTS
        ;

        companion object {
            /**
             * Indexed by spinner.selectedItemPosition, so reordering this list changes which
             * metric each visible label selects.
             */
            val spinnerValues = listOf(DBM, ASU, RSRP, RSSNR, CQI, TA_LTE, RSCP, RSSI, ECNO, BIT_ERROR_RATE)
        }
    }

    val cellTypeFilter: (CellTypeStat) -> Boolean = {
       when (it) {
           CellTypeStat.CDMA -> checkboxCdma.isChecked
           CellTypeStat.GSM -> checkboxGsm.isChecked
           CellTypeStat.WCDMA -> checkboxWcdma.isChecked
           CellTypeStat.LTE -> checkboxLte.isChecked
           CellTypeStat.NR -> checkboxNr.isChecked
           // Cells of unknown type are always filtered out, whatever the checkboxes show.
           CellTypeStat.UNKNOWN -> false
       }
    }

    /**
     * given signal check spinner and return its signal strength
     * signal should be not null
     * if needed signal type is not in provided signal, returns Integer.MAX_VALUE
     */
    val currentSignalStrengthFilter: (CellSignalStat) -> Int = {
        when (SignalStrengthTypes.spinnerValues[spinner.selectedItemPosition]) {
            // Forces the value to be non-positive, so a stored 85 and a stored -85 both give -85.
            SignalStrengthTypes.DBM -> - abs(it.dbm)
            SignalStrengthTypes.ASU -> it.asuLevel
            // Integer.MAX_VALUE marks a record whose technology lacks the selected metric, for
            // example RSRP asked of a GSM record.
            SignalStrengthTypes.RSRP -> if (it is CellLteSignalStat) it.rsrp else Integer.MAX_VALUE
            SignalStrengthTypes.RSSNR -> if (it is CellLteSignalStat) it.rssnr else Integer.MAX_VALUE
            SignalStrengthTypes.CQI -> if (it is CellLteSignalStat) it.cqi else Integer.MAX_VALUE
            SignalStrengthTypes.TA_LTE -> when (it) {
                is CellLteSignalStat -> it.timingAdvance
                is CellGsmSignalStat -> it.timingAdvance
                else -> Integer.MAX_VALUE
            }
            SignalStrengthTypes.RSCP -> if (it is CellWcdmaSignalStat) it.rscp else Integer.MAX_VALUE
            SignalStrengthTypes.RSSI -> if (it is CellWcdmaSignalStat) it.rssi else Integer.MAX_VALUE
            SignalStrengthTypes.ECNO -> if (it is CellWcdmaSignalStat) it.ecNo else Integer.MAX_VALUE
            SignalStrengthTypes.BIT_ERROR_RATE -> when (it) {
                is CellGsmSignalStat -> it.bitErrorRate
                is CellWcdmaSignalStat -> it.bitErrorRate
                else -> Integer.MAX_VALUE
            }
        }
    }

    private fun addCellFilter() {
        // The row is attached to topContainer (attachToRoot true), so the findViewById calls in
        // the lazy fields can then find the checkboxes and the spinner.
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.cell_selector_view, topContainer, true)
        val checkboxListener = CompoundButton.OnCheckedChangeListener { _, _ ->  refreshData() }

        // A bare reference that forces the lazy spinner to initialise, wiring its adapter and
        // listener now rather than on first filter use.
        spinner
        // Every checkbox shares one listener that ignores which box changed and why, and simply
        // triggers a full refresh.
        checkboxCdma.setOnCheckedChangeListener(checkboxListener)
        checkboxGsm.setOnCheckedChangeListener(checkboxListener)
        checkboxWcdma.setOnCheckedChangeListener(checkboxListener)
        checkboxLte.setOnCheckedChangeListener(checkboxListener)
        checkboxNr.setOnCheckedChangeListener(checkboxListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after the base onCreate, so the filter row is added every time the activity is
        // created.
        addCellFilter()
    }
}
