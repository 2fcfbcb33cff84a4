/*
 * Exposes a static Companion whose single method wraps the Context in a new
 * AppPermissionRepository and returns it as the PermissionRepository interface.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.permissions.PermissionRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionRepositoryFactory {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final PermissionRepository createPermissionRepository(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // No instance is reused; each call builds a new repository for the given context.
            return new AppPermissionRepository(context);
        }
    }
}
