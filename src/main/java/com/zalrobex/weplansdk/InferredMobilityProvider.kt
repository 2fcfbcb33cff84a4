/*
 * Refines a sensor-based activity guess with recent cell hints, but changes only IN_VEHICLE, which
 * can become STILL, WALKING or UNKNOWN. The cell tracker exists only when
 * AndroidVersion.isSupported(); without it the cell count and signal score are both zero. Each
 * query first prunes tracked events older than hintMaxTimeCellMinutes and then reads the tracker.
 * The chosen activity is returned wrapped in a ConfigSourceProvider.
 */
package com.zalrobex.weplansdk

import android.annotation.SuppressLint
import com.zalrobex.utils.date.WeplanDateUtils

class InferredMobilityProvider(
    eventDetectorProvider: EventDetectorProvider,
    repositoryProvider: SdkDependencies
) {

    /**
     * Resolved on first use; the !! throws if no default account is available.
     */
    private val repository: TelephonyRepository by lazy { repositoryProvider.getDefaultAccount()!! }

    private val hintDetector: CellEventTracker? =
        if (AndroidVersion.isSupported()) {
            CellEventTracker(eventDetectorProvider, repositoryProvider)
        } else {
            null
        }

    @SuppressLint("NewApi")
    private fun countRecentCells(hintsConfig: CellHintsConfig): Int {
        hintDetector?.run {
            // Pruning before counting limits the count to the configured recent window.
            clearEventsBefore(WeplanDateUtils.now().minusMinutes(hintsConfig.hintMaxTimeCellMinutes))
            return getCellCount()
        }

        return 0
    }

    private fun hasEnoughNeighboringCells(hintsConfig: CellHintsConfig, score: Double): Boolean {
        return score >= hintsConfig.hintNeighboringCellsMin
    }

    private fun hasEnoughCellsInVehicle(hintsConfig: CellHintsConfig, cellCount: Int): Boolean {
        return cellCount >= hintsConfig.hintCellsMinForInVehicle
    }

    @SuppressLint("NewApi")
    private fun getNeighboringCellsScore(hintsConfig: CellHintsConfig): Double {
        hintDetector?.run {
            clearEventsBefore(WeplanDateUtils.now().minusMinutes(hintsConfig.hintMaxTimeCellMinutes))
            return getAverageCellSignal()
        }
        
        return 0.0
    }

    private fun isStillCellCount(hintsConfig: CellHintsConfig, cellCount: Int): Boolean {
        return cellCount <= hintsConfig.hintCellsMaxForStill
    }

    private fun hasConcentratedCellsInVehicle(hintsConfig: CellHintsConfig, cellCount: Int): Boolean {
        return cellCount >= hintsConfig.hintConcentratedCellsMinForInVehicle
    }

    fun inferMobility(
        sensorListInferredMobility: ActivityType,
        settings: CellHintsConfig
    ): ConfigSourceProvider {

        // The score and the count each prune the same window before reading.
        val neighboringCellsScore = getNeighboringCellsScore(settings)
        val cellCount = countRecentCells(settings)

        // Example with hintCellsMaxForStill 2, hintNeighboringCellsMin 0.5,
        // hintConcentratedCellsMinForInVehicle 5 and hintCellsMinForInVehicle 4: count 1 gives
        // STILL if the repository has cells, else UNKNOWN; count 6 with score 0.7 gives
        // IN_VEHICLE; count 3 with score 0.7 gives WALKING; count 4 with score 0.2 gives
        // IN_VEHICLE; count 3 with score 0.2 gives UNKNOWN.
        val mobility = when (sensorListInferredMobility) {
            ActivityType.IN_VEHICLE -> {
                if (isStillCellCount(settings, cellCount)) {
                    // A low cell count counts as STILL only if the repository currently reports
                    // cells.
                    if (getCellRepository().getCells().isNotEmpty()) ActivityType.STILL else ActivityType.UNKNOWN
                } else {
                    if (hasEnoughNeighboringCells(settings, neighboringCellsScore)) {
                        if (hasConcentratedCellsInVehicle(settings, cellCount)) {
                            ActivityType.IN_VEHICLE
                        } else {
                            ActivityType.WALKING
                        }
                    } else if (hasEnoughCellsInVehicle(settings, cellCount)) ActivityType.IN_VEHICLE else ActivityType.UNKNOWN
                }

            }
            // Every other sensor result passes through unchanged.
            ActivityType.TILTING -> ActivityType.TILTING
            ActivityType.STILL -> ActivityType.STILL
            ActivityType.WALKING -> ActivityType.WALKING
            ActivityType.UNINITIALIZED -> ActivityType.UNINITIALIZED
            ActivityType.ON_BICYCLE -> ActivityType.ON_BICYCLE
            ActivityType.ON_FOOT -> ActivityType.ON_FOOT
            ActivityType.RUNNING -> ActivityType.RUNNING
            ActivityType.UNKNOWN -> ActivityType.UNKNOWN
        }

        return MobilityResult(mobility, cellCount, neighboringCellsScore)
    }

    @SuppressLint("NewApi")
    fun start() {
        // Does nothing when no tracker exists.
        hintDetector?.reset()
    }

    @SuppressLint("NewApi")
    fun stop() {
        hintDetector?.resetAndRegister()
    }

    fun getCellRepository(): TelephonyRepository = repository

    private class MobilityResult(
        private val mobility: ActivityType,
        cellCount: Int,
        neighboringCellsScore: Double
    ) : ConfigSourceProvider {
        override fun getRepository(): ActivityType = mobility
    }
}
