/*
 * Declares the SDK's listener and action API as an interface over SdkCommunicator, with static
 * forwarding implementations in SdkSettingsDelegates. Each delegate fetches the current
 * SdkServiceManager from ServiceProvider when called and passes the call on. When no manager is
 * available, the call does nothing and reports nothing. The init-event listener methods go to
 * SdkCommunicator's own default implementations instead.
 */
package com.zalrobex.sdk.core.domain.listener;

import com.zalrobex.sdk.core.gateway.SdkAction;
import com.zalrobex.sdk.core.gateway.SdkCommunicator;
import com.zalrobex.sdk.core.gateway.SdkEventListener;
import com.zalrobex.sdk.core.gateway.SdkInitEvent;
import com.zalrobex.sdk.core.service.ServiceProvider;
import com.zalrobex.sdk.core.service.SdkServiceManager;

import kotlin.Unit;

public interface SdkSettingsConfigurable extends SdkCommunicator {

    @Override
    void addSdkEventListener(SdkEventListener<Object> eventListener);

    @Override
    void removeSdkEventListener(SdkEventListener<Object> eventListener);

    /**
     * Requests a sdk action
     */
    @Override
    void requestSdkAction(SdkAction sdkAction, int value, int endTime);

    /**
     * Requests a sdk action
     */
    @Override
    void requestSdkAction(SdkAction sdkAction, int value, int endTime, kotlin.jvm.functions.Function0<Unit> actionListener);

    /**
     * Default implementations of [SdkSettingsConfigurable]
     */
    final class SdkSettingsDelegates {
        /**
         * Requests a sdk action
         */
        public static void requestSdkAction(SdkSettingsConfigurable sdkSettingsConfigurable,
                                            SdkAction sdkAction,
                                            final int value,
                                            final int endTime,
                                            final kotlin.jvm.functions.Function0<Unit> actionListener) {
            // The manager is looked up on every call rather than cached. An action requested while
            // no manager exists is dropped, and this code does not call actionListener in that
            // case.
            SdkServiceManager instance = ServiceProvider.INSTANCE.getInstance();
            if (instance != null) {
                instance.requestSdkAction(sdkAction, value, endTime, actionListener);
            }
        }

        /**
         * Registers a [SdkEventListener] to receive events with payloads of type [Any]
         *
         * @param eventListener events callback
         */
        public static void addSdkEventListener(SdkSettingsConfigurable sdkSettingsConfigurable,
                                               SdkEventListener<Object> eventListener) {
            // A listener added while no manager exists is not stored by this code. It has to be
            // added again once a manager is available before that manager gets it.
            SdkServiceManager instance = ServiceProvider.INSTANCE.getInstance();

            if (instance != null) {
                instance.addSdkEventListener(eventListener);
            }
        }

        /**
         * Requests a sdk action
         */
        public static void requestSdkAction(SdkSettingsConfigurable sdkSettingsConfigurable,
                                            SdkAction sdkAction,
                                            int value,
                                            int endTime) {
            // Same lookup as the overload with a callback, without the callback. value and endTime
            // are passed through unchanged.
            SdkServiceManager instance = ServiceProvider.INSTANCE.getInstance();
            if (instance != null) {
                instance.requestSdkAction(sdkAction, value, endTime);
            }
        }

        /**
         * Unregisters a [SdkEventListener] from receiving events with payloads of type [Any]
         *
         * @param eventListener events callback
         */
        public static void removeSdkEventListener(SdkSettingsConfigurable sdkSettingsConfigurable,
                                                  SdkEventListener<Object> eventListener) {
            // With no manager present, removal does nothing, just as add does nothing in that
            // state.
            SdkServiceManager instance = ServiceProvider.INSTANCE.getInstance();
            if (instance != null) {
                instance.removeSdkEventListener(eventListener);
            }
        }

        /**
         * Registers a [SdkEventListener] to receive events with payloads of type [SdkInitEvent]
         */
        public static void addSdkInitEventListener(SdkSettingsConfigurable sdkSettingsConfigurable,
                                                   SdkEventListener<SdkInitEvent> eventListener) {
            // Init-event listeners skip the manager lookup. They go to
            // SdkCommunicator.DefaultImpls together with the configurable itself, so registration
            // does not depend on a manager being present.
            SdkCommunicator.DefaultImpls.addSdkInitEventListener(sdkSettingsConfigurable, eventListener);
        }

        /**
         * Unregisters a [SdkEventListener] from receiving events with payloads of type [SdkInitEvent]
         */
        public static void removeSdkInitEventListener(SdkSettingsConfigurable sdkSettingsConfigurable,
                                                      SdkEventListener<SdkInitEvent> eventListener) {
            SdkCommunicator.DefaultImpls.removeSdkInitEventListener(sdkSettingsConfigurable, eventListener);
        }
    }
}
