/*
 * Connects the SDK's event sources to KPI generation and KPI synchronisation. The constructor
 * pulls collaborators, detectors, policies and KPI controllers from the provider, and `start`
 * attaches listeners to the sources. Events reach the KPIs in two ways. `generate` hands each
 * event to KPI generators on background tasks. `sync` asks the sync coordinator whether syncing is
 * allowed, then starts an async sync for each listed KPI. Every attached listener is recorded in
 * `eventSubscriptions`, which `stop` walks to detach them. Settings are applied from a stored
 * snapshot, then again on every configuration event.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.logger.Logger

class KpiManager(collaboratorsProvider: CollaboratorsProvider) {

    private val sdkRepository = collaboratorsProvider.getCellEvents()
    private val kpiFactory = collaboratorsProvider.getNeighbourCells()
    private val kpiPolicies = collaboratorsProvider.getLocation()
    private val dataStore = collaboratorsProvider.getAppUsage()
    private val triggerSource = collaboratorsProvider.getCellData()
    private val settingsStore = collaboratorsProvider.getLocationCell().getSettingsRegistry()
    private val sdkAccountProvider = collaboratorsProvider.getLocationCell().getSdkAccountRepository()
    private val syncCoordinator = collaboratorsProvider.getLocationGroup()

    private val syncEventDetector = sdkRepository.getSyncAlarm()
    private val refreshEventDetector = sdkRepository.defaultDetector
    private val periodicEventDetector = sdkRepository.getPrimary()
    private val locationEventDetector = sdkRepository.remoteDetector
    private val sdkConfigurationDetector = sdkRepository.schedulerDetector

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this call runs
     * after the detectors above are read and before `triggerProvider` is fetched; its return value
     * is discarded.
     */
    init {
        sdkRepository.getActive()
    }

    private val triggerProvider = collaboratorsProvider.getScreenStats()
    private val wifiScanTrigger = triggerProvider.getSdkLifecycle()
    private val badAccuracyTrigger = triggerProvider.getScanLifecycle()
    private val startAction = collaboratorsProvider.getScanWifi()


    private val sdkKpiData = kpiFactory.getUserInfoSync()
    private val sdkKpiSync = kpiFactory.getSyncController()

    init {
        kpiFactory.getSimProvider()
    }

    private val locationKpi = kpiFactory.getConfigSync()

    init {
        kpiPolicies.getPrimarySource()
    }

    private val scanPolicy = kpiPolicies.getUserInfoSyncPolicy()

    init {
        kpiPolicies.getFallbackSource()
        kpiPolicies.getQuinarySource()
    }

    private val wifiPolicy = kpiPolicies.getQuaternarySource()
    private val dataPolicy = kpiPolicies.getTertiarySource()

    // Allows sync when either the wifi or the data policy does
    private val combinedPolicy = object : SyncPolicy {
        override fun isEnabled(): Boolean {
            return wifiPolicy.isEnabled() || dataPolicy.isEnabled()
        }
    }

    private val accuracyPolicy = kpiPolicies.getOctonarySource()

    private val connectionDetector = dataStore.getNeighbour()

    /**
     * Built once at construction with one controller per `DataCollectorType` value; the enable,
     * settings and stop paths fetch controllers again through `getKpiController` instead of
     * reading this list.
     */
    private val kpis: List<SyncableKpi> = DataCollectorType.values().map { kpiFactory.getKpiController(it) }


    /**
     * Records the policy a KPI had when a `sync` listener was built. `on()` mutates shared KPI
     * instances, so `locationKpi` first gets `dataPolicy` for the location source and later
     * `combinedPolicy` for the connection source. The captured policy is put back before each
     * sync, so each source syncs under its own policy.
     */
    private class SyncEntry(private val syncPolicy: SyncPolicy, private val kpi: SyncableKpi) {
        fun getKpi(): SyncableKpi = kpi
        fun getSyncPolicy(): SyncPolicy = syncPolicy
    }

    /**
     * The listener argument is not stored; `clear` only delegates to the source's
     * `clearListeners`.
     */
    private class EventSubscription<T>(private val eventDetector: EventSource<T>,
                                       eventListener: NamedConsumer<T>) {
        fun clear() {
            eventDetector.clearListeners()
        }

    }

    /**
     * Adapts a no-argument action to `KpiGenerator` by ignoring the event it receives.
     */
    private class ActionListener(private val doAction: () -> Unit): KpiGenerator {
        override fun onEvent(event: Any?) = doAction()
    }

    private val eventSubscriptions = arrayListOf<EventSubscription<*>>()

    /**
     * Goes through `generate`, so the start action runs on a background task for each event and
     * its subscription is recorded for `stop`.
     */
    private fun <T> EventSource<T>.add(action: StartAction): EventSource<T> {
        return generate(listOf(ActionListener {
            action.runStartAction()
        }))
    }

    private fun <T> EventSource<T>.add(eventListener: NamedConsumer<T>): EventSubscription<T> {
        return EventSubscription(this, eventListener)
    }

    /**
     * Returns a new list; the input list is left unchanged.
     */
    private fun <T : SyncableKpi> plusKpis(list: List<T>, vararg extraKpis: T): List<T> {
        val result = list.toMutableList()
        result.addAll(extraKpis.asList())
        return result
    }

    /**
     * Fallback when no settings snapshot exists: it does nothing unless the account is valid, then
     * enables every controller with null generation and sync policies.
     */
    private fun enableAllKpis() {
        if(sdkAccountProvider.getSdkAccount().hasValidWeplanAccount()) {
            Logger.info("Enabling all kpis")
            DataCollectorType.values().forEach {
                kpiFactory.getKpiController(it).enable(null, null)
            }
        }
    }

    /**
     * Locks on the manager instance, so generators started on separate background tasks never run
     * `onEvent` at the same time.
     */
    @Synchronized
    private fun dispatch(generator: KpiGenerator, event: Any?) {
        generator.onEvent(event)
    }

    /**
     * Reports availability through `l`. If both lists are empty, it calls `l(false)` without
     * contacting the coordinator. Otherwise the coordinator receives which APIs are needed and
     * invokes `l`.
     */
    private fun notifySyncAndDataApis(syncList: List<SyncableKpi>,
                                      dataList: List<SyncableKpi>,
                                      l: (Boolean) -> Unit) {

        if(syncList.isNotEmpty()) {
            var s1 = "SyncApi: "
            syncList.forEach {
                s1 += "\n - ${it::class.java.simpleName}"
            }
            Logger.info(s1)
        }

        if(dataList.isNotEmpty()) {
            var s1 = "DataApi: "
            dataList.forEach {
                s1 += "\n - ${it::class.java.simpleName}"
            }
            Logger.info(s1)
        }

        val hasSyncKpis = syncList.isNotEmpty()
        val hasDataKpis = dataList.isNotEmpty()

        if(!hasSyncKpis && !hasDataKpis) {
            l(false)
        } else {
            syncCoordinator.request(hasSyncKpis, hasDataKpis, l)
        }
    }

    /**
     * For each KPI type, a per-KPI setting overrides the controller's own data and sync configs.
     * The generation policy alone decides between enable and disable, and a log line is written
     * only when that changes the controller's active state.
     */
    private fun updateKpiSettings(settings: KpiGlobalSettings) {
        DataCollectorType.values().forEach { kpi ->
            val kpiManager = kpiFactory.getKpiController(kpi)
            val kpiSetting = settings.getSetting(kpi)

            val genPolicy = kpiSetting?.getGenPolicy() ?: kpiManager.getDataConfig()
            val syncPolicy = kpiSetting?.getSyncPolicy()  ?: kpiManager.getSyncConfig()

            if (genPolicy.isEnabled()) {
                if(!kpiManager.isActive()) {
                    Logger.tag("SdkServiceF").info("Enabling Kpi $kpi")
                }
                kpiManager.enable(genPolicy, syncPolicy)
            } else {
                if(kpiManager.isActive()) {
                    Logger.tag("SdkServiceF").info("Disabling Kpi $kpi")
                }
                kpiManager.disable()
            }
        }

    }

    private fun observeConfiguration() {
        // The snapshot is read off the UI thread and applied on it; a null snapshot means the
        // enable-all path is used instead.
        doAsync {
            val snapshot = settingsStore.getSnapshot()
            uiThread {
                if(snapshot != null) {
                    updateKpiSettings(snapshot)
                } else {
                    enableAllKpis()
                }
            }
        }

        // Later configuration events re-apply settings directly in the listener, without the
        // background hop used for the snapshot.
        sdkConfigurationDetector.addListener({}) { sdkConfiguration ->
            Logger.tag("SdkServiceF").info("Updating KpiGlobalSettings")
            updateKpiSettings(sdkConfiguration.getSdkGlobalKpiSettings())
        }
    }

    private fun observeTriggers() {
        // Each callback sets both triggers from the reported availability, so a trigger that stops
        // being available is stopped on the next callback.
        triggerSource.addEventCallback {
            if (it.isScanWifiTriggerAvailable()) {
                wifiScanTrigger.start()
            } else {
                wifiScanTrigger.stop()
            }
            if (it.isBadAccuracyTriggerAvailable()) {
                badAccuracyTrigger.start()
            } else {
                badAccuracyTrigger.stop()
            }
        }
    }

    /**
     * Each event is dispatched to every KPI on its own background task. The inner catch reports
     * failures from the generator, and the outer catch reports failures raised while scheduling.
     * It returns the same source so calls can be chained, as with the connection detector in
     * `start`.
     */
    fun <T> EventSource<T>.generate(kpiList: List<KpiGenerator>): EventSource<T> {
        val eventListener = addListener({}) { event ->
            kpiList.forEach { kpi ->
                try {
                    doAsync {
                        try {
                            dispatch(kpi, event)
                        } catch (e: Exception) {
                            SdkStatsManager.notifyHostApp("Error generating Kpi", e)
                        }
                    }
                } catch (e: Exception) {
                    SdkStatsManager.notifyHostApp("Error generating Kpi", e)
                }
            }
        }
        eventSubscriptions.add(this.add(eventListener))
        return this
    }

    /**
     * Mutates and returns the same instance, so repeated calls on one KPI overwrite its policy;
     * `SyncEntry` keeps the earlier value.
     */
    fun SyncableKpi.on(syncPolicy: SyncPolicy): SyncableKpi {
        setSyncPolicy(syncPolicy)
        return this
    }

    fun <T> EventSource<T>.sync(kpiList: List<SyncableKpi>): EventSource<T> {

        val syncList = kpiList.map {
            SyncEntry(
                it.getSyncPolicy(),
                it
            )
        }

        // Kpis ready to sync, split by whether they go through the data api
        val syncApiKpis = {
            syncList.filter {
                !it.getKpi().hasPendingSync() && it.getKpi().isSyncEnabled()
            }.map { it.getKpi() }
        }
        val dataApiKpis = {
            syncList.filter {
                it.getKpi().hasPendingSync() && it.getKpi().isSyncEnabled()
            }.map { it.getKpi() }
        }

        // Example: if one KPI has a pending sync and sync enabled and no other KPI qualifies, the
        // coordinator is asked with `hasSyncKpis` false and `hasDataKpis` true.
        val eventListener = addListener({}) {
            doAsync {
                notifySyncAndDataApis(syncApiKpis(), dataApiKpis()) { available ->
                    uiThread {
                        Logger.info("AFTER REFRESH CALLED. Sync Available: $available")
                        if (available) {
                            // Every entry is processed once sync is available, not only the
                            // filtered ones; `syncAsync`'s result decides whether the blocking
                            // `sync()` runs.
                            syncList.forEach { entry ->
                                entry.getKpi().setSyncPolicy(entry.getSyncPolicy())
                                entry.getKpi().syncAsync { result ->
                                    if (result) {
                                        try {
                                            Logger.tag("WeplanApi").info("SYNC Event:${this@sync::class.java.simpleName} Kpi: ${entry.getKpi()::class.java.simpleName} SyncPolicy: ${entry.getKpi().getSyncPolicy()::class.java.simpleName}")
                                            doAsync {
                                                try {
                                                    entry.getKpi().sync()
                                                } catch (e: Exception) {
                                                    SdkStatsManager.notifyHostApp("Error synchronizing Kpi", e)
                                                }
                                            }
                                        } catch (e: Exception) {
                                            SdkStatsManager.notifyHostApp("Error synchronizing Kpi", e)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        eventSubscriptions.add(this.add(eventListener))
        return this
    }

    /**
     * Listeners are attached before `notifyStart`, so the start event reaches both the start
     * action and its sync listener. `callback` runs as soon as `start` returns from wiring, and
     * the settings snapshot may still be loading at that point.
     */
    fun start(callback: (() -> Unit)?) {

        // The same `sdkKpiSync` instance is given `accuracyPolicy` for each of these sources.
        syncEventDetector.sync(listOf(sdkKpiSync.on(accuracyPolicy)))

        periodicEventDetector.sync(listOf(sdkKpiSync.on(accuracyPolicy)))

        refreshEventDetector.sync(listOf(sdkKpiSync.on(accuracyPolicy)))

        sdkConfigurationDetector.sync(listOf(sdkKpiSync.on(accuracyPolicy)))

        locationEventDetector.sync(listOf((locationKpi as SyncableKpi).on(dataPolicy)))

        StartEventDetector.add(startAction).sync(
            listOf(sdkKpiSync.on(accuracyPolicy), sdkKpiData.on(scanPolicy))
        )

        // Connection events both generate the location KPI and sync every controller, plus the
        // data and location KPIs under their own policies.
        connectionDetector.generate(listOf(locationKpi)).sync(
            plusKpis(kpis, sdkKpiData.on(scanPolicy), (locationKpi as SyncableKpi).on(combinedPolicy))
        )

        observeConfiguration()
        observeTriggers()

        StartEventDetector.notifyStart()

        callback?.invoke()

    }

    /**
     * Disables every KPI type's controller, then detaches the recorded listeners from each source.
     */
    fun stop() {
        DataCollectorType.values().forEach { kpi ->
            kpiFactory.getKpiController(kpi).disable()
        }
        eventSubscriptions.forEach { it.clear() }
    }
}
