/*
 * Receives telephony updates: call state, cell list, data connection with coverage type, service
 * state and reset. Each callback has a default that forwards to an empty static method in
 * DefaultImpls, so an implementer overrides only the events it needs and the others do nothing.
 */
package com.zalrobex.weplansdk;

import java.util.List;

public interface SdkStateListener {
    default void onCallStateChanged2(PhoneCallState phoneCallState) { DefaultImpls.onCallStateChangedDefault(this, phoneCallState); }

    default void onCellListChanged(List<? extends Cell<CellIdentityWrapper, SignalInfo>> list) { DefaultImpls.onCellListChangedDefault(this, list); }

    default void onDataStateChanged(ConnectionState dataState, CoverageNetworkType coverageNetworkType) { DefaultImpls.onDataStateChangedDefault(this, dataState, coverageNetworkType); }

    default void onReset() { DefaultImpls.onResetDefault(this); }

    default void onServiceStateChanged2(ServiceState4 serviceState) { DefaultImpls.onServiceStateChangedDefault(this, serviceState); }

    /**
     * Static bodies behind the defaults. Each one ignores its arguments and returns without
     * effect.
     */
    public final class DefaultImpls {
        public static void onResetDefault(SdkStateListener $this) {
        }

        public static void onDataStateChangedDefault(SdkStateListener $this, ConnectionState dataState, CoverageNetworkType networkType) {
        }

        public static void onCellListChangedDefault(SdkStateListener $this, List<? extends Cell<CellIdentityWrapper, SignalInfo>> cellList) {
        }

        public static void onCallStateChangedDefault(SdkStateListener $this, PhoneCallState state) {
        }

        public static void onServiceStateChangedDefault(SdkStateListener $this, ServiceState4 serviceState) {
        }
    }
}
