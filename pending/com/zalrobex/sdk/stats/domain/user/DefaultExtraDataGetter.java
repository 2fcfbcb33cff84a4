package com.zalrobex.sdk.stats.domain.user;

import g.y.c.a;
import g.y.d.j_2;

/**
 * Default supplier that always returns the shared FakeExtraData instance.
 */
final class DefaultExtraDataGetter extends j_2 implements a<AccountData.FakeExtraData> {
    public static final DefaultExtraDataGetter INSTANCE = new DefaultExtraDataGetter();

    DefaultExtraDataGetter() {
        super(0);
    }

    @Override
    public AccountData.FakeExtraData invoke() {
        return AccountData.FakeExtraData.INSTANCE;
    }
}
