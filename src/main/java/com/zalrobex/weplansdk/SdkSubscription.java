/*
 * Subscription contract that combines SIM slot, session and subscription info, with an empty
 * implementation and helpers. EmptySdkSubscription answers with fixed values. It routes its
 * creation date, description and validity checks through SdkSubscriptionKt, which in turn forwards
 * to SimSlotDescriber and SessionInfoUtils with the subscription as receiver.
 */
package com.zalrobex.weplansdk;

import android.graphics.Color;

import com.zalrobex.utils.date.WeplanDate;

public interface SdkSubscription extends SimSlot, SessionInfo, SubscriptionInfo {

    boolean isActive();

    String getSubscriptionLabel();

    final class EmptySdkSubscription implements SdkSubscription {

        public static final EmptySdkSubscription instance = new EmptySdkSubscription();
        /**
         * Both fields refer to the same object, so either one can be compared by reference.
         */
        public static final EmptySdkSubscription INSTANCE = instance;

        private EmptySdkSubscription() {

        }


        @Override
        public WeplanDate getCreationDate() {
            return SdkSubscriptionKt.getCreationDate(this);
        }

        @Override
        public String describe() {
            return SdkSubscriptionKt.describe(this);
        }

        /**
         * -1 is returned for the line plan, device, account, mcc and mnc values. The strings are
         * empty, and the subscription id and slot index are 0.
         */
        @Override
        public int getRelationLinePlanId() {
            return -1;
        }

        /**
         * The checks map to helpers with different names: isValidOptIn uses isEnabledNow, isValid
         * uses isSynced and isOptIn uses isAvailableNow. All of them are evaluated by
         * SessionInfoUtils on this object.
         */
        @Override
        public boolean isValidOptIn() {
            return SdkSubscriptionKt.isEnabledNow(this);
        }

        @Override
        public boolean isValid() {
            return SdkSubscriptionKt.isSynced(this);
        }

        @Override
        public boolean isOptIn() {
            return SdkSubscriptionKt.isAvailableNow(this);
        }

        @Override
        public boolean isActive() {
            // Reports active even though every identifying value is fixed.
            return true;
        }

        @Override
        public String getSubscriptionLabel() {
            return SdkSubscriptionKt.getSubscriptionLabel(this);
        }

        @Override
        public int getSubscriptionId() {
            return 0;
        }

        @Override
        public String getDisplayName() {
            return "";
        }

        @Override
        public String getCarrierName() {
            return "";
        }

        @Override
        public int getMcc() {
            return -1;
        }

        @Override
        public int getMnc() {
            return -1;
        }

        @Override
        public String getCountryIso() {
            return "";
        }

        @Override
        public int getRelationWeplanDeviceId() {
            return -1;
        }

        @Override
        public int getWeplanAccountId() {
            return -1;
        }

        @Override
        public String getSimOperator() {
            return "";
        }

        @Override
        public String getSimSerial() {
            return "";
        }

        /**
         * The SIM state is always Unknown and the tint is always Color.BLACK.
         */
        @Override
        public SimState getSimState() {
            return SimState.Unknown;
        }

        @Override
        public int getSlotIndex() {
            return 0;
        }

        @Override
        public int getTintColor() {
            return Color.BLACK;
        }
    }

    final class SdkSubscriptionKt {

        public static String getSubscriptionLabel(SdkSubscription $receiver) {
            // Returns "" whatever the receiver, so the label of EmptySdkSubscription is always
            // empty.
            return "";
        }

        public static String describe(SdkSubscription $receiver) {
            return SimSlot.SimSlotDescriber.describe($receiver);
        }

        public static WeplanDate getCreationDate(SdkSubscription $receiver) {
            return SessionInfo.SessionInfoUtils.getDate($receiver);
        }

        public static boolean isAvailableNow(SdkSubscription $receiver) {
            return SessionInfo.SessionInfoUtils.isAvailableNow($receiver);
        }

        public static boolean isSynced(SdkSubscription $receiver) {
            return SessionInfo.SessionInfoUtils.isSynced($receiver);
        }

        public static boolean isEnabledNow(SdkSubscription $receiver) {
            return SessionInfo.SessionInfoUtils.isEnabledNow($receiver);
        }
    }

}
