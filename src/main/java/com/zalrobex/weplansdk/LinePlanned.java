/*
 * Usage info tied to a line plan through its relation id; whether the plan is valid is left to
 * AppUsageInfo's defaults.
 */
package com.zalrobex.weplansdk;

public interface LinePlanned extends AppUsageInfo {

    public static final class LinePlannedHelper {
        /**
         * Decided entirely by AppUsageInfo's download check.
         */
        public static boolean isValidLinePlan(LinePlanned linePlanned) {
            return AppUsageInfo.DefaultImpls.isDownloadDominant(linePlanned);
        }
    }

    int getRelationLinePlanId();
}
