/*
 * A settings preference row with three spinners (billing cycle type, custom day count, billing
 * start day) that shows and edits the postpaid periodicity for one data type. On each bind it asks
 * a presenter to fill the cycle spinner and to push back the stored periodicity and the app mode
 * through the PostpaidPreferenceView methods. The two flags record that both loads have run, and
 * until then user selections only toggle the custom-days row. Selections reach the presenter only
 * when a touch came first. The app mode enables the spinners only in postpaid mode.
 */
package com.zalrobex.phonestats.ui.settings.preference.postpaid

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.preference.PreferenceViewHolder
import com.zalrobex.phonestats.R
import com.zalrobex.phonestats.commons.appModeRepository
import com.zalrobex.phonestats.commons.dataResources
import com.zalrobex.phonestats.commons.invisible
import com.zalrobex.phonestats.commons.limitRepository
import com.zalrobex.phonestats.commons.postpaidRepository
import com.zalrobex.phonestats.commons.trackEvent
import com.zalrobex.phonestats.commons.visible
import com.zalrobex.phonestats.domain.DataType
import com.zalrobex.phonestats.domain.mode.AppMode
import com.zalrobex.phonestats.domain.period.postpaid.Periodicity
import com.zalrobex.phonestats.domain.period.postpaid.PeriodicityType
import com.zalrobex.phonestats.ui.settings.preference.LifecyclePreference
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

class PostpaidPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : LifecyclePreference(context, attrs, defStyleAttr), PostpaidPreferenceView {

    /**
     * Set in onBindViewHolder, so the lazy views below must not be read before the first bind or
     * lateinit throws.
     */
    private lateinit var holder: PreferenceViewHolder

    /**
     * Set once loadSpinnerBillingCycleValues has filled the cycle spinner.
     */
    private var updateCycle = false

    /**
     * Set once loadPeriodicity has applied the stored values.
     */
    private var updateDate = false

    /**
     * Built on first access, which happens in onBindViewHolder.
     */
    private val presenter: PostpaidPreferencePresenter by lazy {
        PostpaidPreferencePresenter(
            this,
            context.appModeRepository,
            context.postpaidRepository,
            context.limitRepository
        )
    }

    /**
     * Looked up once, from the holder of the first bind.
     */
    private val billingCycleSpinner: Spinner by lazy {
        holder.itemView.findViewById<Spinner>(R.id.postpaidPreferenceBillingCycleSpinner)
    }

    private val customDaysSpinner: Spinner by lazy {
        holder.itemView.findViewById<Spinner>(R.id.customDaysSpinner)
    }

    private val billingStartDate: Spinner by lazy {
        holder.itemView.findViewById<Spinner>(R.id.postpaidBillingDayStart)
    }

    /**
     * Read from the XML attribute, and passed to the presenter. Unknown makes an update apply to
     * all periodicities.
     */
    private var dataType: DataType = DataType.Unknown

    private var periodicityList: List<PostpaidBillingCycleWrapper> = emptyList()

    init {
        layoutResource = R.layout.postpaid_preference_layout

        var typedArray: TypedArray? = null
        try {
            // Index 0 of the PostpaidPreference styleable. If the attribute is absent, the Unknown
            // value is used.
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.PostpaidPreference, 0, 0)
            dataType = DataType.get(typedArray.getInt(0, DataType.Unknown.value))
        } finally {
            // Recycled in finally, so this happens even if reading the attribute throws.
            typedArray?.recycle()
        }
    }

    private fun canUpdate(): Boolean {
        return updateCycle && updateDate
    }

    private val customDaysContainer: View by lazy {
        holder.itemView.findViewById<View>(R.id.customDaysOptionContainer)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        this.holder = holder
        with(holder.itemView) {
            isClickable = false
        }

        // start fills the cycle spinner synchronously. The periodicity arrives later on the UI
        // thread, so the index lookup in loadPeriodicity finds the list.
        presenter.start()
        presenter.loadPeriodicity(dataType)
    }

    override fun loadAppMode(appModeLive: LiveData<AppMode>) {
        appModeLive.observe(this, Observer { mode ->
            val isEnabled = mode?.isPostpaid() ?: false
            with(billingStartDate) {
                this.isEnabled = isEnabled
            }
            with(customDaysSpinner) {
                this.isEnabled = isEnabled
            }
            with(billingCycleSpinner) {
                this.isEnabled = isEnabled
            }
        })
    }

    /**
     * The spinner is zero-based, so position 0 means 1 day and position 29 means 30 days.
     */
    private fun getSelectedCustomDays(): Int = customDaysSpinner.selectedItemPosition + 1

    private fun getSelectedDate(): WeplanDate {
        // Midnight on the 1st of the current month. Position 14 gives the 15th.
        val today = WeplanDateUtils.now().withTimeAtStartOfDay().withDayAtStartOfMonth()
        return today.plusDays(billingStartDate.selectedItemPosition)
    }

    private fun getSelectedPeriodicityType(): PeriodicityType {
        // The cast holds because the adapter only holds wrappers.
        return (billingCycleSpinner.selectedItem as PostpaidBillingCycleWrapper).periodicityType
    }

    private fun updateCustomDaysVisibility() {
        val periodicityType = getSelectedPeriodicityType()

        if (periodicityType == PeriodicityType.CustomDays) {
            customDaysContainer.visible()
        } else {
            customDaysContainer.invisible()
        }
    }

    private fun updatePeriodicity() {
        presenter
            .updatePeriodicity(
                dataType,
                getSelectedPeriodicityType(),
                getSelectedDate(),
                getSelectedCustomDays()
            )
        trackEvent()
    }


    override fun loadPeriodicity(defaultPeriodicity: Periodicity) {
        val periodList = periodicityList.map { it.periodicityType }

        // If the stored type is not in the list, indexOf gives -1.
        billingCycleSpinner.setSelection(periodList.indexOf(defaultPeriodicity.periodicityType))
        // This is the inverse of getSelectedCustomDays: 30 days selects position 29.
        customDaysSpinner.setSelection(defaultPeriodicity.durationInDays - 1)
        // This is the inverse of getSelectedDate: a start on the 15th selects position 14.
        billingStartDate.setSelection(defaultPeriodicity.startDate.dayOfMonth() - 1)

        // The listener is attached after the programmatic selection. That selection is ignored
        // anyway, because no touch has set userSelect.
        SpinnerListener().let {
            billingStartDate.setOnTouchListener(it)
            billingStartDate.setOnItemSelectedListener(it)
            updateDate = true
        }

        updateCustomDaysVisibility()
    }

    override fun loadSpinnerBillingCycleValues(periodicityList: List<PeriodicityType>) {
        this.periodicityList = periodicityList.map { PostpaidBillingCycleWrapper(it, context.dataResources) }
        val date = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, this.periodicityList)
        billingCycleSpinner.adapter = date

        // Each spinner gets its own listener, so a touch on one does not let a programmatic change
        // on another through.
        SpinnerListener().let {
            with(billingCycleSpinner) {
                onItemSelectedListener = it
                setOnTouchListener(it)
            }
        }

        SpinnerListener().let {
            with(customDaysSpinner) {
                onItemSelectedListener = it
                setOnTouchListener(it)
            }
        }

        updateCycle = true
    }

    // Only reacts to selections that follow a touch, so programmatic selections are ignored
    private inner class SpinnerListener : AdapterView.OnItemSelectedListener, View.OnTouchListener {

        /**
         * Set by a touch and cleared after one handled selection.
         */
        internal var userSelect = false

        override fun onNothingSelected(parent: AdapterView<*>?) {}

        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            // Programmatic setSelection calls and layout-time selections arrive here with the flag
            // still false.
            if (!userSelect) return

            updateCustomDaysVisibility()

            // Before both loads have run, only the visibility is updated and nothing is saved.
            if (canUpdate()) {
                updatePeriodicity()
            }

            userSelect = false
        }

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            userSelect = true
            // Returning false leaves the touch to the spinner, so its dropdown still opens.
            return false
        }
    }

}
