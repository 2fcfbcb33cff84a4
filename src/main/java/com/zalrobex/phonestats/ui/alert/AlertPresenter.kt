/*
 * Builds alert models for stored alert limits and hands them to an AlertView. Each public call
 * runs its repository work inside doAsync and touches the view only inside uiThread. A model's
 * class is chosen by the limit's data type, and the model gets a consumption supplier that sums
 * the current period's usage from the matching repository and its free-data repository. start
 * shows every stored alert except SMS ones, loadNewAlert adds the latest alert for one filter
 * type, and removeAlert and updateEnabledStatus only write to the alert limit repository.
 */
package com.zalrobex.phonestats.ui.alert

import androidx.lifecycle.LiveData
import com.zalrobex.phonestats.domain.DataType
import com.zalrobex.phonestats.domain.data.DataRepository
import com.zalrobex.phonestats.domain.data.FreeDataRepository
import com.zalrobex.phonestats.domain.data.SummaryProvider
import com.zalrobex.phonestats.domain.data.call.CallData
import com.zalrobex.phonestats.domain.data.call.PhoneContact
import com.zalrobex.phonestats.domain.data.filter.DataFilter
import com.zalrobex.phonestats.domain.data.filter.DataFilterType
import com.zalrobex.phonestats.domain.data.filter.Summary
import com.zalrobex.phonestats.domain.data.internet.AppData
import com.zalrobex.phonestats.domain.data.internet.FreeApp
import com.zalrobex.phonestats.domain.data.sms.SmsData
import com.zalrobex.phonestats.domain.data.tile.TileRepository
import com.zalrobex.phonestats.domain.limit.Limit
import com.zalrobex.phonestats.domain.limit.LimitRepository
import com.zalrobex.phonestats.domain.limit.alert.AlertLimit
import com.zalrobex.phonestats.domain.limit.alert.AlertLimitRepository
import com.zalrobex.phonestats.domain.limit.alert.NotificationController
import com.zalrobex.phonestats.domain.period.PeriodRepository
import com.zalrobex.phonestats.repository.limit.alert_limit.AlertModel
import com.zalrobex.phonestats.repository.resources.ResourcesDataSource
import com.zalrobex.sdk.core.SdkSettings
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread

class AlertPresenter(
    private val alertView: AlertView,
    private val alertLimitRepository: AlertLimitRepository,
    private val resourcesDataSource: ResourcesDataSource,
    private val limitRepository: LimitRepository,
    private val tileRepository: TileRepository,
    dataRepository: DataRepository<out AppData>,
    callRepository: DataRepository<out CallData>,
    smsRepository: DataRepository<out SmsData>,
    private val freeAppRepository: FreeDataRepository<FreeApp>,
    private val freeCallRepository: FreeDataRepository<PhoneContact>,
    private val freeSmsRepository: FreeDataRepository<PhoneContact>,
    private val getPeriodRepository: () -> PeriodRepository<*>,
    notificationController: NotificationController<in AlertLimit>
) {

    /**
     * Generic arguments are erased at runtime, so these casts do not check element types. They
     * only let the projected constructor parameters be used as invariant repositories by the
     * summary providers and by checkItem.
     */
    private val dataRepository = dataRepository as DataRepository<AppData>
    private val callRepository = callRepository as DataRepository<CallData>
    private val smsRepository = smsRepository as DataRepository<SmsData>
    private val notificationController = notificationController as NotificationController<AlertLimit>

    /**
     * The consumption lambda is handed to the model uncalled, so no usage is computed here. The
     * period repository is fetched again through getPeriodRepository on each call. SmsAlert is the
     * one branch that gets no resourcesDataSource.
     */
    private fun getLiveAlert(limit: AlertLimit, data: LiveData<Limit>, getConsumption: () -> Long = { getRawConsumption(limit) }): AlertModel {
        return when (limit.dataFilterType.dataType) {
            DataType.Sms -> {
                AlertModel.SmsAlert(
                    getPeriodRepository.invoke(),
                    alertLimitRepository,
                    limit,
                    getConsumption,
                    data,
                    tileRepository
                )
            }
            DataType.Call -> {
                AlertModel.CallAlert(
                    getPeriodRepository.invoke(),
                    alertLimitRepository,
                    limit,
                    getConsumption,
                    resourcesDataSource,
                    data,
                    tileRepository
                )
            }
            DataType.Time -> {
                AlertModel.TimeAlert(
                    getPeriodRepository.invoke(),
                    alertLimitRepository,
                    limit,
                    getConsumption,
                    resourcesDataSource,
                    data,
                    tileRepository
                )
            }
            // Unknown shares the Internet model. getRawConsumption returns 0 for Unknown, so such
            // an alert reports no usage.
            DataType.Internet,
            DataType.Unknown -> {
                AlertModel.DataAlert(
                    getPeriodRepository.invoke(),
                    alertLimitRepository,
                    limit,
                    getConsumption,
                    resourcesDataSource,
                    data,
                    tileRepository
                )
            }

        }
    }

    /**
     * The unit depends on the type: bytes for Internet, milliseconds for Call and Time, and a
     * message count for Sms. Each filtered branch casts the result of Summary.get to the expected
     * subtype, which throws ClassCastException if a different subtype comes back.
     */
    private fun getRawConsumption(limit: AlertLimit): Long {
        return when (limit.dataFilterType.dataType) {
            DataType.Unknown -> 0
            DataType.Internet -> {
                val filter = DataFilter.get(limit.dataFilterType, AppData::class.java)
                (Summary.get((SummaryProvider.DataSummaryProvider(getPeriodRepository.invoke(), dataRepository, freeAppRepository, filter))) as Summary.App).calculatedConsumptionInBytes
            }
            DataType.Call -> {
                val filter = DataFilter.get(limit.dataFilterType, CallData::class.java)
                (Summary.get(SummaryProvider.CallSummaryProvider(getPeriodRepository.invoke(), callRepository, freeCallRepository, filter)) as Summary.Call).calculatedTimeInMillis
            }
            DataType.Sms -> {
                val filter = DataFilter.get(limit.dataFilterType, SmsData::class.java)
                (Summary.get(SummaryProvider.SmsSummaryProvider(getPeriodRepository.invoke(), smsRepository, freeSmsRepository, filter)) as Summary.Sms).calculatedCount.toLong()
            }
            // Time uses no filter and no free-data repository. It totals time across all app data
            // records in the current Time period.
            DataType.Time -> {
                val period = getPeriodRepository.invoke().getCurrentPeriod(DataType.Time)
                Summary.Time(period, dataRepository.getDataFromInterval(period)).totalTimeInMillis
            }
        }
    }

    /**
     * Runs off the UI thread. If no alert limit exists for the filter type, the view is left
     * unchanged.
     */
    fun loadNewAlert(dataFilterType: DataFilterType) = doAsync {
        val limit = limitRepository.getLiveLimit(dataFilterType)
        val alertLimit = alertLimitRepository.getLastByType(dataFilterType)

        if(alertLimit != null) {
            // The notification controller is told about the alert before its model is built and
            // shown.
            notificationController.checkItem(alertLimit)
        }

        val alert = if(alertLimit != null) {
            getLiveAlert(
                alertLimit,
                limit
            )
        } else null

        uiThread {
            alert?.let(alertView::addAlert)
        }
    }

    /**
     * Deletes by alertId only. The view is not updated here, so the caller must remove the alert
     * from the view itself.
     */
    fun removeAlert(alertLimit: AlertLimit) = doAsync {
        alertLimitRepository.remove(alertLimit.alertId)
    }

    /**
     * sortedBy orders by the DataType enum's declaration order, which groups alerts of the same
     * type together. SMS alerts are dropped after sorting, so they never appear in this list,
     * though loadNewAlert can still add one later.
     */
    fun start() = doAsync {
        val alertList = alertLimitRepository.getAll()
            .sortedBy { it.dataFilterType.dataType }
            .filter { it.dataFilterType.dataType != DataType.Sms }
            .map {
                getLiveAlert(
                    it,
                    limitRepository.getLiveLimit(it.dataFilterType)
                )
            }
        uiThread {
            alertView.showAlerts(alertList)
            // The refresh request is sent only after the alerts are shown. Its completion callback
            // is empty.
            SdkSettings.INSTANCE.requestAppConsumptionRefresh {
            }
        }
    }

    /**
     * Only the stored flag changes, keyed by alertId. Nothing is sent back to the view.
     */
    fun updateEnabledStatus(alertLimit: AlertLimit, enabled: Boolean) = doAsync {
        alertLimitRepository.updateEnabledStatus(alertLimit.alertId, enabled)
    }
}
