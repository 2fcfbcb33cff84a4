/*
 * Turns the SDK on and off for the host app. A fluent chain from getOreoSettings through
 * forClient, withSecret and, optionally, withCallback builds an SdkInitializer. Its run saves the
 * sdk_enabled flag and the client credentials in the background, then checks notification access
 * and location permission on the UI thread before sending enable through SdkReceiver. Failed
 * checks go through onInitError to the stored callback, which initialize also uses to report
 * success. The enabled flag lives in the preference store and is the state shared by initialize,
 * disableSdk and isEnabled.
 */
package com.zalrobex.weplansdk

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.os.Process
import android.util.Log
import com.zalrobex.sdk.core.AppUserIdentity
import com.zalrobex.sdk.core.R
import com.zalrobex.sdk.core.broadcast.receiver.SdkReceiver
import com.zalrobex.sdk.core.extension.isNotificationPermissionAvailable
import com.zalrobex.sdk.core.extension.isNotificationPermissionGranted
import com.zalrobex.sdk.core.extension.isNotificationPermissionRequired
import com.zalrobex.sdk.core.extension.getServiceManager
import com.zalrobex.sdk.core.extension.isPermissionAvailable
import com.zalrobex.sdk.core.gateway.SdkEvent
import com.zalrobex.sdk.core.gateway.SdkEventListener
import com.zalrobex.sdk.core.gateway.SdkInitEvent
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.init.InitError
import java.util.UUID

object SdkManager {
    /**
     * Lets Java callers reach the object as SdkManager.instance.
     */
    @JvmField
    val instance = this

    /**
     * Shared by every SdkInitializer: set by withCallback, never cleared, and notified by
     * initialize and onInitError.
     */
    private var callback: WeplanSdkCallback? = null

    /**
     * Fetches the preference store from the context's repository on each call rather than caching
     * it.
     */
    private val settingsProvider: (Context) -> PreferenceStore = { context ->
        context.getRepository().getPreferenceStore()
    }

    private fun storeSdkInfo(context: Context, preferenceEntry: PreferenceEntry) {
        SdkRepositoryProvider3.createDataManager(context).setConfig(preferenceEntry)
    }

    private fun persistEnabled(context: Context, enable: Boolean) {
        Logger.info("Saving enable preference: $enable")
        settingsProvider(context).setBooleanPreference("sdk_enabled", enable)
    }

    /**
     * Acts only if the flag reads true on the background thread, so a second call sends nothing.
     */
    fun disableSdk(context: Context) {
        doAsync {
            if (isEnabled(context)) {
                persistEnabled(context, false)

                // The disable order is posted back to the UI thread after the flag is already
                // saved.
                uiThread {
                    SdkReceiver.sendDisable(context)
                }
            }
        }
    }

    fun initialize(context: Context, clientId: String) {
        // The else branch hands off to disableSdk, which acts only if the flag reads true by the
        // time its background task runs.
        if (SdkManager.isEnabled(context)) {
            Log.i(
                "WeplanSdk",
                "WeplanSdk has been initialized successfully\n - sdkVersion: 2.7.7-weplan-pro\n - clientId: $clientId\n - package: ${context.applicationInfo.packageName}\n - info: ${getSdkInfo(context)}"
            )

            callback?.onSdkInit()
        } else { //Force disable the sdk
            Logger.info("Disabling WeplanSdk")
            SdkManager.disableSdk(context)
        }
    }

    /**
     * Logs the error together with its stack trace, then passes only its error code to the
     * callback, if one is set.
     */
    fun onInitError(
        context: Context,
        clientId: String,
        weplanSdkError: InitError
    ) {
        Log.e(
            "WeplanSdk",
            "There was an error initializing WeplanSdk\n - sdkVersion: 2.7.7-weplan-pro\n - clientId: $clientId\n - package: ${context.applicationInfo.packageName}",
            weplanSdkError
        )

        Logger.info("SDK ERROR")

        callback?.onSdkError(weplanSdkError.errorCode)
    }

    fun getSdkInfo(context: Context) = AppUserIdentity.INSTANCE.getUserIdentifier(context)

    fun isEnabled(context: Context): Boolean {
        return settingsProvider(context).getBooleanPreference("sdk_enabled", false)
    }

    /**
     * Finds this pid among the running processes and returns true when that process name contains
     * the service_name string; a null process list or no match gives false.
     */
    fun isServiceProcess(context: Context): Boolean {
        val pid = Process.myPid()

        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        return am.runningAppProcesses?.let {
            val processName =
                it.firstOrNull { applicationProcess -> applicationProcess.pid == pid }?.processName
            processName?.contains(context.getString(R.string.service_name))
        } ?: false
    }

    /**
     * Starts the builder chain: forClient and then withSecret yield an SdkInitializer, each step
     * only carrying the context and credentials forward.
     */
    fun getOreoSettings(context: Context) = ClientBuilderFactory(context)

    class ClientBuilderFactory(private val myContext: Context) {
        fun forClient(clientId: String): ClientCredentialsBuilder {
            return ClientCredentialsBuilder(myContext, clientId)
        }
    }

    class ClientCredentialsBuilder(private val context: Context, private val clientId: String) {
        fun withSecret(clientSecret: String): SdkInitializer {
            return SdkInitializer(context, clientId, clientSecret)
        }
    }

    object SdkConfig {

        private fun consume(state: Boolean?) {
        }

        class SdkRunner(private val context: Context) {
            private val settings by lazy { ProviderFactory.createProvider(context) }

            fun run() {
                consume(null)
                isStarted()
            }

            @Synchronized
            fun isStarted(): Boolean {
                return false
            }
        }

        /**
         * Holds the OreoEnabledAlways flag, which hasNotificationAccess returns as its answer when
         * notification permission is needed but missing; it defaults to false.
         */
        class OreoSettings(context: Context) {
            private val settingsLazy by lazy { ProviderFactory.createProvider(context) }

            fun disableOreoAlways() {
                preferences().setBooleanPreference("OreoEnabledAlways", false)
            }

            fun enableOreoAlways() {
                preferences().setBooleanPreference("OreoEnabledAlways", true)
            }

            fun isOreoAlwaysEnabled(): Boolean {
                return preferences().getBooleanPreference("OreoEnabledAlways", false)
            }

            private fun preferences() = settingsLazy
        }

        class AccountManager(private val context: Context) {
            interface AccountState {
                val isRegistered: Boolean
                val isActive: Boolean
                val accountId: Int
            }

            /**
             * Connects the account repository first. The returned state reads from the account
             * object fetched when it is built, so a fresh account needs a new call. The context
             * argument is used here, not the constructor's.
             */
            fun getAccountState(context: Context): AccountState {
                val sdkRepository = context.getRepository().getSdkAccountRepository()
                sdkRepository.connect()
                return AccountStateImpl(context)
            }

            /**
             * Stores the id through AppUserIdentity with the constructor's context.
             */
            fun registerAppUser(appUserId: UUID) {
                AppUserIdentity.INSTANCE.setAppUserId(context, appUserId)
            }

            private class AccountStateImpl(context: Context) : AccountState {

                private val sdkAccount = context.getRepository().getSdkAccountRepository().getSdkAccount()

                override val accountId: Int
                    get() = sdkAccount.weplanAccountId

                override val isActive: Boolean
                    get() = sdkAccount.isOptIn

                override val isRegistered: Boolean
                    get() = sdkAccount.isValid()

            }
        }
    }

    class SdkInitializer(
        private val context: Context,
        private val clientId: String,
        private val clientSecret: String
    ) {
        /**
         * Writes the shared SdkManager.callback, so the last initializer configured wins across
         * instances.
         */
        fun withCallback(callback: WeplanSdkCallback): SdkInitializer {
            SdkManager.callback = callback
            return this
        }

        /**
         * Returns whatever startAsync yields, or notifyHostApp's result when an exception escapes,
         * hence the type Any.
         */
        fun run(): Any {
            return try {
                startAsync()
            } catch (e: Exception) {
                SdkStatsManager.notifyHostApp("Error initializing Sdk", e)
            }
        }

        private fun startAsync() = doAsync {

            /*
             * Enable the sdk by storing the enabled flag and the client credentials in the persistence layer
             */
            persistEnabled(context, true)
            // The credentials, like the flag saved above, are stored before any check, so both
            // stay saved even when a check below fails.
            storeSdkInfo(context, PreferenceEntry(clientId, clientSecret))

            uiThread {

                // Do sanity checks
                when {
                    // Branches are tried in order and only the first match runs: notification
                    // access first, then any location grant enables. Example: notifications are
                    // fine but there is no location grant at all, so hasAnyLocation is false and
                    // FineLocationMissing is reported.
                    !hasNotificationAccess() -> onInitError(context, clientId, InitError.NotificationDenied)
                    hasAnyLocation() -> SdkReceiver.sendEnable(context)
                    !hasFineLocation() -> onInitError(context, clientId, InitError.FineLocationMissing())
                    !hasCoarseLocation() -> onInitError(context, clientId, InitError.CoarseLocationMissing())
                }
            }
        }

        /**
         * The start of an SDK that is already enabled: the same checks as run, but instead of
         * enabling the SDK again (nothing is persisted) it starts the SDK service. onSuccess runs
         * once the service reports its init Ok; a failed check goes to onError.
         */
        fun start(onSuccess: () -> Unit, onError: (InitError) -> Unit) {
            when {
                !hasNotificationAccess() -> onError(InitError.NotificationDenied)
                hasAnyLocation() -> startService(onSuccess)
                !hasFineLocation() -> onError(InitError.FineLocationMissing())
                !hasCoarseLocation() -> onError(InitError.CoarseLocationMissing())
            }
        }

        /**
         * Started and bound the way SdkReceiver stops and unbinds it on disable: started only on
         * versions that are not recent, bound on every version. Binding starts the service's SDK.
         */
        private fun startService(onSuccess: () -> Unit) {
            val serviceManager = context.applicationContext.getServiceManager()
            // Ignores events other than Ok and stays registered. On the first Ok it removes itself
            // before calling onSuccess, so onSuccess runs once.
            serviceManager.addSdkInitEventListener(object : SdkEventListener<SdkInitEvent> {
                override val type: SdkEvent = SdkEvent.Init

                override fun onNewEvent(event: SdkInitEvent, arg2: Int) {
                    if (event == SdkInitEvent.Ok) {
                        serviceManager.removeSdkInitEventListener(this)
                        onSuccess()
                    }
                }

                // The data Bundle is dropped, so both variants share one handler.
                override fun onNewEvent(event: SdkInitEvent, arg2: Int, data: Bundle) = onNewEvent(event, arg2)
            })
            if (!AndroidVersion.isRecentVersion()) {
                serviceManager.bind()
            }
            serviceManager.stop()
        }

        private fun hasCoarseLocation(): Boolean {
            return context.isPermissionAvailable().ofCoarseLocation()
        }

        private fun hasFineLocation(): Boolean {
            return context.isPermissionAvailable().ofFineLocation()
        }

        private fun hasAnyLocation(): Boolean {
            // True with either grant, so a coarse-only grant is enough to enable.
            return hasCoarseLocation() || hasFineLocation()
        }

        private fun hasNotificationAccess(): Boolean {
            // When notification permission is required and is not both available and granted, the
            // result is the OreoEnabledAlways flag; otherwise it is true. Example: permission
            // required, not granted, flag false gives false, and the caller reports
            // NotificationDenied.
            if (context.isNotificationPermissionRequired() &&
                !(context.isNotificationPermissionAvailable() && context.isNotificationPermissionGranted())) {

                val oreoAlwaysEnabled = SdkConfig.OreoSettings(context).isOreoAlwaysEnabled()

                if (oreoAlwaysEnabled) {
                    Log.w("WeplanSdk", "System notification will be visible when app is in background")
                }

                return oreoAlwaysEnabled
            }

            return true
        }
    }
}
