package com.zalrobex.sdk.core.view.notification;

import com.zalrobex.weplansdk.ServiceState2;

public final class RelationLinePlanUtil {

    /**
     * Reads the relation line plan id from the subscription of the given service state.
     */
    public static final int getRelationLinePlanId2(ServiceState2 serviceState) {
        return readRelationLinePlanId(serviceState);
    }

    private static final int readRelationLinePlanId(ServiceState2 serviceState) {
        return serviceState.getSubscription().getRelationLinePlanId();
    }
}
