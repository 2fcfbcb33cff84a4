/*
 * Defines each kind of step the welcome setup flow can record. Plain objects mark a choice, and
 * the data classes also carry a chosen start date or billing-cycle length.
 */
package com.zalrobex.phonestats.ui.welcome

import com.zalrobex.utils.date.WeplanDate

sealed class WelcomeConfigSteps {
    object Init : WelcomeConfigSteps()
    object AppModePrepaid : WelcomeConfigSteps()
    object AppModePostpaid : WelcomeConfigSteps()
    object PrepaidInfo : WelcomeConfigSteps()
    object BillingMonthly : WelcomeConfigSteps()
    object BillingCustom : WelcomeConfigSteps()
    data class BillingStartMonthly(val date: WeplanDate) : WelcomeConfigSteps()
    data class BillingStartCustom(val date: WeplanDate) : WelcomeConfigSteps()
    /**
     * The presenter passes durationInDays unchanged to the builder's billing-cycle duration.
     */
    data class BillingCycleCustom(val durationInDays: Int) : WelcomeConfigSteps()
    object End : WelcomeConfigSteps()

}
