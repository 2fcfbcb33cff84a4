/*
 * Zero-argument Kotlin function object that always returns the shared AccountData.FakeExtraData
 * instance. UserStatsManager uses its single INSTANCE as the default source until init replaces
 * it.
 */
package com.zalrobex.sdk.stats.domain.user;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultExtraDataGetter extends Lambda<AccountData.FakeExtraData> implements Function0<AccountData.FakeExtraData> {
    public static final DefaultExtraDataGetter INSTANCE = new DefaultExtraDataGetter();

    DefaultExtraDataGetter() {
        super(0);
    }

    @Override
    public AccountData.FakeExtraData invoke() {
        return AccountData.FakeExtraData.INSTANCE;
    }
}
