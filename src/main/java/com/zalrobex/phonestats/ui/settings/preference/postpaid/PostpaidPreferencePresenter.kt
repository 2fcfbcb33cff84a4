/*
 * Moves periodicity data between the repositories and the preference view. Repository work runs in
 * doAsync, and results go back to the view inside uiThread. start supplies the cycle options and
 * the app mode, loadPeriodicity fetches the stored periodicity, and updatePeriodicity saves a
 * change and refreshes limits.
 */
package com.zalrobex.phonestats.ui.settings.preference.postpaid

import com.zalrobex.phonestats.domain.DataType
import com.zalrobex.phonestats.domain.limit.LimitRepository
import com.zalrobex.phonestats.domain.mode.AppModeRepository
import com.zalrobex.phonestats.domain.period.postpaid.PeriodicityType
import com.zalrobex.phonestats.domain.period.postpaid.PostpaidRepository
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.date.WeplanDate

class PostpaidPreferencePresenter(
    val view: PostpaidPreferenceView,
    val appModeRepository: AppModeRepository,
    val postpaidRepository: PostpaidRepository,
    private val limitRepository: LimitRepository
) {


    fun loadPeriodicity(dataType: DataType) = doAsync {
        val periodicity = postpaidRepository.getCurrentPeriodicity(dataType)
        uiThread {
            view.loadPeriodicity(periodicity)
        }
    }

    fun start() {
        // Called synchronously, so the options exist before any async periodicity result reaches
        // the view.
        view.loadSpinnerBillingCycleValues(listOf(PeriodicityType.Monthly, PeriodicityType.CustomDays))

        doAsync {
            val appModeLiveData = appModeRepository.getLiveCurrentAppMode()
            uiThread {
                view.loadAppMode(appModeLiveData)
            }
        }
    }

    fun updatePeriodicity(dataType: DataType,
                          periodicityType: PeriodicityType,
                          startDate: WeplanDate,
                          customDays: Int) = doAsync {

        when (dataType) {
            // Unknown applies the change to every data type at once.
            DataType.Unknown -> postpaidRepository.updateAllPeriodicity(periodicityType, startDate, customDays)
            else -> postpaidRepository.updatePeriodicity(dataType, periodicityType, startDate, customDays)
        }

        // Runs after the write, so limits are recomputed with the new period. The view gets no
        // callback.
        limitRepository.refresh()
    }
}
