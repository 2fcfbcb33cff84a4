/*
 * Settings row that lets the user switch between prepaid and postpaid mode with two radio buttons.
 * Each bind stores the view holder and starts the presenter, which reads the current mode in the
 * background and calls loadAppMode on the UI thread. That method checks the matching button, then
 * wires listeners that ask the presenter to switch modes.
 */
package com.zalrobex.phonestats.ui.settings.preference.app_mode

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.zalrobex.phonestats.R
import com.zalrobex.phonestats.commons.getAppModeRepository
import com.zalrobex.phonestats.commons.getLimitRepository
import com.zalrobex.phonestats.commons.trackEvent
import com.zalrobex.phonestats.domain.mode.AppMode

class AppModePreference: Preference, AppModePreferenceView {

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * Inflates the layout holding both radio buttons; the two-argument constructor delegates here
     * with defStyleAttr 0.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.layoutResource = R.layout.app_mode_preference_view
    }

    /**
     * Built on first use, so every later bind reuses one presenter tied to this view.
     */
    private val presenter by lazy {
        AppModePreferencePresenter(
            view = this,
            appModeRepository = context.getAppModeRepository(),
            limitRepository = context.getLimitRepository()
        )
    }

    /**
     * Set on each bind; the radio button getters read it, so they must not be touched before
     * onBindViewHolder runs.
     */
    private lateinit var holder: PreferenceViewHolder

    /**
     * Looked up from the latest holder on each read rather than cached.
     */
    private val prepaidRadioButton: RadioButton
        get() = holder.itemView.findViewById(R.id.appModePrepaidRadioButton)

    private val postpaidRadioButton: RadioButton
        get() = holder.itemView.findViewById(R.id.appModePostpaidRadioButton)


    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        this.holder = holder
        holder.itemView.isClickable = false
        presenter.start()
    }

    override fun loadAppMode(appMode: AppMode) {
        if (appMode.isPostpaid()) {
            postpaidRadioButton.isChecked = true
        } else {
            prepaidRadioButton.isChecked = true
        }

        // Listeners are attached only after the saved mode is checked, so restoring it does not
        // start a mode change; each load replaces the earlier listeners.
        postpaidRadioButton.setOnCheckedChangeListener { _, checked ->
            if (checked) presenter.changeToPostpaidMode()
            trackEvent()
        }

        prepaidRadioButton.setOnCheckedChangeListener { _, checked ->
            if (checked) presenter.changeToPrepaidMode()
        }
    }

}
