package com.zalrobex.sdk.core.view.notification;

import com.zalrobex.weplansdk.CellSnapshot3;

public final class RelationLinePlanUtil {

    /**
     * Reads the relation line plan id from the subscription of the given service state.
     */
    public static final int getRelationLinePlanId2(CellSnapshot3 serviceState) {
        return readRelationLinePlanId(serviceState);
    }

    private static final int readRelationLinePlanId(CellSnapshot3 serviceState) {
        return serviceState.getSdkSubscription().getRelationLinePlanId();
    }
}
