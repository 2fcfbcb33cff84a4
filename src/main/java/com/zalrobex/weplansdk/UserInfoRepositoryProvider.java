/*
 * Creates user info repositories backed by a UserInfoApi bound to a given context.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.user.domain.user.info.UserInfoRepository;

public final class UserInfoRepositoryProvider {
    public static final Factory Factory = new Factory(null);

    public static final class Factory {
        private Factory() {
        }

        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final UserInfoRepository createUserInfoRepository(Context context) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            // Each call builds a new UserInfoApi and repository, and nothing is cached, so callers
            // that need one shared instance must keep it themselves.
            return new UserInfoDataRepository<>(new UserInfoApi(context));
        }
    }
}
