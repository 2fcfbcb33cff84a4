/*
 * Reads and writes rows of the free_app table, mapping each row to a FreeAppEntity with an id,
 * uid, name and package. The constructor builds three reusable statement adapters, one each for
 * insert, delete and update. Each write method wraps a single adapter call in its own transaction,
 * so a thrown error rolls that change back. The two list queries run at once on the calling thread
 * and return a fresh list. getLiveAll instead hands a query callable to Room's invalidation
 * tracker, which reruns it whenever free_app changes, and all methods share the one RoomDatabase
 * given at construction.
 */
package com.zalrobex.phonestats.repository.database.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalrobex.phonestats.repository.database.room.entity.FreeAppEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FreeAppDao_Impl implements FreeAppDao {
  /**
   * Owns the connection, the transactions and the invalidation tracker used by every method below.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FreeAppEntity> __insertionAdapterOfFreeAppEntity;

  private final EntityDeletionOrUpdateAdapter<FreeAppEntity> __deletionAdapterOfFreeAppEntity;

  private final EntityDeletionOrUpdateAdapter<FreeAppEntity> __updateAdapterOfFreeAppEntity;

  public FreeAppDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFreeAppEntity = new EntityInsertionAdapter<FreeAppEntity>(__db) {
      @Override
      public String createQuery() {
        // The id goes through nullif, so an entity whose id is still 0 writes NULL into _id
        // instead of 0 and leaves the key to the table. Any other id is written as given. OR ABORT
        // makes a constraint clash throw and undo only this statement.
        return "INSERT OR ABORT INTO `free_app` (`_id`,`uid`,`name`,`package`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FreeAppEntity value) {
        // Parameters are numbered from 1 in the order of the column list. Name and package may be
        // null, and are then bound as SQL NULL because bindString cannot take null.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getAppUid());
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        if (value.getAppPackage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getAppPackage());
        }
      }
    };
    this.__deletionAdapterOfFreeAppEntity = new EntityDeletionOrUpdateAdapter<FreeAppEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on _id alone, so only the entity's id matters. An id with no row
        // deletes nothing and raises no error.
        return "DELETE FROM `free_app` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FreeAppEntity value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFreeAppEntity = new EntityDeletionOrUpdateAdapter<FreeAppEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is bound both in the SET list and in the WHERE clause. The row is found by its
        // current id and keeps it, while uid, name and package are overwritten. If no row has that
        // id, nothing changes.
        return "UPDATE OR ABORT `free_app` SET `_id` = ?,`uid` = ?,`name` = ?,`package` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FreeAppEntity value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getAppUid());
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        if (value.getAppPackage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getAppPackage());
        }
        // The WHERE parameter comes from the same getter as index 1, which is why the key stays
        // where it was.
        statement.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public void insert(final FreeAppEntity item) {
    // This is a Room check that rejects this blocking call inside a suspending transaction.
    // Because of the begin, mark-successful, end order, the insert is committed only if it returns
    // normally; otherwise endTransaction rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFreeAppEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FreeAppEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE bound with this item's id, under the same commit-or-rollback
      // pattern as insert.
      __deletionAdapterOfFreeAppEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FreeAppEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the item twice over, once for the new values and once for the WHERE id, and
      // then runs the UPDATE inside the transaction.
      __updateAdapterOfFreeAppEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FreeAppEntity> getByPackage(final String packageName) {
    final String _sql = "select * from free_app where package = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null packageName is bound as NULL. Since package = NULL is never true in SQL, the result
    // is then always empty, not the rows whose package is null.
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs immediately. The finally block gives back both the cursor and the pooled
    // statement from acquire, cursor first, whatever happens while reading.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, not position, so the column order from select * does not
      // matter. A missing column throws before any row is read.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfAppUid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAppPackage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "package");
      // The list is sized to the row count up front, so zero rows yield an empty list, never null.
      final List<FreeAppEntity> _result = new ArrayList<FreeAppEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FreeAppEntity _item;
        _item = new FreeAppEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpAppUid;
        _tmpAppUid = _cursor.getInt(_cursorIndexOfAppUid);
        _item.setAppUid(_tmpAppUid);
        final String _tmpName;
        // getString returns null for a NULL column, so name and package can come back null.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpAppPackage;
        _tmpAppPackage = _cursor.getString(_cursorIndexOfAppPackage);
        _item.setAppPackage(_tmpAppPackage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FreeAppEntity> getAll() {
    // This uses the same row mapping as getByPackage, over the whole table and with no bound
    // arguments.
    final String _sql = "select * from free_app";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfAppUid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAppPackage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "package");
      final List<FreeAppEntity> _result = new ArrayList<FreeAppEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FreeAppEntity _item;
        _item = new FreeAppEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpAppUid;
        _tmpAppUid = _cursor.getInt(_cursorIndexOfAppUid);
        _item.setAppUid(_tmpAppUid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpAppPackage;
        _tmpAppPackage = _cursor.getString(_cursorIndexOfAppPackage);
        _item.setAppPackage(_tmpAppPackage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<FreeAppEntity>> getLiveAll() {
    final String _sql = "select * from free_app";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker runs call on a background executor while the LiveData has active observers, and
    // again after each write to free_app through this database. The false flag means the query is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"free_app"}, false, new Callable<List<FreeAppEntity>>() {
      @Override
      public List<FreeAppEntity> call() throws Exception {
        // This runs on Room's executor rather than the caller's thread, so no
        // suspending-transaction check is made here.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfAppUid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAppPackage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "package");
          final List<FreeAppEntity> _result = new ArrayList<FreeAppEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FreeAppEntity _item;
            _item = new FreeAppEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpAppUid;
            _tmpAppUid = _cursor.getInt(_cursorIndexOfAppUid);
            _item.setAppUid(_tmpAppUid);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpAppPackage;
            _tmpAppPackage = _cursor.getString(_cursorIndexOfAppPackage);
            _item.setAppPackage(_tmpAppPackage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement is reused by every rerun, so it is
          // released only in finalize, once the callable itself is collected.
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
