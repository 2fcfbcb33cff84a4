/*
 * Implements TileDao for a Room database by storing TileEntity rows in the `tile` table. The
 * constructor builds three statement adapters once: insert, delete and update. insert, delete and
 * update each wrap their adapter call in a transaction of its own. get and getAllTiles borrow a
 * pooled query, bind arguments, and map each cursor row back into a TileEntity. Dates and the
 * filter type are written as long columns through the two converter instances, and the same
 * instances turn them back when rows are read.
 */
package com.zalrobex.phonestats.repository.database.room.dao;

import android.database.Cursor;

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
import com.zalrobex.phonestats.repository.database.room.entity.TileEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TileDao_Impl implements TileDao {
  private final RoomDatabase __db;

  // Holds the prepared insert SQL and binds one entity per call; it is built once here and reused
  // by every insert call.
  private final EntityInsertionAdapter<TileEntity> __insertionAdapterOfTileEntity;

  // The write binders and the row readers share these converter instances, so a stored value is
  // read back through the same converter that wrote it.
  private final DateConverter __dateConverter = new DateConverter();

  private final DataFilterConverter __dataFilterConverter = new DataFilterConverter();

  private final EntityDeletionOrUpdateAdapter<TileEntity> __deletionAdapterOfTileEntity;

  private final EntityDeletionOrUpdateAdapter<TileEntity> __updateAdapterOfTileEntity;

  public TileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTileEntity = new EntityInsertionAdapter<TileEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes NULL instead of an id of 0, so an entity whose id was never set does
        // not store 0 as its key; any other id is inserted as given, and OR ABORT makes the
        // statement fail on a constraint conflict.
        return "INSERT OR ABORT INTO `tile` (`_id`,`created_at`,`updated_at`,`type`,`extra_param`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TileEntity value) {
        // Placeholder numbers follow the column order of the INSERT, so adding or reordering a
        // column means changing these indices in step.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, __dateConverter.fromWeplanDate(value.getCreatedAt()));
        stmt.bindLong(3, __dateConverter.fromWeplanDate(value.getUpdatedAt()));
        stmt.bindLong(4, __dataFilterConverter.fromDataFilterType(value.getType()));
        // The extra column is the only nullable field bound here, and it needs an explicit
        // bindNull rather than bindString.
        if (value.getExtra() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExtra());
        }
      }
    };
    this.__deletionAdapterOfTileEntity = new EntityDeletionOrUpdateAdapter<TileEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on _id alone, so the other fields of the passed entity have no effect
        // on what is deleted.
        return "DELETE FROM `tile` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TileEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTileEntity = new EntityDeletionOrUpdateAdapter<TileEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites _id with the same value that the WHERE clause uses, so the key
        // stays unchanged; if no row has that id, nothing is written.
        return "UPDATE OR ABORT `tile` SET `_id` = ?,`created_at` = ?,`updated_at` = ?,`type` = ?,`extra_param` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TileEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, __dateConverter.fromWeplanDate(value.getCreatedAt()));
        stmt.bindLong(3, __dateConverter.fromWeplanDate(value.getUpdatedAt()));
        stmt.bindLong(4, __dataFilterConverter.fromDataFilterType(value.getType()));
        if (value.getExtra() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExtra());
        }
        // The sixth placeholder is the WHERE key; it is bound from the same getId() as column 1.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public void insert(final TileEntity tile) {
    // Room rejects this blocking call while a suspending transaction is active on the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTileEntity.insert(tile);
      // The transaction is marked successful only after the insert returns; if the insert throws,
      // this line is skipped and endTransaction rolls the change back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TileEntity tile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's id and runs the DELETE inside the surrounding transaction.
      __deletionAdapterOfTileEntity.handle(tile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TileEntity tile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The update commits only if handle returns normally, for the same reason as in insert.
      __updateAdapterOfTileEntity.handle(tile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public TileEntity get(final DataFilterType type, final String externalId) {
    final String _sql = "Select * from tile where type = ? and extra_param = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, __dataFilterConverter.fromDataFilterType(type));
    _argIndex = 2;
    // A null externalId is bound as SQL NULL, but `extra_param = NULL` is never true in SQL, so
    // this query then finds no row and get returns null.
    if (externalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, externalId);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument asks for no copied cursor, and the null argument means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the row is read, and a missing column
      // throws instead of reading the wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_param");
      final TileEntity _result;
      // Only the first matching row is mapped and any further matches are ignored; with no match
      // the method returns null rather than throwing.
      if(_cursor.moveToFirst()) {
        _result = new TileEntity();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        final long _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.setCreatedAt(__dateConverter.toWeplanDate(_tmp));
        final long _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _result.setUpdatedAt(__dateConverter.toWeplanDate(_tmp_1));
        final int _tmp_2 = _cursor.getInt(_cursorIndexOfType);
        _result.setType(__dataFilterConverter.toDtaFilter(_tmp_2));
        _result.setExtra(_cursor.getString(_cursorIndexOfExtra));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The finally block closes the cursor and returns the query to Room's pool even when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TileEntity> getAllTiles() {
    final String _sql = "Select * from tile";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_param");
      // The list is sized from the row count; an empty table yields an empty list, never null.
      final List<TileEntity> _result = new ArrayList<TileEntity>(_cursor.getCount());
      // Each row is mapped the same way as in get, with the stored type int converted back through
      // toDtaFilter.
      while(_cursor.moveToNext()) {
        final TileEntity _item;
        _item = new TileEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final long _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(__dateConverter.toWeplanDate(_tmp));
        final long _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _item.setUpdatedAt(__dateConverter.toWeplanDate(_tmp_1));
        final int _tmp_2 = _cursor.getInt(_cursorIndexOfType);
        _item.setType(__dataFilterConverter.toDtaFilter(_tmp_2));
        _item.setExtra(_cursor.getString(_cursorIndexOfExtra));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
