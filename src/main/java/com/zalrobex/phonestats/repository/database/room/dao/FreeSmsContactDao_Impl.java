/*
 * Persists rows of free_sms_contact, where each row becomes a FreeSmsContactEntity with an id, a
 * phone and a name. The constructor prepares three adapters once, and insert, delete and update
 * each drive one of them within their own begin, mark-successful, end transaction, so a write
 * either completes or is rolled back. getByPhone and getAll block the caller while they copy the
 * matching rows into a new list. getLiveAll registers a callable with Room's invalidation tracker,
 * which repeats the same read whenever free_sms_contact is modified. The one RoomDatabase held in
 * __db backs all of these.
 */
package com.zalrobex.phonestats.repository.database.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalrobex.phonestats.repository.database.room.entity.FreeSmsContactEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FreeSmsContactDao_Impl implements FreeSmsContactDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FreeSmsContactEntity> __insertionAdapterOfFreeSmsContactEntity;

  private final EntityDeletionOrUpdateAdapter<FreeSmsContactEntity> __deletionAdapterOfFreeSmsContactEntity;

  private final EntityDeletionOrUpdateAdapter<FreeSmsContactEntity> __updateAdapterOfFreeSmsContactEntity;

  public FreeSmsContactDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFreeSmsContactEntity = new EntityInsertionAdapter<FreeSmsContactEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif maps a bound id of 0 to NULL, so a fresh entity does not store 0 as its key,
        // while a set id is kept. Under OR ABORT, a duplicate or other constraint failure throws
        // and undoes only this one statement.
        return "INSERT OR ABORT INTO `free_sms_contact` (`_id`,`phone`,`name`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FreeSmsContactEntity value) {
        // Binding follows the column list: id at 1, phone at 2, name at 3. Null strings need
        // bindNull, as bindString does not accept null.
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
    this.__deletionAdapterOfFreeSmsContactEntity = new EntityDeletionOrUpdateAdapter<FreeSmsContactEntity>(__db) {
      @Override
      public String createQuery() {
        // Only _id identifies the row to remove. When no row carries that id, the statement
        // affects nothing and does not fail.
        return "DELETE FROM `free_sms_contact` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FreeSmsContactEntity value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFreeSmsContactEntity = new EntityDeletionOrUpdateAdapter<FreeSmsContactEntity>(__db) {
      @Override
      public String createQuery() {
        // Both the first and the last parameter take the entity's id. The matched row therefore
        // keeps its key, and only phone and name are replaced; an unknown id updates no row.
        return "UPDATE OR ABORT `free_sms_contact` SET `_id` = ?,`phone` = ?,`name` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FreeSmsContactEntity value) {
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
        // This is the same id as index 1, used to locate the row in the WHERE clause.
        statement.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public void insert(final FreeSmsContactEntity item) {
    // Room refuses this blocking call from inside a suspending transaction. Skipping
    // setTransactionSuccessful on an exception makes endTransaction roll the insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFreeSmsContactEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FreeSmsContactEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The DELETE is bound with this item's id and committed only if handle returns without
      // throwing.
      __deletionAdapterOfFreeSmsContactEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FreeSmsContactEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The UPDATE is bound with the item's phone, name and id, and is committed on the same terms
      // as delete.
      __updateAdapterOfFreeSmsContactEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FreeSmsContactEntity> getByPhone(final String phone) {
    final String _sql = "select * from free_sms_contact where phone = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Passing null binds NULL. Because phone = NULL is never true in SQL, no rows come back, not
    // even those whose phone column is null.
    if (phone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phone);
    }
    __db.assertNotSuspendingTransaction();
    // This executes at once on the calling thread. Whatever happens while reading, finally closes
    // the cursor first and then hands the statement from acquire back to Room's pool.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by column name, which keeps the mapping correct whatever order select
      // * returns. A column that is missing throws before any row is copied.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfContactPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfContactName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // The list is presized to the cursor's row count and is empty, never null, when nothing
      // matches.
      final List<FreeSmsContactEntity> _result = new ArrayList<FreeSmsContactEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FreeSmsContactEntity _item;
        _item = new FreeSmsContactEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpContactPhone;
        // A NULL phone or name in the table arrives as a null string on the entity.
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
  public List<FreeSmsContactEntity> getAll() {
    // This reads every row with the same mapping as getByPhone, with no argument to bind.
    final String _sql = "select * from free_sms_contact";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfContactPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfContactName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final List<FreeSmsContactEntity> _result = new ArrayList<FreeSmsContactEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FreeSmsContactEntity _item;
        _item = new FreeSmsContactEntity();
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
  public LiveData<List<FreeSmsContactEntity>> getLiveAll() {
    final String _sql = "select * from free_sms_contact";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room runs call on its background executor once the LiveData is observed and again after each
    // change to free_sms_contact made through this database. Passing false keeps the query outside
    // a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"free_sms_contact"}, false, new Callable<List<FreeSmsContactEntity>>() {
      @Override
      public List<FreeSmsContactEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfContactPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfContactName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<FreeSmsContactEntity> _result = new ArrayList<FreeSmsContactEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FreeSmsContactEntity _item;
            _item = new FreeSmsContactEntity();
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
          // The cursor closes after each run, but the statement is shared by all reruns and is
          // released only in finalize, when the callable is collected.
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
