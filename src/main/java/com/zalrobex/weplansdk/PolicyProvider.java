/*
 * Supplies sync storage limits and a generation aggregation policy; the helper only forwards
 * getSyncPolicy.
 */
package com.zalrobex.weplansdk;

public interface PolicyProvider {

    StorageLimits getSyncPolicy();

    AggregationPolicy getGenPolicy();

    final class PolicyProviderKt {

        public static StorageLimits getSyncPolicy(PolicyProvider $receiver) {
            return $receiver.getSyncPolicy();
        }
    }
}
