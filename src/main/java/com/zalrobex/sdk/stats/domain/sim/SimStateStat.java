/*
 * Maps Android TelephonyManager SIM state constants to the SDK's own numbering. Each constant
 * carries both an SDK value and the matching Android value, and Companion.parseFromAndroid turns a
 * raw Android value back into a constant.
 */
package com.zalrobex.sdk.stats.domain.sim;

import android.telephony.TelephonyManager;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum SimStateStat {
    /**
     * Android value 0 is TelephonyManager.SIM_STATE_UNKNOWN, so parseFromAndroid(0) also resolves
     * to Unknown.
     */
    Unknown(-1, 0),
    Absent(0, TelephonyManager.SIM_STATE_ABSENT),
    PinRequired(1, TelephonyManager.SIM_STATE_PIN_REQUIRED),
    PukRequired(2, TelephonyManager.SIM_STATE_PUK_REQUIRED),
    NetworkLocked(3, TelephonyManager.SIM_STATE_NETWORK_LOCKED),
    Ready(4, TelephonyManager.SIM_STATE_READY),
    NotReady(5, TelephonyManager.SIM_STATE_NOT_READY),
    PermDisabled(6, TelephonyManager.SIM_STATE_PERM_DISABLED),
    CardIoError(7, TelephonyManager.SIM_STATE_CARD_IO_ERROR),
    CardRestricted(8, TelephonyManager.SIM_STATE_CARD_RESTRICTED);

    /**
     * One shared holder for the static lookup, created once by passing null as the Kotlin
     * constructor marker.
     */
    public static final Companion Companion = new Companion(null);

    private final int androidValue;
    private final int value;

    public final int getAndroidValue() {
        return androidValue;
    }

    public final int getValue() {
        return value;
    }

    /**
     * The SDK value comes first and the Android value second, so Ready(4, SIM_STATE_READY) gives
     * getValue() 4.
     */
    SimStateStat(int value, int androidValue) {
        this.value = value;
        this.androidValue = androidValue;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the state matching the given Android SIM state, or Unknown when none matches
         */
        public final SimStateStat parseFromAndroid(int androidValue) {
            // Scans in declaration order and returns the first match, so Android values must stay
            // distinct across constants for the mapping to stay one-to-one.
            for (SimStateStat stat : values()) {
                if (stat.getAndroidValue() == androidValue) {
                    return stat;
                }
            }
            return Unknown;
        }
    }
}
