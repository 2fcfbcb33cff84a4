/*
 * Shows ping statistics in the shared stats screen and adds a spinner that switches between
 * latency and jitter. BaseStatsActivity gets the title and the daily summary view through the
 * overridden hooks, and createDailySummaryView builds a PingDailyView for the stat type currently
 * chosen in the spinner. After the base onCreate, the selector layout is inflated into
 * topContainer and the spinner is set up. Each new selection then calls refreshData to reload the
 * data.
 */
package com.zalrobex.sdk.stats.view.ping

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import com.zalrobex.sdk.stats.R
import com.zalrobex.sdk.stats.domain.ping.PingStat
import com.zalrobex.sdk.stats.view.BaseStatsActivity
import com.zalrobex.sdk.stats.view.SectionItem
import com.zalrobex.sdk.stats.view.utils.DailySummaryView
import com.zalrobex.utils.date.WeplanDate

class PingActivity : BaseStatsActivity<SectionItem<WeplanDate, PingStat>, PingStatAdapter>() {

    override fun getTitleResource(): Int = R.string.stat_ping

    override fun createDailySummaryView(): DailySummaryView<SectionItem<WeplanDate, PingStat>, PingStatAdapter> {
        return PingDailyView(this, getCurrentPingStatType())
    }

    private val spinner: AppCompatSpinner by lazy {
        findViewById<AppCompatSpinner>(R.id.pingSpinner).apply {
            // Spinner entries come from spinnerValues in the same order, so a selected position
            // maps straight back to its PingTypes entry; position 1, for example, gives JITTER.
            val adapter = ArrayAdapter(context, R.layout.simple_spinner_end_item, PingTypes.spinnerValues.map { it.readableName })
            adapter.setDropDownViewResource(R.layout.simple_spinner_end_item)
            setAdapter(adapter)
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    refreshData()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    private fun addPingFilter() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.ping_selector_view, topContainer, true)
        // Touch the lazy spinner so it is set up once the selector view is inflated
        spinner
    }

    private fun getCurrentPingStatType(): PingStatCandleChart.Stat {
        // Reading spinner here sets it up lazily if needed, so the selector layout must already be
        // inflated.
        return PingTypes.spinnerValues[spinner.selectedItemPosition].chartStat
    }

    internal enum class PingTypes(val chartStat: PingStatCandleChart.Stat, val readableName: String) {
        LATENCY(PingStatCandleChart.Stat.LATENCY, "Latency"),
        JITTER(PingStatCandleChart.Stat.JITTER, "Jitter");

        companion object {
            /**
             * The order of this list fixes the spinner positions that getCurrentPingStatType
             * indexes into.
             */
            val spinnerValues = listOf(LATENCY, JITTER)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addPingFilter()
    }
}
