/*
 * Reads rows of the cell table into CarrierCellInfoEntity objects using Room's low-level query
 * helpers. Both queries look up the five column indexes by name before reading any row, then fill
 * each entity through its setters. The nullable technology integer passes through the shared
 * CellTypeValueConverter to become a CellTypeStat. Each query acquires a pooled RoomSQLiteQuery,
 * runs it on the calling thread, and closes the cursor and releases the statement in a finally
 * block, so both are returned even when mapping throws.
 */
package com.zalrobex.sdk.stats.repository.carrier.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.zalrobex.sdk.stats.domain.cell.CellTypeStat;
import com.zalrobex.sdk.stats.repository.carrier.database.entity.CarrierCellInfoEntity;
import com.zalrobex.sdk.stats.repository.database.converter.CellTypeValueConverter;

import java.util.ArrayList;
import java.util.List;

public final class CarrierCellDao_Impl implements CarrierCellDao {
    /**
     * Database handle given at construction; both queries run against it and use it for the
     * transaction check.
     */
    private final RoomDatabase __db;

    /**
     * One converter instance is reused for every row of both queries; it maps the stored
     * technology value, or null, to a CellTypeStat.
     */
    private final CellTypeValueConverter __cellTypeValueConverter = new CellTypeValueConverter();

    public CarrierCellDao_Impl(RoomDatabase __db) {
        super();
        this.__db = __db;
    }

    @Override
    public List<CarrierCellInfoEntity> getByCellIdNonEncripted(List<String> nonEncryptedList) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM cell WHERE cell_nonencrypted IN (");
        final int _inputSize = nonEncryptedList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // SQLite bind indexes start at 1, and the counter advances once per element so that each
        // value stays aligned with its own placeholder.
        int _argIndex = 1;
        for (String _item : nonEncryptedList) {
            // A null element is bound as SQL NULL; since NULL never compares equal inside IN, it
            // matches no row.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Room's check that this blocking query is not made from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // The false argument leaves the cursor uncopied, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Looking up each index by name throws at once if the result lacks that column, before
            // any entity is built.
            final int _cursorIndexOfCellNonEncrypted =
                    CursorUtil.getColumnIndexOrThrow(_cursor, "cell_nonencrypted");
            final int _cursorIndexOfLatitude =
                    CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude =
                    CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfAzimuth =
                    CursorUtil.getColumnIndexOrThrow(_cursor, "azimuth");
            final int _cursorIndexOfType =
                    CursorUtil.getColumnIndexOrThrow(_cursor, "technology");
            // The list is presized to the cursor's row count, since exactly one entity is added
            // per row.
            final List<CarrierCellInfoEntity> _result =
                    new ArrayList<CarrierCellInfoEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CarrierCellInfoEntity _item_1;
                _item_1 = new CarrierCellInfoEntity();
                final String _tmpLocalCellNonEncrypted;
                // The entity setter rejects null, so a NULL cell_nonencrypted value makes the
                // whole query throw.
                _tmpLocalCellNonEncrypted = _cursor.getString(_cursorIndexOfCellNonEncrypted);
                _item_1.setLocalCellNonEncrypted(_tmpLocalCellNonEncrypted);
                final double _tmpLocalLatitude;
                _tmpLocalLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _item_1.setLocalLatitude(_tmpLocalLatitude);
                final double _tmpLocalLongitude;
                _tmpLocalLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _item_1.setLocalLongitude(_tmpLocalLongitude);
                final int _tmpLocalAzimuth;
                _tmpLocalAzimuth = _cursor.getInt(_cursorIndexOfAzimuth);
                _item_1.setLocalAzimuth(_tmpLocalAzimuth);
                final CellTypeStat _tmpLocalCellType;
                final Integer _tmp;
                // The technology value is tested for NULL first, so the converter receives null
                // instead of an integer read from a NULL column.
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfType);
                }
                _tmpLocalCellType = __cellTypeValueConverter.to(_tmp);
                _item_1.setLocalCellType(_tmpLocalCellType);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement here returns the statement to Room's
            // pool on both the success path and the exception path.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public CarrierCellInfoEntity getFirst() {
        final String _sql = "SELECT * FROM cell LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfCellNonEncrypted =
                    CursorUtil.getColumnIndexOrThrow(_cursor, "cell_nonencrypted");
            final int _cursorIndexOfLatitude =
                    CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude =
                    CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfAzimuth =
                    CursorUtil.getColumnIndexOrThrow(_cursor, "azimuth");
            final int _cursorIndexOfType =
                    CursorUtil.getColumnIndexOrThrow(_cursor, "technology");
            final CarrierCellInfoEntity _result;
            // moveToFirst returns false when there are no rows, which selects the null result
            // below.
            if (_cursor.moveToFirst()) {
                _result = new CarrierCellInfoEntity();
                final String _tmpLocalCellNonEncrypted;
                _tmpLocalCellNonEncrypted = _cursor.getString(_cursorIndexOfCellNonEncrypted);
                _result.setLocalCellNonEncrypted(_tmpLocalCellNonEncrypted);
                final double _tmpLocalLatitude;
                _tmpLocalLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _result.setLocalLatitude(_tmpLocalLatitude);
                final double _tmpLocalLongitude;
                _tmpLocalLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _result.setLocalLongitude(_tmpLocalLongitude);
                final int _tmpLocalAzimuth;
                _tmpLocalAzimuth = _cursor.getInt(_cursorIndexOfAzimuth);
                _result.setLocalAzimuth(_tmpLocalAzimuth);
                final CellTypeStat _tmpLocalCellType;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfType);
                }
                _tmpLocalCellType = __cellTypeValueConverter.to(_tmp);
                _result.setLocalCellType(_tmpLocalCellType);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
