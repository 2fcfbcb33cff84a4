package com.zalrobex.weplansdk;

/**
 * Resolves a subscription to its repository. The listener uses the size of that repository's
 * entries.
 */
final class CellEventMapper extends g.y.d.j_2 implements g.y.c.l_2<SdkSubscription, TelephonyRepository> {
    final SdkDependencies repositoryProvider;

    CellEventMapper(SdkDependencies sdkRepositoryProvider) {
        super(1);
        this.repositoryProvider = sdkRepositoryProvider;
    }

    @Override
    public final TelephonyRepository invoke(SdkSubscription it) {
        g.y.d.i_2.e(it, "it");
        return repositoryProvider.getAccountByKey(it);
    }
}
