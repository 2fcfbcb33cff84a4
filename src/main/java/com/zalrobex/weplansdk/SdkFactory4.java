/*
 * Resolves the SDK account repository through SimRepositoryProvider, using either a given sim
 * status provider or the shared one.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

public final class SdkFactory4 {

    public static final SdkSubscriptionStatus getSdkAccount(Context context) {
        // Passing mask 1 makes the null sim repository argument unused, so the shared provider's
        // SimStatusProvider is used.
        return getSdkAccountRepository$default(context, null, 1, null).getSdkAccount();
    }

    public static final SdkAccountRepository getSdkAccountRepository(Context context, SimStatusProvider simRepository) {
        return SimRepositoryProvider.instance.getRepository(context, simRepository);
    }

    // Default-argument form: bit 1 of the mask selects the shared sim repository.
    public static SdkAccountRepository getSdkAccountRepository$default(
            Context context,
            SimStatusProvider simRepository,
            int defaultsMask,
            Object marker
    ) {
        // When the mask has the value 1 set, the shared sim status provider replaces whatever was
        // passed in.
        return getSdkAccountRepository(
                context,
                (defaultsMask & 1) != 0 ? RepositoryProviderKt.getRepository(context).getSimStatusProvider() : simRepository
        );
    }
}
