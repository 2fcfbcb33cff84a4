/*
 * Stores and looks up Wi-Fi provider rows keyed by BSSID through the ORMLite DAO that
 * OrmRepository supplies. SQL errors are logged and swallowed rather than thrown.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.repository.sqlite.sdk.model.WifiProviderEntity;
import com.zalrobex.utils.logger.Logger;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WifiProviderDao extends OrmRepository<WifiProviderEntity> implements CellRepository {

    /**
     * The superclass is bound to WifiProviderEntity, and it supplies getDao, save and
     * getEntityClass.
     */
    public WifiProviderDao(@NotNull Context context) {
        super(context, WifiProviderEntity.class);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override // com.zalrobex.weplansdk.CellRepository
    @Nullable
    public AppDescriptor getCell(@NotNull String bssid) {
        Intrinsics.checkNotNullParameter(bssid, "bssid");
        WifiProviderEntity wifiProviderEntity = (WifiProviderEntity) null;
        try {
            // Ordering by _id descending makes queryForFirst return the most recently inserted row
            // for the BSSID when duplicates exist.
            Where<WifiProviderEntity, Integer> where = getDao().queryBuilder().orderBy("_id", false).where();
            where.eq("wifi_bssid", bssid);
            wifiProviderEntity = where.queryForFirst();
        } catch (SQLException e) {
            Logger.Log.error(e, "Error getting " + getEntityClass());
        }
        return wifiProviderEntity;
    }

    @Override
    public void saveCell(@NotNull AppDescriptor data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The data is copied into a new entity before saving, so the caller's object is not stored
        // directly.
        save(new WifiProviderEntity().invoke(data));
    }

    @Override
    public void clear() {
        try {
            // The delete builder has no where clause, so every row of the table is removed.
            getDao().deleteBuilder().delete();
        } catch (SQLException e) {
            Logger.Log.error(e, "Error in deleteExpired");
        }
    }
}
