/*
 * Stores, looks up, changes and removes rows of the `cell_data` table for `CellDataStatsEntity`
 * values through Room. Each entity field becomes one column: enums, nested stats, location,
 * duration and dates pass through the converter fields on the way in and back through the same
 * instances on the way out, while ids, hint, readable date strings and the update count are
 * written as they are. The three statement adapters are built once in the constructor and reused
 * by `insert`, `update` and `delete`, which each run inside their own transaction. The two reads
 * build a pooled query, bind converted parameters and copy each cursor row into a new entity.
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

import com.zalrobex.sdk.stats.domain.cell.CellTypeStat;
import com.zalrobex.sdk.stats.domain.model.ConnectionStat;
import com.zalrobex.sdk.stats.domain.model.NetworkStat;
import com.zalrobex.sdk.stats.repository.database.converter.CallStatusStatConverter;
import com.zalrobex.sdk.stats.repository.database.converter.CellStatConverter;
import com.zalrobex.sdk.stats.repository.database.converter.CellTypeStatConverter;
import com.zalrobex.sdk.stats.repository.database.converter.ConnectionConverter;
import com.zalrobex.sdk.stats.repository.database.converter.JsonModelConverter;
import com.zalrobex.sdk.stats.repository.database.converter.NetworkStatConverter;
import com.zalrobex.sdk.stats.repository.database.converter.TimeDurationConverter;
import com.zalrobex.sdk.stats.repository.database.converter.WeplanDateConverter;
import com.zalrobex.sdk.stats.repository.database.entity.CellDataStatsEntity;
import com.zalrobex.utils.date.WeplanDate;

import java.util.ArrayList;
import java.util.List;

public final class CellDataDao_Impl implements CellDataDao {
    /**
     * Database shared by the adapters and both queries; each method asserts it is not inside a
     * suspending transaction before touching it.
     */
    private final RoomDatabase __db;

    /**
     * Removes rows matched by `_id` alone, so only the entity's local id matters when deleting.
     */
    private final EntityDeletionOrUpdateAdapter<CellDataStatsEntity> __deletionAdapterOfCellDataStatsEntity;

    /**
     * Rewrites every column of the row whose `_id` equals the entity's local id.
     */
    private final EntityDeletionOrUpdateAdapter<CellDataStatsEntity> __updateAdapterOfCellDataStatsEntity;

    /**
     * Adds one row per call; its statement lets an id of 0 fall back to NULL (see the insert query
     * below).
     */
    private final EntityInsertionAdapter<CellDataStatsEntity> __insertionAdapterOfCellDataStatsEntity;

    /**
     * Converters are single instances per DAO, used by both write and read paths, so a value
     * written through `from` must come back unchanged through `to` for rows to survive a round
     * trip.
     */
    private final CellTypeStatConverter cellTypeStatConverter = new CellTypeStatConverter();

    private final CellStatConverter cellStatConverter = new CellStatConverter();

    private final NetworkStatConverter networkStatConverter = new NetworkStatConverter();

    private final ConnectionConverter connectionConverter = new ConnectionConverter();

    /**
     * Turns the location stat into the text stored in the `location` column and back.
     */
    private final JsonModelConverter.LocationStatJson locationStatJson = new JsonModelConverter.LocationStatJson();

    /**
     * Maps the duration to and from the numeric `duration` column.
     */
    private final TimeDurationConverter timeDurationConverter = new TimeDurationConverter();

    private final CallStatusStatConverter callStatusStatConverter = new CallStatusStatConverter();

    /**
     * Used for three numeric columns (`timestamp`, `creation_timestamp`, `update_timestamp`) and
     * for the date parameters of both queries, so stored values and query bounds share one
     * encoding.
     */
    private final WeplanDateConverter weplanDateConverter = new WeplanDateConverter();

    /**
     * Builds all three adapters against the given database; nothing is executed until a DAO method
     * uses them.
     */
    public CellDataDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__deletionAdapterOfCellDataStatsEntity = new EntityDeletionOrUpdateAdapter<CellDataStatsEntity>(__db) {
            @Override
            public String createQuery() {
                // The single `?` is filled with the entity's local id by `bind` below.
                return "DELETE FROM `cell_data` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CellDataStatsEntity value) {
                // Only the local id is bound; if no row has that id the statement changes nothing
                // and raises no error.
                stmt.bindLong(1, value.getLocalId());
            }
        };
        this.__updateAdapterOfCellDataStatsEntity = new EntityDeletionOrUpdateAdapter<CellDataStatsEntity>(__db) {
            @Override
            public String createQuery() {
                // Seventeen SET placeholders plus the WHERE key make 18 parameters; `_id` is both
                // rewritten (position 10) and matched (position 18) with the same value, so the
                // key does not change. OR ABORT makes a constraint conflict fail the statement
                // with an exception.
                return "UPDATE OR ABORT `cell_data` SET `cellId` = ?,`cellType` = ?,`cell` = ?,`network` = ?,`connection` = ?,`location` = ?,`duration` = ?,`call_status` = ?,`hint` = ?,`_id` = ?,`date` = ?,`timestamp` = ?,`creation_date` = ?,`update_date` = ?,`creation_timestamp` = ?,`update_timestamp` = ?,`update_count` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CellDataStatsEntity value) {
                // Positions must follow the column order of the query text exactly; moving a
                // column in one without the other would store values in the wrong columns.
                stmt.bindLong(1, value.getLocalCellId());
                String _tmp;
                // Each converted value that comes back null is bound as SQL NULL, otherwise as
                // text, so a missing field leaves the column empty rather than holding a
                // placeholder string.
                _tmp = cellTypeStatConverter.from(value.getLocalCellType());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                String _tmp_1;
                _tmp_1 = cellStatConverter.from(value.getLocalCell());
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_1);
                }
                String _tmp_2;
                _tmp_2 = networkStatConverter.from(value.getLocalNetwork());
                if (_tmp_2 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_2);
                }
                String _tmp_3;
                _tmp_3 = connectionConverter.from(value.getLocalConnection());
                if (_tmp_3 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_3);
                }
                String _tmp_4;
                _tmp_4 = locationStatJson.from(value.getLocalLocation());
                if (_tmp_4 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_4);
                }
                Long _tmp_5;
                // Duration is stored as a number, so the null check guards a boxed `Long` before
                // `bindLong` unboxes it.
                _tmp_5 = timeDurationConverter.from(value.getLocalDuration());
                if (_tmp_5 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp_5);
                }
                String _tmp_6;
                _tmp_6 = callStatusStatConverter.from(value.getLocalCallStatus());
                if (_tmp_6 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_6);
                }
                // Hint is stored as given, with no converter.
                if (value.getLocalHint() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getLocalHint());
                }
                // Local id written back as the column value; paired with position 18 below.
                stmt.bindLong(10, value.getLocalId());
                // The readable `date` text sits beside the numeric `timestamp` at position 12;
                // both are taken from the entity, not derived from each other here.
                if (value.getLocalDateReadable() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getLocalDateReadable());
                }
                Long _tmp_7;
                // The numeric form of the entity date fills `timestamp`, the column both queries
                // filter on.
                _tmp_7 = weplanDateConverter.from(value.getLocalDate());
                if (_tmp_7 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, _tmp_7);
                }
                if (value.getLocalCreationDateReadable() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getLocalCreationDateReadable());
                }
                if (value.getLocalUpdateDateReadable() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getLocalUpdateDateReadable());
                }
                Long _tmp_8;
                _tmp_8 = weplanDateConverter.from(value.getLocalCreationDate());
                if (_tmp_8 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, _tmp_8);
                }
                Long _tmp_9;
                _tmp_9 = weplanDateConverter.from(value.getLocalUpdateDate());
                if (_tmp_9 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, _tmp_9);
                }
                // Update count is a primitive read, so it is always bound and never NULL.
                stmt.bindLong(17, value.getLocalUpdateCount());
                // WHERE key: selects the row to rewrite by local id.
                stmt.bindLong(18, value.getLocalId());
            }
        };
        this.__insertionAdapterOfCellDataStatsEntity = new EntityInsertionAdapter<CellDataStatsEntity>(__db) {
            @Override
            public String createQuery() {
                // Same 17 columns as the update but no WHERE; `nullif(?, 0)` turns a local id of 0
                // into NULL, so an entity still holding id 0 is inserted without an explicit key,
                // while e.g. id 42 is stored as 42. The new key is not copied back into the entity
                // by this code.
                return "INSERT OR ABORT INTO `cell_data` (`cellId`,`cellType`,`cell`,`network`,`connection`,`location`,`duration`,`call_status`,`hint`,`_id`,`date`,`timestamp`,`creation_date`,`update_date`,`creation_timestamp`,`update_timestamp`,`update_count`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CellDataStatsEntity value) {
                // Bind order mirrors the insert column list, positions 1 to 17, with no trailing
                // key parameter.
                stmt.bindLong(1, value.getLocalCellId());
                String _tmp;
                _tmp = cellTypeStatConverter.from(value.getLocalCellType());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                String _tmp_1;
                _tmp_1 = cellStatConverter.from(value.getLocalCell());
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_1);
                }
                String _tmp_2;
                _tmp_2 = networkStatConverter.from(value.getLocalNetwork());
                if (_tmp_2 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_2);
                }
                String _tmp_3;
                _tmp_3 = connectionConverter.from(value.getLocalConnection());
                if (_tmp_3 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_3);
                }
                String _tmp_4;
                _tmp_4 = locationStatJson.from(value.getLocalLocation());
                if (_tmp_4 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_4);
                }
                Long _tmp_5;
                _tmp_5 = timeDurationConverter.from(value.getLocalDuration());
                if (_tmp_5 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp_5);
                }
                String _tmp_6;
                _tmp_6 = callStatusStatConverter.from(value.getLocalCallStatus());
                if (_tmp_6 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_6);
                }
                if (value.getLocalHint() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getLocalHint());
                }
                // Position 10 is the argument of `nullif`, so a 0 here never reaches `_id` as 0.
                stmt.bindLong(10, value.getLocalId());
                if (value.getLocalDateReadable() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getLocalDateReadable());
                }
                Long _tmp_7;
                _tmp_7 = weplanDateConverter.from(value.getLocalDate());
                if (_tmp_7 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, _tmp_7);
                }
                if (value.getLocalCreationDateReadable() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getLocalCreationDateReadable());
                }
                if (value.getLocalUpdateDateReadable() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getLocalUpdateDateReadable());
                }
                Long _tmp_8;
                _tmp_8 = weplanDateConverter.from(value.getLocalCreationDate());
                if (_tmp_8 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, _tmp_8);
                }
                Long _tmp_9;
                _tmp_9 = weplanDateConverter.from(value.getLocalUpdateDate());
                if (_tmp_9 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, _tmp_9);
                }
                // Last parameter; the insert statement has no position 18.
                stmt.bindLong(17, value.getLocalUpdateCount());
            }
        };
    }

    /**
     * Runs the delete inside a transaction; if `handle` throws, `setTransactionSuccessful` is
     * skipped and `endTransaction` rolls back.
     */
    @Override
    public void delete(CellDataStatsEntity cellData) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Executes the delete statement for this one entity; the count of removed rows it
            // yields is not used.
            this.__deletionAdapterOfCellDataStatsEntity.handle(cellData);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the first row whose timestamp, cell type, cell id, connection and network all equal
     * the arguments, or null when none matches.
     */
    @Override
    public CellDataStatsEntity get(WeplanDate localDate, CellTypeStat cellTypeStat, long cellId,
            ConnectionStat connection, NetworkStat network) {
        WeplanDate _tmp_5 = localDate;
        // With no ORDER BY, LIMIT 1 returns whichever matching row SQLite reads first if several
        // share the same five values.
        String _sql = "SELECT * FROM cell_data WHERE timestamp = ? AND cellType = ? AND cellId = ? AND connection = ? AND network = ? LIMIT 1";
        // The statement comes from Room's pool sized for 5 parameters and must be released in the
        // finally block below.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        Long _tmp;
        _tmp = weplanDateConverter.from(_tmp_5);
        // A null converted value is bound as NULL, and `timestamp = NULL` is never true in SQL, so
        // a null date (or any null filter below) makes the lookup return null.
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, _tmp);
        }
        String _tmp_1;
        _tmp_1 = cellTypeStatConverter.from(cellTypeStat);
        if (_tmp_1 == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, _tmp_1);
        }
        // The cell id is a primitive and always bound; 0 is matched as a real value.
        long _tmp_2 = cellId;
        _statement.bindLong(3, _tmp_2);
        String _tmp_3;
        _tmp_3 = connectionConverter.from(connection);
        if (_tmp_3 == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, _tmp_3);
        }
        String _tmp_4;
        _tmp_4 = networkStatConverter.from(network);
        if (_tmp_4 == null) {
            _statement.bindNull(5);
        } else {
            _statement.bindString(5, _tmp_4);
        }
        // Checked right before the read so the query never runs on a thread holding a suspending
        // transaction.
        this.__db.assertNotSuspendingTransaction();
        // Runs the query with no cancellation signal; the returned cursor is owned here and closed
        // in finally.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are looked up by name once before reading; `getColumnIndexOrThrow`
            // throws if the table lacks any of these columns, e.g. after a schema change.
            int _cursorIndexOfLocalCellId = CursorUtil.getColumnIndexOrThrow(_cursor, "cellId");
            int _cursorIndexOfLocalCellType = CursorUtil.getColumnIndexOrThrow(_cursor, "cellType");
            int _cursorIndexOfLocalCell = CursorUtil.getColumnIndexOrThrow(_cursor, "cell");
            int _cursorIndexOfLocalNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
            int _cursorIndexOfLocalConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
            int _cursorIndexOfLocalLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            int _cursorIndexOfLocalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            int _cursorIndexOfLocalCallStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "call_status");
            int _cursorIndexOfLocalHint = CursorUtil.getColumnIndexOrThrow(_cursor, "hint");
            int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfLocalDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            int _cursorIndexOfLocalCreationDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
            int _cursorIndexOfLocalUpdateDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
            int _cursorIndexOfLocalCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_timestamp");
            int _cursorIndexOfLocalUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_timestamp");
            int _cursorIndexOfLocalUpdateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "update_count");
            // Stays null when the cursor is empty, which is what the caller receives for no match.
            CellDataStatsEntity _result = null;
            // Only the first row is read, matching LIMIT 1.
            if (_cursor.moveToFirst()) {
                _result = new CellDataStatsEntity();
                _result.setLocalCellId(_cursor.getLong(_cursorIndexOfLocalCellId));
                String _tmp_15;
                // Text columns go straight to the converter, which receives null when the column
                // is NULL.
                _tmp_15 = _cursor.getString(_cursorIndexOfLocalCellType);
                _result.setLocalCellType(cellTypeStatConverter.to(_tmp_15));
                String _tmp_16;
                _tmp_16 = _cursor.getString(_cursorIndexOfLocalCell);
                _result.setLocalCell(cellStatConverter.to(_tmp_16));
                String _tmp_17;
                _tmp_17 = _cursor.getString(_cursorIndexOfLocalNetwork);
                _result.setLocalNetwork(networkStatConverter.to(_tmp_17));
                String _tmp_18;
                _tmp_18 = _cursor.getString(_cursorIndexOfLocalConnection);
                _result.setLocalConnection(connectionConverter.to(_tmp_18));
                String _tmp_19;
                _tmp_19 = _cursor.getString(_cursorIndexOfLocalLocation);
                _result.setLocalLocation(locationStatJson.to(_tmp_19));
                Long _tmp_20;
                // `getLong` returns a primitive and cannot express NULL, so the column is checked
                // first and a NULL duration reaches the converter as null instead of a number.
                if (_cursor.isNull(_cursorIndexOfLocalDuration)) {
                    _tmp_20 = null;
                } else {
                    _tmp_20 = _cursor.getLong(_cursorIndexOfLocalDuration);
                }
                _result.setLocalDuration(timeDurationConverter.to(_tmp_20));
                String _tmp_21;
                _tmp_21 = _cursor.getString(_cursorIndexOfLocalCallStatus);
                _result.setLocalCallStatus(callStatusStatConverter.to(_tmp_21));
                _result.setLocalHint(_cursor.getString(_cursorIndexOfLocalHint));
                // The key is read with `getInt` and passed to `setLocalId`.
                _result.setLocalId(_cursor.getInt(_cursorIndexOfLocalId));
                _result.setLocalDateReadable(_cursor.getString(_cursorIndexOfLocalDateReadable));
                Long _tmp_22;
                // The numeric timestamp becomes the entity date; the readable `date` text above is
                // restored separately, so both keep what was stored.
                if (_cursor.isNull(_cursorIndexOfLocalDate)) {
                    _tmp_22 = null;
                } else {
                    _tmp_22 = _cursor.getLong(_cursorIndexOfLocalDate);
                }
                _result.setLocalDate(weplanDateConverter.to(_tmp_22));
                _result.setLocalCreationDateReadable(_cursor.getString(_cursorIndexOfLocalCreationDateReadable));
                _result.setLocalUpdateDateReadable(_cursor.getString(_cursorIndexOfLocalUpdateDateReadable));
                Long _tmp_23;
                if (_cursor.isNull(_cursorIndexOfLocalCreationDate)) {
                    _tmp_23 = null;
                } else {
                    _tmp_23 = _cursor.getLong(_cursorIndexOfLocalCreationDate);
                }
                _result.setLocalCreationDate(weplanDateConverter.to(_tmp_23));
                Long _tmp_24;
                if (_cursor.isNull(_cursorIndexOfLocalUpdateDate)) {
                    _tmp_24 = null;
                } else {
                    _tmp_24 = _cursor.getLong(_cursorIndexOfLocalUpdateDate);
                }
                _result.setLocalUpdateDate(weplanDateConverter.to(_tmp_24));
                // Update count is read back as stored; nothing here increments it.
                _result.setLocalUpdateCount(_cursor.getInt(_cursorIndexOfLocalUpdateCount));
            }
            return _result;
        }
        finally {
            // Runs on success and on any exception, freeing the cursor and returning the statement
            // to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns all rows whose timestamp lies within the bounds, both ends included, in the order
     * SQLite reads them.
     */
    @Override
    public List<CellDataStatsEntity> getByDateInterval(WeplanDate lowerDate, WeplanDate upperDate) {
        WeplanDate _tmp_4 = lowerDate;
        WeplanDate _tmp_7 = upperDate;
        // BETWEEN is inclusive: with bounds 1000 and 2000, rows at 1000 and 2000 are both
        // returned; if the lower bound exceeds the upper one, or either bound converts to null, no
        // row matches.
        String _sql = "SELECT * FROM cell_data WHERE timestamp BETWEEN ? AND ?";
        // Two pooled parameters, released in the finally block.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        Long _tmp;
        _tmp = weplanDateConverter.from(_tmp_4);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, _tmp);
        }
        Long _tmp_1;
        _tmp_1 = weplanDateConverter.from(_tmp_7);
        if (_tmp_1 == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, _tmp_1);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfLocalCellId = CursorUtil.getColumnIndexOrThrow(_cursor, "cellId");
            int _cursorIndexOfLocalCellType = CursorUtil.getColumnIndexOrThrow(_cursor, "cellType");
            int _cursorIndexOfLocalCell = CursorUtil.getColumnIndexOrThrow(_cursor, "cell");
            int _cursorIndexOfLocalNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
            int _cursorIndexOfLocalConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
            int _cursorIndexOfLocalLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            int _cursorIndexOfLocalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            int _cursorIndexOfLocalCallStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "call_status");
            int _cursorIndexOfLocalHint = CursorUtil.getColumnIndexOrThrow(_cursor, "hint");
            int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfLocalDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            int _cursorIndexOfLocalCreationDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
            int _cursorIndexOfLocalUpdateDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
            int _cursorIndexOfLocalCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_timestamp");
            int _cursorIndexOfLocalUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_timestamp");
            int _cursorIndexOfLocalUpdateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "update_count");
            // Sized to the row count up front; an empty result is an empty list, never null.
            List<CellDataStatsEntity> _result = new ArrayList<CellDataStatsEntity>(_cursor.getCount());
            // The cursor starts before the first row, so `moveToNext` visits each row exactly
            // once.
            while (_cursor.moveToNext()) {
                CellDataStatsEntity _item;
                _item = new CellDataStatsEntity();
                _item.setLocalCellId(_cursor.getLong(_cursorIndexOfLocalCellId));
                String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfLocalCellType);
                _item.setLocalCellType(cellTypeStatConverter.to(_tmp_2));
                String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfLocalCell);
                _item.setLocalCell(cellStatConverter.to(_tmp_3));
                String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfLocalNetwork);
                _item.setLocalNetwork(networkStatConverter.to(_tmp_5));
                String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfLocalConnection);
                _item.setLocalConnection(connectionConverter.to(_tmp_6));
                String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfLocalLocation);
                _item.setLocalLocation(locationStatJson.to(_tmp_8));
                Long _tmp_9;
                // Same NULL check as in `get`, so an empty column maps to a null duration rather
                // than 0.
                if (_cursor.isNull(_cursorIndexOfLocalDuration)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getLong(_cursorIndexOfLocalDuration);
                }
                _item.setLocalDuration(timeDurationConverter.to(_tmp_9));
                String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfLocalCallStatus);
                _item.setLocalCallStatus(callStatusStatConverter.to(_tmp_10));
                _item.setLocalHint(_cursor.getString(_cursorIndexOfLocalHint));
                _item.setLocalId(_cursor.getInt(_cursorIndexOfLocalId));
                _item.setLocalDateReadable(_cursor.getString(_cursorIndexOfLocalDateReadable));
                Long _tmp_11;
                // Numeric timestamps are NULL-checked before conversion for the same reason.
                if (_cursor.isNull(_cursorIndexOfLocalDate)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _cursor.getLong(_cursorIndexOfLocalDate);
                }
                _item.setLocalDate(weplanDateConverter.to(_tmp_11));
                _item.setLocalCreationDateReadable(_cursor.getString(_cursorIndexOfLocalCreationDateReadable));
                _item.setLocalUpdateDateReadable(_cursor.getString(_cursorIndexOfLocalUpdateDateReadable));
                Long _tmp_12;
                if (_cursor.isNull(_cursorIndexOfLocalCreationDate)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getLong(_cursorIndexOfLocalCreationDate);
                }
                _item.setLocalCreationDate(weplanDateConverter.to(_tmp_12));
                Long _tmp_13;
                if (_cursor.isNull(_cursorIndexOfLocalUpdateDate)) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _cursor.getLong(_cursorIndexOfLocalUpdateDate);
                }
                _item.setLocalUpdateDate(weplanDateConverter.to(_tmp_13));
                _item.setLocalUpdateCount(_cursor.getInt(_cursorIndexOfLocalUpdateCount));
                // Each row becomes a fresh entity; no instance is shared between list items.
                _result.add(_item);
            }
            return _result;
        }
        finally {
            // Cursor is closed and statement released even if a converter throws mid-loop.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Inserts inside a transaction; an OR ABORT conflict such as an existing `_id` throws,
     * `setTransactionSuccessful` is skipped and the transaction rolls back.
     */
    @Override
    public void insert(CellDataStatsEntity cellData) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfCellDataStatsEntity.insert(cellData);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Rewrites the stored row with the entity's current values inside a transaction.
     */
    @Override
    public void update(CellDataStatsEntity cellData) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The changed-row count is not used, so updating an entity whose id matches no row
            // silently does nothing.
            this.__updateAdapterOfCellDataStatsEntity.handle(cellData);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }
}
