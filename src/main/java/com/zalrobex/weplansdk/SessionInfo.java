/*
 * Adds a slot index to SimInfo and AccountExtraData, with static helpers that each delegate to one
 * default. getDate, isAvailableNow, isSynced and isEnabledNow map to AccountExtraDataDefaults
 * getDate, isWeplanAccount, isDeleted and isActive, and toJson returns SimInfoHelper.resolveSimId.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface SessionInfo extends SimInfo, AccountExtraData {

    int getSlotIndex();

    public static final class SessionInfoUtils {

        public static WeplanDate getDate(SessionInfo info) {
            return AccountExtraData.AccountExtraDataDefaults.getDate(info);
        }

        public static String toJson(SessionInfo info) {
            return SimInfo.SimInfoHelper.resolveSimId(info);
        }

        public static boolean isAvailableNow(SessionInfo info) {
            return AccountExtraData.AccountExtraDataDefaults.isWeplanAccount(info);
        }

        public static boolean isSynced(SessionInfo info) {
            return AccountExtraData.AccountExtraDataDefaults.isDeleted(info);
        }

        public static boolean isEnabledNow(SessionInfo info) {
            return AccountExtraData.AccountExtraDataDefaults.isActive(info);
        }
    }
}
