/*
 * Wraps a stored alert limit for display, pairing its tile icon, title and tint with text that
 * compares consumption against the limit. The base class resolves the display fields and a
 * notified flag once, at construction. Each nested subclass maps a limit stream to a deferred
 * producer of AlertLiveData. When the stream emits, observers receive a function that reads the
 * current consumption and formats it against the alert's value in the subclass's unit. The same
 * call re-checks in the repository whether the alert has been notified for the current period.
 */
package com.zalrobex.phonestats.repository.limit.alert_limit

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.zalrobex.phonestats.commons.parseToComplexReadableTimeFromMillis
import com.zalrobex.phonestats.commons.parseToReadableDataConsumption
import com.zalrobex.phonestats.domain.data.filter.DataFilter
import com.zalrobex.phonestats.domain.data.tile.TileRepository
import com.zalrobex.phonestats.domain.limit.Limit
import com.zalrobex.phonestats.domain.limit.alert.AlertLimit
import com.zalrobex.phonestats.domain.limit.alert.AlertLimitRepository
import com.zalrobex.phonestats.domain.period.PeriodRepository
import com.zalrobex.phonestats.repository.resources.ResourcesDataSource

/**
 * The constructor is private, so only the nested subclasses below can extend this class.
 */
abstract class AlertModel private constructor(
    repository: PeriodRepository<*>,
    private val alertLimitRepository: AlertLimitRepository,
    tileRepository: TileRepository,
    private val alertLimit: AlertLimit
) {
    val iconResource: Drawable =
        tileRepository.getIconByFilter(DataFilter[alertLimit.dataFilterType])
    val title: String =
        tileRepository.getTitleByFilter(DataFilter[alertLimit.dataFilterType])
    /**
     * Computed once when the model is built, so it reflects the notification state at creation and
     * never updates; hasBeenNotifiedNow gives a fresh answer.
     */
    private val notified: Boolean = alertLimit.hasBeenNotifiedOnPeriod(
        repository.getCurrentPeriod(
            alertLimit.dataFilterType.dataType
        )
    )
    val iconTint: Int = tileRepository.getColorByFilter(DataFilter[alertLimit.dataFilterType])
    /**
     * Each call re-reads the alert from the repository by id and checks it against the period that
     * is current at that moment. An alert that is no longer found counts as not notified.
     */
    protected val hasBeenNotifiedNow = {
        val currentPeriod = repository.getCurrentPeriod(alertLimit.dataFilterType.dataType)
        alertLimitRepository.getById(alertLimit.alertId)?.hasBeenNotifiedOnPeriod(currentPeriod)
            ?: false
    }

    val loadingConsumptionText: String
        get() = "..."

    val periodText: String
        get() = ""

    val id = alertLimit.alertId

    /**
     * The values are functions, so the formatting and the repository lookup run when the observer
     * invokes them, not when the limit emits.
     */
    abstract fun getAlertLiveData(): LiveData<() -> AlertLiveData>

    fun hasBeenNotified() = notified

    data class AlertLiveData(
        val consumptionText: String,
        val notified: Boolean
    )

    val rawData: AlertLimit
        get() = alertLimit

    fun isEnabled() = alertLimit.isEnabled()


    class DataAlert(
        periodRepository: PeriodRepository<*>,
        alertLimitRepository: AlertLimitRepository,
        private val alertLimit: AlertLimit,
        private val getRawConsumption: () -> Long,
        private val resourcesDataSource: ResourcesDataSource,
        private val liveLimit: LiveData<Limit>,
        tileRepository: TileRepository
    ) : AlertModel(periodRepository, alertLimitRepository, tileRepository, alertLimit) {

        override fun getAlertLiveData(): LiveData<() -> AlertLiveData> {
            // The emitted Limit itself is not read; each emission only delivers a new producer
            // that reads fresh consumption when called.
            return Transformations.map(liveLimit) {
                {
                    // The text is the consumption and the limit joined by a slash, both formatted
                    // as data amounts through the resources source.
                    AlertLiveData(
                        "${getRawConsumption().parseToReadableDataConsumption(resourcesDataSource)}/${alertLimit.getValue()
                            .parseToReadableDataConsumption(resourcesDataSource)}",
                        hasBeenNotifiedNow()
                    )
                }
            }
        }
    }

    class TimeAlert(
        periodRepository: PeriodRepository<*>,
        alertLimitRepository: AlertLimitRepository,
        private val alertLimit: AlertLimit,
        private val getRawConsumption: () -> Long,
        private val resourcesDataSource: ResourcesDataSource,
        private val liveLimit: LiveData<Limit>,
        tileRepository: TileRepository
    ) : AlertModel(periodRepository, alertLimitRepository, tileRepository, alertLimit) {
        override fun getAlertLiveData(): LiveData<() -> AlertLiveData> {
            return Transformations.map(liveLimit) {
                {
                    // Both the consumption and the alert value are treated as milliseconds and
                    // formatted as readable durations.
                    AlertLiveData(
                        "${getRawConsumption().parseToComplexReadableTimeFromMillis(resourcesDataSource)}/${alertLimit.getValue()
                            .parseToComplexReadableTimeFromMillis(
                                resourcesDataSource
                            )}",
                        hasBeenNotifiedNow()
                    )
                }
            }
        }
    }

    class CallAlert(
        periodRepository: PeriodRepository<*>,
        alertLimitRepository: AlertLimitRepository,
        private val alertLimit: AlertLimit,
        private val getRawConsumption: () -> Long,
        private val resourcesDataSource: ResourcesDataSource,
        private val liveLimit: LiveData<Limit>,
        tileRepository: TileRepository
    ) : AlertModel(periodRepository, alertLimitRepository, tileRepository, alertLimit) {
        override fun getAlertLiveData(): LiveData<() -> AlertLiveData> {
            return Transformations.map(liveLimit) {
                {
                    // Call alerts use the same duration formatting as time alerts, so call
                    // consumption and the limit value are both read as milliseconds.
                    AlertLiveData(
                        "${getRawConsumption().parseToComplexReadableTimeFromMillis(resourcesDataSource)}/${alertLimit.getValue()
                            .parseToComplexReadableTimeFromMillis(
                                resourcesDataSource
                            )}",
                        hasBeenNotifiedNow()
                    )
                }
            }
        }
    }

    /**
     * Unlike the other subclasses, this one takes no resources source, because it shows raw
     * numbers.
     */
    class SmsAlert(
        periodRepository: PeriodRepository<*>,
        alertLimitRepository: AlertLimitRepository,
        private val alertLimit: AlertLimit,
        private val getRawConsumption: () -> Long,
        private val liveLimit: LiveData<Limit>,
        tileRepository: TileRepository
    ) : AlertModel(periodRepository, alertLimitRepository, tileRepository, alertLimit) {

        override fun getAlertLiveData(): LiveData<() -> AlertLiveData> {
            return Transformations.map(liveLimit) {
                {
                    // SMS counts are shown unformatted, so a consumption of 12 against a limit of
                    // 50 gives "12/50".
                    AlertLiveData(
                        "${getRawConsumption()}/${alertLimit.getValue()}",
                        hasBeenNotifiedNow()
                    )
                }
            }
        }
    }
}
