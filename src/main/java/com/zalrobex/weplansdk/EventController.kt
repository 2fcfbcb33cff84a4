/*
 * Forwards events from a set of detectors to one callback and subscribes or unsubscribes them
 * together. Bindings are built lazily on the first start or stop. The active flag turns repeated
 * start or stop calls into no-ops, so a listener is never registered twice in a row.
 */
package com.zalrobex.weplansdk

internal class EventController(private val eventDetectorProvider: EventDetectorProvider,
                               private val eventList: List<DataTypeMarker<*>>,
                               private val eventCallback: (Any) -> Unit) {

    private var active = false

    /**
     * Keyed by event type, so a type listed twice in eventList gets a single binding, and the
     * later listener replaces the earlier one.
     */
    private val detectorBindings: HashMap<DataTypeMarker<*>, DetectorBinding<Any>> by lazy {
        val bindings = hashMapOf<DataTypeMarker<*>, DetectorBinding<Any>>()
        eventList.forEach { eventType ->
            val detector = eventDetectorProvider.getDetector(eventType) as EventSource<Any>
            val listener = object : NamedConsumer<Any> {
                // Status errors from detectors are dropped; only events reach eventCallback.
                override fun accept(error: StatusResult) {}

                override fun accept(event: Any) {
                    eventCallback(event)
                }

                override fun getName(): String = this@EventController::class.java.simpleName
            }

            bindings[eventType] = DetectorBinding(detector, listener)
        }

        bindings
    }

    fun start() {
        if (active) return
        detectorBindings.forEach {
            it.value.subscribe()
        }
        // Set only after every binding has subscribed.
        active = true
    }

    fun stop() {
        if (!active) return
        detectorBindings.forEach {
            it.value.unsubscribe()
        }
        active = false
    }

    private class DetectorBinding<T: Any>(private val detector: EventSource<T>, private val listener: NamedConsumer<T>) {
        fun unsubscribe() {
            detector.unregisterListener(listener)
        }

        fun subscribe() {
            detector.registerListener(listener)
        }
    }
}
