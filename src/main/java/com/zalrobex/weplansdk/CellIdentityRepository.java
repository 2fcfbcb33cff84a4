/*
 * Persists cell identities through the ORM base class and reads them back newest first. add
 * converts a CellIdentityWrapper into a fresh CellIdentityEntity via toEntity and saves it.
 * getLastUpdate and getItems query the same DAO, ordered by the timestamp column in descending
 * order. Both catch SQLException, log it and return a neutral value instead of throwing.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.repository.sqlite.sdk.model.CellIdentityEntity;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.logger.Logger;

import java.sql.SQLException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CellIdentityRepository extends OrmRepository<CellIdentityEntity> implements EventBuffer<CellIdentityEntity> {
    public CellIdentityRepository(Context context) {
        super(context, CellIdentityEntity.class);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void add(CellIdentityWrapper cellIdentityWrapper) {
        Intrinsics.checkNotNullParameter(cellIdentityWrapper, "cellIdentity");
        save(toEntity(cellIdentityWrapper));
    }

    public CellIdentityEntity toEntity(CellIdentityWrapper cellIdentityWrapper) {
        Intrinsics.checkNotNullParameter(cellIdentityWrapper, "cellIdentity");
        // A new entity is created for each call, so adding the same wrapper twice saves two rows.
        return new CellIdentityEntity().updateFrom(cellIdentityWrapper);
    }

    @Override
    public WeplanDate getLastUpdate() {
        WeplanDate weplanDate;
        try {
            List<CellIdentityEntity> query = getDao().queryBuilder().orderBy("timestamp", false).limit(1L).query();
            CellIdentityEntity firstOrNull = CollectionsKt.firstOrNull(query);
            if (firstOrNull != null) {
                WeplanDate weplanDate2 = firstOrNull.getWeplanDate();
                if (weplanDate2 != null) {
                    return weplanDate2;
                }
            }
            weplanDate = new WeplanDate(0L);
        } catch (SQLException e) {
            Logger.Log.error(e, "Error getting CellIdentity list");
            weplanDate = new WeplanDate(0L);
        }
        return weplanDate;
    }

    @Override
    public List<CellIdentityEntity> getItems() {
        // On failure an empty list is returned, so callers cannot tell a database error from an
        // empty table. The success path returns every row, newest first, with no limit.
        List<CellIdentityEntity> emptyList = CollectionsKt.emptyList();
        try {
            List<CellIdentityEntity> query = getDao().queryBuilder().orderBy("timestamp", false).query();
            return query;
        } catch (SQLException e) {
            Logger.Log.error(e, "Error getting CellIdentity list");
            return emptyList;
        }
    }
}
