/*
 * Links the host app to SdkService through a Messenger pair. When the binding connects, the
 * connection callback starts the service, keeps its Messenger and sends Init with replyTo set to
 * responseMessenger. ServiceHandler gets the replies: it passes Init, Auth and Crash events to
 * listeners of the matching type, and treats any other code as a finished SdkAction, running the
 * one-shot callbacks queued under that code. The lifecycle methods are synchronized on the
 * instance: start unbinds, stop binds with BIND_AUTO_CREATE, bind starts the service and unbind
 * stops it.
 */
package com.zalrobex.sdk.core.service

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.DeadObjectException
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import com.zalrobex.sdk.core.gateway.SdkAction
import com.zalrobex.sdk.core.gateway.SdkCommunicator
import com.zalrobex.sdk.core.gateway.SdkCrashEvent
import com.zalrobex.sdk.core.gateway.SdkEvent
import com.zalrobex.sdk.core.gateway.SdkEventListener
import com.zalrobex.sdk.core.gateway.SdkInitEvent
import com.zalrobex.utils.logger.Logger

internal class SdkServiceManager(myContext: Context,
                                 serviceProvider: BackServiceHelper) : SdkServiceController<SdkService>,
    SdkCommunicator {

    /**
     * Null until onServiceConnected sets it and again after a disconnect; while it is null,
     * requestSdkAction runs the queued callbacks locally.
     */
    private var serviceMessenger: Messenger? = null

    private val appContext: Context = myContext.applicationContext

    /*
    * Key = [SdkAction], Value = Lambdas
    * */
    private val actionListeners = createActionMap()

    /**
     * Only the connection callbacks change this flag. It stays false if the cast or start in
     * onServiceConnected throws before it is set.
     */
    private var connected = false

    private val serviceConnection: ServiceConnection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName, binder: IBinder) {
            Logger.info("OnServiceConnected")

            // If the binder is not a SdkService.ServiceAccessor, the cast throws and the catch
            // logs it, leaving no Messenger and connected false.
            try {
                (binder as SdkService.ServiceAccessor).service.start(myContext.applicationContext)
                serviceMessenger = Messenger(binder.binder)
                connected = true

                serviceMessenger?.let { msgr ->
                    val initMsg = Message.obtain(null, SdkAction.Init.code)
                    // The service replies through replyTo, so its Init answer arrives on
                    // ServiceHandler.
                    initMsg.replyTo = responseMessenger

                    msgr.sendMessageSafely(initMsg)
                }
            } catch (ex: Exception) {
                Logger.error(ex, "Error binding service")
            }

        }

        override fun onServiceDisconnected(className: ComponentName) {
            Logger.info("On Service Disconnected [${className.shortClassName}]")
            connected = false
            // This is called when the connection with the service has been
            // unexpectedly disconnected -- that is, its process crashed.
            serviceMessenger = null
        }

    }

    /**
     * The no-argument Handler uses the Looper of the thread that creates the manager, so
     * construction needs a thread with a Looper, and all replies are handled on that thread.
     */
    class ServiceHandler(private val manager: SdkServiceManager) : Handler() {
        override fun handleMessage(msg: Message) {

            val event = SdkEvent.get(msg.what)

            when(event) {
                // An unknown event code is looked up as an SdkAction code, which runs and clears
                // that action's pending callbacks.
                SdkEvent.Unknown  -> {
                    manager.invokeActionListeners(msg)
                }
                SdkEvent.Init -> {
                    manager.eventListeners
                        .filter { eventListener -> eventListener.type == event }
                        .forEach {
                            // arg1 carries the event subtype code and arg2 is passed on as a plain
                            // int.
                            it.onNewEvent(SdkInitEvent.get(msg.arg1), msg.arg2)
                        }
                }
                SdkEvent.Auth -> {
                    manager.eventListeners
                        .filter { eventListener -> eventListener.type == event }
                        .forEach {
                            it.onNewEvent(SdkInitEvent.get(msg.arg1), msg.arg2)
                        }
                }
                SdkEvent.Crash -> {
                    manager.eventListeners
                        .filter { eventListener -> eventListener.type == event }
                        .forEach {
                            // Crash events also pass the message's data Bundle to the listener.
                            it.onNewEvent(SdkCrashEvent.get(msg.arg1), msg.arg2, msg.data)
                        }
                }
                else -> {}
            }

        }

    }

    /**
     * The connection callback reads this field only when it runs, which is after construction has
     * set it.
     */
    private val responseMessenger: Messenger = Messenger(ServiceHandler(this))

    /**
     * addSdkEventListener keeps this list free of duplicates; each incoming event is filtered
     * against it by type.
     */
    private val eventListeners = mutableListOf<SdkEventListener<Any>>()

    @Synchronized
    override fun start() {
        try {
            // unbindService throws IllegalArgumentException when the connection is not bound,
            // which is logged here instead of thrown.
            appContext.unbindService(serviceConnection)
        } catch (ex: IllegalArgumentException) {
            Logger.error(
                ex, "Error trying to Unbind ${BackServiceHelper.INSTANCE.serviceClass.simpleName}"
            )
        }
    }

    override fun addSdkEventListener(eventListener: SdkEventListener<Any>) {
        if(!eventListeners.contains(eventListener)) {
            eventListeners.add(eventListener)
        }
    }

    @Synchronized
    override fun stop() {
        val serviceIntent = Intent(appContext, BackServiceHelper.INSTANCE.serviceClass)

        try {
            // With BIND_AUTO_CREATE the service is created if needed; the result comes later
            // through onServiceConnected, not from this call.
            appContext.bindService(
                serviceIntent,
                serviceConnection,
                Context.BIND_AUTO_CREATE
            )
        } catch (ex: Exception) {
            Logger.error(ex, "Service couldn't be binded")
        }
    }

    @SuppressLint("NewApi")
    @Synchronized
    override fun bind() {
        val serviceIntent = BackServiceHelper.INSTANCE.newIntent(appContext)
        Logger.tag("targetSdk").info("Starting service as a background service")
        // No try here, so any exception from startService reaches the caller.
        appContext.startService(serviceIntent)
    }

    @Synchronized
    override fun unbind() {
        try {
            val serviceIntent = Intent(appContext, BackServiceHelper.INSTANCE.serviceClass)
            appContext.stopService(serviceIntent)
        } catch (ex: IllegalArgumentException) {
            Logger.error(
                ex, "Error trying to Stop ${BackServiceHelper.INSTANCE.serviceClass.simpleName}"
            )
        }
    }

    override fun isBound(): Boolean {
        return connected
    }

    override fun removeSdkEventListener(eventListener: SdkEventListener<Any>) {
        if(eventListeners.contains(eventListener)) {
            eventListeners.remove(eventListener)
        }
    }

    override fun requestSdkAction(sdkAction: SdkAction, arg1: Int, arg2: Int) {
        val msg = Message.obtain(null, sdkAction.code)
        msg.replyTo = responseMessenger
        msg.arg1 = arg1
        msg.arg2 = arg2

        try {
            // When serviceMessenger is null, the elvis runs this action's queued callbacks at once
            // instead of sending.
            serviceMessenger?.sendMessageSafely(msg) ?: invokeActionListeners(msg)
        } catch (ex: DeadObjectException) {
            Logger.error(ex, "Error trying to send SdkAction message")
        }

    }

    override fun requestSdkAction(sdkAction: SdkAction, arg1: Int, arg2: Int, sdkActionListener: () -> Unit) {
        // createActionMap adds a list for every SdkAction, so the callback is always queued, and
        // queued before sending so an early reply finds it.
        actionListeners[sdkAction]?.add(sdkActionListener)

        requestSdkAction(sdkAction, arg1, arg2)
    }

    /* private */

    private fun createActionMap():MutableMap<SdkAction, MutableList<() -> Unit>> {
        val actionMap = HashMap<SdkAction, MutableList<() -> Unit>>()
        SdkAction.values().forEach { actionMap[it] = mutableListOf() }

        return actionMap
    }

    private fun invokeActionListeners(message: Message) {
        // Every callback queued for the action runs once and the list is then cleared, so each one
        // fires on a single reply only.
        val actionListeners = actionListeners[SdkAction.get(message.what)]
        actionListeners?.let {
            actionListeners.forEach { invoke -> invoke() }
            actionListeners.clear()
        }
    }
}
