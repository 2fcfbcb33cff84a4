/*
 * Stores and reads rows of free_call_contact, each mapped to a FreeCallContactEntity that holds an
 * id, a phone string and a name. Insert, update and delete each run one prepared adapter
 * statement, built once in the constructor, inside a transaction of their own, so a failed write
 * leaves the table as it was. getByPhone and getAll query on the calling thread and build a new
 * list on every call. getLiveAll instead returns LiveData whose callable Room reruns after each
 * change to free_call_contact, and every method goes through the single RoomDatabase passed to the
 * constructor.
 */
package com.zalrobex.phonestats.repository.database.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalrobex.phonestats.repository.database.room.entity.FreeCallContactEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FreeCallContactDao_Impl implements FreeCallContactDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FreeCallContactEntity> __insertionAdapterOfFreeCallContactEntity;

  private final EntityDeletionOrUpdateAdapter<FreeCallContactEntity> __deletionAdapterOfFreeCallContactEntity;

  private final EntityDeletionOrUpdateAdapter<FreeCallContactEntity> __updateAdapterOfFreeCallContactEntity;

  public FreeCallContactDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFreeCallContactEntity = new EntityInsertionAdapter<FreeCallContactEntity>(__db) {
      @Override
      public String createQuery() {
        // With nullif, an id of 0 becomes NULL, so the stored _id is not taken from the entity. A
        // nonzero id is stored as is. OR ABORT turns a constraint clash, such as a duplicate key,
        // into an exception that cancels only this insert.
        return "INSERT OR ABORT INTO `free_call_contact` (`_id`,`phone`,`name`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FreeCallContactEntity value) {
        // Index 1 is the id, 2 the phone and 3 the name. Null strings are bound as NULL, since
        // bindString would reject them.
        statement.bindLong(1, value.getId());
        if (value.getContactPhone() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getContactPhone());
        }
        if (value.getContactName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getContactName());
        }
      }
    };
    this.__deletionAdapterOfFreeCallContactEntity = new EntityDeletionOrUpdateAdapter<FreeCallContactEntity>(__db) {
      @Override
      public String createQuery() {
        // The row is found only by _id, so the phone and name on the passed entity are ignored. A
        // missing id is a silent no-op.
        return "DELETE FROM `free_call_contact` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FreeCallContactEntity value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFreeCallContactEntity = new EntityDeletionOrUpdateAdapter<FreeCallContactEntity>(__db) {
      @Override
      public String createQuery() {
        // The WHERE id is the same value as the SET id bound first. The key is therefore rewritten
        // with itself, and only phone and name actually change.
        return "UPDATE OR ABORT `free_call_contact` SET `_id` = ?,`phone` = ?,`name` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FreeCallContactEntity value) {
        statement.bindLong(1, value.getId());
        if (value.getContactPhone() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getContactPhone());
        }
        if (value.getContactName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getContactName());
        }
        // This WHERE parameter is read from the same getter as index 1, so the update targets the
        // row that already has this id.
        statement.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public void insert(final FreeCallContactEntity item) {
    // Fails fast if called inside a suspending Room transaction. endTransaction in finally commits
    // only when setTransactionSuccessful was reached, so an exception from the adapter rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFreeCallContactEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FreeCallContactEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This binds only the id and runs the DELETE, committed or rolled back as in insert.
      __deletionAdapterOfFreeCallContactEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FreeCallContactEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This binds the new phone and name plus the id twice, then runs the UPDATE inside the
      // transaction.
      __updateAdapterOfFreeCallContactEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FreeCallContactEntity> getByPhone(final String phone) {
    final String _sql = "select * from free_call_contact where phone = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null phone is bound as NULL. phone = NULL never matches, so the list is empty, not the
    // contacts that lack a number.
    if (phone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phone);
    }
    __db.assertNotSuspendingTransaction();
    // DBUtil.query runs the statement now. The finally block closes the cursor and then releases
    // the acquired statement back to Room's pool, on success or failure.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Looking up indexes by name keeps the mapping right whatever column order select * yields.
      // An absent column throws an exception.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfContactPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfContactName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // The capacity comes from the row count, so zero rows give an empty list rather than null.
      final List<FreeCallContactEntity> _result = new ArrayList<FreeCallContactEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FreeCallContactEntity _item;
        _item = new FreeCallContactEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpContactPhone;
        // NULL columns come back as null strings, so both phone and name may be null on the
        // returned entity.
        _tmpContactPhone = _cursor.getString(_cursorIndexOfContactPhone);
        _item.setContactPhone(_tmpContactPhone);
        final String _tmpContactName;
        _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
        _item.setContactName(_tmpContactName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FreeCallContactEntity> getAll() {
    // This is the same mapping as getByPhone, but with no WHERE clause and no arguments to bind.
    final String _sql = "select * from free_call_contact";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfContactPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfContactName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final List<FreeCallContactEntity> _result = new ArrayList<FreeCallContactEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FreeCallContactEntity _item;
        _item = new FreeCallContactEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpContactPhone;
        _tmpContactPhone = _cursor.getString(_cursorIndexOfContactPhone);
        _item.setContactPhone(_tmpContactPhone);
        final String _tmpContactName;
        _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
        _item.setContactName(_tmpContactName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<FreeCallContactEntity>> getLiveAll() {
    final String _sql = "select * from free_call_contact";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData computes call on Room's background executor when first observed and after each
    // write to free_call_contact made through this database. The false flag runs the query outside
    // a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"free_call_contact"}, false, new Callable<List<FreeCallContactEntity>>() {
      @Override
      public List<FreeCallContactEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfContactPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfContactName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<FreeCallContactEntity> _result = new ArrayList<FreeCallContactEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FreeCallContactEntity _item;
            _item = new FreeCallContactEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpContactPhone;
            _tmpContactPhone = _cursor.getString(_cursorIndexOfContactPhone);
            _item.setContactPhone(_tmpContactPhone);
            final String _tmpContactName;
            _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
            _item.setContactName(_tmpContactName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The statement stays acquired across reruns and is released only when the callable is
          // finalized, so it is not released here.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
