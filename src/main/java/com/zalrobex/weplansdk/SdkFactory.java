/*
 * Creates the NetworkDataProvider used by the SDK, backed by SdkLogInfoRepository.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SdkFactory {
    public static final NetworkDataFactory Companion = new NetworkDataFactory(null);

    public static final class NetworkDataFactory {
        private NetworkDataFactory() {
        }

        public NetworkDataFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final NetworkDataProvider create(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // A new repository is built on every call and nothing is cached; the context must be
            // non-null.
            return new SdkLogInfoRepository(context);
        }
    }
}
