/*
 * Runs a step-by-step setup wizard. Each button handler hands a WelcomeConfigSteps value to the
 * presenter through addStep. showNextStep, part of the WelcomeView contract given to the presenter
 * as view, builds the screen that follows that step and stacks it in the container. The flow goes
 * from app mode to either prepaid info or postpaid billing type and start date, and then to a
 * terms confirmation. Back presses pop the top screen and ask the presenter to drop its current
 * step, so the stacked views and the presenter's steps are meant to move together.
 */
package com.zalrobex.phonestats.ui.welcome

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.CalendarView
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zalrobex.permissions.model.SdkPermission
import com.zalrobex.phonestats.R
import com.zalrobex.phonestats.commons.canGoToMainActivity
import com.zalrobex.phonestats.commons.enableSdk
import com.zalrobex.phonestats.commons.getAppModeRepository
import com.zalrobex.phonestats.commons.DateExtensionsKt.getDate
import com.zalrobex.phonestats.commons.getPostpaidRepository
import com.zalrobex.phonestats.commons.getPrepaidRepository
import com.zalrobex.phonestats.commons.openActivity
import com.zalrobex.phonestats.commons.ActivityExtensionsKt
import com.zalrobex.phonestats.commons.trackEvent
import com.zalrobex.phonestats.commons.trackScreen
import com.zalrobex.phonestats.commons.visible
import com.zalrobex.phonestats.commons.gone
import com.zalrobex.phonestats.domain.period.postpaid.PeriodicityType
import com.zalrobex.phonestats.tracking.TrackerConstants
import com.zalrobex.phonestats.ui.summary.SummaryActivity
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.google.android.material.snackbar.Snackbar

class WelcomeActivity : AppCompatActivity(), WelcomeView<WelcomeConfigSteps> {

    /**
     * The presenter is lazy, so the repositories are fetched on first use. That first use is the
     * Init step added in onCreate, after the activity exists.
     */
    internal val presenter by lazy {
        WelcomePresenter(
            view = this,
            appModeRepository = getAppModeRepository(),
            postpaidRepository = getPostpaidRepository(),
            prepaidRepository = getPrepaidRepository()
        )
    }

    private fun getAskAppModeView(): View {
        // Every step screen is inflated without a parent and attached later by showNextStep. Each
        // builder also records a screen view at the moment it is built.
        return layoutInflater.inflate(R.layout.welcome_app_mode_view, null).also {
            it.findViewById<Button>(R.id.appModePrepaidButton).setOnClickListener {
                presenter.addStep(WelcomeConfigSteps.AppModePrepaid)
                trackEvent(TrackerConstants.Label.WelcomeScreen.SELECT_PREPAID.INSTANCE)
            }

            it.findViewById<Button>(R.id.appModePostpaidButton).setOnClickListener {
                presenter.addStep(WelcomeConfigSteps.AppModePostpaid)
                trackEvent(TrackerConstants.Label.WelcomeScreen.SELECT_POSTPAID.INSTANCE)
            }

            trackScreen(TrackerConstants.Section.WELCOME.Screen.WELCOME_APP_MODE)
        }
    }

    private fun getAskPostpaidBillingCycleView(): View {
        return layoutInflater.inflate(R.layout.welcome_billing_cycle_type_view, null).also {
            it.findViewById<Button>(R.id.billingCycleMonthlyButton).setOnClickListener {
                presenter.addStep(WelcomeConfigSteps.BillingMonthly)
                trackEvent(TrackerConstants.Label.WelcomeScreen.SELECT_POSTPAID_MONTHLY.INSTANCE)
            }

            it.findViewById<Button>(R.id.billingCycleCustomButton).setOnClickListener {
                presenter.addStep(WelcomeConfigSteps.BillingCustom)
                trackEvent(TrackerConstants.Label.WelcomeScreen.SELECT_POSTPAID_CUSTOM.INSTANCE)
            }

            trackScreen(TrackerConstants.Section.WELCOME.Screen.WELCOME_POSTPAID_SELECT)
        }
    }

    /**
     * Serves both postpaid billing types. billingCycle decides whether the custom duration spinner
     * is shown and which steps Continue adds.
     */
    private fun getAskPostpaidStartDateView(billingCycle: PeriodicityType): View {
        return layoutInflater.inflate(R.layout.welcome_billing_start_date_view, null).also {
            // Starts at today's start of day and is replaced on every calendar pick. The Continue
            // handler reads whatever value it holds when pressed.
            var selectedDate = WeplanDateUtils.now().withTimeAtStartOfDay()
            with(it.findViewById<CalendarView>(R.id.billingStartDateCalendarView)) {
                date = selectedDate.millis

                val monthStart = WeplanDateUtils.now().withTimeAtStartOfDay().toLocalDate()

                // Limits the pick to the current month. In a 30-day month, the minimum is the 1st
                // and the maximum is the 30th, computed as start of month plus one month minus one
                // day.
                minDate = monthStart.withDayAtStartOfMonth().millis
                maxDate = monthStart
                    .withDayAtStartOfMonth()
                    .plusMonths(1)
                    .minusDays(1)
                    .millis

                setOnDateChangeListener { _, year, month, dayOfMonth ->
                    selectedDate = getDate(year, month + 1, dayOfMonth)
                    trackEvent(TrackerConstants.Label.WelcomeScreen.CHANGE_POSTPAID_START_DATE.INSTANCE)
                }
            }

            val billingCycleContainer = it.findViewById<View>(R.id.billingCycleContainer)
            if (billingCycle == PeriodicityType.CustomDays) {
                billingCycleContainer.visible()
            } else {
                billingCycleContainer.gone()
            }

            val billingCycleSpinner = it.findViewById<Spinner>(R.id.billingCustomDurationSpinner)
            with(billingCycleSpinner) {
                // A selection only logs an event. The chosen duration is read from
                // selectedItemPosition when Continue is pressed.
                onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }

                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        selectedView: View?,
                        position: Int,
                        id: Long
                    ) {
                        trackEvent(TrackerConstants.Label.WelcomeScreen.CHANGE_POSTPAID_CYCLE.INSTANCE)
                    }

                }
            }

            it.findViewById<Button>(R.id.billingStartDateContinue).setOnClickListener {
                // Monthly adds a single step. Custom first adds BillingStartCustom, which maps to
                // no screen, and then BillingCycleCustom, which brings up the confirm screen. The
                // presenter therefore receives the start date before the duration, and spinner
                // position 0 becomes a duration of 1.
                val step = if (billingCycle == PeriodicityType.Monthly) {
                    WelcomeConfigSteps.BillingStartMonthly(WeplanDate(selectedDate).withTimeAtStartOfDay())

                } else {
                    presenter.addStep(WelcomeConfigSteps.BillingStartCustom(WeplanDate(selectedDate).withTimeAtStartOfDay()))
                    WelcomeConfigSteps.BillingCycleCustom(billingCycleSpinner.selectedItemPosition + 1)
                }
                presenter.addStep(step)
                trackEvent(TrackerConstants.Label.WelcomeScreen.GO_CONFIRM.INSTANCE)
            }

            trackScreen(TrackerConstants.Section.WELCOME.Screen.WELCOME_POSTPAID_DATE)
        }
    }

    private fun getConfirmView(): View {
        return layoutInflater.inflate(R.layout.welcome_confirm_view, null).also {
            // Anchors the snackbar to this confirm screen's view.
            fun showSnackMessage(messageRes: Int) {
                Snackbar.make(it, messageRes, Snackbar.LENGTH_LONG).show()
            }

            val termsAndConditionTextString = getString(R.string.welcome_terms_and_conditions)

            val mySpannableTermsText = SpannableString(termsAndConditionTextString)

            // Underlines the whole text, from index 0 to its length. Tapping the text opens the
            // terms dialog.
            mySpannableTermsText.setSpan(
                UnderlineSpan(),
                0,
                termsAndConditionTextString.length,
                0
            )

            val termsAndConditionTextView = it.findViewById<TextView>(R.id.confirmTacTexView).apply {
                text = mySpannableTermsText

                setOnClickListener {
                    ActivityExtensionsKt.showTermsDialog(this@WelcomeActivity)

                    trackEvent(TrackerConstants.Label.WelcomeScreen.SHOW_TAC.INSTANCE)
                }
            }

            val acceptCheckBox =
                it.findViewById<CheckBox>(R.id.welcomeConfirmTacCheckbox)

            it.findViewById<Button>(R.id.confirmButton).setOnClickListener {
                // End is added only while the box is ticked. Otherwise a message appears and the
                // wizard stays on this screen.
                if (acceptCheckBox.isChecked) {
                    presenter.addStep(WelcomeConfigSteps.End)

                    trackEvent(TrackerConstants.Label.WelcomeScreen.ENTER_APP.INSTANCE)

                } else {
                    showSnackMessage(R.string.welcome_terms_not_accepted)
                }
            }

            acceptCheckBox.setOnCheckedChangeListener { _, _ ->
                trackEvent(TrackerConstants.Label.WelcomeScreen.CHANGE_TAC.INSTANCE)
            }

            trackScreen(TrackerConstants.Section.WELCOME.Screen.WELCOME_CONFIRM)
        }
    }

    /**
     * Maps the step just added to the screen that should follow it. A null result means
     * showNextStep stacks nothing. Init is matched by equality and every other case by type.
     */
    private fun getNextStepView(currentConfigStep: WelcomeConfigSteps): View? =
        when (currentConfigStep) {
            WelcomeConfigSteps.Init -> getAskAppModeView()
            is WelcomeConfigSteps.AppModePrepaid -> getPrepaidInfoView()
            is WelcomeConfigSteps.AppModePostpaid -> getAskPostpaidBillingCycleView()
            is WelcomeConfigSteps.PrepaidInfo,
            is WelcomeConfigSteps.BillingStartMonthly,
            is WelcomeConfigSteps.BillingCycleCustom -> {
                getConfirmView()
            }
            // These steps add no view of their own
            is WelcomeConfigSteps.BillingStartCustom,
            is WelcomeConfigSteps.End -> null
            is WelcomeConfigSteps.BillingMonthly -> {
                getAskPostpaidStartDateView(PeriodicityType.Monthly)
            }
            is WelcomeConfigSteps.BillingCustom -> {
                getAskPostpaidStartDateView(PeriodicityType.CustomDays)
            }
        }

    private fun getPrepaidInfoView(): View {
        return layoutInflater.inflate(R.layout.welcome_prepaid_info, null).also {
            it.findViewById<Button>(R.id.continueButton).setOnClickListener {
                // Prepaid users skip the billing screens; this step leads straight to
                // confirmation.
                presenter.addStep(WelcomeConfigSteps.PrepaidInfo)

                trackEvent(TrackerConstants.Label.WelcomeScreen.GO_CONFIRM.INSTANCE)
            }

            trackScreen(TrackerConstants.Section.WELCOME.Screen.WELCOME_PREPAID)
        }
    }

    override fun goToPermissionGranterActivity() {
        // The callback runs once the permission flow reports back. Only when canGoToMainActivity
        // holds are the SDK enabled and the summary screen opened.
        SdkPermission.request(this) {
            if (canGoToMainActivity()) {
                enableSdk()
                openActivity(SummaryActivity::class.java)
            }
        }

        // Runs right after the request is started, without waiting for the callback.
        finish()
    }

    override fun initSdk() {
        enableSdk()
    }

    override fun onBackPressed() {
        val container = findViewById<FrameLayout>(R.id.container)

        trackEvent(TrackerConstants.Label.WelcomeScreen.GO_BACK.INSTANCE)

        // With two or more screens stacked, back removes the last one and steps the presenter back
        // to match. With one screen or none, back falls through to the default behaviour and
        // leaves the activity.
        if (container.childCount > 1) {
            container.removeViewAt(container.childCount - 1)
            presenter.removeCurrentStep()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before Init is added, because showNextStep looks up the container
        // in it.
        setContentView(R.layout.app_mode_config_activity)
        presenter.addStep(WelcomeConfigSteps.Init)
    }

    override fun showNextStep(currentConfigStep: WelcomeConfigSteps) {
        // addView appends, so each new screen is drawn over the earlier ones. Those earlier
        // screens stay in the container for back navigation.
        getNextStepView(currentConfigStep)?.let {
            findViewById<FrameLayout>(R.id.container).addView(it)
        }
    }
}
