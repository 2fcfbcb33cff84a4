package com.zalrobex.weplansdk;

import android.content.Context;

public final class SdkRepositoryProvider3 {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds a new holder on every call, wrapping the config repository with a Base64 string
         * codec.
         */
        public final SdkConfigHolder createConfigHolder(Context context) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            return new SdkConfigRepository2<>(new SdkConfigRepository(context), new Base64StringCodec());
        }

        /**
         * The marker argument is not read. This constructor only delegates to the private one.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
