/*
 * Supplies a service-state event detector whose default implementation is inert. It always reports
 * a single Unknown service state on an Unknown SIM, and it ignores every listener added.
 * Implementers can override getServiceStateEventDetector to return a working detector.
 */
package com.zalrobex.sdk.stats.event

import com.zalrobex.sdk.stats.domain.event.MultiSimEventStat
import com.zalrobex.sdk.stats.domain.event.SimEventStat
import com.zalrobex.sdk.stats.domain.model.ServiceStateStat
import com.zalrobex.sdk.stats.domain.sim.SimStat
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

interface SdkEventDetectorProvider {

    @Suppress("UNCHECKED_CAST")
    fun getServiceStateEventDetector(): EventDetectorStat<MultiSimEventStat<ServiceStateStat>> {
        return DefaultEventDetector(
            DefaultMultiSimEvent(
                ServiceStateStat.Unknown
            )
        )
    }

    private class DefaultMultiSimEvent<T>(private val event: T): MultiSimEventStat<T> {

        /**
         * Created once per DefaultMultiSimEvent, so its date is the construction time, and
         * getEvents always wraps this same single event.
         */
        private val defaultEvent = object: SimEventStat<T> {
            private val date = WeplanDateUtils.now()
            override fun getEvent(): T? = event
            override fun getDate(): WeplanDate = date
            override fun getSimInfo(): SimStat = SimStat.Unknown
        }

        override fun getEvents(): List<SimEventStat<T>>? = listOf(defaultEvent)
    }


    private class DefaultEventDetector<T>(private val eventData: T?): EventDetectorStat<T> {
        /**
         * As a getter, each read builds a new Status stamped with the current time, so the elapsed
         * time it reports stays close to zero.
         */
        override val latestStatus: EventGetterStat.Status<T>?
            get() = object: EventGetterStat.Status<T> {
                val date = WeplanDateUtils.now()
                override val status: T? get() = eventData
                override fun getDetectionDate(): WeplanDate = date
            }

        override fun isActive(): Boolean = false
        override fun refresh() {}
        override fun addListener(listener: EventListenerStat<T>) {}
        override fun removeListener(listener: EventListenerStat<T>) {}
        override fun clearListeners() {}
    }

}
