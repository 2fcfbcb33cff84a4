/*
 * Decides whether an alert limit should fire and then fires it. shouldShowNotification first asks
 * the period repository for the current period of the limit's data type. If the limit was already
 * notified in that period, it stops there. Otherwise it dispatches on the limit's clazz to one of
 * three checks. Each check builds a DataFilter and a SummaryProvider from repositories on the
 * context, computes a Summary and compares one measure with limit.value. notify acts only on
 * enabled limits: it first passes the alert id to the alert limit repository, then shows the
 * notification through AlertLimitNotificationManager.
 */
package com.zalrobex.phonestats.ui.alert.notification

import android.content.Context
import com.zalrobex.phonestats.commons.getAlertLimitRepository
import com.zalrobex.phonestats.commons.getAppDataRepository
import com.zalrobex.phonestats.commons.getDataRepository
import com.zalrobex.phonestats.commons.getFreeRepository
import com.zalrobex.phonestats.commons.getPeriodRepository
import com.zalrobex.phonestats.domain.Data
import com.zalrobex.phonestats.domain.FreeData
import com.zalrobex.phonestats.domain.data.SummaryProvider
import com.zalrobex.phonestats.domain.data.call.CallData
import com.zalrobex.phonestats.domain.data.filter.DataFilter
import com.zalrobex.phonestats.domain.data.filter.Summary
import com.zalrobex.phonestats.domain.data.internet.AppData
import com.zalrobex.phonestats.domain.data.sms.SmsData
import com.zalrobex.phonestats.domain.limit.alert.AlertLimit
import com.zalrobex.phonestats.domain.limit.alert.NotificationController
import com.zalrobex.utils.date.WeplanInterval

class AlertLimitNotificationController(private val context: Context) : NotificationController<AlertLimit> {

    override fun shouldShowNotification(item: AlertLimit): Boolean {
        val currentPeriod = context.getPeriodRepository().getCurrentPeriod(item.dataFilterType.getDataType())
        // Limits are checked at most once per period. For example, if the period starts on the 1st
        // and the latest notification is dated the 5th, isAfter is true, so this returns false
        // without computing any summary.
        if(hasBeenNotified(currentPeriod, item)) {
            return false
        }
        // Any clazz other than AppData, SmsData or CallData never triggers a notification.
        return when(item.clazz) {
            AppData::class.java -> hasReachedDataLimit(item)
            SmsData::class.java -> hasReachedSmsLimit(item)
            CallData::class.java -> hasReachedCallLimit(item)
            else -> false
        }
    }

    override fun notify(item: AlertLimit) {
        if(item.isEnabled) {
            context.getAlertLimitRepository().notify(item.alertId)
            AlertLimitNotificationManager(context).showNotification(item)
        }
    }

    /**
     * The comparison is strict, so a notification dated exactly at the period start counts as not
     * yet notified.
     */
    private fun hasBeenNotified(interval: WeplanInterval, limit: AlertLimit): Boolean {
        return limit.getLatestNotificationDate().isAfter(interval.startDateTime)
    }

    private fun hasReachedDataLimit(limit: AlertLimit): Boolean {
        val filter = DataFilter.get(limit.dataFilterType, AppData::class.java)
        val summaryProvider = SummaryProvider.DataSummaryProvider(
            context.getPeriodRepository(),
            context.getAppDataRepository(),
            context.getFreeRepository(FreeData.App),
            filter
        )
        // The cast assumes Summary.get returns Summary.App for a data provider; any other subtype
        // would throw ClassCastException.
        val summary = Summary.get(summaryProvider) as Summary.App

        // This is a strict comparison in bytes. With a limit of 1000, a consumption of 1000 gives
        // false and 1001 gives true.
        return summary.calculatedConsumptionInBytes > limit.value
    }

    private fun hasReachedSmsLimit(limit: AlertLimit): Boolean {
        val filter = DataFilter.get(limit.dataFilterType, SmsData::class.java)
        val summaryProvider = SummaryProvider.SmsSummaryProvider(
            context.getPeriodRepository(),
            context.getDataRepository(Data.Sms),
            context.getFreeRepository(FreeData.Sms),
            filter
        )
        val summary = Summary.get(summaryProvider) as Summary.Sms

        // For SMS limits, limit.value is a message count, compared strictly.
        return summary.calculatedCount > limit.value
    }

    private fun hasReachedCallLimit(limit: AlertLimit): Boolean {
        val filter = DataFilter.get(limit.dataFilterType, CallData::class.java)
        val summaryProvider = SummaryProvider.CallSummaryProvider(
            context.getPeriodRepository(),
            context.getDataRepository(Data.Call),
            context.getFreeRepository(FreeData.Call),
            filter
        )
        val summary = Summary.get(summaryProvider) as Summary.Call

        // For call limits, limit.value is in milliseconds, so a 60-minute limit must be stored as
        // 3,600,000.
        return summary.calculatedTimeInMillis > limit.value
    }
}
