/*
 * Stores and loads network-cell statistics records in the `network_cell` table through Room. The
 * constructor builds three statement adapters for insert, delete and update, and each binds an
 * entity's getters to numbered SQL parameters, passing non-primitive fields through the shared
 * converter instances. `insert`, `delete` and `update` each run their adapter inside their own
 * transaction, so a failed write leaves nothing behind. `getByDateInterval` reads rows whose
 * numeric timestamp falls in a range and rebuilds entities, using the same converters in the
 * reverse direction.
 */
package com.zalrobex.sdk.stats.repository.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalrobex.sdk.stats.repository.database.converter.CallStatusStatConverter;
import com.zalrobex.sdk.stats.repository.database.converter.CellStatConverter;
import com.zalrobex.sdk.stats.repository.database.converter.CellTypeStatConverter;
import com.zalrobex.sdk.stats.repository.database.converter.ConnectionConverter;
import com.zalrobex.sdk.stats.repository.database.converter.JsonModelConverter;
import com.zalrobex.sdk.stats.repository.database.converter.NetworkStatConverter;
import com.zalrobex.sdk.stats.repository.database.converter.TimeDurationConverter;
import com.zalrobex.sdk.stats.repository.database.converter.WeplanDateConverter;
import com.zalrobex.sdk.stats.repository.database.entity.NetworkCellStatsEntity;
import com.zalrobex.utils.date.WeplanDate;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public method is synchronous and first calls `assertNotSuspendingTransaction`, so it must
 * not be called from inside a coroutine-based transaction on the same database.
 */
public final class NetworkCellDao_Impl implements NetworkCellDao {
    /**
     * The single database handle that all three adapters and the query use; each adapter is bound
     * to it when the constructor runs.
     */
    private final RoomDatabase __db;

    /**
     * Each converter turns an entity field into a column value with `from` (write path) and back
     * with `to` (read path); the write adapters and the query share these instances.
     */
    private final CellTypeStatConverter __cellTypeStatConverter = new CellTypeStatConverter();

    private final CellStatConverter __cellStatConverter = new CellStatConverter();

    private final NetworkStatConverter __networkStatConverter = new NetworkStatConverter();

    private final ConnectionConverter __connectionConverter = new ConnectionConverter();

    /**
     * Turns the location object into the string stored in the `location` column, and back again.
     */
    private final JsonModelConverter.LocationStatJson __locationStatJson = new JsonModelConverter.LocationStatJson();

    /**
     * Produces a `Long` for the `duration` column, so duration is stored as a number rather than
     * text.
     */
    private final TimeDurationConverter __timeDurationConverter = new TimeDurationConverter();

    private final CallStatusStatConverter __callStatusStatConverter = new CallStatusStatConverter();

    /**
     * One date converter serves three numeric columns: `timestamp`, `creation_timestamp` and
     * `update_timestamp`. It also converts the range arguments of `getByDateInterval`, which keeps
     * stored values and query bounds on the same scale.
     */
    private final WeplanDateConverter __weplanDateConverter = new WeplanDateConverter();

    /**
     * Built once in the constructor; each adapter owns one SQL text, which Room compiles and
     * reuses for every call.
     */
    private final EntityInsertionAdapter<NetworkCellStatsEntity> __insertionAdapterOfNetworkCellStatsEntity;

    private final EntityDeletionOrUpdateAdapter<NetworkCellStatsEntity> __deletionAdapterOfNetworkCellStatsEntity;

    private final EntityDeletionOrUpdateAdapter<NetworkCellStatsEntity> __updateAdapterOfNetworkCellStatsEntity;

    public NetworkCellDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNetworkCellStatsEntity = new EntityInsertionAdapter<NetworkCellStatsEntity>(__db) {
            @Override
            public String createQuery() {
                // The column list fixes the parameter numbering used in `bind`: `cellId` is 1 and
                // `update_count` is 17. `nullif(?, 0)` on `_id` writes NULL when the entity id is
                // 0, so id 0 is stored as NULL and id 42 is stored as 42. OR ABORT makes a
                // constraint conflict throw and undo this statement.
                return "INSERT OR ABORT INTO `network_cell` (`cellId`,`cellType`,`cell`,`network`,`connection`,`location`,`duration`,`call_status`,`hint`,`_id`,`date`,`timestamp`,`creation_date`,`update_date`,`creation_timestamp`,`update_timestamp`,`update_count`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NetworkCellStatsEntity value) {
                // The primitive cell id is bound directly; it can never be NULL.
                statement.bindLong(1, value.getLocalCellId());
                final String _tmp;
                // Each converted column follows the same pattern: a null converter result binds
                // SQL NULL, and anything else binds the value at the same numbered position.
                _tmp = __cellTypeStatConverter.from(value.getLocalCellType());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = __cellStatConverter.from(value.getLocalCell());
                if (_tmp_1 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = __networkStatConverter.from(value.getLocalNetwork());
                if (_tmp_2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_2);
                }
                final String _tmp_3;
                _tmp_3 = __connectionConverter.from(value.getLocalConnection());
                if (_tmp_3 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_3);
                }
                final String _tmp_4;
                _tmp_4 = __locationStatJson.from(value.getLocalLocation());
                if (_tmp_4 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_4);
                }
                final Long _tmp_5;
                // Duration binds as a number, so the read path checks `isNull` before `getLong` to
                // keep NULL distinct from 0.
                _tmp_5 = __timeDurationConverter.from(value.getLocalDuration());
                if (_tmp_5 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_5);
                }
                final String _tmp_6;
                _tmp_6 = __callStatusStatConverter.from(value.getLocalCallStatus());
                if (_tmp_6 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_6);
                }
                // The hint is already a string, so it is bound without a converter.
                if (value.getLocalHint() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getLocalHint());
                }
                // Parameter 10 feeds `nullif(?, 0)`, which turns an unsaved id of 0 into NULL.
                statement.bindLong(10, value.getLocalId());
                // `date` holds a readable string, while the numeric form of the same moment goes
                // to `timestamp` at parameter 12, which is the column the range query filters on.
                if (value.getLocalDateReadable() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getLocalDateReadable());
                }
                final Long _tmp_7;
                _tmp_7 = __weplanDateConverter.from(value.getLocalDate());
                if (_tmp_7 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, _tmp_7);
                }
                if (value.getLocalCreationDateReadable() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getLocalCreationDateReadable());
                }
                if (value.getLocalUpdateDateReadable() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getLocalUpdateDateReadable());
                }
                final Long _tmp_8;
                _tmp_8 = __weplanDateConverter.from(value.getLocalCreationDate());
                if (_tmp_8 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, _tmp_8);
                }
                final Long _tmp_9;
                _tmp_9 = __weplanDateConverter.from(value.getLocalUpdateDate());
                if (_tmp_9 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, _tmp_9);
                }
                // The update counter is a primitive and is stored exactly as the entity holds it;
                // nothing here increments it.
                statement.bindLong(17, value.getLocalUpdateCount());
            }
        };
        // Deletion matches on `_id` only, so the other fields of the passed entity do not affect
        // which row is removed.
        this.__deletionAdapterOfNetworkCellStatsEntity = new EntityDeletionOrUpdateAdapter<NetworkCellStatsEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `network_cell` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NetworkCellStatsEntity value) {
                statement.bindLong(1, value.getLocalId());
            }
        };
        // Rewrites all 17 columns, including `_id` itself, for the row whose `_id` equals
        // parameter 18. If no row has that id, nothing changes and no exception is raised. OR
        // ABORT makes a constraint violation throw.
        this.__updateAdapterOfNetworkCellStatsEntity = new EntityDeletionOrUpdateAdapter<NetworkCellStatsEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `network_cell` SET `cellId` = ?,`cellType` = ?,`cell` = ?,`network` = ?,`connection` = ?,`location` = ?,`duration` = ?,`call_status` = ?,`hint` = ?,`_id` = ?,`date` = ?,`timestamp` = ?,`creation_date` = ?,`update_date` = ?,`creation_timestamp` = ?,`update_timestamp` = ?,`update_count` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NetworkCellStatsEntity value) {
                // Parameters 1–17 repeat the insert binding exactly, so any change to column order
                // must be made in both adapters.
                statement.bindLong(1, value.getLocalCellId());
                final String _tmp;
                _tmp = __cellTypeStatConverter.from(value.getLocalCellType());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = __cellStatConverter.from(value.getLocalCell());
                if (_tmp_1 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = __networkStatConverter.from(value.getLocalNetwork());
                if (_tmp_2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_2);
                }
                final String _tmp_3;
                _tmp_3 = __connectionConverter.from(value.getLocalConnection());
                if (_tmp_3 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_3);
                }
                final String _tmp_4;
                _tmp_4 = __locationStatJson.from(value.getLocalLocation());
                if (_tmp_4 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_4);
                }
                final Long _tmp_5;
                _tmp_5 = __timeDurationConverter.from(value.getLocalDuration());
                if (_tmp_5 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_5);
                }
                final String _tmp_6;
                _tmp_6 = __callStatusStatConverter.from(value.getLocalCallStatus());
                if (_tmp_6 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_6);
                }
                if (value.getLocalHint() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getLocalHint());
                }
                // Unlike insert, there is no `nullif` here, so an id of 0 is written as 0 rather
                // than NULL.
                statement.bindLong(10, value.getLocalId());
                if (value.getLocalDateReadable() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getLocalDateReadable());
                }
                final Long _tmp_7;
                _tmp_7 = __weplanDateConverter.from(value.getLocalDate());
                if (_tmp_7 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, _tmp_7);
                }
                if (value.getLocalCreationDateReadable() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getLocalCreationDateReadable());
                }
                if (value.getLocalUpdateDateReadable() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getLocalUpdateDateReadable());
                }
                final Long _tmp_8;
                _tmp_8 = __weplanDateConverter.from(value.getLocalCreationDate());
                if (_tmp_8 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, _tmp_8);
                }
                final Long _tmp_9;
                _tmp_9 = __weplanDateConverter.from(value.getLocalUpdateDate());
                if (_tmp_9 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, _tmp_9);
                }
                statement.bindLong(17, value.getLocalUpdateCount());
                // The same id is bound again for the WHERE clause, which selects the row that the
                // SET clause overwrites.
                statement.bindLong(18, value.getLocalId());
            }
        };
    }

    /**
     * `setTransactionSuccessful` is reached only if the insert does not throw. `endTransaction` in
     * `finally` then commits, or rolls back when an exception skipped that call, and the exception
     * still propagates to the caller.
     */
    @Override
    public void insert(final NetworkCellStatsEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfNetworkCellStatsEntity.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final NetworkCellStatsEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // `handle` returns the number of deleted rows, and that count is dropped here, so
            // deleting an entity with no matching row passes silently.
            __deletionAdapterOfNetworkCellStatsEntity.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final NetworkCellStatsEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The affected-row count is discarded here as well, so an update that matches no row
            // looks the same as one that succeeds.
            __updateAdapterOfNetworkCellStatsEntity.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * BETWEEN is inclusive at both ends. For example, bounds converted to 1000 and 2000 return
     * rows with timestamp 1000, 1500 and 2000, but not 2001. If either bound converts to null,
     * NULL is bound and the comparison is never true, so the list comes back empty.
     */
    @Override
    public List<NetworkCellStatsEntity> getByDateInterval(final WeplanDate from, final WeplanDate to) {
        final String _sql = "SELECT * FROM network_cell WHERE timestamp BETWEEN ? AND ?";
        // Takes a pooled query object sized for two arguments; it must be released, which the
        // `finally` block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        final Long _tmp;
        _tmp = __weplanDateConverter.from(from);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp);
        }
        // Argument positions follow the two `?` in `_sql` in order: the lower bound is 1 and the
        // upper bound is 2.
        _argIndex = 2;
        final Long _tmp_1;
        _tmp_1 = __weplanDateConverter.from(to);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp_1);
        }
        __db.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor into memory and without a cancellation signal;
        // the cursor stays open until the `finally` block.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. A column missing from
            // the result throws at this point instead of while rows are read.
            final int _cursorIndexOfCellId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cellId");
            final int _cursorIndexOfLocalCellType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cellType");
            final int _cursorIndexOfLocalCell = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cell");
            final int _cursorIndexOfLocalNetwork = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "network");
            final int _cursorIndexOfLocalConnection = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
            final int _cursorIndexOfLocalLocation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfLocalDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfLocalCallStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "call_status");
            final int _cursorIndexOfLocalHint = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hint");
            final int _cursorIndexOfLocalId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            // These names cross over: the readable string comes from `date`, and the entity's date
            // object comes from the numeric `timestamp` column.
            final int _cursorIndexOfLocalDateReadable = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfLocalDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfLocalCreationDateReadable = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
            final int _cursorIndexOfLocalUpdateDateReadable = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
            final int _cursorIndexOfLocalCreationDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "creation_timestamp");
            final int _cursorIndexOfLocalUpdateDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "update_timestamp");
            final int _cursorIndexOfLocalUpdateCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "update_count");
            // The list is presized to the row count, so an empty range yields an empty list, never
            // null.
            final List<NetworkCellStatsEntity> _result = new ArrayList<NetworkCellStatsEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NetworkCellStatsEntity _item;
                _item = new NetworkCellStatsEntity();
                _item.setLocalCellId(_cursor.getLong(_cursorIndexOfCellId));
                final String _tmp_2;
                // String columns go to the converter's `to` without a null check, so a NULL column
                // reaches the converter as a null string.
                _tmp_2 = _cursor.getString(_cursorIndexOfLocalCellType);
                _item.setLocalCellType(__cellTypeStatConverter.to(_tmp_2));
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfLocalCell);
                _item.setLocalCell(__cellStatConverter.to(_tmp_3));
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfLocalNetwork);
                _item.setLocalNetwork(__networkStatConverter.to(_tmp_4));
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfLocalConnection);
                _item.setLocalConnection(__connectionConverter.to(_tmp_5));
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfLocalLocation);
                _item.setLocalLocation(__locationStatJson.to(_tmp_6));
                final Long _tmp_7;
                // Numeric nullable columns are tested with `isNull` first, because reading them
                // directly would lose the difference between NULL and 0.
                if (_cursor.isNull(_cursorIndexOfLocalDuration)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getLong(_cursorIndexOfLocalDuration);
                }
                _item.setLocalDuration(__timeDurationConverter.to(_tmp_7));
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfLocalCallStatus);
                _item.setLocalCallStatus(__callStatusStatConverter.to(_tmp_8));
                // The hint, like the two readable date strings below, is copied as stored with no
                // conversion.
                _item.setLocalHint(_cursor.getString(_cursorIndexOfLocalHint));
                // The id is written with `bindLong` but read back with `getInt`.
                _item.setLocalId(_cursor.getInt(_cursorIndexOfLocalId));
                _item.setLocalDateReadable(_cursor.getString(_cursorIndexOfLocalDateReadable));
                final Long _tmp_9;
                if (_cursor.isNull(_cursorIndexOfLocalDate)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getLong(_cursorIndexOfLocalDate);
                }
                // Rebuilds the entity's date object from the numeric `timestamp` column, using the
                // same converter that bound the query bounds.
                _item.setLocalDate(__weplanDateConverter.to(_tmp_9));
                _item.setLocalCreationDateReadable(_cursor.getString(_cursorIndexOfLocalCreationDateReadable));
                _item.setLocalUpdateDateReadable(_cursor.getString(_cursorIndexOfLocalUpdateDateReadable));
                final Long _tmp_10;
                if (_cursor.isNull(_cursorIndexOfLocalCreationDate)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getLong(_cursorIndexOfLocalCreationDate);
                }
                _item.setLocalCreationDate(__weplanDateConverter.to(_tmp_10));
                final Long _tmp_11;
                if (_cursor.isNull(_cursorIndexOfLocalUpdateDate)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _cursor.getLong(_cursorIndexOfLocalUpdateDate);
                }
                _item.setLocalUpdateDate(__weplanDateConverter.to(_tmp_11));
                // The update counter is read back as an int exactly as stored, and is not changed
                // on read.
                _item.setLocalUpdateCount(_cursor.getInt(_cursorIndexOfLocalUpdateCount));
                // Rows are appended in cursor order; the query has no ORDER BY, so the order is
                // whatever SQLite returns.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled statement happen even when a converter
            // throws during the loop, so neither resource leaks on failure.
            _cursor.close();
            _statement.release();
        }
    }
}
