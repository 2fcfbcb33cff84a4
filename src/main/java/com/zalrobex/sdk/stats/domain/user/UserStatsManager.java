/*
 * Holds a process-wide supplier of AccountData. getCurrentExtraData calls whichever function was
 * last passed to init, and before init runs it falls back to DefaultExtraDataGetter's fake data.
 */
package com.zalrobex.sdk.stats.domain.user;

import kotlin.jvm.functions.Function0;

public final class UserStatsManager {

    public static final UserStatsManager INSTANCE = new UserStatsManager();

    /**
     * Static and shared by every caller. init replaces it outright, and each getCurrentExtraData
     * call invokes it afresh instead of caching a result.
     */
    private static Function0<? extends AccountData> getCurrentExtraDataNow = DefaultExtraDataGetter.INSTANCE;

    private UserStatsManager() {}

    public AccountData getCurrentExtraData() {
        return getCurrentExtraDataNow.invoke();
    }

    public void init(Function0<? extends AccountData> getCurrentExtraData) {
        getCurrentExtraDataNow =  getCurrentExtraData;
    }
}
