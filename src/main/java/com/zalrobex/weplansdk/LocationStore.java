package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.extension.PermissionAvailability;

/**
 * Location toggle of the sync policy provider: on while the app holds a location permission,
 * checked again on every call.
 */
public final class LocationStore implements FeatureToggle {
    private final Context context;

    public LocationStore(Context context) {
        this.context = context;
    }

    @Override
    public boolean isEnabled() {
        return new PermissionAvailability(context).ofLocation();
    }
}
