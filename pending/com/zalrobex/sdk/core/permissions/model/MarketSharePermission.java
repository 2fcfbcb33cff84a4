package com.zalrobex.sdk.core.permissions.model;

import android.content.Context;

import com.zalrobex.weplansdk.PreferenceStore;
import com.zalrobex.weplansdk.ProviderFactory;

import g.e_2;
import g.f_2;
import g.y.d.g_2;
import g.y.d.i_2;

/**
 * Grant state is a stored boolean preference rather than an OS permission check.
 */
public final class MarketSharePermission implements PermissionChecker {

    public static final Companion Companion = new Companion(null);
    public static final String MARKET_SHARE_PERMISSION_KEY = "market_share_permission";
    private final e_2 preferencesManager;

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }
    }

    public MarketSharePermission(Context context) {
        i_2.e(context, "context");
        // Preferences are resolved lazily on first access
        this.preferencesManager = f_2.a(() -> ProviderFactory.INSTANCE.getPreferenceStore(context));
    }

    private final PreferenceStore getPreferencesManager() {
        return (PreferenceStore) this.preferencesManager.getValue();
    }

    @Override
    public String getPermissionActivityPath() {
        // Settings action string for the usage-access screen, where the user enables this access.
        return "android.settings.USAGE_ACCESS_SETTINGS";
    }

    public final void grantPermission() {
        // The literal must stay equal to MARKET_SHARE_PERMISSION_KEY, or isGranted reads a
        // different key.
        getPreferencesManager().setBooleanPreference("market_share_permission", true);
    }

    @Override
    public boolean isAvailable() {
        // Always reported as available, whatever the device.
        return true;
    }

    @Override
    public boolean isGranted() {
        // False until grantPermission has stored true under the same key.
        return getPreferencesManager().getBooleanPreference("market_share_permission", false);
    }
}
