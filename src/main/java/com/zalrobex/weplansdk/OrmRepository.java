package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.database.sdk.SdkDatabaseHelper;
import com.zalrobex.utils.logger.Logger;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public abstract class OrmRepository<RAW> extends OrmRepository2<RAW> {

    private Context context;
    private final Class<RAW> entityClass;

    /**
     * Both the superclass and this class receive the same context and entity class.
     */
    public OrmRepository(Context context, Class<RAW> entityClass) {
        super(context, entityClass);
        this.context = context;
        this.entityClass = entityClass;
    }

    /**
     * SQL failures are logged and swallowed, so the caller cannot tell whether the rows were
     * removed.
     */
    public void clear() {
        try {
            TableUtils.clearTable(
                    SdkDatabaseHelper.factory.getOrCreate(context).getConnectionSource(),
                    entityClass
            );
        } catch (SQLException e) {
            Logger.Log.error(e, "Error clearing table %s", entityClass.getName());
        }
    }

    /**
     * Up to limit rows whose column lies between since and until, in insertion order. SQL failures
     * are logged and give an empty list.
     */
    protected final List<RAW> findRowsBetween(String column, long since, long until, long limit) {
        try {
            return getDao().queryBuilder().limit(limit).orderBy("_id", true).where().between(column, Long.valueOf(since), Long.valueOf(until)).query();
        } catch (SQLException e) {
            Logger.Log.error(e, "Error getting unsent %s list", entityClass.getSimpleName());
            return new ArrayList<>();
        }
    }

    /**
     * The row of one aggregation period (its start, granularity and relation line plan), or null
     * when there is none yet or on SQLException.
     */
    protected final RAW findPeriodRow(String startColumn, long start, int granularity, int relationLinePlanId) {
        try {
            return getDao().queryBuilder().where()
                    .eq(startColumn, Long.valueOf(start)).and()
                    .eq("granularity", Integer.valueOf(granularity)).and()
                    .eq("id_rlp", Integer.valueOf(relationLinePlanId))
                    .queryForFirst();
        } catch (SQLException e) {
            Logger.Log.error(e, "Error getting %s row", entityClass.getSimpleName());
            return null;
        }
    }

    @Override
    public RuntimeExceptionDao<RAW, Integer> getDao() {
        // The DAO is looked up through the database helper singleton on every call; nothing is
        // cached here.
        return SdkDatabaseHelper.factory.getOrCreate(context).getRuntimeExceptionDao(entityClass);
    }
}
