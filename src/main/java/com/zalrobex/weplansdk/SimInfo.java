package com.zalrobex.weplansdk;

public interface SimInfo {
    int getSubscriptionId();
    String getSimOperator();
    String getSimSerial();

    /**
     * The SIM card id, which is what getSimOperator holds.
     */
    default String getSimCardId() {
        return getSimOperator();
    }

    int getMcc();
    int getMnc();
    String getCountryIso();
    String getCarrierName();
    String getDisplayName();

    final class SimInfoHelper {

        // Falls back to the subscription id when the operator value can't be used
        public static  String resolveSimId(SimInfo simInfo) {
            String str;
            String str2;
            // From Android Q on, the subscription id is used even when an operator is present.
            if (AndroidVersion.isAtLeastQ()) {
                str2 = String.valueOf(simInfo.getSubscriptionId());
            } else {
                str = simInfo.getSimOperator();
                // Before Q, a non-empty operator wins; an empty one falls back to the subscription
                // id.
                if (str.length() > 0) {
                    str2 = str;
                } else {
                    str2 = String.valueOf(simInfo.getSubscriptionId());
                }
            }

            return str2;
        }

    }

}
