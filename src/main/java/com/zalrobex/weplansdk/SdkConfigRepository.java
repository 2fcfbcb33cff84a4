/*
 * Stores SDK configuration entities through the ORM base class: fetch builds a new entity from the
 * given identifiers without storing it, save does the same and then persists that entity, and get
 * returns the most recently stored one.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.repository.sqlite.sdk.model.SdkConfigEntity;

import kotlin.jvm.internal.Intrinsics;

public final class SdkConfigRepository extends OrmRepository<SdkConfigEntity> implements ConfigRepository<SdkConfigEntity> {
    public SdkConfigRepository(Context context) {
        super(context, SdkConfigEntity.class);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public SdkConfigEntity get() {
        return getLastKpi();
    }

    @Override
    public void save(Identifiers sdkClientConfig) {
        Intrinsics.checkNotNullParameter(sdkClientConfig, "config");
        // Converts first, then hands the resulting entity to the entity-taking save.
        save(fetch(sdkClientConfig));
    }

    @Override
    public SdkConfigEntity fetch(Identifiers sdkClientConfig) {
        Intrinsics.checkNotNullParameter(sdkClientConfig, "config");
        return new SdkConfigEntity().invoke(sdkClientConfig);
    }
}
