/*
 * Tracks listeners for one event type and ties monitoring to them. startMonitoring runs when the
 * first listener joins. stopMonitoring runs when the last one leaves or the set is cleared.
 * Subclasses call notifyNewEvent, which stores the latest status and delivers the event to
 * listeners on a background task, then passes it to the SDK stats on the caller's thread.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger
import java.util.concurrent.CopyOnWriteArrayList

abstract class BaseEventSource<T> : Subscribable<T> {

    /**
     * Copy-on-write, so delivery can iterate while listeners are added or removed from other
     * threads.
     */
    private val listeners = CopyOnWriteArrayList<NamedConsumer<T>?>()

    @Volatile
    private var latestStatus: DataProvider.TimedStatus<T>? = null
    private class EventStatus<T>(override val status: T) : DataProvider.TimedStatus<T> {
        /**
         * Set when the wrapper is built inside the async block, so it marks delivery time rather
         * than the moment notifyNewEvent was called.
         */
        override val detectionDate: WeplanDate = WeplanDateUtils.now()
    }

    private fun <T> List<T?>.forEachNonNull(action: (T) -> Unit) {
        filterNotNull().forEach {
            action(it)
        }
    }

    /**
     * Moves every listener to the given source, then clears this one, which also stops monitoring
     * here.
     */
    override fun attach(eventDetector: EventSource<T>) {
        listeners.forEachNonNull {
            eventDetector.registerListener(it)
        }
        clearListeners()
    }

    fun notifyError(eventError: StatusResult) {
        Logger.tag("Event").info("Error in ${javaClass.simpleName}: ${eventError.message}")
        listeners.forEachNonNull {
            it.accept(eventError)
        }
    }

    override fun registerListener(listener: NamedConsumer<T>) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
            // A size of exactly 1 after adding means this was the first listener, so later
            // registrations don't restart monitoring.
            if (listeners.size == 1) {
                try {
                    Logger.tag("Event").info("Initializing ${javaClass.simpleName}")
                    startMonitoring()
                } catch (e: Exception) {
                    SdkStatsManager.notifyHostApp("Error starting to monitor event",e)
                }
            }
        } else {
            Logger.info("Not adding listener of ${javaClass.simpleName}, already listening")
        }
    }

    override fun unregisterListener(listener: NamedConsumer<T>) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
            if (listeners.isEmpty()) {
                try {
                    Logger.tag("Event").info("Stopping ${javaClass.simpleName}")
                    stopMonitoring()
                } catch (e: Exception) {
                    SdkStatsManager.notifyHostApp("Error stopping to monitor event",e)
                }
            }
        } else {
            Logger.info("Not removing listener of ${javaClass.simpleName}, not listening")
        }
    }

    abstract fun startMonitoring()
    abstract fun stopMonitoring()

    protected fun notifyNewEvent(event: T) {
        if (this !is DataSourceMarker) {
            Logger.tag("Event").info("New Event from ${javaClass.simpleName}: $event")
        }

        doAsync {
            latestStatus = EventStatus(event)

            listeners.forEachNonNull {
                // Each listener is guarded on its own, so one listener that throws still lets the
                // rest receive the event.
                try {
                    it.accept(event)
                } catch (e: Exception){
                    SdkStatsManager.notifyHostApp("Error notifying event",e)
                }
            }
        }

        // For EventSource2, the stats receive only its latest event rather than the wrapper.
        val dataToAdd = if (event is EventSource2<*>) event.getLatestEvent() else event
        // Runs without waiting for the async delivery, so the stats may see the event before
        // listeners do.
        SdkStatsManager.addData(dataToAdd as Any)
    }

    override fun clearListeners() {
        if (listeners.isNotEmpty()) {
            listeners.clear()
            try {
                Logger.tag("Event").info("Stopping ${javaClass.simpleName}")
                stopMonitoring()
            } catch (e: Exception) {
                SdkStatsManager.notifyHostApp("Error stopping to monitor event after clear",e)
            }

        }
    }

    override fun getListenerNames(): List<String> {
        // A null entry is reported as an empty name.
        return listeners.map { it?.name ?: "" }
    }

    override fun isActive(): Boolean =
        listeners.size > 0

    override fun getLatestStatus(): DataProvider.TimedStatus<T>? {
        return latestStatus
    }

    override fun refresh() {
        // Re-emits the current data as a new event only when getCurrentData returns non-null.
        getCurrentData()?.let {
            notifyNewEvent(it)
        }
    }
}
