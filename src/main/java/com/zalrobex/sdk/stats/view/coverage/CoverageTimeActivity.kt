/*
 * Shows coverage-time stats with a call-state filter. onCreate adds four checkboxes to
 * topContainer. callStateFilter, handed to CoverageDailyView, checks the box matching each stat's
 * callStatus whenever filtering runs. Toggling any box calls refreshData, so the list is reloaded
 * with the current choice.
 */
package com.zalrobex.sdk.stats.view.coverage

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.CompoundButton
import com.zalrobex.sdk.stats.R
import com.zalrobex.sdk.stats.domain.coverage.CoverageTimeStat
import com.zalrobex.sdk.stats.domain.model.CallStatusStat
import com.zalrobex.sdk.stats.view.BaseStatsActivity
import com.zalrobex.sdk.stats.view.SectionItem
import com.zalrobex.sdk.stats.view.utils.DailySummaryView
import com.zalrobex.utils.date.WeplanDate

internal class CoverageTimeActivity : BaseStatsActivity<SectionItem<WeplanDate, CoverageTimeStat>, CoverageTimeAdapter>() {

    /**
     * Lazy lookups only resolve after addCallStateFilter has inflated the selector layout
     * containing these IDs.
     */
    private val checkboxCallStateUnknown by lazy { findViewById<CheckBox>(R.id.callStateUnknownCheckbox) }
    private val checkboxCallStateIdle by lazy { findViewById<CheckBox>(R.id.callStateIdleCheckbox) }
    private val checkboxCallStateRinging by lazy { findViewById<CheckBox>(R.id.callStateRingingCheckbox) }
    private val checkboxCallStateOffhook by lazy { findViewById<CheckBox>(R.id.callStateOffhookCheckbox) }

    /**
     * The when is used as an expression, so these four branches cover every CallStatusStat. A stat
     * is kept only while its state's box is ticked, which means clearing all four boxes drops
     * every stat.
     */
    val callStateFilter: (CoverageTimeStat) -> Boolean = {
        when(it.callStatus) {
            CallStatusStat.Unknown -> checkboxCallStateUnknown
            CallStatusStat.Idle -> checkboxCallStateIdle
            CallStatusStat.Ringing -> checkboxCallStateRinging
            CallStatusStat.Offhook -> checkboxCallStateOffhook
        }.isChecked
    }

    override fun createDailySummaryView(): DailySummaryView<SectionItem<WeplanDate, CoverageTimeStat>, CoverageTimeAdapter>
            = CoverageDailyView(this, callStateFilter)

    override fun getTitleResource(): Int = R.string.stat_coverage_time

    override fun onCreate(savedInstanceState: Bundle?) {
        // addCallStateFilter inflates into topContainer, so it runs after super.onCreate.
        super.onCreate(savedInstanceState)
        addCallStateFilter()
    }

    private fun addCallStateFilter() {
        val filterView = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // attachToRoot true adds the selector straight into topContainer.
            filterView.inflate(R.layout.call_state_selector_view, topContainer, true )

        // One shared listener ignores the new checked value and reloads everything, because the
        // filter reads the boxes directly.
        val listener = CompoundButton.OnCheckedChangeListener { _, _ -> refreshData() }

        checkboxCallStateUnknown.setOnCheckedChangeListener(listener)
        checkboxCallStateIdle.setOnCheckedChangeListener(listener)
        checkboxCallStateRinging.setOnCheckedChangeListener(listener)
        checkboxCallStateOffhook.setOnCheckedChangeListener(listener)
    }
}
