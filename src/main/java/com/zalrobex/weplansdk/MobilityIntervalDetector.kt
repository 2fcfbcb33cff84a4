/*
 * Turns a stream of sensor-window activity classifications into mobility intervals and publishes
 * the finished ones. Each sensor event is classified and counted into the current IntervalBuilder.
 * It is also tracked in a MobilityWindow of consecutive results of one type, and a window reaching
 * minWindowsForMobilityChange closes the interval, which is then rebuilt from that window. A STILL
 * mobility, or a GPS speed above triggerLockGpsSpeed, locks a trigger detector. The lock turns off
 * sensor monitoring and feeds the EventController's location, screen, settings and connection
 * events to the trigger until its callback turns the sensors back on. Registered
 * InferredMobilityListeners receive the interval's mobility after each update.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger
import java.util.EnumMap

internal class MobilityIntervalDetector(
    private val eventDetectorProvider: EventDetectorProvider,
    private val repositoryProvider: SdkDependencies,
    private val mobilityIntervalSettingsRepository: MobilityMonitor
): BaseEventSource<ActivityEvent>(), ListenerRegistry {

    private val mobilityClassifier: InferredMobilityProvider =
        EventRepositoryHolder.INSTANCE.getEventRepository(eventDetectorProvider, repositoryProvider)

    private val sensorWindowMonitor: SensorWindowMonitor<ActivityEventSource> =
        eventDetectorProvider.screenDetector

    /**
     * Created on first start or stop, together with its subscriptions to the four listed data
     * types. Everything it delivers goes to notifyTrigger.
     */
    private val eventDetector: EventController by lazy {
        EventController(eventDetectorProvider, listOf(
            DataTypeMarker.LocationProviderType.INSTANCE, DataTypeMarker.ScreenStateType.INSTANCE, DataTypeMarker.KpiSettingsProviderType.INSTANCE, DataTypeMarker.Connection.INSTANCE
        )) {
            notifyTrigger(it)
        }
    }

    /**
     * This is null when no fix exists yet, in which case windows built from it start with no
     * locations.
     */
    private var lastLocation: LocationInfo? = eventDetectorProvider.locationSettingsDetector.getCurrentData()?.snapshot

    /**
     * The first window is UNINITIALIZED with counter 1. notifyInterval drops intervals dominated
     * by UNINITIALIZED, so the first interval is published only after another type's count passes
     * 1.
     */
    private var currentWindow: MobilityWindow = MobilityWindow(ActivityType.UNINITIALIZED, WeplanDateUtils.now(), 1, lastLocation)
    /**
     * This pins the override to UNINITIALIZED. getMobility then ignores later counts in this first
     * interval until updateTrigger sets a new override.
     */
    private var currentInterval: IntervalBuilder = IntervalBuilder(currentWindow, mobilityIntervalSettingsRepository.getSettings())
        .apply {
            setMobility(getDominantMobility())
        }

    /**
     * UnknownDetector means no trigger is locked, and isTriggerActive tests for exactly that
     * class.
     */
    private var mobilityTrigger: EventDetector = EventDetector.UnknownDetector.instance

    private val inferredMobilityListeners = mutableListOf<InferredMobilityListener>()

    private val activityListener: NamedConsumer<ActivityEventSource> by lazy {
        object : NamedConsumer<ActivityEventSource> {
            override fun accept(event: ActivityEventSource) {
                onActivityEvent(event)
            }

            override fun accept(error: StatusResult) = Unit
        }
    }

    // Called when the locked trigger fires: releases it and resumes sensor monitoring
    private val triggerCallback: EventDetector.Callback by lazy {
        object : EventDetector.Callback {
            override fun onDetected() {
                // The trigger is cleared before the sensors resume, so the next classifications
                // run unlocked. The new window keeps the current mobility but starts counting from
                // 0.
                mobilityTrigger = EventDetector.UnknownDetector.instance
                currentWindow = MobilityWindow(currentWindow.mobility, WeplanDateUtils.now(), 0, lastLocation)
                Logger.info("Trigger detected! enabling sensors")
                enableSensorMonitoring()
            }
        }
    }

    /**
     * Registered and unregistered as the listener set becomes non-empty or empty. It discards
     * whatever it receives.
     */
    private val emptyListener: NamedConsumer<ActivityEvent> by lazy {
        object : NamedConsumer<ActivityEvent> {
            override fun accept(event: ActivityEvent) = Unit

            override fun accept(error: StatusResult) = Unit
        }
    }

    /**
     * Builds a fresh interval each call. While the interval is open it ends "now".
     */
    override fun getCurrentData(): ActivityEvent? = currentInterval.buildInterval()

    private fun notifyInterval(interval: MobilityInterval) {
        // Intervals whose dominant count is UNINITIALIZED reach neither the subscribers nor
        // MobilityTrigger.
        if(interval.getMobility() != ActivityType.UNINITIALIZED) {
            val start = WeplanDateUtils.format(interval.getStartDate())
            val end = WeplanDateUtils.format(interval.getEndDate())
            Logger.info("Notifying mobility ${interval.getMobility()} interval from $start to $end")
            notifyNewEvent(interval)
            MobilityTrigger.instance.onMobilityIntervalChanged(interval)
        }
    }

    private fun onActivityEvent(event: ActivityEventSource) {
        // Uses the settings captured when the interval was created, so settings changes apply from
        // the next interval.
        val classifierResult = mobilityClassifier.inferMobility(event.getActivity(), currentInterval.getSettings())
        MobilityTrigger.instance.onSensorWindowPrediction(event, classifierResult)
        val inferredMobility = classifierResult.repository
        Logger.info("Detected Mobility $inferredMobility")
        // Counted before the comparison, so every result adds to the interval totals even when no
        // window changes.
        currentInterval.countMobility(inferredMobility)
        // Example with minWindows 3: the interval is STILL and the window is WALKING:2, and a new
        // WALKING result raises the window to 3. The window is then complete,
        // tryChangeMobility(true) locks nothing because the window is not STILL, and closeInterval
        // starts a WALKING-based interval.
        if(currentInterval.getMobility() != inferredMobility) {
            // El mobility actual evaluado es diferente de la actual del intervalo
            if(currentWindow.mobility == inferredMobility) {
                // El mobility actual es del mismo tipo que la ventana
                currentWindow.setCounter(currentWindow.getCounter() + 1)

                Logger.info("Increasing mobility ${currentWindow.mobility} counter of next window to ${currentWindow.getCounter()}")

                // Se verifica la ventana actual para realizar un cambio del estado
                if(isWindowComplete(currentWindow)) {
                    tryChangeMobility(true)
                    closeInterval()
                }

            } else {
                // Es un mobility distinto al evaluado. Se crea una ventana nueva
                Logger.info("Creating next mobility $inferredMobility window ")
                currentWindow = MobilityWindow(inferredMobility, event.getDate(), 1, lastLocation)
            }
        } else {
            // Si el evaluado es igual al actual
            val counter = if(inferredMobility == currentWindow.mobility) currentWindow.getCounter() + 1 else 1

            currentWindow = MobilityWindow(inferredMobility, event.getDate(), counter, lastLocation)
            Logger.info("Same mobility ${currentWindow.mobility} window increase counter to ${currentWindow.getCounter()}")
            // Once the count reaches minWindows and the window is STILL, this locks the still
            // trigger.
            tryChangeMobility(false)
        }
        // Runs after every sensor event, whichever branch was taken.
        notifyListeners()
    }

    /**
     * Only STILL and IN_VEHICLE get real detectors. Any other mobility leaves the trigger unlocked
     * and changes nothing else.
     */
    private fun updateTrigger(mobility: ActivityType) {
        mobilityTrigger = when(mobility) {
            ActivityType.STILL -> EventDetector.StillDetector(eventDetectorProvider, currentInterval.getSettings())
            ActivityType.IN_VEHICLE -> EventDetector.InVehicleDetector(eventDetectorProvider)
            else -> EventDetector.UnknownDetector.instance
        }

        if(isTriggerActive()) {
            Logger.info("Locking Mobility trigger in ${mobilityTrigger.eventType}")
            disableSensorMonitoring()
            // If the detector reports a type other than the requested one, and that type is not
            // UNKNOWN, the current interval is closed first. The override then goes on the
            // interval that is current after this step.
            if(mobilityTrigger.eventType != mobility && mobilityTrigger.eventType != ActivityType.UNKNOWN) {
                Logger.info("Closing Interval ${mobilityTrigger.eventType} in favor of $mobility")
                closeInterval()
            }
            currentInterval.setMobility(mobility)
            notifyListeners()
        }
    }

    /**
     * Called from the GPS speed check. The interval is replaced directly, without addWindow, so
     * the old interval ends now with all its counts intact.
     */
    private fun onMobilityDetected(mobility: ActivityType, location: LocationInfo) {
        if(currentInterval.getMobility() != mobility) {
            val oldInterval = currentInterval.buildInterval()

            val newWindow = MobilityWindow(mobility, WeplanDateUtils.now(), 0, location)
            currentWindow = newWindow
            currentInterval = IntervalBuilder(newWindow, mobilityIntervalSettingsRepository.getSettings())

            notifyInterval(oldInterval)
        }

        // A trigger that is already locked stays as it is.
        if(!isTriggerActive()) {
            updateTrigger(mobility)
        }
    }

    private fun checkGpsSpeed(location: LocationInfo) {
        // With no previous fix, the speed is measured against the new fix itself.
        val speedTo = location.distanceSpeedTo(lastLocation ?: location)
        // Must run before addLocation overwrites lastLocation, because the speed is taken against
        // the previous fix.
        if(speedTo > currentInterval.getSettings().triggerLockGpsSpeed) {
            onMobilityDetected(mobility = ActivityType.IN_VEHICLE, location)
        }
    }

    private fun isWindowComplete(window: MobilityWindow): Boolean {
        return window.getCounter() >= mobilityIntervalSettingsRepository.getSettings().minWindowsForMobilityChange
    }

    private fun addLocation(location: LocationInfo) {
        checkGpsSpeed(location)
        lastLocation = location
        currentInterval.addLocation(location)
        currentWindow.addLocation(location)
    }

    private fun tryChangeMobility(forceChange: Boolean) {
        val window = currentWindow
        // Returns unless the window is STILL. Without force it also needs the count to reach
        // minWindows. With minWindows 3, STILL:2 unforced returns, while STILL:3 locks the
        // trigger.
        if((!forceChange && window.getCounter() < currentInterval.getSettings().minWindowsForMobilityChange)
            || currentWindow.mobility != ActivityType.STILL) {
            return
        }
        updateTrigger(window.mobility)
    }

    /**
     * Location events are also recorded, and EventSource2 is unwrapped to its latest event before
     * reaching the trigger.
     */
    private fun notifyTrigger(event: Any) {
        val value = when(event) {
            is ProfiledLocation -> {
                addLocation(event.snapshot)
                event.snapshot
            }
            is EventSource2<*> -> event.getLatestEvent()
            else -> event
        }

        // Every event, recorded locations included, is offered to the current trigger. That is the
        // UnknownDetector while nothing is locked.
        mobilityTrigger.onEvent(value, triggerCallback)
    }

    private fun closeInterval() {
        Logger.info("Adjusting mobility ${currentInterval.getMobility()} interval ")
        // Example: counts {STILL:5, WALKING:3} with the window at WALKING:3. addWindow sets
        // WALKING to 0 and ends the interval at the window's start, so the old interval reports
        // STILL.
        currentInterval.addWindow(currentWindow)
        val oldInterval = currentInterval.buildInterval()

        // The next interval starts from that window, with {WALKING:3} in the example, and its
        // locations.
        currentInterval = IntervalBuilder(currentWindow, mobilityIntervalSettingsRepository.getSettings())
        // The window is reset only after the new interval has copied it.
        currentWindow = MobilityWindow(ActivityType.UNINITIALIZED, WeplanDateUtils.now(), 1, lastLocation)
        // Published after the state is replaced, so listeners already see the new interval.
        notifyInterval(oldInterval)
    }

    private fun disableSensorMonitoring() {
        Logger.info("Disabling Sensor Window Monitoring")
        // Disabling unregisters before turning the monitor off, and enabling turns it on before
        // registering.
        sensorWindowMonitor.unregisterListener(activityListener)
        sensorWindowMonitor.disable()
    }

    private fun enableSensorMonitoring() {
        Logger.info("Enabling Sensor Window Monitoring")
        sensorWindowMonitor.enable()
        sensorWindowMonitor.registerListener(activityListener)
    }

    private fun isTriggerActive() = mobilityTrigger !is EventDetector.UnknownDetector

    /**
     * The counter can be changed through setCounter, and getLocations returns the live list.
     */
    private class MobilityWindow(val mobility: ActivityType, val dateStart: WeplanDate, private var counter: Int, location: LocationInfo?) {
        private val locations = mutableListOf<LocationInfo>()

        init {
            if(location != null) locations.add(location)
        }

        fun getCounter() = counter

        fun setCounter(value: Int) { counter = value }

        fun addLocation(location: LocationInfo) {
            locations.add(location)
        }

        fun getLocations() = locations
    }

    private class IntervalBuilder(private val window: MobilityWindow, private val settings: CellHintsConfig) {
        // A copy of the locations of the window the interval starts from: addLocation adds each new
        // fix to both
        private val locations = window.getLocations().toMutableList()

        private val startDate = WeplanDate(window.dateStart.millis)

        /**
         * Seeded with the starting window's mobility and counter.
         */
        private val mobilities = EnumMap<ActivityType, Int>(ActivityType::class.java).apply {
            put(window.mobility, window.getCounter())
        }

        private var endDate: WeplanDate? = null

        private var mobilityOverride: ActivityType? = null

        /**
         * Ties go to the first type in EnumMap ordinal order. An empty map gives UNKNOWN.
         */
        fun getDominantMobility(): ActivityType = mobilities.maxByOrNull { it.value }?.key ?: ActivityType.UNKNOWN

        fun getMobility(): ActivityType =
                mobilityOverride ?: getDominantMobility()

        fun countMobility(inferredMobility: ActivityType) {
            val mobilityCount = (mobilities[inferredMobility] ?: 0)
            mobilities[inferredMobility] = mobilityCount + 1
        }

        fun addWindow(next: MobilityWindow) {
            // Subtracts the closing window's counter from its mobility's total. A mobility missing
            // from the map ends at 0.
            mobilities[next.mobility] = (mobilities[next.mobility] ?: next.getCounter()) - next.getCounter()
            endDate = next.dateStart
        }

        fun getSettings() = settings

        fun addLocation(location: LocationInfo) {
            locations.add(location)
        }

        fun setMobility(newMobilityStatus: ActivityType) {
            this.mobilityOverride = newMobilityStatus
        }

        /**
         * Locations dated after the end are dropped from the built interval.
         */
        fun buildInterval(): MobilityInterval {
            val realEnd = endDate ?: WeplanDateUtils.now()
            return MobilityIntervalData(
                    dateStart = startDate,
                    dateEnd = realEnd,
                    mobilities = mobilities,
                    locations = locations.filter { it.date.millis <= realEnd.millis }
            )
        }
    }

    private class MobilityIntervalData(private val dateStart: WeplanDate, private val dateEnd: WeplanDate, private val mobilities: Map<ActivityType, Int>, locations: List<LocationInfo>): MobilityInterval {

        private val mobility: ActivityType
        private val counter: Int

        init {
            // The reported mobility is the largest count, regardless of any override set on the
            // builder.
            val dominant = mobilities.maxByOrNull { it.value }
            mobility = dominant?.key ?: ActivityType.UNKNOWN
            counter = dominant?.value ?: 0
            val unknown = mobilities[ActivityType.UNKNOWN]
            val still = mobilities[ActivityType.STILL]
            val walking = mobilities[ActivityType.WALKING]
            val inVehicle = mobilities[ActivityType.IN_VEHICLE]
        }

        override fun getMobility(): ActivityType = mobility
        override fun getStartDate(): WeplanDate = dateStart
        override fun getEndDate(): WeplanDate = dateEnd

        override fun toString(): String {
            return "MobilityWindow: $mobility ($counter) "
        }
    }

    override fun addListener(inferredMobilityListener: InferredMobilityListener) {
        if(!inferredMobilityListeners.contains(inferredMobilityListener)) {
            inferredMobilityListeners.add(inferredMobilityListener)
        }

        if(inferredMobilityListeners.isNotEmpty()) {
            Logger.info("Starting Mobility Interval Event Detector")
            registerListener(emptyListener)
        }
    }

    override fun removeListener(inferredMobilityListener: InferredMobilityListener) {
        if(inferredMobilityListeners.contains(inferredMobilityListener)) {
            inferredMobilityListeners.remove(inferredMobilityListener)
        }

        if(inferredMobilityListeners.isEmpty()) {
            Logger.info("Stoping Mobility Interval Event Detector")
            unregisterListener(emptyListener)
        }
    }

    /**
     * Sensors start first, then the event controller, which is created here if it does not exist
     * yet.
     */
    override fun startMonitoring() {
        enableSensorMonitoring()
        eventDetector.start()
        mobilityClassifier.stop()
    }

    override fun stopMonitoring() {
        disableSensorMonitoring()
        eventDetector.stop()
        mobilityClassifier.start()
    }

    private fun notifyListeners() {
        this.inferredMobilityListeners.forEach {
            // Reports the override when one is set, otherwise the dominant count.
            it.onUpdate(currentInterval.getMobility())
        }
    }
}
