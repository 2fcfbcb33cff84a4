/*
 * Maps the platform's call-state integer codes to enum values with display labels, and reads any
 * unrecognised code back as Unknown.
 */
package com.zalrobex.weplansdk;

import android.telephony.TelephonyManager;

public enum CallStatus {
    Unknown(-1, "Unknown"),
    Idle(TelephonyManager.CALL_STATE_IDLE, "Idle"),
    Ringing(TelephonyManager.CALL_STATE_RINGING, "Ringing"),
    Offhook(TelephonyManager.CALL_STATE_OFFHOOK, "Offhook");

    public static final Companion Companion = new Companion();

    private final int code;
    private final String label;

    CallStatus(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }

    public final int getCode() {
        return code;
    }

    public static final class Companion {

        private Companion() {}

        public final CallStatus fromCode(int code) {
            for (CallStatus status : CallStatus.values()) {
                if (status.getCode() == code) {
                    return status;
                }
            }
            // Any code that matches no constant, such as 7, falls through to Unknown, which is
            // also what its own code of -1 returns.
            return CallStatus.Unknown;
        }
    }
}
