package com.zalrobex.weplansdk;

public interface LinePlanned extends AppThroughput2 {

    public static final class LinePlannedHelper {
        /**
         * Validity is decided entirely by AppThroughput2's check.
         */
        public static boolean isValidLinePlan(LinePlanned linePlanned) {
            return AppThroughput2.Helper.isValid(linePlanned);
        }
    }

    int getRelationLinePlanId();
}
