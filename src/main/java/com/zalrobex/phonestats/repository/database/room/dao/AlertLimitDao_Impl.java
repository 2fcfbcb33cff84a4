/*
 * Runs AlertLimitDao against the alert_limit table of a RoomDatabase. The constructor prepares
 * three statement adapters (insert, delete by id, update by id) that bind an AlertLimitEntity's
 * fields in column order, and each write runs inside its own transaction. Reads build the SQL,
 * bind arguments, map each cursor row back into an AlertLimitEntity, then close the cursor and
 * release the pooled statement. Dates pass through DateConverter as longs, the filter type through
 * DataFilterConverter as an int, and booleans are stored as 1 or 0.
 */
package com.zalrobex.phonestats.repository.database.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalrobex.phonestats.domain.data.filter.DataFilterType;
import com.zalrobex.phonestats.repository.database.room.converter.DataFilterConverter;
import com.zalrobex.phonestats.repository.database.room.converter.DateConverter;
import com.zalrobex.phonestats.repository.database.room.entity.AlertLimitEntity;
import com.zalrobex.utils.date.WeplanDate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AlertLimitDao_Impl implements AlertLimitDao {
    /**
     * Database that every adapter, query and LiveData in this class runs against; passed to the
     * constructor and never replaced.
     */
    private final RoomDatabase __db;

    private final EntityDeletionOrUpdateAdapter<AlertLimitEntity> __deletionAdapterOfAlertLimitEntity;

    private final EntityInsertionAdapter<AlertLimitEntity> __insertionAdapterOfAlertLimitEntity;

    private final EntityDeletionOrUpdateAdapter<AlertLimitEntity> __updateAdapterOfAlertLimitEntity;

    /**
     * Shared by the write adapters and all read paths, so every date column is written and read
     * with the same millisecond encoding.
     */
    private final DateConverter __dateConverter = new DateConverter();

    /**
     * Converts data_filter_type both when binding entity fields and when binding the type argument
     * of get(type) and getLive(type).
     */
    private final DataFilterConverter __dataFilterConverter = new DataFilterConverter();

    public AlertLimitDao_Impl(RoomDatabase __db) {
        super();
        this.__db = __db;
        // Adapters are created once here and reused by insert, delete and update; each supplies
        // its SQL through createQuery and its argument values through bind.
        this.__insertionAdapterOfAlertLimitEntity = new EntityInsertionAdapter<AlertLimitEntity>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict fail the statement with an exception, which
                // lets insert() roll back its transaction. nullif(?, 0) turns an id of 0 into
                // NULL, so an entity still at id 0 does not claim key 0; with an integer primary
                // key, SQLite then picks the id.
                return "INSERT OR ABORT INTO `alert_limit` (`_id`,`created_at`,`updated_at`,`sync`,`data_filter_type`,`value`,`notified`,`enabled`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AlertLimitEntity value) {
                // Placeholders are bound 1 to 8 in the same order as the column list; reordering
                // either side alone would store values in the wrong columns.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, __dateConverter.fromWeplanDate(value.getCreatedAt()));
                statement.bindLong(3, __dateConverter.fromWeplanDate(value.getUpdatedAt()));
                final int _tmp;
                // sync is stored as 1 for true and 0 for false; reads treat any non-zero value as
                // true.
                _tmp = value.getSync() ? 1 : 0;
                statement.bindLong(4, _tmp);
                statement.bindLong(5, __dataFilterConverter.fromDataFilterType(value.getDataFilterTypeLimit()));
                statement.bindLong(6, value.getLimitValue());
                // notified holds the notification date's millis, passed through the same
                // DateConverter as created_at.
                statement.bindLong(7, __dateConverter.fromWeplanDate(value.getNotificationDate()));
                final int _tmp_1;
                // enabled uses the same 1/0 encoding as sync.
                _tmp_1 = value.getHasBeenEnabled() ? 1 : 0;
                statement.bindLong(8, _tmp_1);
            }
        };
        this.__deletionAdapterOfAlertLimitEntity = new EntityDeletionOrUpdateAdapter<AlertLimitEntity>(__db) {
            @Override
            public String createQuery() {
                // Deletion matches on _id alone; all other fields of the entity passed in are
                // ignored.
                return "DELETE FROM `alert_limit` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AlertLimitEntity value) {
                statement.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfAlertLimitEntity = new EntityDeletionOrUpdateAdapter<AlertLimitEntity>(__db) {
            @Override
            public String createQuery() {
                // Every column, _id included, is overwritten, and the row is chosen by the
                // entity's current id. If no row has that id, nothing changes and no error is
                // raised.
                return "UPDATE OR ABORT `alert_limit` SET `_id` = ?,`created_at` = ?,`updated_at` = ?,`sync` = ?,`data_filter_type` = ?,`value` = ?,`notified` = ?,`enabled` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AlertLimitEntity value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, __dateConverter.fromWeplanDate(value.getCreatedAt()));
                statement.bindLong(3, __dateConverter.fromWeplanDate(value.getUpdatedAt()));
                final int _tmp;
                _tmp = value.getSync() ? 1 : 0;
                statement.bindLong(4, _tmp);
                statement.bindLong(5, __dataFilterConverter.fromDataFilterType(value.getDataFilterTypeLimit()));
                statement.bindLong(6, value.getLimitValue());
                statement.bindLong(7, __dateConverter.fromWeplanDate(value.getNotificationDate()));
                final int _tmp_1;
                _tmp_1 = value.getHasBeenEnabled() ? 1 : 0;
                statement.bindLong(8, _tmp_1);
                // The ninth placeholder is the WHERE id. Because the same id is also written to
                // _id, the key itself never changes through update().
                statement.bindLong(9, value.getId());
            }
        };
    }

    @Override
    public void insert(AlertLimitEntity entity) {
        // Room check that rejects this blocking call when it is made from within a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfAlertLimitEntity.insert(entity);
            // Marked successful only after the insert returns; if the insert throws,
            // endTransaction in finally rolls it back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(AlertLimitEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the entity's id and runs the delete; the affected-row count it returns
            // is dropped, so deleting a missing id is silent.
            __deletionAdapterOfAlertLimitEntity.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(AlertLimitEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same transaction pattern as insert(); a row count of zero, meaning no matching id,
            // is not reported to the caller.
            __updateAdapterOfAlertLimitEntity.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<AlertLimitEntity> get() {
        // No ORDER BY, so rows come back in whatever order SQLite scans them.
        final String _sql = "select * from alert_limit";
        // acquire takes a pooled query object sized for zero arguments; it must be released, which
        // the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false means the cursor is used directly rather than copied first; no cancellation signal
        // is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws IllegalArgumentException instead of reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
            final int _cursorIndexOfDataFilterTypeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "data_filter_type");
            final int _cursorIndexOfLimitValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfNotificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "notified");
            final int _cursorIndexOfHasBeenEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
            // Presized to the row count; an empty table returns an empty list, never null.
            final List<AlertLimitEntity> _result = new ArrayList<AlertLimitEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AlertLimitEntity _item;
                // Each row gets a fresh entity filled through setters, so the entity type needs a
                // no-argument constructor and a setter per column.
                _item = new AlertLimitEntity();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final WeplanDate _tmpCreatedAt;
                final long _tmp;
                _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                // Stored millis become a WeplanDate again; for example, 1000 becomes new
                // WeplanDate(1000L).
                _tmpCreatedAt = __dateConverter.toWeplanDate(_tmp);
                _item.setCreatedAt(_tmpCreatedAt);
                final WeplanDate _tmpUpdatedAt;
                final long _tmp_1;
                _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                _tmpUpdatedAt = __dateConverter.toWeplanDate(_tmp_1);
                _item.setUpdatedAt(_tmpUpdatedAt);
                final boolean _tmpSync;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfSync);
                // Any non-zero value reads as true: 1 and 2 both give true, and only 0 gives
                // false.
                _tmpSync = _tmp_2 != 0;
                _item.setSync(_tmpSync);
                final DataFilterType _tmpDataFilterTypeLimit;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfDataFilterTypeLimit);
                // The stored int is mapped back to a DataFilterType by
                // DataFilterType.Companion.get.
                _tmpDataFilterTypeLimit = __dataFilterConverter.toDtaFilter(_tmp_3);
                _item.setDataFilterTypeLimit(_tmpDataFilterTypeLimit);
                final long _tmpLimitValue;
                // value is read as a long, matching the long the write adapters bind.
                _tmpLimitValue = _cursor.getLong(_cursorIndexOfLimitValue);
                _item.setLimitValue(_tmpLimitValue);
                final WeplanDate _tmpNotificationDate;
                final long _tmp_4;
                _tmp_4 = _cursor.getLong(_cursorIndexOfNotificationDate);
                _tmpNotificationDate = __dateConverter.toWeplanDate(_tmp_4);
                _item.setNotificationDate(_tmpNotificationDate);
                final boolean _tmpHasBeenEnabled;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfHasBeenEnabled);
                _tmpHasBeenEnabled = _tmp_5 != 0;
                _item.setHasBeenEnabled(_tmpHasBeenEnabled);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on success and on exception: the cursor is closed, then the pooled statement is
            // returned.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public AlertLimitEntity get(DataFilterType type) {
        // Returns the newest row for the type by created_at; when timestamps tie, the query does
        // not fix which row is picked.
        final String _sql = "select * from alert_limit where data_filter_type = ? order by created_at DESC limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The type is bound as the same int the write adapters store in data_filter_type, so the
        // match is on that int.
        _statement.bindLong(_argIndex, __dataFilterConverter.fromDataFilterType(type));
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
            final int _cursorIndexOfDataFilterTypeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "data_filter_type");
            final int _cursorIndexOfLimitValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfNotificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "notified");
            final int _cursorIndexOfHasBeenEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
            final AlertLimitEntity _result;
            // moveToFirst is false when no row matches, and the method then returns null rather
            // than throwing.
            if(_cursor.moveToFirst()) {
                _result = new AlertLimitEntity();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final WeplanDate _tmpCreatedAt;
                final long _tmp;
                _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                _tmpCreatedAt = __dateConverter.toWeplanDate(_tmp);
                _result.setCreatedAt(_tmpCreatedAt);
                final WeplanDate _tmpUpdatedAt;
                final long _tmp_1;
                _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                _tmpUpdatedAt = __dateConverter.toWeplanDate(_tmp_1);
                _result.setUpdatedAt(_tmpUpdatedAt);
                final boolean _tmpSync;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfSync);
                _tmpSync = _tmp_2 != 0;
                _result.setSync(_tmpSync);
                final DataFilterType _tmpDataFilterTypeLimit;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfDataFilterTypeLimit);
                _tmpDataFilterTypeLimit = __dataFilterConverter.toDtaFilter(_tmp_3);
                _result.setDataFilterTypeLimit(_tmpDataFilterTypeLimit);
                final long _tmpLimitValue;
                _tmpLimitValue = _cursor.getLong(_cursorIndexOfLimitValue);
                _result.setLimitValue(_tmpLimitValue);
                final WeplanDate _tmpNotificationDate;
                final long _tmp_4;
                _tmp_4 = _cursor.getLong(_cursorIndexOfNotificationDate);
                _tmpNotificationDate = __dateConverter.toWeplanDate(_tmp_4);
                _result.setNotificationDate(_tmpNotificationDate);
                final boolean _tmpHasBeenEnabled;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfHasBeenEnabled);
                _tmpHasBeenEnabled = _tmp_5 != 0;
                _result.setHasBeenEnabled(_tmpHasBeenEnabled);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public AlertLimitEntity getById(int id) {
        // limit 1 stops after the first match; if no row has this id, the result is null.
        final String _sql = "select * from alert_limit where _id = ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int id is widened to long for binding.
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
            final int _cursorIndexOfDataFilterTypeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "data_filter_type");
            final int _cursorIndexOfLimitValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfNotificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "notified");
            final int _cursorIndexOfHasBeenEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
            final AlertLimitEntity _result;
            // Same column mapping as get(); only the first row is read.
            if(_cursor.moveToFirst()) {
                _result = new AlertLimitEntity();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final WeplanDate _tmpCreatedAt;
                final long _tmp;
                _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                _tmpCreatedAt = __dateConverter.toWeplanDate(_tmp);
                _result.setCreatedAt(_tmpCreatedAt);
                final WeplanDate _tmpUpdatedAt;
                final long _tmp_1;
                _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                _tmpUpdatedAt = __dateConverter.toWeplanDate(_tmp_1);
                _result.setUpdatedAt(_tmpUpdatedAt);
                final boolean _tmpSync;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfSync);
                _tmpSync = _tmp_2 != 0;
                _result.setSync(_tmpSync);
                final DataFilterType _tmpDataFilterTypeLimit;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfDataFilterTypeLimit);
                _tmpDataFilterTypeLimit = __dataFilterConverter.toDtaFilter(_tmp_3);
                _result.setDataFilterTypeLimit(_tmpDataFilterTypeLimit);
                final long _tmpLimitValue;
                _tmpLimitValue = _cursor.getLong(_cursorIndexOfLimitValue);
                _result.setLimitValue(_tmpLimitValue);
                final WeplanDate _tmpNotificationDate;
                final long _tmp_4;
                _tmp_4 = _cursor.getLong(_cursorIndexOfNotificationDate);
                _tmpNotificationDate = __dateConverter.toWeplanDate(_tmp_4);
                _result.setNotificationDate(_tmpNotificationDate);
                final boolean _tmpHasBeenEnabled;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfHasBeenEnabled);
                _tmpHasBeenEnabled = _tmp_5 != 0;
                _result.setHasBeenEnabled(_tmpHasBeenEnabled);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<AlertLimitEntity> getLive(final DataFilterType type) {
        // Same query as get(type), but run on demand by the LiveData instead of once.
        final String _sql = "select * from alert_limit where data_filter_type = ? order by created_at DESC limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, __dataFilterConverter.fromDataFilterType(type));
        // The LiveData re-runs call() whenever the invalidation tracker reports a change to
        // alert_limit while the LiveData is active. false means the query is not wrapped in a
        // transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"alert_limit"}, false, new Callable<AlertLimitEntity>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public AlertLimitEntity call() throws Exception {
                // Each run opens a new cursor over the same bound statement; the type argument was
                // bound once, above, and stays fixed for this LiveData.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
                    final int _cursorIndexOfDataFilterTypeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "data_filter_type");
                    final int _cursorIndexOfLimitValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    final int _cursorIndexOfNotificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "notified");
                    final int _cursorIndexOfHasBeenEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
                    final AlertLimitEntity _result;
                    if(_cursor.moveToFirst()) {
                        _result = new AlertLimitEntity();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final WeplanDate _tmpCreatedAt;
                        final long _tmp;
                        _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                        _tmpCreatedAt = __dateConverter.toWeplanDate(_tmp);
                        _result.setCreatedAt(_tmpCreatedAt);
                        final WeplanDate _tmpUpdatedAt;
                        final long _tmp_1;
                        _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        _tmpUpdatedAt = __dateConverter.toWeplanDate(_tmp_1);
                        _result.setUpdatedAt(_tmpUpdatedAt);
                        final boolean _tmpSync;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfSync);
                        _tmpSync = _tmp_2 != 0;
                        _result.setSync(_tmpSync);
                        final DataFilterType _tmpDataFilterTypeLimit;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfDataFilterTypeLimit);
                        _tmpDataFilterTypeLimit = __dataFilterConverter.toDtaFilter(_tmp_3);
                        _result.setDataFilterTypeLimit(_tmpDataFilterTypeLimit);
                        final long _tmpLimitValue;
                        _tmpLimitValue = _cursor.getLong(_cursorIndexOfLimitValue);
                        _result.setLimitValue(_tmpLimitValue);
                        final WeplanDate _tmpNotificationDate;
                        final long _tmp_4;
                        _tmp_4 = _cursor.getLong(_cursorIndexOfNotificationDate);
                        _tmpNotificationDate = __dateConverter.toWeplanDate(_tmp_4);
                        _result.setNotificationDate(_tmpNotificationDate);
                        final boolean _tmpHasBeenEnabled;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfHasBeenEnabled);
                        _tmpHasBeenEnabled = _tmp_5 != 0;
                        _result.setHasBeenEnabled(_tmpHasBeenEnabled);
                    } else {
                        // Observers receive null when no row of this type exists.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; releasing the statement would break later
                    // re-runs.
                    _cursor.close();
                }
            }
        });
    }
}
