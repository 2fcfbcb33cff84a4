/*
 * Runs the welcome setup flow. The view reports each user choice through addStep, and the
 * presenter keeps the choices in order and asks the view to show each one until End arrives. On
 * End, the view starts its SDK first. Then, on a background thread, persistData replays the
 * recorded steps into the app mode and a shared PeriodicityBuilder, saves the results, and only
 * afterwards moves the view to the permission screen on the UI thread. removeCurrentStep drops the
 * last recorded choice when the user goes back.
 */
package com.zalrobex.phonestats.ui.welcome

import com.zalrobex.phonestats.domain.DataType
import com.zalrobex.phonestats.domain.mode.AppMode
import com.zalrobex.phonestats.domain.mode.AppModeRepository
import com.zalrobex.phonestats.domain.period.postpaid.PeriodicityBuilder
import com.zalrobex.phonestats.domain.period.postpaid.PeriodicityType
import com.zalrobex.phonestats.domain.period.postpaid.PostpaidRepository
import com.zalrobex.phonestats.domain.period.prepaid.PrepaidRepository
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.date.WeplanDateUtils

class WelcomePresenter(view: WelcomeView<in WelcomeConfigSteps>,
                       private val appModeRepository: AppModeRepository,
                       private val postpaidRepository: PostpaidRepository,
                       private val prepaidRepository: PrepaidRepository) {

    private val view: WelcomeView<in WelcomeConfigSteps> = view

    /**
     * Holds the step history, End included, in the order it was added. persistData replays it in
     * that order.
     */
    private val steps: MutableList<WelcomeConfigSteps> = mutableListOf()
    private val periodicityBuilder: PeriodicityBuilder =
        PeriodicityBuilder()


    /**
     * The End step is never shown as a step. Reaching it starts persistence and navigation
     * instead.
     */
    private fun checkTutorialEnding(steps: WelcomeConfigSteps) {
        if (steps == WelcomeConfigSteps.End) {
            tutorialDone()
        } else {
            view.showNextStep(steps)
        }
    }

    private fun persistData() {
        steps.forEach {
            // Init, PrepaidInfo and End match no branch here, so they persist nothing.
            when (it) {
                is WelcomeConfigSteps.AppModePrepaid -> appModeRepository.setAppMode(AppMode.Type.Prepaid)
                is WelcomeConfigSteps.AppModePostpaid -> appModeRepository.setAppMode(AppMode.Type.Postpaid)
                is WelcomeConfigSteps.BillingCustom -> periodicityBuilder.withPeriodicity(PeriodicityType.CustomDays)
                is WelcomeConfigSteps.BillingMonthly -> periodicityBuilder.withPeriodicity(PeriodicityType.Monthly)
                is WelcomeConfigSteps.BillingCycleCustom -> periodicityBuilder.withBillingCycleDuration(it.durationInDays)
                is WelcomeConfigSteps.BillingStartCustom -> periodicityBuilder.withDate(it.date)
                is WelcomeConfigSteps.BillingStartMonthly -> periodicityBuilder.withDate(it.date)
                else -> Unit
            }
        }

        // Resets are stored at the start of today, whichever app mode was chosen.
        prepaidRepository.addAllResets(WeplanDateUtils.now().withTimeAtStartOfDay())

        // Builds one periodicity for each DataType, and saves it only when the builder reports it
        // as valid.
        DataType.values().forEach { dataType ->
            periodicityBuilder.withDataType(dataType).let {
                if (it.isValid()) {
                    postpaidRepository.updatePeriodicity(it.build())
                }
            }
        }
    }

    private fun tutorialDone() {
        view.initSdk()
        // Navigation runs inside this block after persistData returns, so the next screen opens
        // only once all the data is saved.
        doAsync {
            this@WelcomePresenter.persistData()
            uiThread {
                view.goToPermissionGranterActivity()
            }

        }
    }

    fun addStep(step: WelcomeConfigSteps) {
        this.steps.add(step)
        this.checkTutorialEnding(step)
    }

    fun removeCurrentStep() {
        // This guard stops removeAt from being called with lastIndex -1 on an empty list.
        if (this.steps.isNotEmpty()) {
            this.steps.removeAt(this.steps.lastIndex)
        }
    }
}
