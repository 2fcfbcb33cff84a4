/*
 * Base ORMLite repository for one entity class. Every operation runs on a DAO fetched fresh from
 * UserDatabaseHelper's factory for the stored context.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.database.user.UserDatabaseHelper;
import com.zalrobex.utils.logger.Logger;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.sql.SQLException;
import java.util.List;

public abstract class OrmRepository2<RAW> {
    private final Class<RAW> entityClass;
    private Context context;

    public OrmRepository2(Context context, Class<RAW> cls) {
        this.entityClass = cls;
        this.context = context;
    }

    public void save(RAW obj) {
        try {
            // createOrUpdate inserts or updates by id. A RuntimeException is logged and swallowed,
            // so save returns normally even when the write fails.
            getDao().createOrUpdate(obj);
        } catch (RuntimeException e) {
            Logger.Log.error(e, "Error trying to save data");
        }
    }

    public void deleteByIds(List<Integer> list) {
        // Unlike save, a failure here propagates as the DAO's runtime exception.
        getDao().deleteIds(list);
    }

    public RuntimeExceptionDao<RAW, Integer> getDao() {
        return UserDatabaseHelper.factory.getOrCreate(this.context).getRuntimeExceptionDao(this.entityClass);
    }

    public RAW getLastKpi() {
        try {
            // No ordering is applied, so the row returned is whichever one the database yields
            // first, and the result is also null when the table is empty.
            return getDao().queryBuilder().queryForFirst();
        } catch (SQLException e) {
            Logger.Log.error(e, "Error trying to get if data is empty");
            return null;
        }
    }

    public Class<RAW> getEntityClass() {
        return this.entityClass;
    }
}
