/*
 * Process-wide holder that creates one SdkAccountRepository on the first request and returns that
 * same instance afterwards.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class SimRepositoryProvider {

    private static SdkAccountRepository repository;

    public static final SimRepositoryProvider instance = new SimRepositoryProvider();

    private SimRepositoryProvider() {}

    public final SdkAccountRepository getRepository(Context context, SimStatusProvider simRepository) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(simRepository, "simRepository");

        SdkAccountRepository repository = SimRepositoryProvider.repository;
        if (repository == null) {
            // Built from the first caller's SIM status provider, with a Base64StringCodec for the
            // account info repository; later calls get this instance even if they pass a different
            // provider or context.
            repository = new SdkAccountRepository(simRepository, new AccountInfoRepository(context, new Base64StringCodec()));
            SimRepositoryProvider.repository = repository;
        }

        return repository;
    }
}
