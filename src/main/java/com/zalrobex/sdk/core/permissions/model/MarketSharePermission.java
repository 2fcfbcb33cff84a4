/*
 * Usage-access permission tracked as a stored boolean preference rather than queried from the
 * system. grantPermission writes the flag and isGranted reads it back, both through a
 * PreferenceStore created lazily on first use, so the store is built only once per instance.
 * isAvailable always reports true.
 */
package com.zalrobex.sdk.core.permissions.model;

import android.content.Context;

import com.zalrobex.weplansdk.PreferenceStore;
import com.zalrobex.weplansdk.ProviderFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MarketSharePermission implements PermissionChecker {

    public static final Companion Companion = new Companion(null);
    public static final String MARKET_SHARE_PERMISSION_KEY = "market_share_permission";
    /**
     * Holds the PreferenceStore built by ProviderFactory; the lambda captures the constructor's
     * context and runs at most once.
     */
    private final Lazy preferencesManager;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public MarketSharePermission(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Preferences are resolved lazily on first access
        this.preferencesManager = LazyKt.lazy(() -> ProviderFactory.Companion.createProvider(context));
    }

    private final PreferenceStore getPreferencesManager() {
        return (PreferenceStore) this.preferencesManager.getValue();
    }

    @Override
    public String getPermissionActivityPath() {
        // A settings screen action string for usage access, which a caller can use to open the
        // screen where the user grants it.
        return "android.settings.USAGE_ACCESS_SETTINGS";
    }

    public final void grantPermission() {
        // Uses the same key as MARKET_SHARE_PERMISSION_KEY, written as a literal; once set,
        // isGranted reports true until something else clears it.
        getPreferencesManager().setBooleanPreference("market_share_permission", true);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean isGranted() {
        // Defaults to false, so a fresh install with no stored value reports the permission as not
        // granted.
        return getPreferencesManager().getBooleanPreference("market_share_permission", false);
    }
}
