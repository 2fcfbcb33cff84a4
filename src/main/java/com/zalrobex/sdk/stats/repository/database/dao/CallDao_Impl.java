/*
 * Stores, removes, updates and reads call statistics rows in the SQLite table `call` through Room.
 * The constructor builds three statement adapters against the shared database: insert, delete by
 * `_id`, and a full-row update by `_id`. Each turns a CallStatEntity into bound parameters, and
 * insert, delete and update each wrap their adapter call in their own transaction. The converter
 * fields translate entity values into strings or longs when binding, and back when reading.
 * getByDateInterval binds two converted dates, selects rows whose `timestamp` falls between them,
 * and rebuilds one entity per row with the same converters.
 */
package com.zalrobex.sdk.stats.repository.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalrobex.sdk.stats.repository.database.converter.CallStatTypeConverter;
import com.zalrobex.sdk.stats.repository.database.converter.ConnectionConverter;
import com.zalrobex.sdk.stats.repository.database.converter.CoverageStatConverter;
import com.zalrobex.sdk.stats.repository.database.converter.MobilityStatConverter;
import com.zalrobex.sdk.stats.repository.database.converter.TimeDurationConverter;
import com.zalrobex.sdk.stats.repository.database.converter.WeplanDateConverter;
import com.zalrobex.sdk.stats.repository.database.entity.CallStatEntity;
import com.zalrobex.utils.date.WeplanDate;

import java.util.ArrayList;
import java.util.List;

public final class CallDao_Impl implements CallDao {
    /**
     * Database shared by all three adapters and the query; every write method begins and ends its
     * own transaction on it.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CallStatEntity> __insertionAdapterOfCallStatEntity;

    private final EntityDeletionOrUpdateAdapter<CallStatEntity> __deletionAdapterOfCallStatEntity;

    private final EntityDeletionOrUpdateAdapter<CallStatEntity> __updateAdapterOfCallStatEntity;

    /**
     * One instance of each converter serves both directions, so a value read back equals the one
     * written only as far as the converter's to undoes its from.
     */
    private final CoverageStatConverter __coverageStatConverter = new CoverageStatConverter();

    private final ConnectionConverter __connectionConverter = new ConnectionConverter();

    private final CallStatTypeConverter __callStatTypeConverter = new CallStatTypeConverter();

    private final TimeDurationConverter __timeDurationConverter = new TimeDurationConverter();

    private final MobilityStatConverter __mobilityStatConverter = new MobilityStatConverter();

    private final WeplanDateConverter __weplanDateConverter = new WeplanDateConverter();

    public CallDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCallStatEntity = new EntityInsertionAdapter<CallStatEntity>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR ABORT makes a constraint conflict, such as an existing `_id`, fail the
                // statement instead of replacing the row. nullif(?, 0) stores NULL in `_id` when
                // the entity id is 0, which lets SQLite choose the key if `_id` is an integer
                // primary key.
                return "INSERT OR ABORT INTO `call` (`coverage`,`connection`,`type`,`duration`,`csfb`,`offhook_time`,`mobility`,`_id`,`date`,`timestamp`,`creation_date`,`update_date`,`creation_timestamp`,`update_timestamp`,`update_count`) VALUES (?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CallStatEntity value) {
                final String _tmp;
                _tmp = __coverageStatConverter.from(value.getLocalCoverage());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = __connectionConverter.from(value.getLocalConnection());
                if (_tmp_1 == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = __callStatTypeConverter.from(value.getLocalType());
                if (_tmp_2 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_2);
                }
                final Long _tmp_3;
                _tmp_3 = __timeDurationConverter.from(value.getLocalDuration());
                if (_tmp_3 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp_3);
                }
                final int _tmp_4;
                // SQLite has no boolean type, so csfb is written as 1 for true and 0 for false;
                // the read path turns any nonzero value back into true.
                _tmp_4 = value.getLocalCsfb() ? 1 : 0;
                stmt.bindLong(5, _tmp_4);
                final Long _tmp_5;
                // Offhook time goes through the same duration converter as duration, so both
                // columns hold the same long representation.
                _tmp_5 = __timeDurationConverter.from(value.getLocalOffhookTime());
                if (_tmp_5 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp_5);
                }
                final String _tmp_6;
                _tmp_6 = __mobilityStatConverter.from(value.getLocalMobility());
                if (_tmp_6 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_6);
                }
                // The id is bound unconverted; an id of 0 reaches the nullif in the query and
                // becomes NULL.
                stmt.bindLong(8, value.getLocalId());
                // The readable date strings are bound as they are, with no converter, and a null
                // string stays NULL in the column.
                if (value.getLocalDateReadable() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getLocalDateReadable());
                }
                final Long _tmp_7;
                _tmp_7 = __weplanDateConverter.from(value.getLocalDate());
                if (_tmp_7 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, _tmp_7);
                }
                if (value.getLocalCreationDateReadable() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getLocalCreationDateReadable());
                }
                if (value.getLocalUpdateDateReadable() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getLocalUpdateDateReadable());
                }
                final Long _tmp_8;
                _tmp_8 = __weplanDateConverter.from(value.getLocalCreationDate());
                if (_tmp_8 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, _tmp_8);
                }
                final Long _tmp_9;
                _tmp_9 = __weplanDateConverter.from(value.getLocalUpdateDate());
                if (_tmp_9 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, _tmp_9);
                }
                // The update count is bound last, matching the final column `update_count` in the
                // insert list.
                stmt.bindLong(15, value.getLocalUpdateCount());
            }
        };
        // Deletion matches on `_id` alone, so every other field of the entity is ignored; an id
        // with no matching row deletes nothing.
        this.__deletionAdapterOfCallStatEntity = new EntityDeletionOrUpdateAdapter<CallStatEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `call` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CallStatEntity value) {
                stmt.bindLong(1, value.getLocalId());
            }
        };
        // The update adapter rewrites every column of the row whose `_id` matches the entity id.
        this.__updateAdapterOfCallStatEntity = new EntityDeletionOrUpdateAdapter<CallStatEntity>(__db) {
            @Override
            public String createQuery() {
                // `_id` is set to the same value used in the WHERE clause, so the key of the
                // matched row stays unchanged; an id with no matching row updates nothing and
                // raises no error.
                return "UPDATE OR ABORT `call` SET `coverage` = ?,`connection` = ?,`type` = ?,`duration` = ?,`csfb` = ?,`offhook_time` = ?,`mobility` = ?,`_id` = ?,`date` = ?,`timestamp` = ?,`creation_date` = ?,`update_date` = ?,`creation_timestamp` = ?,`update_timestamp` = ?,`update_count` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CallStatEntity value) {
                final String _tmp;
                _tmp = __coverageStatConverter.from(value.getLocalCoverage());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = __connectionConverter.from(value.getLocalConnection());
                if (_tmp_1 == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = __callStatTypeConverter.from(value.getLocalType());
                if (_tmp_2 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_2);
                }
                final Long _tmp_3;
                _tmp_3 = __timeDurationConverter.from(value.getLocalDuration());
                if (_tmp_3 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp_3);
                }
                final int _tmp_4;
                _tmp_4 = value.getLocalCsfb() ? 1 : 0;
                stmt.bindLong(5, _tmp_4);
                final Long _tmp_5;
                _tmp_5 = __timeDurationConverter.from(value.getLocalOffhookTime());
                if (_tmp_5 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp_5);
                }
                final String _tmp_6;
                _tmp_6 = __mobilityStatConverter.from(value.getLocalMobility());
                if (_tmp_6 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_6);
                }
                stmt.bindLong(8, value.getLocalId());
                if (value.getLocalDateReadable() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getLocalDateReadable());
                }
                final Long _tmp_7;
                _tmp_7 = __weplanDateConverter.from(value.getLocalDate());
                if (_tmp_7 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, _tmp_7);
                }
                if (value.getLocalCreationDateReadable() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getLocalCreationDateReadable());
                }
                if (value.getLocalUpdateDateReadable() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getLocalUpdateDateReadable());
                }
                final Long _tmp_8;
                _tmp_8 = __weplanDateConverter.from(value.getLocalCreationDate());
                if (_tmp_8 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, _tmp_8);
                }
                final Long _tmp_9;
                _tmp_9 = __weplanDateConverter.from(value.getLocalUpdateDate());
                if (_tmp_9 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, _tmp_9);
                }
                stmt.bindLong(15, value.getLocalUpdateCount());
                // Same id as position 8, so the SET and the WHERE refer to one key.
                stmt.bindLong(16, value.getLocalId());
            }
        };
    }

    @Override
    public void insert(final CallStatEntity call) {
        // Room's guard that rejects this blocking call when it is made inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        // The transaction is marked successful only after the insert returns. If the insert
        // throws, for example on the ABORT conflict above, the finally block ends the transaction
        // unmarked and the change is rolled back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfCallStatEntity.insert(call);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final CallStatEntity call) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle runs the delete and returns the number of affected rows, which this method
            // discards.
            __deletionAdapterOfCallStatEntity.handle(call);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final CallStatEntity call) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The affected-row count from handle is discarded, so callers cannot tell a missing
            // row from a successful update.
            __updateAdapterOfCallStatEntity.handle(call);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<CallStatEntity> getByDateInterval(final WeplanDate initTime, final WeplanDate endTime) {
        final String _sql = "SELECT * FROM call WHERE timestamp BETWEEN ? AND ?";
        // acquire hands out a pooled statement sized for two arguments; it must be released in the
        // finally block so it can return to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        final Long _tmp;
        _tmp = __weplanDateConverter.from(initTime);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        final Long _tmp_1;
        _tmp_1 = __weplanDateConverter.from(endTime);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp_1);
        }
        // Reads also refuse to run inside a suspending transaction; the query itself runs without
        // opening a transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop, so the column order of
            // SELECT * does not matter. getColumnIndexOrThrow fails at once if the table lacks any
            // expected column.
            final int _cursorIndexOfCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage");
            final int _cursorIndexOfConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfCsfb = CursorUtil.getColumnIndexOrThrow(_cursor, "csfb");
            final int _cursorIndexOfOffhookTime = CursorUtil.getColumnIndexOrThrow(_cursor, "offhook_time");
            final int _cursorIndexOfMobility = CursorUtil.getColumnIndexOrThrow(_cursor, "mobility");
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfLocalDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfLocalCreationDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
            final int _cursorIndexOfLocalUpdateDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
            final int _cursorIndexOfLocalCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_timestamp");
            final int _cursorIndexOfLocalUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_timestamp");
            final int _cursorIndexOfLocalUpdateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "update_count");
            // The list is sized to the row count up front; a query with no matches returns an
            // empty list, never null.
            final List<CallStatEntity> _result = new ArrayList<CallStatEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CallStatEntity _item;
                // Each row builds a fresh entity through the no-argument constructor and fills it
                // only through setters.
                _item = new CallStatEntity();
                final String _tmp_2;
                // getString returns null for a NULL column, and that null is handed to the
                // converter unchanged.
                _tmp_2 = _cursor.getString(_cursorIndexOfCoverage);
                _item.setLocalCoverage(__coverageStatConverter.to(_tmp_2));
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfConnection);
                _item.setLocalConnection(__connectionConverter.to(_tmp_3));
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfType);
                _item.setLocalType(__callStatTypeConverter.to(_tmp_4));
                final Long _tmp_5;
                // isNull is checked before getLong because getLong yields 0 for NULL, which would
                // be indistinguishable from a stored duration of zero; NULL reaches the converter
                // as a null Long instead.
                if (_cursor.isNull(_cursorIndexOfDuration)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getLong(_cursorIndexOfDuration);
                }
                _item.setLocalDuration(__timeDurationConverter.to(_tmp_5));
                final boolean _tmp_6;
                final int _tmp_7;
                // csfb is read as an int, and any nonzero value becomes true, mirroring the 1 or 0
                // written by the adapters.
                _tmp_7 = _cursor.getInt(_cursorIndexOfCsfb);
                _tmp_6 = _tmp_7 != 0;
                _item.setLocalCsfb(_tmp_6);
                final Long _tmp_8;
                if (_cursor.isNull(_cursorIndexOfOffhookTime)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getLong(_cursorIndexOfOffhookTime);
                }
                _item.setLocalOffhookTime(__timeDurationConverter.to(_tmp_8));
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfMobility);
                _item.setLocalMobility(__mobilityStatConverter.to(_tmp_9));
                final int _tmp_10;
                // The id is read as an int to match the entity setter; this is the same value the
                // delete and update adapters later bind back as `_id`.
                _tmp_10 = _cursor.getInt(_cursorIndexOfLocalId);
                _item.setLocalId(_tmp_10);
                final String _tmp_11;
                // The readable date strings are copied straight from the cursor without
                // conversion, as they were written.
                _tmp_11 = _cursor.getString(_cursorIndexOfLocalDateReadable);
                _item.setLocalDateReadable(_tmp_11);
                final Long _tmp_12;
                // The timestamp column is null-checked like the durations so that a NULL timestamp
                // gives a null Long to the date converter rather than a date built from 0.
                if (_cursor.isNull(_cursorIndexOfLocalDate)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getLong(_cursorIndexOfLocalDate);
                }
                _item.setLocalDate(__weplanDateConverter.to(_tmp_12));
                final String _tmp_13;
                _tmp_13 = _cursor.getString(_cursorIndexOfLocalCreationDateReadable);
                _item.setLocalCreationDateReadable(_tmp_13);
                final String _tmp_14;
                _tmp_14 = _cursor.getString(_cursorIndexOfLocalUpdateDateReadable);
                _item.setLocalUpdateDateReadable(_tmp_14);
                final Long _tmp_15;
                if (_cursor.isNull(_cursorIndexOfLocalCreationDate)) {
                    _tmp_15 = null;
                } else {
                    _tmp_15 = _cursor.getLong(_cursorIndexOfLocalCreationDate);
                }
                _item.setLocalCreationDate(__weplanDateConverter.to(_tmp_15));
                final Long _tmp_16;
                if (_cursor.isNull(_cursorIndexOfLocalUpdateDate)) {
                    _tmp_16 = null;
                } else {
                    _tmp_16 = _cursor.getLong(_cursorIndexOfLocalUpdateDate);
                }
                _item.setLocalUpdateDate(__weplanDateConverter.to(_tmp_16));
                final int _tmp_17;
                // The update count is read as a plain int; a NULL in this column would come back
                // as 0 because no isNull check guards it.
                _tmp_17 = _cursor.getInt(_cursorIndexOfLocalUpdateCount);
                _item.setLocalUpdateCount(_tmp_17);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled statement released even when a converter or
            // setter throws partway through the rows.
            _cursor.close();
            _statement.release();
        }
    }
}
