/*
 * ORM-backed repository for SDK log info entities; the constructor only binds the Context and the
 * entity class.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.repository.sqlite.sdk.model.SdkLogInfoEntity;

public final class SdkLogInfoRepository
        extends OrmRepository<SdkLogInfoEntity>
        implements NetworkDataProvider {

    public SdkLogInfoRepository(Context context) {
        super(context, SdkLogInfoEntity.class);
    }
}
