/*
 * Shows and edits a usage limit for one data filter as a settings row. The filter type is read
 * from an XML attribute in the constructor. Each bind stores the row's holder and asks the
 * presenter to load the limit for that filter. loadDefaultValue, the view callback that takes a
 * Limit, fills the title and builds a unit spinner for time, data or plain counts, then locks the
 * inputs. Edit unlocks them; done, or Enter in the field, converts the typed number with the
 * chosen unit, hands it to the presenter and locks the row again.
 */
package com.zalrobex.phonestats.ui.settings.preference.limit

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import androidx.preference.PreferenceViewHolder
import com.zalrobex.phonestats.R
import com.zalrobex.phonestats.commons.dataResources
import com.zalrobex.phonestats.commons.gone
import com.zalrobex.phonestats.commons.invisible
import com.zalrobex.phonestats.commons.limitRepository
import com.zalrobex.phonestats.commons.tileRepository
import com.zalrobex.phonestats.commons.toDataConversion
import com.zalrobex.phonestats.commons.toTimeConversion
import com.zalrobex.phonestats.commons.toUnitConversion
import com.zalrobex.phonestats.commons.trackItemEvent
import com.zalrobex.phonestats.commons.visible
import com.zalrobex.phonestats.domain.data.filter.DataFilter
import com.zalrobex.phonestats.domain.data.filter.DataFilterType
import com.zalrobex.phonestats.domain.data.unit.DataConversion
import com.zalrobex.phonestats.domain.data.unit.DataConversionResourceWrapper
import com.zalrobex.phonestats.domain.data.unit.TimeConversion
import com.zalrobex.phonestats.domain.data.unit.TimeConversionResourceWrapper
import com.zalrobex.phonestats.domain.data.unit.UnitConversion
import com.zalrobex.phonestats.domain.data.unit.UnitConversionResourceWrapper
import com.zalrobex.phonestats.domain.limit.Limit
import com.zalrobex.phonestats.tracking.TrackerConstants
import com.zalrobex.phonestats.ui.settings.preference.LifecyclePreference
import com.zalrobex.phonestats.ui.stats.limit.LimitSelectionPresenter
import com.zalrobex.phonestats.ui.stats.limit.LimitSelectionView

class LimitPreference: LifecyclePreference, LimitSelectionView {

    /**
     * Set only in onBindViewHolder; reading any view property below before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var holder: PreferenceViewHolder

    /**
     * Lazy, so the presenter is built on first use, once the preference has a context; it gets
     * this preference as its view.
     */
    private val presenter: LimitSelectionPresenter by lazy {
        LimitSelectionPresenter(this, context.limitRepository)
    }

    /**
     * Stays None unless the constructor finds the styled attribute.
     */
    private var dataFilterType = DataFilterType.None

    constructor(context: Context, attrs: AttributeSet): this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int):
        super(context, attrs, defStyle) {
        layoutResource = R.layout.limit_selection_preference_view
        // Index 0 is the first attribute in the LimitPreference styleable; when it is absent the
        // default None value is passed to DataFilterType.get.
        val styledAttributes: TypedArray = context.obtainStyledAttributes(
            attrs, R.styleable.LimitPreference, 0, 0)

        try {
            dataFilterType =
                DataFilterType.get(styledAttributes.getInt(0, DataFilterType.None.value))
        } finally {
            // In finally so the TypedArray is recycled even if DataFilterType.get throws.
            styledAttributes.recycle()
        }
    }

    /**
     * Recomputed on every read from the current dataFilterType.
     */
    val dataFilter get() = DataFilter.get(dataFilterType)

    /**
     * Each view is looked up from the holder bound most recently, so a rebind to another holder
     * uses that holder's views.
     */
    private val spinner
        get() = holder.itemView.findViewById<Spinner>(R.id.limitSelectionUnitSpinner)

    private val value
        get() = holder.itemView.findViewById<EditText>(R.id.limitSelectionValue)

    private val edit
        get() = holder.itemView.findViewById<ImageButton>(R.id.limitEdit)

    private val done
        get() = holder.itemView.findViewById<ImageButton>(R.id.limitDone)

    private val titleView
        get() = holder.itemView.findViewById<TextView>(R.id.limitTypeTitle)

    /**
     * Blank or empty text counts as zero and is also written back, so "  " makes the field show
     * "0" and returns 0; other text goes to toLong, which throws NumberFormatException for
     * anything that is not a whole number within Long range.
     */
    fun getLimitValue(): Long {
        val valueString = value.text.toString()
        return if (valueString.isEmpty() || valueString.isBlank()) {
            value.setText("0")
            0L
        } else {
            valueString.toLong()
        }
    }

    override fun loadDefaultValue(limit: Limit) {
        // Stops the row itself from reacting to taps, so only the edit and done buttons act.
        this.holder.itemView.isClickable = false
        titleView.text = holder.itemView.context.tileRepository.getTitleByFilter(dataFilter)
        // Inputs start read-only; only the edit button enables them.
        value.isEnabled = false
        spinner.isEnabled = false

        // Time is checked before data, so a limit flagged as both is shown with time units;
        // anything else falls back to plain counts.
        if (limit.isTimeLimit) {
            loadTimeValue(limit)
        } else if (limit.isDataLimit) {
            loadDataValue(limit)
        } else {
            loadValue(limit)
        }

        // Swaps the buttons: edit is removed from layout and done appears until updateLimit swaps
        // them back.
        edit.setOnClickListener {
            edit.gone()
            done.visible()
            value.isEnabled = true
            spinner.isEnabled = true

            trackItemEvent(TrackerConstants.Label.SettingsScreen.LIMIT.EDIT(dataFilter.type))
        }

        // Enter on key-down runs the done listener set by the load method chosen above and
        // consumes the event; every other key or action returns false so the field handles it
        // normally.
        value.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN &&
                keyCode == KeyEvent.KEYCODE_ENTER
            ) {
                done.callOnClick()
                return@setOnKeyListener true
            }
            false
        }
    }

    /**
     * The list order fixes the spinner positions: 0 is Unlimited and 1 is Minute, which the
     * selection below relies on.
     */
    private fun loadTimeValue(limit: Limit) {
        val dataSource = context.dataResources
        val units = listOf(
            TimeConversionResourceWrapper(TimeConversion.Type.Unlimited, dataSource),
            TimeConversionResourceWrapper(TimeConversion.Type.Minute, dataSource),
            TimeConversionResourceWrapper(TimeConversion.Type.Hour, dataSource))

        val spinnerAdapter = ArrayAdapter(context,
            android.R.layout.simple_spinner_dropdown_item, units)
        spinner.adapter = spinnerAdapter

        val conversionType = limit.value.toTimeConversion().type

        // Any limited time is shown in minutes
        spinner.setSelection(if (conversionType != TimeConversion.Type.Unlimited) 1 else 0)

        // Unlimited hides the value field with invisible, which keeps its space in the layout; any
        // other unit shows it.
        spinner.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                val item = spinnerAdapter.getItem(position)
                if (item?.timeConversionType == TimeConversion.Type.Unlimited) {
                    value.invisible()
                } else {
                    value.visible()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Read right after setSelection, so the initial text is the stored limit passed through
        // fromMillis of the unit just picked.
        val spinnerItem =
            spinner.selectedItem as TimeConversionResourceWrapper
        value.setText(spinnerItem.timeConversionType.fromMillis(limit.value).toString())

        // The unit is read when done is tapped, not when the row loaded, so changing the spinner
        // before saving changes how toMillis scales the typed number.
        done.setOnClickListener {
            updateLimit {
                presenter.updateLimit(
                    dataFilter,
                    (spinner.selectedItem as TimeConversionResourceWrapper)
                        .timeConversionType.toMillis(getLimitValue())
                )
            }
            trackItemEvent(TrackerConstants.Label.SettingsScreen.LIMIT.SAVE(dataFilter.type))
        }
    }

    /**
     * Same flow as loadTimeValue, but the start unit is looked up from the limit's own conversion
     * type rather than fixed.
     */
    private fun loadDataValue(limit: Limit) {
        val dataSource = context.dataResources
        val units = listOf(
            DataConversionResourceWrapper(DataConversion.Type.Unlimited, dataSource),
            DataConversionResourceWrapper(DataConversion.Type.Mb, dataSource),
            DataConversionResourceWrapper(DataConversion.Type.Gb, dataSource))

        val spinnerAdapter = ArrayAdapter(context,
            android.R.layout.simple_spinner_dropdown_item, units)
        spinner.adapter = spinnerAdapter

        val conversionType = limit.value.toDataConversion().type

        // Position is found by matching conversion types; if the limit's type is none of the
        // three, indexOf gives -1 and the spinner keeps its default first item, Unlimited.
        val types = units.map { it.dataConversionType }
        val selected = types.indexOf(conversionType)
        if (selected >= 0) {
            spinner.setSelection(selected)
        }

        spinner.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                val item = spinnerAdapter.getItem(position)
                if (item?.dataConversionType == DataConversion.Type.Unlimited) {
                    value.invisible()
                } else {
                    value.visible()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        val spinnerItem =
            spinner.selectedItem as DataConversionResourceWrapper
        // fromBytes of the selected unit turns the stored value into the number shown, and done
        // applies toBytes of the unit selected at that moment.
        value.setText(spinnerItem.dataConversionType.fromBytes(limit.value).toString())

        done.setOnClickListener {
            updateLimit {
                presenter.updateLimit(
                    dataFilter,
                    (spinner.selectedItem as DataConversionResourceWrapper)
                        .dataConversionType.toBytes(getLimitValue())
                )
            }
            trackItemEvent(TrackerConstants.Label.SettingsScreen.LIMIT.SAVE(dataFilter.type))
        }
    }

    /**
     * Plain counts offer only Unlimited and Limited, matched to the limit's type the same way as
     * data units.
     */
    private fun loadValue(limit: Limit) {
        val dataSource = context.dataResources
        val units = listOf(
            UnitConversionResourceWrapper(UnitConversion.Type.Unlimited, dataSource),
            UnitConversionResourceWrapper(UnitConversion.Type.Limited, dataSource))

        val spinnerAdapter = ArrayAdapter(context,
            android.R.layout.simple_spinner_dropdown_item, units)
        spinner.adapter = spinnerAdapter

        val activeConversionType = limit.value.toUnitConversion().type

        val types = units.map { it.unitConversionType }
        val selected = types.indexOf(activeConversionType)
        if (selected >= 0) {
            spinner.setSelection(selected)
        }

        spinner.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                val item = spinnerAdapter.getItem(position)
                if (item?.unitConversionType == UnitConversion.Type.Unlimited) {
                    value.invisible()
                } else {
                    value.visible()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        val spinnerItem =
            spinner.selectedItem as UnitConversionResourceWrapper
        // Only this branch clamps: a negative stored value, for example -1, is shown as
        // fromUnits(0).
        val limitValue = if (limit.value < 0L) {
            0L
        } else limit.value

        value.setText(spinnerItem.unitConversionType.fromUnits(limitValue).toString())

        // Saves through toUnit of the selected type, which receives 0 when the field was left
        // blank.
        done.setOnClickListener {
            updateLimit {
                presenter.updateLimit(
                    dataFilter,
                    (spinner.selectedItem as UnitConversionResourceWrapper)
                        .unitConversionType.toUnit(getLimitValue())
                )
            }
            trackItemEvent(TrackerConstants.Label.SettingsScreen.LIMIT.SAVE(dataFilter.type))
        }
    }

    /**
     * Every bind replaces the stored holder and asks the presenter again, so the view properties
     * above then resolve against the new holder's views.
     */
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        this.holder = holder

        presenter.loadLimit(dataFilter)
    }

    /**
     * The action runs before the row is locked, so if it throws, the row stays in edit mode with
     * done still shown.
     */
    fun updateLimit(updateAction: () -> Unit) {
        updateAction()
        edit.visible()
        done.gone()
        value.isEnabled = false
        spinner.isEnabled = false
    }
}
