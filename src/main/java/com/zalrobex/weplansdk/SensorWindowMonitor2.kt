/*
 * Collects readings from the configured Android sensors into fixed-length time windows, along with
 * declared mobility records and location fixes that carry a speed, and hands each finished window
 * to subscribers as an ActivityEventSource. onStart reads the settings once, subscribes to the
 * mobility and location sources, registers sensor listeners and sets the first window end; onStop
 * undoes each of these steps. Every sensor listener appends to the shared sensorEventsByType
 * buffers. Only the first listener created checks the window end time and calls
 * buildAndDispatchWindow, which snapshots and clears the buffers and starts the next window where
 * the last one ended.
 */
package com.zalrobex.weplansdk

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.SystemClock
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger
import java.util.EnumMap
import java.util.HashMap

class SensorWindowMonitor2(context: Context, private val sensorListWindowSettingsRepository: StatsObservable = context.getRepository().getActivityRepository()): ToggleableComponent<ActivityEventSource>() {

    private val sensorManager: SensorManager by lazy { context.getSystemService(Context.SENSOR_SERVICE) as SensorManager }
    /**
     * Holds the most recently created listener for each sensor type; unregisterSensors unregisters
     * every value found here.
     */
    private val listenersByType: MutableMap<SensorType, SensorEventListener> by lazy {
        EnumMap(SensorType::class.java)
    }

    /**
     * Passed to addObserver in onStart and removeObserver in onStop; it overrides no StatsObserver
     * members.
     */
    private val settingsListener by lazy {
        object : StatsObservable.StatsObserver {}
    }

    /**
     * Per-type sample buffers for the current window. Listeners add with ?.add, so only types
     * given an entry in registerSensors collect samples.
     */
    private val sensorEventsByType: MutableMap<SensorType, MutableList<SensorEventSample>> = EnumMap(SensorType::class.java)
    private var windowStartDate: WeplanDate = WeplanDateUtils.now()
    private var windowEndDate: WeplanDate = windowStartDate
    /**
     * Nanoseconds on the elapsed-realtime scale, compared with SensorEvent.timestamp by the flush
     * listener.
     */
    private var windowEndTime: Long = 0L

    private var sensorSettings: ActivityConfig = ActivityConfig.DefaultActivityConfig.INSTANCE
    private var windowDurationNanos: Long = 0L

    /**
     * Each window starts with the current DeclaredMobility value, and mobilityListener appends any
     * later updates to it.
     */
    private val declaredMobilityList = arrayListOf<MobilityData>()
    private val mobilityListener by lazy {
        object : NamedConsumer<MobilityData> {
            override fun accept(event: MobilityData) {
                declaredMobilityList.add(event)
            }

            override fun accept(error: StatusResult) { }
        }
    }

    private val speedChangeList = arrayListOf<SpeedChangeEvent>()
    private val speedProvider: EventSource<ProfiledLocation> by lazy {
        context.getEventDetectorProvider().locationSettingsDetector
    }

    private val speedListener by lazy {
        object : NamedConsumer<ProfiledLocation> {
            override fun accept(event: ProfiledLocation) {
                // Fixes without a speed value are dropped, so speedChangeList only ever holds
                // fixes that report a speed.
                if (event.location.hasSpeed()) {
                    speedChangeList.add(SpeedChangeEvent(event))
                }
            }
            override fun accept(error: StatusResult) { }
        }
    }

    /**
     * For each configured type, tries the device's sensors of that type in order and stops at the
     * first one that registers. The flush role goes to whichever listener this call creates first.
     */
    private fun registerSensors(settings: ActivityConfig) {
        listenersByType.clear()
        sensorEventsByType.clear()

        settings.sensorTypeList.forEach { sensorType ->
            for (sensor in sensorManager.getSensorList(sensorType.sensorType)) {
                sensorEventsByType[sensorType] = arrayListOf()

                // The first registered listener is the one that closes each window
                val listener = if (listenersByType.isEmpty()) {
                    SensorWindowFlushListener(sensorType)
                } else {
                    SensorWindowListener(sensorType)
                }
                listenersByType[sensorType] = listener

                Logger.info("Registering sensor ${sensorType.description} listener")
                val registered = sensorManager.registerListener(
                    listener,
                    sensor,
                    settings.sensorDelayInMicroSeconds
                )
                if (registered) {
                    break
                }
            }
        }
    }

    private fun updateWindow(settings: ActivityConfig) {
        sensorSettings = settings
        // toLong comes before the multiply, so a 10 s window gives 10_000_000_000 ns instead of
        // overflowing Int, whose maximum is 2_147_483_647.
        windowDurationNanos = settings.windowDurationInSeconds.toLong() * 1000000000
        // Converts elapsedRealtime from milliseconds to nanoseconds (×1_000_000) so the value
        // matches the unit of sensor timestamps.
        windowEndTime = (SystemClock.elapsedRealtime() * 1000000) + windowDurationNanos
    }

    /**
     * Subscribers are notified only when at least one sensor list has samples. A window holding
     * only mobility or speed data is dropped.
     */
    private fun dispatchEvents(snapshot: ActivityEventSource) {
        val toDispatch = snapshot
            .events
            .filter { it.value.any() }
        if (toDispatch.any()) {
            notifyNewEvent(snapshot)
        }
    }

    private fun buildAndDispatchWindow() {
        // The next window's end is fixed before the snapshot is built, so it counts from the
        // moment the current window closes.
        windowEndTime = (SystemClock.elapsedRealtime() * 1000000) + windowDurationNanos
        windowEndDate = WeplanDateUtils.now()
        val duration = windowEndDate.millis - windowStartDate.millis
        // Elapsed realtime in nanos at the start of the window
        val startTime = if (AndroidVersion.isElapsedRealtimeNanosAvailable()) {
            val sensorRealTime = SystemClock.elapsedRealtimeNanos() - (duration * 1000000)
            sensorRealTime
        } else {
            val sensorRealTime = (SystemClock.elapsedRealtime()) - duration
            sensorRealTime * 1000000
        }

        // Sensor and mobility lists are copied with toList because the buffers are cleared right
        // after dispatch.
        SensorWindowSnapshot(
            windowStartDate,
            windowEndDate,
            sensorEventsByType.mapValuesTo(HashMap()) { it.value.toList() },
            declaredMobilityList.toList(),
            sensorSettings,
            startTime,
            speedChangeList
        ).run {
            dispatchEvents(this)
        }

        sensorEventsByType.keys.forEach { key ->
            sensorEventsByType[key]?.clear()
        }
        declaredMobilityList.clear()
        speedChangeList.clear()
        // Seeds the next window with the mobility state in effect at its start.
        declaredMobilityList.add(DeclaredMobility.getCurrentData())

        // The next window starts exactly where this one ended, so consecutive windows leave no
        // gap.
        windowStartDate = windowEndDate
    }

    private fun unregisterSensors() {
        listenersByType.values.forEach {
            sensorManager.unregisterListener(it)
        }
        listenersByType.clear()
    }

    private fun resetWindowTime() {
        // Sets the end time to now, with no duration added.
        windowEndTime = (SystemClock.elapsedRealtime() * 1000000)
    }

    /**
     * Buffers are cleared and the mobility list is seeded before any listener is registered, so
     * the first window holds no stale samples.
     */
    override fun onStart() {
        Logger.info("Starting SensorWindow monitoring")
        val settings = sensorListWindowSettingsRepository.getSettings()

        windowStartDate = WeplanDateUtils.now()
        sensorEventsByType.clear()
        declaredMobilityList.clear()
        speedChangeList.clear()
        declaredMobilityList.add(DeclaredMobility.getCurrentData())

        DeclaredMobility.registerListener(mobilityListener)
        speedProvider.registerListener(speedListener)

        registerSensors(settings)
        updateWindow(settings)

        sensorListWindowSettingsRepository.addObserver(settingsListener)
    }

    /**
     * Clears the buffers without dispatching, so samples from a partly filled window are
     * discarded.
     */
    override fun onStop() {
        Logger.info("Stopping SensorWindow monitoring")
        sensorEventsByType.clear()
        windowStartDate = WeplanDateUtils.now()
        windowEndDate = windowStartDate
        declaredMobilityList.clear()
        speedChangeList.clear()

        DeclaredMobility.unregisterListener(mobilityListener)
        speedProvider.unregisterListener(speedListener)

        unregisterSensors()
        resetWindowTime()

        sensorListWindowSettingsRepository.removeObserver(settingsListener)
    }

    private inner class SensorWindowFlushListener(private val sensorType: SensorType): SensorEventListener {
        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

        /**
         * The sample that crosses windowEndTime is added before the check, so it belongs to the
         * window being closed.
         */
        override fun onSensorChanged(event: SensorEvent?) {
            event?.run {
                sensorEventsByType[sensorType]?.add(
                    SensorEventSample(
                        accuracy = accuracy,
                        timestamp = timestamp,
                        values = values.clone()
                    )
                )
                if (event.timestamp > windowEndTime) {
                    buildAndDispatchWindow()
                }
            }
        }
    }

    /**
     * Only appends samples. When each window closes depends on the flush listener's own sensor
     * events.
     */
    private inner class SensorWindowListener(private val sensorType: SensorType): SensorEventListener {

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

        override fun onSensorChanged(event: SensorEvent?) {
            event?.run {
                sensorEventsByType[sensorType]?.add(
                    SensorEventSample(
                        accuracy = accuracy,
                        timestamp = timestamp,
                        values = values.clone()
                    )
                )
            }
        }
    }

    private class SensorEventSample(private val accuracy: Int, private val timestamp: Long, private val values: FloatArray): SensorSample {
        override fun getAccuracy(): Int = accuracy
        override fun getTimestamp(): Long = timestamp
        override fun getValues(): FloatArray = values
    }

    /**
     * getDate reports the window start, and endDate is kept for toString.
     */
    private class SensorWindowSnapshot(private val startDate: WeplanDate,
                                       val endDate: WeplanDate,
                                       private val events: Map<SensorType, List<SensorSample>>,
                                       declaredMobilityList: List<MobilityData>,
                                       private val sensorSettings: ActivityConfig,
                                       durationNanos: Long,
                                       detectedSpeedChangeList: List<SpeedChangeEvent>): ActivityEventSource {

        override fun getDate(): WeplanDate = startDate
        override fun getEvents(): Map<SensorType, List<SensorSample>> = events
        override fun getSensorSettings(): ActivityConfig = sensorSettings
        override fun toString(): String {
            return "SensorList -> Delay: ${sensorSettings.sensorDelayInMicroSeconds}micro  and ${sensorSettings.windowDurationInSeconds}s window):\n" +
                    " - From: ${WeplanDateUtils.formatDateTime(getDate())}\n" +
                    " - To: ${WeplanDateUtils.formatDateTime(endDate)}\n"
        }

        private var cachedSummary : ActivityType? = null

        /**
         * Computes the activity on the first call and returns the cached value on every later
         * call.
         */
        override fun getActivity(): ActivityType {
            return cachedSummary ?: ActivityEventSource.Companion.getActivity(this).apply {
                cachedSummary = this
            }
        }
    }

    private class SpeedChangeEvent(profiledLocation: ProfiledLocation)
}
