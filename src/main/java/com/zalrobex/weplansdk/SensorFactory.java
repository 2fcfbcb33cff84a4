/*
 * Singleton factory that builds a cell identity sampler over a repository for the given context,
 * using the given preference store.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

public final class SensorFactory {
    public static final SensorFactory INSTANCE = new SensorFactory();

    private SensorFactory() {
    }

    public final CellIdentityStore createSensor(Context context, PreferenceStore preferencesManager) {
        return new CellIdentitySampler(new CellIdentityRepository(context), preferencesManager);
    }
}
