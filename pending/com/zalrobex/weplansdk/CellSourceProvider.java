package com.zalrobex.weplansdk;

import org.jetbrains.annotations.NotNull;

public interface CellSourceProvider {

    @NotNull
    SdkPolicy getPrimarySource();

    @NotNull
    SdkPolicy getSecondarySource();

    @NotNull
    RemoteSettingsSyncPolicy getFallbackSource();

    @NotNull
    SdkPolicy getTertiarySource();

    @NotNull
    SdkPolicy getQuaternarySource();

    @NotNull
    SdkPolicy getQuinarySource();

    @NotNull
    SdkPolicy getSenarySource();

    @NotNull
    SdkPolicy getSeptenarySource();

    @NotNull
    SdkPolicy getOctonarySource();

    /**
     * Fallback for implementers. Each call returns a new SdkPolicy that always reports disabled,
     * and the provider argument is not used.
     */
    public static final class Defaults {
        @NotNull
        public static SdkPolicy createDisabledSource(CellSourceProvider cellSourceProvider) {
            return new SdkPolicy() {

                @Override
                public boolean isEnabled() {
                    return false;
                }
            };
        }
    }
}
