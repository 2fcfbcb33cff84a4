/*
 * Adds a row of coverage and direction checkboxes to the stats screen and exposes a predicate that
 * keeps only throughput stats whose boxes are ticked. onCreate inflates the row into topContainer
 * after the base setup. It then wires every checkbox to one listener that calls refreshData on any
 * change. throughputFilter reads the checkbox states each time it runs, so its results follow the
 * current selection.
 */
package com.zalrobex.sdk.stats.view.throughput

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView

import com.zalrobex.sdk.stats.R
import com.zalrobex.sdk.stats.domain.model.ConnectionStat
import com.zalrobex.sdk.stats.domain.model.CoverageStat
import com.zalrobex.sdk.stats.domain.throughput.ThroughputStat
import com.zalrobex.sdk.stats.domain.throughput.ThroughputType
import com.zalrobex.sdk.stats.view.BaseStatsActivity

internal abstract class BaseThroughputActivity<DATA, ADAPTER : RecyclerView.Adapter<*>> : BaseStatsActivity<DATA, ADAPTER>() {

    /**
     * These lookups only find their views once addCoverageFilter has inflated the selector layout,
     * so none of the checkboxes may be read before onCreate has run it.
     */
    private val checkbox2G: CheckBox by lazy {
        findViewById(R.id.coverage2gCheckbox)
    }

    private val checkbox3G: CheckBox by lazy {
        findViewById(R.id.coverage3gCheckbox)
    }

    private val checkbox4G: CheckBox by lazy {
        findViewById(R.id.coverage4gCheckbox)
    }

    private val checkbox5G: CheckBox by lazy {
        findViewById(R.id.coverage5gCheckbox)
    }

    private val checkboxWifi: CheckBox by lazy {
        findViewById(R.id.coverageWifiCheckbox)
    }

    private val checkboxDownload: CheckBox by lazy {
        findViewById(R.id.downloadCheckbox)
    }

    private val checkboxUpload: CheckBox by lazy {
        findViewById(R.id.uploadCheckbox)
    }

    /**
     * A stat passes only when both its coverage box and its direction box are ticked. Wifi
     * connections are judged by the Wifi box whatever their coverage, and other connections by
     * their coverage generation, with any other coverage rejected. For example, a mobile 4G upload
     * shows only while 4G and Upload are both checked.
     */
    val throughputFilter:(ThroughputStat) -> Boolean = { throughputStat ->

        val isCoverageChecked = when (throughputStat.connection) {
            ConnectionStat.WIFI -> checkboxWifi.isChecked
            else -> {
                when (throughputStat.coverage) {
                    CoverageStat.COVERAGE_2G -> checkbox2G.isChecked
                    CoverageStat.COVERAGE_3G -> checkbox3G.isChecked
                    CoverageStat.COVERAGE_4G -> checkbox4G.isChecked
                    CoverageStat.COVERAGE_5G -> checkbox5G.isChecked
                    else -> false
                }
            }
        }

        val isTypeChecked = when (throughputStat.type) {
            // Stats of unknown direction are always hidden.
            ThroughputType.Unknown -> false
            ThroughputType.Download -> checkboxDownload.isChecked
            ThroughputType.Upload -> checkboxUpload.isChecked
        }

        isCoverageChecked && isTypeChecked
    }

    /**
     * Inflating with attachToRoot true puts the selector inside topContainer, which makes the
     * checkbox IDs findable from the activity.
     */
    private fun addCoverageFilter() {
        (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.coverage_checkbox_selector_layout, topContainer, true)

        // The single listener ignores which box changed and its new state; any toggle triggers a
        // full refreshData.
        val coverageCheckBoxChangeListener = object: CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                refreshData()
            }
        }

        checkbox2G.setOnCheckedChangeListener(coverageCheckBoxChangeListener)
        checkbox3G.setOnCheckedChangeListener(coverageCheckBoxChangeListener)
        checkbox4G.setOnCheckedChangeListener(coverageCheckBoxChangeListener)
        checkbox5G.setOnCheckedChangeListener(coverageCheckBoxChangeListener)
        checkboxWifi.setOnCheckedChangeListener(coverageCheckBoxChangeListener)

        checkboxDownload.setOnCheckedChangeListener(coverageCheckBoxChangeListener)
        checkboxUpload.setOnCheckedChangeListener(coverageCheckBoxChangeListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addCoverageFilter()
    }
}
