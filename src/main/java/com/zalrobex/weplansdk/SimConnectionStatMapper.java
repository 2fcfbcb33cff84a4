/*
 * Exposes a SimConnectionStatus as the stats module's SimConnectionStat. The returned object
 * forwards each of its four getters to the source on every call, so later changes to the source
 * show through.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.stats.domain.model.SimConnectionStat;

import kotlin.jvm.internal.Intrinsics;

public final class SimConnectionStatMapper {
    public static final SimConnectionStat toStat(final SimConnectionStatus simConnectionStatus) {
        // A null status throws here rather than later from one of the getters.
        Intrinsics.checkNotNullParameter(simConnectionStatus, "$this$toStat");
        return new SimConnectionStat() {
            @Override
            public String getNetworkOperator() {
                return simConnectionStatus.getNetworkOperator();
            }

            @Override
            public String getNetworkOperatorName() {
                return simConnectionStatus.getNetworkOperatorName();
            }

            @Override
            public String getSimOperator() {
                return simConnectionStatus.getSimOperator();
            }

            @Override
            public String getSimOperatorName() {
                return simConnectionStatus.getSimOperatorName();
            }
        };
    }
}
