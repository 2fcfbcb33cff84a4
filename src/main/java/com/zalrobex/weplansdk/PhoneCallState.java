/*
 * Models telephony call states as immutable objects that hold a status and a phone number. The
 * companion factory turns TelephonyManager's integer state into a subtype. The idle and unknown
 * states are shared singletons with an empty number, while ringing and offhook are new objects
 * that carry the number given.
 */
package com.zalrobex.weplansdk;

import android.telephony.TelephonyManager;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PhoneCallState {

    public static final class CallStateFactory {
        private CallStateFactory() {}

        public CallStateFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Any state other than idle, offhook and ringing, such as an out-of-range int, yields the
         * unknown singleton and drops the phone number.
         */
        public final PhoneCallState create(int state, String phoneNumber) {

            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    return IdleCallState.INSTANCE;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    return new OffhookCallState(phoneNumber);
                case TelephonyManager.CALL_STATE_RINGING:
                    return new RingingCallState(phoneNumber);
                default:
                    return UnknownCallState.INSTANCE;
            }
        }
    }

    public static final class IdleCallState extends PhoneCallState {

        public static final IdleCallState INSTANCE = new IdleCallState();

        private IdleCallState() {
            // Mask 4 turns the null number into an empty string, so this singleton's toString
            // prints no phone part.
            super(TelephonyManager.EXTRA_STATE_IDLE, CallStatus.Idle, null, 4, null);
        }
    }

    public static final class RingingCallState extends PhoneCallState {
        public RingingCallState(String phone) {
            // The number is stored as given, without the empty-string default.
            super(TelephonyManager.EXTRA_STATE_RINGING, CallStatus.Ringing, phone, null);
        }
    }

    public static final class OffhookCallState extends PhoneCallState {
        public OffhookCallState(String phone) {
            super(TelephonyManager.EXTRA_STATE_OFFHOOK, CallStatus.Offhook, phone, null);
        }
    }

    public static final class UnknownCallState extends PhoneCallState {

        public static final UnknownCallState INSTANCE = new UnknownCallState();

        private UnknownCallState() {
            // Same masking as the idle state: the null number becomes empty.
            super("Unknown", CallStatus.Unknown, null, 4, null);
        }
    }

    private PhoneCallState(String value, CallStatus state, String phoneNumber) {
        this.state = state;
        this.phoneNumber = phoneNumber;
    }

    // Bit 4 of the mask makes the phone number default to an empty string
    PhoneCallState(String value, CallStatus state, String phoneNumber, int i, DefaultConstructorMarker marker) {
        // Example: mask 4 with a null number gives "", while mask 0 keeps the passed number, even
        // when it is null.
        this(value, state, (i & 4) != 0 ? "" : phoneNumber);
    }

    public PhoneCallState(String value, CallStatus state, String phoneNumber, DefaultConstructorMarker marker) {
        this(value, state, phoneNumber);
    }

    private final CallStatus state;
    private final String phoneNumber;

    public final CallStatus getState() {
        return this.state;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CallState: ");
        sb.append(getClass().getSimpleName());
        // The phone suffix appears only for a non-empty number. For example, the idle state prints
        // "CallState: IdleCallState".
        sb.append(this.phoneNumber.length() > 0 ? ", Phone: " + this.phoneNumber : "");
        return sb.toString();
    }

    /**
     * Named Companion but holds the call state factory, which is the way to build instances.
     */
    public static final CallStateFactory Companion = new CallStateFactory(null);
}
