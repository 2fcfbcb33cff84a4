package com.zalrobex.weplansdk;

import org.jetbrains.annotations.NotNull;

/**
 * Groups a set of feature toggles behind ordinal-named getters, along with one sync-policy getter,
 * so callers can ask whether each source or sync path is on. An implementer that has no real
 * toggle for a getter can return Defaults.createDisabledSource, which reports false.
 */
public interface CellSourceProvider {

    @NotNull
    FeatureToggle getPrimarySource();

    @NotNull
    FeatureToggle getSyncPolicy();

    /**
     * This getter returns a RemoteSettingsSyncPolicy, not a FeatureToggle. It therefore cannot be
     * satisfied by Defaults.createDisabledSource.
     */
    @NotNull
    RemoteSettingsSyncPolicy getFallbackSource();

    @NotNull
    FeatureToggle getTertiarySource();

    @NotNull
    FeatureToggle getQuaternarySource();

    @NotNull
    FeatureToggle getQuinarySource();

    @NotNull
    FeatureToggle getUserInfoSyncPolicy();

    @NotNull
    FeatureToggle getSeptenarySource();

    @NotNull
    FeatureToggle getOctonarySource();

    /**
     * Fallback for implementers. Each call returns a new FeatureToggle that always reports disabled,
     * and the provider argument is not used.
     */
    public static final class Defaults {
        @NotNull
        public static FeatureToggle createDisabledSource(CellSourceProvider cellSourceProvider) {
            return new FeatureToggle() {

                @Override
                public boolean isEnabled() {
                    return false;
                }
            };
        }
    }
}
