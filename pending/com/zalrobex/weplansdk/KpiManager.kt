package com.zalrobex.weplansdk

import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.logger.Logger

class KpiManager(collaboratorsProvider: CollaboratorsProvider) {

    private val sdkRepository = collaboratorsProvider.getSdkRepository()
    private val kpiFactory = collaboratorsProvider.getKpiFactory()
    private val kpiPolicies = collaboratorsProvider.getKpiPolicies()
    private val dataStore = collaboratorsProvider.getDataStore()
    private val triggerSource = collaboratorsProvider.getTriggerSource()
    private val settingsStore = collaboratorsProvider.getRepositoryProvider().getSettingsStore()
    private val sdkAccountProvider = collaboratorsProvider.getRepositoryProvider().getSdkAccountProvider()
    private val syncCoordinator = collaboratorsProvider.getSyncCoordinator()

    private val syncEventDetector = sdkRepository.getSyncEventDetector()
    private val refreshEventDetector = sdkRepository.getRefreshEventDetector()
    private val periodicEventDetector = sdkRepository.getPeriodicEventDetector()
    private val locationEventDetector = sdkRepository.getLocationEventDetector()
    private val sdkConfigurationDetector = sdkRepository.getSdkConfigurationDetector()

    /**
     * The returned value is discarded. The call is made here because initializers and init blocks
     * run in textual order, so it falls between the detector lookups and the trigger lookups.
     */
    init {
        sdkRepository.getExtraEventDetector()
    }

    private val triggerProvider = collaboratorsProvider.getTriggerProvider()
    private val wifiScanTrigger = triggerProvider.getWifiScanTrigger()
    private val badAccuracyTrigger = triggerProvider.getBadAccuracyTrigger()
    private val startAction = collaboratorsProvider.getStartAction()


    private val sdkKpiData = kpiFactory.getSdkKpiData()
    private val sdkKpiSync = kpiFactory.getSdkKpiSync()

    /**
     * The returned value is discarded. The call is made here so it runs after sdkKpiSync is
     * obtained and before locationKpi.
     */
    init {
        kpiFactory.getExtraKpi()
    }

    private val locationKpi = kpiFactory.getLocationKpi()

    /**
     * The returned value is discarded. The call is made here so it runs before scanPolicy is
     * obtained.
     */
    init {
        kpiPolicies.getInitialPolicy()
    }

    private val scanPolicy = kpiPolicies.getScanPolicy()

    /**
     * The returned value is discarded. Both calls run after scanPolicy and before the wifi and
     * data policies are obtained.
     */
    init {
        kpiPolicies.getFallbackPolicy()
        kpiPolicies.getDefaultPolicy()
    }

    private val wifiPolicy = kpiPolicies.getWifiPolicy()
    private val dataPolicy = kpiPolicies.getDataPolicy()

    // Allows sync when either the wifi or the data policy does
    private val combinedPolicy = object : SyncPolicy {
        override fun isSyncAllowed(): Boolean {
            return wifiPolicy.isSyncAllowed() || dataPolicy.isSyncAllowed()
        }
    }

    private val accuracyPolicy = kpiPolicies.getAccuracyPolicy()

    private val connectionDetector = dataStore.getConnectionDetector()

    /**
     * Built once at construction, with one entry per KpiType.
     */
    private val kpis: List<SyncableKpi> = KpiType.values().map { kpiFactory.getKpi(it) }


    private class SyncEntry(private val syncPolicy: SyncPolicy, private val kpi: SyncableKpi) {
        fun getKpi(): SyncableKpi = kpi
        fun getSyncPolicy(): SyncPolicy = syncPolicy
    }

    /**
     * The listener is not kept. clear() removes every listener on the detector, not just the one
     * passed here.
     */
    private class EventSubscription<T>(private val eventDetector: EventDetector<T>,
                                       eventListener: EventListener<T>) {
        fun clear() {
            eventDetector.clearListeners()
        }

    }

    private class ActionListener(private val doAction: () -> Unit): KpiGenerator {
        override fun generate(event: Any?) = doAction()
    }

    private val eventSubscriptions = arrayListOf<EventSubscription<*>>()

    private fun <T> EventDetector<T>.add(action: StartAction): EventDetector<T> {
        return generate(listOf(ActionListener {
            action.runStartAction()
        }))
    }

    private fun <T> EventDetector<T>.add(eventListener: EventListener<T>): EventSubscription<T> {
        return EventSubscription(this, eventListener)
    }

    private fun <T : SyncableKpi> plusKpis(list: List<T>, vararg extraKpis: T): List<T> {
        val result = list.toMutableList()
        result.addAll(extraKpis.asList())
        return result
    }

    private fun enableAllKpis() {
        // Without a valid account this does nothing, and no KPI is enabled.
        if(sdkAccountProvider.getSdkAccount().hasValidWeplanAccount()) {
            Logger.info("Enabling all kpis")
            KpiType.values().forEach {
                kpiFactory.getKpi(it).enable()
            }
        }
    }

    /**
     * Dispatches scheduled through doAsync run one at a time on this manager.
     */
    @Synchronized
    private fun dispatch(generator: KpiGenerator, event: Any?) {
        generator.generate(event)
    }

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

        // When nothing is ready to sync, the callback receives false and the coordinator is not
        // called.
        if(!hasSyncKpis && !hasDataKpis) {
            l(false)
        } else {
            syncCoordinator.refresh(hasSyncKpis, hasDataKpis, l)
        }
    }

    private fun updateKpiSettings(settings: KpiGlobalSettings) {
        KpiType.values().forEach { kpi ->
            val kpiManager = kpiFactory.getKpi(kpi)
            val kpiSetting = settings.getSetting(kpi)

            // A KpiType without a setting keeps its current generation and sync policies.
            val genPolicy = kpiSetting?.getGenPolicy() ?: kpiManager.getKpiGenPolicy()
            val syncPolicy = kpiSetting?.getSyncPolicy()  ?: kpiManager.getKpiSyncPolicy()

            if (genPolicy.isEnabled()) {
                if(!kpiManager.isEnabled()) {
                    Logger.tag("SdkServiceF").info("Enabling Kpi $kpi")
                }
                kpiManager.enable(genPolicy, syncPolicy)
            } else {
                if(kpiManager.isEnabled()) {
                    Logger.tag("SdkServiceF").info("Disabling Kpi $kpi")
                }
                kpiManager.disable()
            }
        }

    }

    private fun observeConfiguration() {
        // The snapshot is read off the UI thread and applied on it. With no snapshot, all KPIs are
        // enabled instead.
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

        sdkConfigurationDetector.addListener { sdkConfiguration ->
            Logger.tag("SdkServiceF").info("Updating KpiGlobalSettings")
            updateKpiSettings(sdkConfiguration.getSdkGlobalKpiSettings())
        }
    }

    private fun observeTriggers() {
        triggerSource.add {
            if (it.isScanWifiTriggerAvailable()) {
                wifiScanTrigger.enable()
            } else {
                wifiScanTrigger.disable()
            }
            if (it.isBadAccuracyTriggerAvailable()) {
                badAccuracyTrigger.enable()
            } else {
                badAccuracyTrigger.disable()
            }
        }
    }

    fun <T> EventDetector<T>.generate(kpiList: List<KpiGenerator>): EventDetector<T> {
        val eventListener = addListener { event ->
            kpiList.forEach { kpi ->
                try {
                    doAsync {
                        dispatch(kpi, event)
                    }
                } catch (e: Exception) {
                    SdkErrorLogger.logError("Error generating Kpi", e)
                }
            }
        }
        eventSubscriptions.add(this.add(eventListener))
        return this
    }

    /**
     * This changes the KPI's own policy and returns the same instance. Because start() calls it
     * repeatedly on shared KPIs, the last call decides the current policy.
     */
    fun SyncableKpi.on(syncPolicy: SyncPolicy): SyncableKpi {
        updateSyncPolicy(syncPolicy)
        return this
    }

    fun <T> EventDetector<T>.sync(kpiList: List<SyncableKpi>): EventDetector<T> {

        // Each entry captures the policy the KPI holds at registration time. That policy is
        // restored later, because the same KPI is registered on several detectors with different
        // policies.
        val syncList = kpiList.map {
            SyncEntry(
                it.getSyncPolicy(),
                it
            )
        }

        // Kpis ready to sync, split by whether they go through the data api
        val syncApiKpis = {
            syncList.filter {
                !it.getKpi().usesDataApi() && it.getKpi().canSync()
            }.map { it.getKpi() }
        }
        val dataApiKpis = {
            syncList.filter {
                it.getKpi().usesDataApi() && it.getKpi().canSync()
            }.map { it.getKpi() }
        }

        val eventListener = addListener {
            doAsync {
                notifySyncAndDataApis(syncApiKpis(), dataApiKpis()) { available ->
                    uiThread {
                        Logger.info("AFTER REFRESH CALLED. Sync Available: $available")
                        if (available) {
                            syncList.forEach { entry ->
                                entry.getKpi().updateSyncPolicy(entry.getSyncPolicy())
                                entry.getKpi().addSyncListener { result ->
                                    if (result) {
                                        try {
                                            Logger.tag("WeplanApi").info("SYNC Event:${this@sync::class.java.simpleName} Kpi: ${entry.getKpi()::class.java.simpleName} SyncPolicy: ${entry.getKpi().getSyncPolicy()::class.java.simpleName}")
                                            doAsync {
                                                entry.getKpi().sync()
                                            }
                                        } catch (e: Exception) {
                                            SdkErrorLogger.logError("Error synchronizing Kpi", e)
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

    fun start(callback: (() -> Unit)?) {

        syncEventDetector.sync(listOf(sdkKpiSync.on(accuracyPolicy)))

        periodicEventDetector.sync(listOf(sdkKpiSync.on(accuracyPolicy)))

        refreshEventDetector.sync(listOf(sdkKpiSync.on(accuracyPolicy)))

        sdkConfigurationDetector.sync(listOf(sdkKpiSync.on(accuracyPolicy)))

        locationEventDetector.sync(listOf((locationKpi as SyncableKpi).on(dataPolicy)))

        // When the start event fires, the start action runs and then the start-time sync is
        // requested.
        StartEventDetector.add(startAction).sync(
            listOf(sdkKpiSync.on(accuracyPolicy), sdkKpiData.on(scanPolicy))
        )

        connectionDetector.generate(listOf(locationKpi)).sync(
            plusKpis(kpis, sdkKpiData.on(scanPolicy), (locationKpi as SyncableKpi).on(combinedPolicy))
        )

        observeConfiguration()
        observeTriggers()

        // This is fired only after all detectors, configuration and trigger listeners are
        // registered, so none of them miss the start event.
        StartEventDetector.notifyStart()

        // The callback is invoked synchronously. Work scheduled with doAsync may still be running
        // when it is called.
        callback?.invoke()

    }

    fun stop() {
        // KPIs are disabled first, then every detector's listeners are cleared.
        KpiType.values().forEach { kpi ->
            kpiFactory.getKpi(kpi).disable()
        }
        eventSubscriptions.forEach { it.clear() }
    }
}
