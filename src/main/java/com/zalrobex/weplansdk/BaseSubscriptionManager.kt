/*
 * Keeps one KpiSnapshotSaver per active SIM, keyed by simSerial, and feeds each saver events from
 * the detectors listed by getEventTypes(). enable() registers for account status changes and
 * builds savers for the current subscriptions off the caller's thread. Then, on the UI thread, it
 * attaches a listener to every event detector and sets enabled. Later account changes add savers
 * for new SIMs and drop savers for SIMs that are gone. Each detector event is routed either to one
 * SIM's saver or to all of them, and disable() detaches the listeners and clears the savers.
 */
package com.zalrobex.weplansdk

import android.content.Context
import com.zalrobex.sdk.core.permissions.model.SdkPermission
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.logger.Logger
import java.util.concurrent.Future

abstract class BaseSubscriptionManager<KPI : SdkVersionInfo, SNAPSHOT>(
    private val context: Context,
    private val repository: SnapshotRepository2<SNAPSHOT, KPI>,
    private val delegate: SyncController? = null): CellChangeListener, SyncController, Enableable {

    private var enabled: Boolean = false

    /**
     * True when any type from getEventTypes() matches the dataTypeMarker of a SubscriptionKind
     * whose module is MultiSim. It is computed once and backs isSupported(), which in turn gates
     * hasRequiredPermissions().
     */
    private val hasMultiSim: Boolean by lazy {
        val multiSimEvents =
            SubscriptionKind.values()
                .filter { it.module == ModuleType.MultiSim }
                .map { it.dataTypeMarker }

        getEventTypes().any { multiSimEvents.contains(it) }
    }

    private val sdkSession: SdkService by lazy { context.getRepository().getSdkAccountRepository() }

    private val eventSenderFactory = { event: SyncableDataList<KPI> ->
        context.getRepository().getNetworkRepository().getDataSnapshot(event,
            repository.storage)
    }

    private val eventDetector: EventSource<SdkSubscriptionStatus> by lazy {
        context.getEventDetectorProvider().accountDetector
    }

    /**
     * Account-status listener that does nothing until enabled is true and permissions hold. After
     * that it reconciles kpiGenerators with the new active list on a background thread, adding
     * savers before removing them.
     */
    private val eventListener: NamedConsumer<SdkSubscriptionStatus> by lazy {
        object : NamedConsumer<SdkSubscriptionStatus> {
            override fun accept(event: SdkSubscriptionStatus) {
                if(hasRequiredPermissions() && enabled) {
                    doAsync {
                        event.getActiveSdkSubscriptionList()
                            .also {
                                enableSubscriptions(it)
                                disableSubscriptions(it)
                            }
                    }
                }
            }

            override fun accept(error: StatusResult) {}
        }
    }
    /**
     * Built on first use with one binding per event type. Each binding pairs that type's detector
     * with a listener that forwards every event to onEvent.
     */
    private val detectorMap: HashMap<DataTypeMarker<*>, DetectorBinding<*>> by lazy {
        val map = HashMap<DataTypeMarker<*>, DetectorBinding<*>>()
        getEventTypes().forEach { eventType ->
            val detector = context.getEventDetectorProvider().getDetector(eventType) as EventSource<Any>
            val listener = object: NamedConsumer<Any> {
                override fun getName(): String = this@BaseSubscriptionManager.javaClass.simpleName
                override fun accept(event: Any) {
                    onEvent(event)
                }
                override fun accept(error: StatusResult) {}
            }
            val binding =
                DetectorBinding<Any>(detector,
                    listener)
            map[eventType] = binding
        }
        map
    }
    private val kpiGeneratorFactory: (SdkSubscription) -> KpiSnapshotSaver<KPI, SNAPSHOT> = { sdkSubscription ->
        KpiSnapshotSaver(context,
            sdkSubscription,
            createGenerator(sdkSubscription, createProvider(sdkSubscription)),
            repository)
    }

    private fun createProvider(sdkSubscription: SdkSubscription): TelephonyRepository {
        // Without the required permissions the key passed is null instead of the subscription, and
        // the !! makes a null result throw NullPointerException out of kpiGeneratorFactory.
        return context.getRepository().getAccountByKey(
            if (hasRequiredPermissions()) {
                sdkSubscription
            } else null)!!}

    private var kpiGenerators: MutableMap<String, KpiSnapshotSaver<KPI, SNAPSHOT>> = HashMap()

    abstract fun createGenerator(subscription: SdkSubscription,
                                 telephonyRepository: TelephonyRepository
    ): SdkJob<SNAPSHOT?>

    abstract fun getEventTypes(): List<DataTypeMarker<out Any>>

    open fun getEventSenderFactory() = eventSenderFactory

    /**
     * A non-null dataConfig or syncConfig is applied on every call, even when already enabled.
     * Listener registration and saver setup run only when enabled is false.
     */
    override fun enable(dataConfig: AggregationPolicy?,
                        syncConfig: StorageLimits?) {
        try {
            dataConfig?.also { repository.source = it }
            syncConfig?.also { repository.addListener(it) }

            if (!enabled) {
                Logger.info("Enabling ${this.javaClass.simpleName}")
                eventDetector.registerListener(eventListener)

                // Savers are built off the caller's thread, and listeners are attached and enabled
                // is set only afterward on the UI thread. Account events that arrive before then
                // fail the enabled check in eventListener and are ignored.
                doAsync {
                    enableSubscriptions(getActiveSubscriptions())
                    uiThread {
                        // DetectorBinding.stop() registers the listener with its detector, so from
                        // here on, detector events reach onEvent.
                        detectorMap.values.forEach {
                            it.stop()
                        }
                        enabled = true
                        notifyEnabled()
                    }
                }
            }
        } catch (e: Exception) {
            SdkStatsManager.notifyHostApp("Error enabling KpiController", e)
        }
    }

    /**
     * Created on the first call to a sync method, so a subclass override of
     * getEventSenderFactory() is the one passed to DataSyncSender.
     */
    private val syncController by lazy {
        delegate ?: DataSyncSender(
            context,
            repository,
            getEventSenderFactory()
        )
    }

    override fun isSyncEnabled(): Boolean = syncController.isSyncEnabled()

    override fun setSyncPolicy(value: FeatureToggle) = syncController.setSyncPolicy(value)

    override fun hasPendingSync(): Boolean = true

    override fun sync(callback: () -> Unit) = syncController.sync(callback)

    override fun syncAsync(callback: (Boolean) -> Unit): Future<Unit> = SyncController.SyncControllerDefaults.syncAsync(this, callback)

    override fun getSyncPolicy() = syncController.getSyncPolicy()

    /**
     * Runs off the caller's thread. EventSource2 reaches only the saver for its latest event's
     * simSerial, and any other event reaches every saver.
     */
    override fun onEvent(c: Any) {
        doAsync {
            when (c) {
                is EventSource2<*> -> dispatchEvent(c.getLatestEvent())
                else -> broadcast(c)
            }
        }

    }

    fun getDataConfig(): AggregationPolicy {
        return repository.source
    }

    fun getSyncConfig(): StorageLimits {
        return repository.syncPolicy
    }

    /**
     * Listener and saver teardown happens only while enabled, but the flag is reset either way.
     * Exceptions are reported to the host app instead of being thrown.
     */
    open fun disable() {
        try {
            if (enabled) {
                Logger.info("Disabling ${this.javaClass.simpleName}")
                eventDetector.unregisterListener(eventListener)
                detectorMap.values.forEach {
                    it.start()
                }
                synchronized(this) { kpiGenerators.clear() }
            }
            enabled = false
        } catch (e: Exception) {
            SdkStatsManager.notifyHostApp("Error disabling KpiController", e)
        }
    }

    open fun isActive() = enabled

    open fun isSupported() = hasMultiSim

    open fun notifyEnabled() {
        Enableable.EnableableDefaults.enableDefault(this)
    }

    /**
     * Holds the same monitor as the other kpiGenerators operations. An event whose simSerial has
     * no saver is dropped.
     */
    @Synchronized
    private fun <DATA : SubscriptionInfo2> dispatchEvent(event: DATA) {
        kpiGenerators[event.sdkSubscription.simSerial]?.save(event)
    }

    @Synchronized
    private fun broadcast(event: Any) {
        kpiGenerators.values.forEach {
            it.save(event)
        }
    }

    /**
     * Duplicates in the input are caught by the inner check. For [A, A] with an empty map, the
     * filter keeps both, the first creates A's saver and the second is skipped.
     */
    @Synchronized
    private fun enableSubscriptions(subscriptions: List<SdkSubscription>) {
        subscriptions
            .filter {
                !kpiGenerators.containsKey(it.simSerial)
            }.forEach {sub ->
                if (!kpiGenerators.containsKey(sub.simSerial)) {
                    Logger.info("Enabling KpiGen in ${this.javaClass.simpleName} for iccId ${sub.simSerial} from ${sub.getCarrierName()}")

                    kpiGenerators[sub.simSerial] = kpiGeneratorFactory(sub)
                }
            }
    }

    /**
     * Removes savers whose simSerial is absent from the list. With keys {A, B} and subscriptions
     * [B, C], only A is removed, and C is left for enableSubscriptions. The keys are copied first
     * so the map can be changed during the loop.
     */
    @Synchronized
    private fun disableSubscriptions(subscriptions: List<SdkSubscription>) {
        val activeSims = subscriptions.map { it.simSerial }

        val disabledSims = ArrayList(kpiGenerators.keys).apply { removeAll(activeSims) }

        ArrayList(disabledSims).forEach {iccId->
            if (kpiGenerators.containsKey(iccId)) {
                Logger.info("Disabling KpiGen in ${this.javaClass.simpleName} for iccId ${iccId}")

                kpiGenerators.remove(iccId)
            }

        }
    }

    /**
     * Never returns an empty list. With permissions it uses the account's active subscriptions,
     * falling back to the single default subscription when none are active; without permissions
     * only the default is used.
     */
    private fun getActiveSubscriptions(): List<SdkSubscription> {
        return if(hasRequiredPermissions()) {
            sdkSession.getSdkAccount().activeSdkSubscriptionList.let {
                if (it.isNotEmpty()) it else getDefaultSubscriptions()
            }
        } else {
            getDefaultSubscriptions()
        }
    }

    private fun getDefaultSubscriptions(): List<SdkSubscription> {
        return listOf(sdkSession.getSdkAccount().defaultSubscription)
    }

    private fun hasRequiredPermissions(): Boolean {
        // Needs multi-SIM support plus either a pre-runtime-permission Android version or a granted
        // READ_PHONE_STATE.
        return isSupported() && (!AndroidVersion.isRuntimePermissionSupported() || PermissionChecker.isPermissionGranted(context,
            SdkPermission.READ_PHONE_STATE))
    }

    /**
     * stop() attaches the listener to the detector and start() detaches it; enable() calls stop()
     * and disable() calls start().
     */
    private class DetectorBinding<Type>(private val detector: EventSource<Type>,
                                        private val listener: NamedConsumer<Type>) {
        fun start() {
            detector.unregisterListener(listener)
        }

        fun stop() {
            detector.registerListener(listener)
        }
    }
}
