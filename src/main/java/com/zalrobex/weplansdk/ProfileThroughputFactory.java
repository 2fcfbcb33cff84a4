/*
 * Builds the StatsConfig as an AppCellTrafficRepository over a context-backed data source,
 * supplied with a function that maps the current account to a bucket number.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileThroughputFactory {

    public static final Factory factory = new Factory(null);

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public static final int accountBucket(Factory factory, SdkAccountState sdkAccountState) {
            return factory.getAccountBucket(sdkAccountState);
        }

        private final int getAccountBucket(SdkAccountState sdkAccountState) {
            // The bucket is the account id modulo 23: id 50 gives 4 and id 46 gives 0. Java's
            // remainder keeps the sign, so a negative id gives a result in -22..0.
            return sdkAccountState.getWeplanAccountId() % 23;
        }

        public final StatsConfig create(Context context, Function0<? extends SdkAccountState> getAccount) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(getAccount, "getAccount");
            return new AppCellTrafficRepository(new AppCellTrafficDataSource(context), new Function0<Integer>() {
                @Override
                public final Integer invoke() {
                    // getAccount runs on every invocation, so the bucket follows account changes
                    // instead of being fixed at creation.
                    return ProfileThroughputFactory.Factory.accountBucket(ProfileThroughputFactory.factory, getAccount.invoke());
                }
            });
        }
    }
}
