package com.zalrobex.sdk.core.service

import android.os.DeadObjectException
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import com.zalrobex.utils.logger.Logger
import java.lang.reflect.InvocationTargetException

/**
 * Sends 'message' through the messenger, logging any failure. Returns null when sending failed.
 */
fun Messenger.sendMessageSafely(message: Message): Unit? {
    // result stays null unless send returns normally.
    return try {
        send(message)
    } catch (e: RuntimeException) {
        Logger.error(e, "runEx sending message to host app. Proccess is dead?")
        null
    } catch (e: InvocationTargetException) {
        Logger.error(e, "invEx sending message to host app. Proccess is dead?")
        null
    } catch (e: DeadObjectException) {
        Logger.error(e, "deadEx sending message to host app. Proccess is dead?")
        null
    } catch (e: RemoteException) {
        Logger.error(e, "remEx sending message to host app. Proccess is dead?")
        null
    } catch (e: Exception) {
        Logger.error(e, "ex sending message to host app. Proccess is dead?")
        null
    }
}
