package com.zalrobex.sdk.core.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.DeadObjectException
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import com.zalrobex.sdk.core.broadcast.receiver.HostReceiver
import com.zalrobex.sdk.core.broadcast.receiver.NotificationRemoveReceiver
import com.zalrobex.sdk.core.extension.shouldShowServiceNotification
import com.zalrobex.sdk.core.gateway.SdkAction
import com.zalrobex.sdk.core.gateway.SdkEvent
import com.zalrobex.sdk.core.gateway.SdkInitEvent
import com.zalrobex.sdk.core.view.notification.getServiceNotificationController
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.location.WeplanLocationManager
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.AccountRegistrar
import com.zalrobex.weplansdk.CoreProviderHolder
import com.zalrobex.weplansdk.CrashReporter
import com.zalrobex.weplansdk.KpiManager
import com.zalrobex.weplansdk.LogManager
import com.zalrobex.weplansdk.MobilityTrigger
import com.zalrobex.weplansdk.NamedConsumer
import com.zalrobex.weplansdk.Priority
import com.zalrobex.weplansdk.ScreenState
import com.zalrobex.weplansdk.SdkAccountState
import com.zalrobex.weplansdk.SdkActionHandler
import com.zalrobex.weplansdk.SdkConfiguration
import com.zalrobex.weplansdk.SdkDependencies2
import com.zalrobex.weplansdk.SdkFactory4
import com.zalrobex.weplansdk.SdkManager
import com.zalrobex.weplansdk.SdkStatsManager
import com.zalrobex.weplansdk.ServiceState2
import com.zalrobex.weplansdk.StatsSourceFactory
import com.zalrobex.weplansdk.StatusResult
import com.zalrobex.weplansdk.getEventDetectorProvider
import com.zalrobex.weplansdk.getRepository
import com.zalrobex.weplansdk.init.InitError
import com.zalrobex.weplansdk.isOOrNewer
import com.zalrobex.weplansdk.isQOrNewer
import com.zalrobex.weplansdk.isSupported
import java.util.concurrent.CountDownLatch

/**
 * Base service to implement SDK
 *
 */
abstract class SdkService: Service() {

    companion object {
        /**
         * This only builds an explicit intent and starts nothing.
         */
        fun <T> createIntent(context: Context, clazz: Class<T>): Intent = Intent(context, clazz)
    }

    interface ServiceAccessor {
        val service: SdkService
        val binder: IBinder
    }

    /**
     * This binder serves in-process clients and exposes the service itself plus the messenger
     * binder for message-based calls.
     */
    class LocalBinder(private val sdkService: SdkService, private val messenger: IBinder): Binder(), ServiceAccessor {
        override val binder: IBinder
            get() = messenger

        override val service: SdkService
            get() = sdkService
    }

    // SDK CORE COMPONENTS
    private val broadcastReceiver by lazy(ReceiverFactory)
    private val sdkInstance by lazy { SdkManager.SdkConfig.SdkRunner(this) }
    private val providerHolder by lazy { StatsSourceFactory.createSource(applicationContext) }
    private val notificationView by lazy { getServiceNotificationController(applicationContext) }
    private val settingsRepository by lazy { applicationContext.getRepository().getSdkAuthRepository() }
    private val sdkStarter by lazy { SdkDependencies2(this) }
    private val sdkManager by lazy { KpiManager(sdkStarter) }

    // STATE
    private var sdkStarted = false
    private var notificationAttached = false
    private var responseMessenger: Messenger? = null

    private val serviceNotificationFlow by lazy { getEventDetectorProvider(this).neighborCellDetector }
    private val screenStateListener by lazy {
        object: NamedConsumer<ScreenState> {
            override fun accept(error: StatusResult) { }

            override fun accept(event: ScreenState) {
                // Screen events do nothing until the runner has started. An active screen drops
                // the foreground notification and any other state restores it.
                if (sdkInstance.isStarted()) {
                    if (event == ScreenState.ACTIVE) {
                        detachFromNotification(this@SdkService)
                    } else {
                        attachToNotification(this@SdkService)
                    }
                }
            }
        }
    }

    private val notificationVisibilityListener by lazy {
        object: NamedConsumer<ServiceState2> {
            override fun accept(error: StatusResult) { }

            override fun accept(event: ServiceState2) {
                // Only available service states are handled; any other state is ignored.
                if (event.isAvailable() == false) { return }

                Logger.tag("Notification").info("Detected that service notification is visible")
                val isImportanceModifiable = notificationView.isVisibilityModifiable()
                val isChannelModifiable = notificationView.isChannelModifiable()
                if (isChannelModifiable) {
                    Logger.tag("Notification").info("Replicating channel")
                    // If importance can be set directly, the replicated channel uses Priority.NONE
                    // and setImportance(NONE) follows in attach. Otherwise the channel carries
                    // event.status and attach skips setImportance.
                    val priority = if (isImportanceModifiable) Priority.NONE else event.status
                    notificationView.replicateChannel(priority)
                    attachToNotification(this@SdkService, isImportanceModifiable, priority)
                } else {
                    if (isImportanceModifiable) {
                        Logger.tag("Notification").info("Recreating channel")
                        notificationView.recreateChannel(Priority.NONE)
                    } else {
                        Logger.tag("Notification").info("Not doing anything")
                    }
                }
            }
        }
    }

    private val optInFlow by lazy {
        getEventDetectorProvider(this).schedulerDetector
    }

    private val optInListener by lazy {
        object : NamedConsumer<SdkConfiguration> {
            override fun accept(error: StatusResult) {}
            override fun accept(event: SdkConfiguration) {
                Logger.info("Notify optIn status update to app host process")
                responseMessenger?.sendMessageSafely(
                    Message.obtain(
                        null,
                        SdkEvent.Init.code,
                        SdkInitEvent.Settings.code,
                        0
                    )
                )

            }
        }
    }

    private val initListener by lazy {
        object: NamedConsumer<SdkAccountState> {
            override fun accept(error: StatusResult) {
                Logger.tag("Init").info("notify Error to host app")
                HostReceiver.sender.sendInitError(
                    applicationContext,
                    settingsRepository.getSettings().first,
                    InitError.unknown
                )
                if (this@SdkService.shouldShowServiceNotification()) {
                    if (!notificationAttached) {
                        startForegroundNotification()
                    }
                }
                this@SdkService.stopSelf()
                // The error is reported and, if needed, the notification is posted before
                // stopping. The whole process is then killed, not just this service.
                android.os.Process.killProcess(android.os.Process.myPid())
            }

            override fun accept(event: SdkAccountState) {
                notifyInitOk()
            }

        }
    }

    private val messenger: Messenger = Messenger(SdkMessageHandler(
        this,
        { sdkStarted },
        { messenger -> registerResponseMessenger(messenger) },
        { enable ->
            Logger.tag("Notification").info("Updating notification attachment option")
            // This runs off the handler thread. sdkInstance.run() always comes before the
            // attachment change.
            doAsync {
                sdkInstance.run()
                if (enable) attachToNotification(this@SdkService)
                else detachFromNotification(this@SdkService)
            }
        }
    ))

    @SuppressLint("NewApi")
    private fun attachToNotification(context: Context, isImportanceModifiable: Boolean = true, priority: Priority = Priority.NONE) {
        if (context.shouldShowServiceNotification()) {
            try {
                Logger.tag("Notification").info("Attach to notification")
                notificationView.createChannel(Priority.NONE)
                startForegroundNotification()
                // This is set only after startForeground returned. Any exception leaves it
                // unchanged and is sent to the host app instead of being thrown.
                notificationAttached = true
                if (isImportanceModifiable) {
                    notificationView.setImportance(priority)
                }
            } catch (e: Exception) {
                SdkStatsManager.notifyHostApp("Error attaching to notification", e)
            }
        }
    }

    private fun registerResponseMessenger(messenger: Messenger) {
        responseMessenger = messenger
        // Crash reports go through the same messenger the host registered.
        CrashReporter.INSTANCE.setMessageSender(MessageForwarder(messenger))

        doAsync {
            // The validity check runs in the background. The Ok event is posted on the UI thread
            // only when it is valid.
            val isSdkInitialized = SdkFactory4.getSdkAccount(this@SdkService).isValid()

            uiThread {
                if (isSdkInitialized) {
                    notifyInitOk()
                }
            }
        }
    }

    private fun detachFromNotification(context: Context) {
        if (context.shouldShowServiceNotification()) {
            Logger.tag("Notification").info("Unattach to notification")
            // Passing true also removes the notification.
            stopForeground(true)
        }
    }

    private fun initFirebase() {
        try {
            Logger.info("Trying to initialize Firebase if available in sdk process")

            // The class is looked up by reflection. Any failure, including a missing class, is
            // only logged and init continues.
            val firebase = Class.forName("com.google.firebase.FirebaseApp")
            val method = firebase.getDeclaredMethod("initializeApp", Context::class.java)
            method.invoke(firebase, this)

            Logger.info("Firebase initialized in sdk process")
        } catch (e: Exception) {
            Logger.info("Error calling FirebaseApp.initializeApp(context)")
        }
    }

    private fun onInitPrepare() {
        // Base Service doesn't do anything on init
    }

    private fun registerStateReceiver() {
        val filter = IntentFilter()
        filter.addAction(NotificationRemoveReceiver.Actions.getRemoveAction(applicationContext))

        registerReceiver(broadcastReceiver, filter)
    }

    private fun notifyInitOk() {
        Logger.tag("Init").info("Notify Sdk Init Ok to host app")
        responseMessenger?.sendMessageSafely(
            Message.obtain(
                null, SdkEvent.Init.code, SdkInitEvent.Ok.code, 0
            )
        )
    }

    private fun startForegroundNotification() {
        when {
            // On Q and newer the location foreground type is passed. Below O no foreground start
            // happens at all. A fixed id means later calls reuse the same notification.
            isQOrNewer() -> startForeground(27071987, notificationView.getNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
            isOOrNewer() -> startForeground(27071987, notificationView.getNotification())
                   else  -> {}
        }
    }

    private fun startSdk() {
        try {
            Logger.info("OnStart ${KpiManager::class.java.simpleName}")

            // The flag is set before starting, so repeated onStartCommand calls skip this block
            // and optInListener is registered once. onDestroy unregisters it only while this flag
            // is true.
            if (sdkStarted == false) {
                sdkStarted = true
                Logger.info("Starting ${KpiManager::class.java.simpleName}")

                optInFlow.registerListener(optInListener)
                // The callback recreates the channel only when the service notification should be
                // shown.
                sdkManager.start {
                    if (shouldShowServiceNotification()) {
                        notificationView.recreateChannel(Priority.NONE)
                    }
                }
            } else {
                Logger.info("Sdk already init")
            }
        } catch (e: Exception) {
            Logger.error(e,"Error trying to start sdk")
        }
    }

    private fun initSdk() {
        Logger.info("InitSdk")

        onInitPrepare()

        // The latch makes initSdk block until the background setup below has run to its end, so
        // startSdk in start() runs only after account registration and the receiver setup.
        val latch = CountDownLatch(1)

        doAsync {
            try {
            serviceNotificationFlow.registerListener(notificationVisibilityListener)

            initFirebase()

            MobilityTrigger.instance.onContextChanged(this@SdkService)
            WeplanLocationManager.initDependencies(this@SdkService)
            SdkStatsManager.init(this@SdkService)
            if (isSupported()) {
                CoreProviderHolder.companion.createCore(this@SdkService).onDone()
            }
            CrashReporter.INSTANCE.install()
            WeplanDateUtils.init(this@SdkService)
            LogManager.setContext(this@SdkService)
            registerStateReceiver()
            AccountRegistrar.INSTANCE.registerListener(initListener)
            } finally {
            // This must stay the last step of the block, since anything placed after it is no
            // longer awaited by initSdk.
            latch.countDown()
            }
        }

        latch.await()
    }
    /**
     * The order here is the foreground notification first, then the blocking init, then the start.
     */
    fun start(context: Context) {
        attachToNotification(context)
        initSdk()
        startSdk()
    }
    //<editor-fold desc="Android Service Methods">
    override fun onBind(intent: Intent): IBinder = LocalBinder(this, messenger.binder)

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        Logger.info("onDestroy ${javaClass.simpleName} ")

        // This is removed whatever sdkStarted is, because initSdk registered it unconditionally.
        serviceNotificationFlow.unregisterListener(notificationVisibilityListener)

        if (sdkStarted) {
            try {
                // Failures while stopping are ignored so the rest of teardown still runs.
                sdkManager.stop()
            } catch (e: Exception) { }

            optInFlow.unregisterListener(optInListener)
            sdkStarted = false
        } else {
            Logger.info("${javaClass.simpleName} still running")
        }

        // Clearing the messenger stops optIn and init events from being sent after destruction.
        responseMessenger = null

        try {
            unregisterReceiver(broadcastReceiver)
        } catch (e: Exception) {
            Logger.error(e, "Error trying to unregister notification receiver")
        }

        try {
            AccountRegistrar.INSTANCE.unregisterListener(initListener)
        } catch (e: Exception) {
            Logger.error(e, "Error trying to unregister listener of RegisterUserEventDetector")
        }

        try {
            // The process is killed only when SdkManager reports the SDK disabled.
            if (SdkManager.isEnabled(this).not()) {
                android.os.Process.killProcess(android.os.Process.myPid())
            }
        } catch (e: Exception) { }


        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.info("ON START COMMAND")
        when (intent?.action) {
        }
        startSdk()
        // START_STICKY asks the system to recreate the service. The restart may bring a null
        // intent, which the when accepts.
        return START_STICKY
    }
    //</editor-fold>

    class SdkMessageHandler(
        private val context: Context,
        private val isInit: () -> Boolean,
        private val updateResponseMessenger: (Messenger) -> Unit,
        private val reattachToNotification: (Boolean) -> Unit
    ): Handler() {

        private fun sendResponse(action: SdkAction, arg1: Int, arg2: Int) {
            // Responses go out only after the SDK has started. DeadObjectException means the
            // receiving side is gone and is only logged.
            if (this.isInit()) {
                try {
                    responseSender.handleAction(action, arg1, arg2)
                } catch (e: DeadObjectException) {
                    Logger.info("Error trying to send response to host app")
                }
            }
        }

        private val responseSender by lazy {
            SdkActionHandler(context)
        }

        override fun handleMessage(msg: Message) {
            Logger.info("Getting message ${SdkAction.get(msg.what).name}")

            when (msg.what) {
                SdkAction.Init.code -> {
                    // An Init message without replyTo registers nothing.
                    msg.replyTo?.also {
                        this.updateResponseMessenger(it)
                    }
                }
                // An arg1 of 1 attaches, and any other value detaches.
                SdkAction.ReattachNotification.code -> this.reattachToNotification(msg.arg1 == 1)
                else                                -> sendResponse(SdkAction.get(msg.what), msg.arg1, msg.arg2)
            }

            // Every message carrying replyTo is acknowledged with its own what code after it has
            // been handled.
            msg.replyTo?.also {
                val message = Message.obtain(null, msg.what)
                it.sendMessageSafely(message)
            }
        }
    }

}
