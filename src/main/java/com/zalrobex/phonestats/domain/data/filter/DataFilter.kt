/*
 * The DataFilter classes decide, for call, SMS and app-usage records, whether a record belongs to
 * a category and how much it adds to a total. Callers get a filter from the companion's get
 * functions by DataFilterType, test each record with apply, and take its amount from
 * getConsumptionCondition. Most filters are stateless singletons. ContactCall holds a phone
 * number, shown through extraParam, and MixData combines several app filters. None accepts every
 * record.
 */
package com.zalrobex.phonestats.domain.data.filter

import com.zalrobex.phonestats.commons.sumByLong
import com.zalrobex.phonestats.domain.data.call.CallData
import com.zalrobex.phonestats.domain.data.call.CallType
import com.zalrobex.phonestats.domain.data.internet.AppData
import com.zalrobex.phonestats.domain.data.sms.SmsData
import com.zalrobex.phonestats.domain.data.sms.SmsType

/**
 * selectorAvailability decides whether a record matches, and applySelector gives that record's
 * amount. The private constructor keeps the nested classes as the only subclasses.
 */
sealed class DataFilter<DATA> private constructor(
    val type: DataFilterType,
    internal val selectorAvailability: (DATA) -> Boolean,
    // By default every matching item counts as one unit of consumption
    private val applySelector: (DATA) -> Long = { 1 }
) {

    companion object {
        private fun isIncoming(data: CallData): Boolean = data.type == CallType.INCOMING
        private fun isIncoming(data: SmsData): Boolean = data.type == SmsType.INCOMING
        internal fun isMissed(data: CallData): Boolean = data.type == CallType.MISSED
        internal fun isOngoing(data: CallData): Boolean = data.type == CallType.OUTGOING
        internal fun isOutgoing(data: SmsData): Boolean = data.type == SmsType.OUTGOING
        internal fun hasLaunches(data: AppData): Boolean = data.launches > 0
        internal fun hasTime(data: AppData): Boolean = data.timeUsageInMillis > 0L

        /**
         * The cast is unchecked, so it depends on isThisClassType(clazz) to show that the filter
         * for this type works on DATA. When that check is false, the caller gets a new None, which
         * accepts every record and counts each as 1, instead of a filter for another record type.
         */
        fun <DATA> get(
            type: DataFilterType,
            clazz: Class<DATA>,
            extra: String = ""
        ): DataFilter<DATA> {
            return if (type.isThisClassType(clazz)) {
                get(type, extra) as DataFilter<DATA>
            } else None()
        }

        /**
         * Only ContactCall uses extra. CustomData maps to None because MixData needs a list of
         * inner filters, and this function has no way to receive one.
         */
        operator fun get(
            type: DataFilterType,
            extra: String = ""
        ): DataFilter<*> {
            return when (type) {
                DataFilterType.None -> None<Any?>()
                DataFilterType.OngoingCall -> OngoingCalls
                DataFilterType.IncomingCall -> IncomingCalls
                DataFilterType.MissedCall -> MissedCalls
                DataFilterType.OutgoingSms -> OutgoingSms
                DataFilterType.IncomingSms -> IncomingSms
                DataFilterType.Mobile2GData -> Mobile2GData
                DataFilterType.Mobile3GData -> Mobile3GData
                DataFilterType.Mobile4GData -> Mobile4GData
                DataFilterType.MobileData -> MobileData
                DataFilterType.RoamingData -> RoamingData
                DataFilterType.WifiData -> WifiData
                DataFilterType.UsageLaunches -> UsageLaunchesData
                DataFilterType.UsageTime -> UsageTimeData
                DataFilterType.ContactCall -> ContactCall(extra)
                DataFilterType.CustomData -> None<Any?>()
            }
        }
    }

    // Returns whether the record belongs to this filter, by running its selectorAvailability.
    fun apply(data: DATA): Boolean = selectorAvailability(data)

    open val extraParam: String
        get() = ""

    // For OngoingCalls, a call with durationRealInMillis 90000 gives 90000. For MissedCalls, every
    // call gives 1 through the default selector.
    fun getConsumptionCondition(data: DATA): Long = applySelector(data)

    // Because it matches everything and counts each record as 1, totals made with None equal the
    // number of records.
    class None<DATA> : DataFilter<DATA>(
        type = DataFilterType.None,
        selectorAvailability = { true }
    )

    object OngoingCalls : DataFilter<CallData>(
        type = DataFilterType.OngoingCall,
        selectorAvailability = { isOngoing(it) },
        applySelector = { it.durationRealInMillis.toLong() }
    )

    object IncomingCalls : DataFilter<CallData>(
        type = DataFilterType.IncomingCall,
        selectorAvailability = { isIncoming(it) },
        applySelector = { it.durationRealInMillis.toLong() }
    )

    object MissedCalls : DataFilter<CallData>(
        type = DataFilterType.MissedCall,
        selectorAvailability = { isMissed(it) }
    )

    object OutgoingSms : DataFilter<SmsData>(
        type = DataFilterType.OutgoingSms,
        selectorAvailability = { isOutgoing(it) }
    )

    object IncomingSms : DataFilter<SmsData>(
        type = DataFilterType.IncomingSms,
        selectorAvailability = { isIncoming(it) }
    )

    // Incoming and outgoing bytes are added together. With 300 in and 200 out, the record matches
    // and contributes 500. With both at zero, the record is left out.
    object Mobile2GData : DataFilter<AppData>(
        type = DataFilterType.Mobile2GData,
        selectorAvailability = { it.get2gMobileBytesIn() + it.get2gMobileBytesOut() > 0 },
        applySelector = { it.get2gMobileBytesIn() + it.get2gMobileBytesOut() }
    )

    object Mobile3GData : DataFilter<AppData>(
        type = DataFilterType.Mobile3GData,
        selectorAvailability = { it.get3gMobileBytesIn() + it.get3gMobileBytesOut() > 0 },
        applySelector = { it.get3gMobileBytesIn() + it.get3gMobileBytesOut() }
    )

    object Mobile4GData : DataFilter<AppData>(
        type = DataFilterType.Mobile4GData,
        selectorAvailability = { it.get4gMobileBytesIn() + it.get4gMobileBytesOut() > 0 },
        applySelector = { it.get4gMobileBytesIn() + it.get4gMobileBytesOut() }
    )

    // These three filters use totals that AppData computes itself, instead of adding
    // per-generation counters.
    object MobileData : DataFilter<AppData>(
        type = DataFilterType.MobileData,
        selectorAvailability = { it.hasMobileConsumption() },
        applySelector = { it.mobileConsumption }
    )

    object RoamingData : DataFilter<AppData>(
        type = DataFilterType.RoamingData,
        selectorAvailability = { it.hasRoamingConsumption() },
        applySelector = { it.roamingConsumption }
    )

    object WifiData : DataFilter<AppData>(
        type = DataFilterType.WifiData,
        selectorAvailability = { it.hasWifiConsumption() },
        applySelector = { it.wifiConsumption }
    )

    // A record matches when any inner filter matches. Its amount adds every inner filter's
    // getConsumptionCondition without checking each inner match. For example, MobileData at 1000
    // and WifiData at 250 give 1250.
    class MixData(appFilters: List<DataFilter<in AppData>>) : DataFilter<AppData>(
        type = DataFilterType.CustomData,
        selectorAvailability = { appFilters.any { f -> f.selectorAvailability(it) } },
        applySelector = { app -> appFilters.sumByLong { f -> f.getConsumptionCondition(app) } }
    )

    // Launches are converted to Long so they can be summed with the other Long amounts.
    object UsageLaunchesData : DataFilter<AppData>(
        type = DataFilterType.UsageLaunches,
        selectorAvailability = { hasLaunches(it) },
        applySelector = { it.launches.toLong() }
    )

    object UsageTimeData : DataFilter<AppData>(
        type = DataFilterType.UsageTime,
        selectorAvailability = { hasTime(it) },
        applySelector = { it.timeUsageInMillis }
    )

    // The number must equal phone exactly, with no normalisation. Each matching call counts as 1.
    // extraParam returns phone, so get(DataFilterType.ContactCall, extraParam) builds an
    // equivalent filter.
    class ContactCall(private val phone: String) : DataFilter<CallData>(
        type = DataFilterType.ContactCall,
        selectorAvailability = { it.number == phone }
    ) {
        override val extraParam: String
            get() = phone
    }

}
