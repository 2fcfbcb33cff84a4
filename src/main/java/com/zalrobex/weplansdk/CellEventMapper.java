/*
 * Maps a subscription to its telephony repository by key lookup through the SDK dependencies; the
 * cell listener calls it on every event to read the size of the subscription's cell list.
 */
package com.zalrobex.weplansdk;

final class CellEventMapper extends kotlin.jvm.internal.Lambda<TelephonyRepository> implements kotlin.jvm.functions.Function1<SdkSubscription, TelephonyRepository> {
    final SdkDependencies repositoryProvider;

    CellEventMapper(SdkDependencies sdkRepositoryProvider) {
        super(1);
        this.repositoryProvider = sdkRepositoryProvider;
    }

    @Override
    public final TelephonyRepository invoke(SdkSubscription it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return repositoryProvider.getAccountByKey(it);
    }
}
