package com.zalrobex.sdk.core.view.notification;

import android.content.Context;

import com.zalrobex.weplansdk.PreferenceStore;
import com.zalrobex.weplansdk.ProviderFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Each flag is read from preferences once, then cached for the life of this object. Later
 * preference changes are not seen.
 */
final class ConfigurableNotificationSettings implements ServiceVisibilityConfig {

    private final Lazy<PreferenceStore> settingsLazy;

    private Boolean visibilityCache;
    private Boolean channelCache;

    private static final class SettingsProviderFactory implements Function0<PreferenceStore> {
        private final Context context;

        SettingsProviderFactory(Context context) {
            this.context = context;
        }

        @Override
        public final PreferenceStore invoke() {
            return ProviderFactory.Companion.createProvider(this.context);
        }
    }

    public ConfigurableNotificationSettings(Context context) {
        // The preference store is created on the first flag read, not at construction.
        settingsLazy = LazyKt.lazy(new SettingsProviderFactory(context));
    }

    private final PreferenceStore getSettings() {
        return settingsLazy.getValue();
    }

    @Override
    public boolean isVisibilityModifiable() {
        Boolean bool = this.visibilityCache;
        if (bool != null) {
            return (boolean) bool;
        }
        // Defaults to true when the preference is absent.
        boolean booleanPreference = getSettings().getBooleanPreference("ModifySdkServiceVisibility",
                true);
        this.visibilityCache = Boolean.valueOf(booleanPreference);
        return booleanPreference;
    }

    @Override
    public boolean isChannelModifiable() {
        Boolean bool = this.channelCache;
        if (bool != null) {
            return (boolean) bool;
        }
        // Defaults to false when the preference is absent.
        boolean booleanPreference = getSettings().getBooleanPreference("ModifySdkServiceChannel",
                false);
        this.channelCache = Boolean.valueOf(booleanPreference);
        return booleanPreference;
    }
}
