/*
 * Provides a filter panel of chips and sliders that decides whether each LocationCellStat record
 * passes the user's current selection. Each constructor inflates the panel's layout into this
 * FrameLayout and then wires its controls. After that, releasing a slider or toggling any chip
 * tells every registered FilterChangeListener to re-filter. isValid reads the chips and the
 * accuracy slider at call time. It maps each field of a record (cell type, signal color, data and
 * voice coverage, mobility) to one chip, or rejects the record outright for a few values, and
 * checks location accuracy against the slider. Listeners receive no data, so after each
 * notification they must call isValid again on every record.
 */
package com.zalrobex.sdk.stats.view.location.cell

import com.zalrobex.sdk.stats.view.location.cell.Filter.FilterChangeListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import com.zalrobex.sdk.stats.R
import com.zalrobex.sdk.stats.domain.cell.CellTypeStat
import com.zalrobex.sdk.stats.domain.cell.signal.CellSignalColor
import com.zalrobex.sdk.stats.domain.location.cell.LocationCellStat
import com.zalrobex.sdk.stats.domain.model.CoverageStat
import com.zalrobex.sdk.stats.domain.model.MobilityStat
import com.zalrobex.utils.logger.Logger
import com.google.android.material.chip.Chip

class LocationCellFilterMenu : FrameLayout, Filter<LocationCellStat> {
    /**
     * Holds registered listeners without duplicates, in registration order, which is also the
     * order in which notifyFilterChange calls them.
     */
    private val listeners = mutableListOf<FilterChangeListener>()

    /**
     * The properties below are declared after the constructors, but their initializers (this list
     * and the lazy delegates) run right after the super call and before each constructor body, so
     * initElements can use them.
     */
    constructor(context: Context) : super(context) {
        (getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater).inflate(R.layout.location_cell_filter_layout, this, true)
        // Must come after the inflate call: the lazy view lookups used by initElements run
        // findViewById on first use, and a null result would fail the cast to the view type.
        this.initElements()
    }
    /**
     * Uses the same inflate-then-wire sequence as the one-argument constructor, for views created
     * from layout XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        (getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater).inflate(R.layout.location_cell_filter_layout, this, true)
        this.initElements()
    }

    /**
     * Uses the same inflate-then-wire sequence, with a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int)
            : super(context, attrs, defStyle) {
        (getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater).inflate(R.layout.location_cell_filter_layout, this, true)
        this.initElements()
    }

    private fun initElements() {
        // While dragging, the slider's position only updates the label; listeners are notified
        // once, when the touch is released, not on every step.
        locationCellElapsedTimeSeekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            // Starts from the slider's position when the listener is attached and then tracks
            // every change, so onStopTrackingTouch logs the final value.
            private var progress = locationCellElapsedTimeSeekBar.progress

            override fun onProgressChanged(seekBar: SeekBar?, progresValue: Int, fromUser: Boolean) {
                progress = progresValue
                // For example, progress 30 shows "Elapsed Time: 30s".
                locationCellElapsedTimeTextView.text = "Elapsed Time: ${progress}s"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                Logger.info("ElapsedTime: $progress")
                notifyFilterChange()
            }
        })

        // Works like the elapsed-time slider; its value is also the upper bound that
        // isLocationValid applies to location accuracy.
        locationCellAccuracySeekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            private var progress = locationCellAccuracySeekBar.progress

            override fun onProgressChanged(seekBar: SeekBar?, progresValue: Int, fromUser: Boolean) {
                progress = progresValue
                // For example, progress 20 shows "Accuracy: 20m".
                locationCellAccuracyTextView.text = "Accuracy: ${progress}m"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                Logger.info("Accuracy: $progress")
                notifyFilterChange()
            }
        })

        // One shared listener serves every chip, so any change in checked state triggers a
        // notification, whichever group the chip belongs to.
        val onCheckedChangeListener = object: CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                notifyFilterChange()
            }
        }

        // The first access to each chip property here resolves and caches its view.
        chipGsm.setOnCheckedChangeListener(onCheckedChangeListener)
        chipWcdma.setOnCheckedChangeListener(onCheckedChangeListener)
        chipLte.setOnCheckedChangeListener(onCheckedChangeListener)
        chipNr.setOnCheckedChangeListener(onCheckedChangeListener)
        chipNoCoverage.setOnCheckedChangeListener(onCheckedChangeListener)
        chipDataCoverageOn.setOnCheckedChangeListener(onCheckedChangeListener)
        chipDataCoverageLimited.setOnCheckedChangeListener(onCheckedChangeListener)
        chipDataCoverageNull.setOnCheckedChangeListener(onCheckedChangeListener)
        chipDataCoverageOff.setOnCheckedChangeListener(onCheckedChangeListener)
        chipVoiceCoverageOn.setOnCheckedChangeListener(onCheckedChangeListener)
        chipVoiceCoverageLimited.setOnCheckedChangeListener(onCheckedChangeListener)
        chipVoiceCoverageNull.setOnCheckedChangeListener(onCheckedChangeListener)
        chipVoiceCoverageOff.setOnCheckedChangeListener(onCheckedChangeListener)
        chipSiganlDarkGreen.setOnCheckedChangeListener(onCheckedChangeListener)
        chipSiganlGreen.setOnCheckedChangeListener(onCheckedChangeListener)
        chipSiganlYellow.setOnCheckedChangeListener(onCheckedChangeListener)
        chipSiganlOrange.setOnCheckedChangeListener(onCheckedChangeListener)
        chipSiganlRed.setOnCheckedChangeListener(onCheckedChangeListener)
        chipSiganlBlack.setOnCheckedChangeListener(onCheckedChangeListener)
        chipMobilityStill.setOnCheckedChangeListener(onCheckedChangeListener)
        chipMobilityFoot.setOnCheckedChangeListener(onCheckedChangeListener)
        chipMobilityWalking.setOnCheckedChangeListener(onCheckedChangeListener)
        chipMobilityRunning.setOnCheckedChangeListener(onCheckedChangeListener)
        chipMobilityBicycle.setOnCheckedChangeListener(onCheckedChangeListener)
        chipMobilityVehicle.setOnCheckedChangeListener(onCheckedChangeListener)
        chipMobilityUnknown.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    /**
     * Each view property looks its view up once, on first access, and caches it; the id must exist
     * in the inflated layout or the cast throws.
     */
    private val locationCellElapsedTimeTextView: TextView by lazy {
        this.findViewById(R.id.locationCellElapsedTimeTextView) as TextView
    }

    private val locationCellElapsedTimeSeekBar: SeekBar by lazy {
        this.findViewById(R.id.locationCellElapsedTimeSeekBar) as SeekBar
    }

    private val locationCellAccuracyTextView: TextView by lazy {
        this.findViewById(R.id.locationCellAccuracyTextView) as TextView
    }

    private val locationCellAccuracySeekBar: SeekBar by lazy {
        this.findViewById(R.id.locationCellAccuracySeekBar) as SeekBar
    }

    private val chipGsm: Chip by lazy {
        this.findViewById(R.id.chipGsm) as Chip
    }

    private val chipWcdma: Chip by lazy {
        this.findViewById(R.id.chipWcdma) as Chip
    }

    private val chipLte: Chip by lazy {
        this.findViewById(R.id.chipLte) as Chip
    }

    private val chipNr: Chip by lazy {
        this.findViewById(R.id.chipNr) as Chip
    }

    private val chipNoCoverage: Chip by lazy {
        this.findViewById(R.id.chipNoCoverage) as Chip
    }

    private val chipDataCoverageOn: Chip by lazy {
        this.findViewById(R.id.chipDataCoverageOn) as Chip
    }

    private val chipDataCoverageLimited: Chip by lazy {
        this.findViewById(R.id.chipDataCoverageLimited) as Chip
    }

    private val chipDataCoverageNull: Chip by lazy {
        this.findViewById(R.id.chipDataCoverageNull) as Chip
    }

    private val chipDataCoverageOff: Chip by lazy {
        this.findViewById(R.id.chipDataCoverageOff) as Chip
    }

    private val chipVoiceCoverageOn: Chip by lazy {
        this.findViewById(R.id.chipVoiceCoverageOn) as Chip
    }

    private val chipVoiceCoverageLimited: Chip by lazy {
        this.findViewById(R.id.chipVoiceCoverageLimited) as Chip
    }

    private val chipVoiceCoverageNull: Chip by lazy {
        this.findViewById(R.id.chipVoiceCoverageNull) as Chip
    }

    private val chipVoiceCoverageOff: Chip by lazy {
        this.findViewById(R.id.chipVoiceCoverageOff) as Chip
    }

    /**
     * The six signal chips below select by the colors that isCellDbmValid derives from dBm; the
     * black chip also covers CellSignalColor.None.
     */
    private val chipSiganlDarkGreen: Chip by lazy {
        this.findViewById(R.id.chipSignalDarkGreen) as Chip
    }

    private val chipSiganlGreen: Chip by lazy {
        this.findViewById(R.id.chipSignalGreen) as Chip
    }

    private val chipSiganlYellow: Chip by lazy {
        this.findViewById(R.id.chipSignalYellow) as Chip
    }

    private val chipSiganlOrange: Chip by lazy {
        this.findViewById(R.id.chipSignalOrange) as Chip
    }

    private val chipSiganlRed: Chip by lazy {
        this.findViewById(R.id.chipSignalRed) as Chip
    }

    private val chipSiganlBlack: Chip by lazy {
        this.findViewById(R.id.chipSignalBlack) as Chip
    }

    private val chipMobilityStill: Chip by lazy {
        this.findViewById(R.id.chipMobilityStill) as Chip
    }

    private val chipMobilityFoot: Chip by lazy {
        this.findViewById(R.id.chipMobilityFoot) as Chip
    }

    private val chipMobilityWalking: Chip by lazy {
        this.findViewById(R.id.chipMobilityWalking) as Chip
    }

    private val chipMobilityRunning: Chip by lazy {
        this.findViewById(R.id.chipMobilityRunning) as Chip
    }

    private val chipMobilityBicycle: Chip by lazy {
        this.findViewById(R.id.chipMobilityBicycle) as Chip
    }

    private val chipMobilityVehicle: Chip by lazy {
        this.findViewById(R.id.chipMobilityVehicle) as Chip
    }

    private val chipMobilityUnknown: Chip by lazy {
        this.findViewById(R.id.chipMobilityUnknown) as Chip
    }

    /**
     * Maps the record's signal strength in dBm to a color with CellSignalColor.get and returns
     * whether that color's chip is checked. If the record has no cellDataStat, no signal or no
     * dBm, the subject is null, and the else branch falls back to the no-coverage chip.
     */
    private fun isCellDbmValid(cellStat: LocationCellStat): Boolean {
        val checkbox: CheckBox = when (cellStat.cellDataStat?.signal?.dbm?.let {
            CellSignalColor.get(it)
        }) {
            CellSignalColor.DarkGreen -> chipSiganlDarkGreen
            CellSignalColor.Green -> chipSiganlGreen
            CellSignalColor.Yellow -> chipSiganlYellow
            CellSignalColor.Orange -> chipSiganlOrange
            CellSignalColor.Red -> chipSiganlRed
            // Black and None share one chip, so unchecking it hides both.
            CellSignalColor.Black, CellSignalColor.None -> chipSiganlBlack
            else -> chipNoCoverage
        }
        return checkbox.isChecked
    }

    /**
     * Returns whether the chip for the record's radio technology is checked; a record without
     * cellDataStat goes to the else branch and is governed by the no-coverage chip, as in
     * isCellDbmValid.
     */
    private fun isCellTypeValid(cellStat: LocationCellStat): Boolean {
        val checkbox: CheckBox = when (cellStat.cellDataStat?.type) {
            // UNKNOWN and CDMA are rejected outright because no chip here maps to them; this
            // return exits the method, not just the when.
            CellTypeStat.UNKNOWN, CellTypeStat.CDMA -> {
                return false
            }
            CellTypeStat.GSM -> chipGsm
            CellTypeStat.WCDMA -> chipWcdma
            CellTypeStat.LTE -> chipLte
            CellTypeStat.NR -> chipNr
            else -> chipNoCoverage
        }
        return checkbox.isChecked
    }

    /**
     * The checks run in this order and stop at the first failure, so a record with an UNKNOWN type
     * never reaches the signal or coverage checks.
     */
    private fun isCellValid(cellStat: LocationCellStat): Boolean {
        return isCellTypeValid(cellStat)
                && isCellDbmValid(cellStat)
                && isCoverageValid(cellStat)
    }

    /**
     * Uses OR, so a record passes if either its data chip or its voice coverage chip is checked.
     * For example, data on 4G with the data-on chip unchecked still passes when voice is OFF and
     * the voice-off chip is checked.
     */
    private fun isCoverageValid(cellStat: LocationCellStat): Boolean {
        return isDataCoverageValid(cellStat)
                || isVoiceCoverageValid(cellStat)
    }

    private fun isDataCoverageValid(cellStat: LocationCellStat): Boolean {
        // The when has no else branch, so it must list every CoverageStat value; a new value needs
        // a branch here and in isVoiceCoverageValid.
        val checkbox = when (cellStat.serviceState.dataCoverage) {
            // All four generations share the data-on chip.
            CoverageStat.COVERAGE_2G, CoverageStat.COVERAGE_3G,
            CoverageStat.COVERAGE_4G, CoverageStat.COVERAGE_5G -> {
                chipDataCoverageOn
            }
            CoverageStat.COVERAGE_OFF -> chipDataCoverageOff
            CoverageStat.COVERAGE_NULL -> chipDataCoverageNull
            CoverageStat.COVERAGE_LIMITED -> chipDataCoverageLimited
            // UNKNOWN and SIM_UNAVAILABLE always fail on the data side, though the voice side can
            // still let the record through.
            CoverageStat.COVERAGE_UNKNOWN, CoverageStat.COVERAGE_SIM_UNAVAILABLE -> {
                return false
            }
        }
        return checkbox.isChecked
    }

    private fun isLocationValid(cellStat: LocationCellStat): Boolean {
        cellStat.locationStat.let {
            // Elapsed time is read but not used for filtering; only accuracy is checked
            val currentElapsedTimeInMillis = it.elapsedTimeInMillis
            locationCellElapsedTimeSeekBar.progress
            val accuracy = it.accuracy
            // A record passes when its accuracy is at most the slider value: with the slider at
            // 20, accuracy 20 passes and 25 fails.
            if (accuracy > locationCellAccuracySeekBar.progress) {
                return false
            }
            return true
        }
    }

    /**
     * Maps the record's mobility to its chip; like the coverage checks, this when is exhaustive
     * with no else branch.
     */
    private fun isMobilityValid(cellStat: LocationCellStat): Boolean {
        val checkbox = when (cellStat.mobility) {
            MobilityStat.ON_BICYCLE -> {
                chipMobilityBicycle
            }
            MobilityStat.ON_FOOT -> chipMobilityFoot
            MobilityStat.IN_VEHICLE -> chipMobilityVehicle
            MobilityStat.STILL -> chipMobilityStill
            MobilityStat.UNKNOWN -> chipMobilityUnknown
            MobilityStat.RUNNING -> chipMobilityRunning
            MobilityStat.WALKING -> chipMobilityWalking
            // UNINITIALIZED and TILTING have no chip and are always rejected.
            MobilityStat.UNINITIALIZED, MobilityStat.TILTING -> {
                return false
            }
        }
        return checkbox.isChecked
    }

    /**
     * Mirrors isDataCoverageValid for voice coverage, using the voice chips; the trailing commas
     * after the branch conditions are allowed by Kotlin and change nothing.
     */
    private fun isVoiceCoverageValid(locationCellStat: LocationCellStat): Boolean {
        val checkbox = when (locationCellStat.serviceState.voiceCoverage) {
            CoverageStat.COVERAGE_2G,
            CoverageStat.COVERAGE_3G,
            CoverageStat.COVERAGE_4G,
            CoverageStat.COVERAGE_5G,
            -> chipVoiceCoverageOn
            CoverageStat.COVERAGE_OFF -> chipVoiceCoverageOff
            CoverageStat.COVERAGE_LIMITED -> chipVoiceCoverageLimited
            CoverageStat.COVERAGE_NULL -> chipVoiceCoverageNull
            CoverageStat.COVERAGE_UNKNOWN, CoverageStat.COVERAGE_SIM_UNAVAILABLE,
            -> return false
        }
        return checkbox.isChecked
    }

    /**
     * Sends a bare signal; listeners learn what changed only by calling isValid again.
     */
    private fun notifyFilterChange() {
        listeners.forEach {
            it.onFilterUpdated()
        }
    }

    override fun addFilterChangeListener(listener: FilterChangeListener) {
        // Adding a listener that is already present (by equals) is ignored, so each listener is
        // called once per change.
        if (!listeners.contains(listener))
            listeners.add(listener)
    }

    /**
     * Applies the cell, mobility and location checks in that order and stops at the first failure.
     * The result reflects the chips and slider at the time of the call, not at the time of the
     * last notification.
     */
    override fun isValid(locationCellFilter: LocationCellStat): Boolean =
            isCellValid(locationCellFilter)
                    && isMobilityValid(locationCellFilter)
                    && isLocationValid(locationCellFilter)

    override fun removeFilterChangeListener(listener: FilterChangeListener) {
        // Removing a listener that was never added does nothing.
        if (listeners.contains(listener))
            listeners.remove(listener)
    }
}
