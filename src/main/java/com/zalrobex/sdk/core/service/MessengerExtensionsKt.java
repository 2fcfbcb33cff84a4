package com.zalrobex.sdk.core.service;

import android.os.DeadObjectException;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.zalrobex.utils.logger.Logger;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.InvocationTargetException;

public final class MessengerExtensionsKt {

    /**
     * Sends 'message' through the messenger, logging any failure. Returns null when sending failed.
     */
    public static final Unit sendMessageSafely(Messenger messenger, Message message) {
        Intrinsics.checkNotNullParameter(messenger, "$this$sendMessageSafely");
        Intrinsics.checkNotNullParameter(message, "message");
        Unit result = null;
        // result stays null unless send returns normally.
        try {
            // Lets the checked InvocationTargetException be caught below
            if (false) {
                throw (InvocationTargetException) null;
            }
            messenger.send(message);
            result = Unit.INSTANCE;
        } catch (RuntimeException e) {
            Logger.Log.error(e, "runEx sending message to host app. Proccess is dead?");
        } catch (InvocationTargetException e) {
            Logger.Log.error(e, "invEx sending message to host app. Proccess is dead?");
        } catch (DeadObjectException e) {
            Logger.Log.error(e, "deadEx sending message to host app. Proccess is dead?");
        } catch (RemoteException e) {
            Logger.Log.error(e, "remEx sending message to host app. Proccess is dead?");
        } catch (Exception e) {
            Logger.Log.error(e, "ex sending message to host app. Proccess is dead?");
        }

        return result;
    }
}
