/*
 * Stores, deletes, updates and queries rows of the legacy_app_throughput table as
 * LegacyAppThroughputStatsEntity objects on top of a Room database. The constructor builds three
 * statement adapters: insert, delete by _id and update by _id. Their bind methods flatten an
 * entity into positional parameters, using the converter fields to turn domain values into strings
 * or longs, and insert, delete and update each run their adapter inside a transaction of their
 * own. The two queries bind their bounds through the same converters, read every column by name
 * and rebuild entities with the reverse converter calls. Column order in each SQL string, the bind
 * indices and the cursor reads must stay in step.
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

import com.zalrobex.sdk.stats.domain.model.DataConsumption;
import com.zalrobex.sdk.stats.repository.database.converter.ConnectionConverter;
import com.zalrobex.sdk.stats.repository.database.converter.CoverageStatConverter;
import com.zalrobex.sdk.stats.repository.database.converter.DataConsumptionConverter;
import com.zalrobex.sdk.stats.repository.database.converter.JsonModelConverter;
import com.zalrobex.sdk.stats.repository.database.converter.MobilityStatConverter;
import com.zalrobex.sdk.stats.repository.database.converter.ThroughputTypeConverter;
import com.zalrobex.sdk.stats.repository.database.converter.TimeDurationConverter;
import com.zalrobex.sdk.stats.repository.database.converter.WeplanDateConverter;
import com.zalrobex.sdk.stats.repository.database.entity.LegacyAppThroughputStatsEntity;
import com.zalrobex.utils.date.WeplanDate;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the DAO interface; every public method runs synchronously on the calling thread and
 * returns only after the database work has finished.
 */
public final class LegacyAppThroughputDao_Impl implements LegacyAppThroughputDao {
	
	/**
	 * Shared database handle: the write methods take their transactions from it, and the adapters
	 * and queries run their statements against it.
	 */
	private final RoomDatabase __db;
	
	/**
	 * Holds the INSERT text and the binding of all twenty columns; one instance is reused for
	 * every insert call.
	 */
	private final EntityInsertionAdapter<LegacyAppThroughputStatsEntity> __insertionAdapterOfLegacyAppThroughputStatsEntity;

	/**
	 * Deletes by primary key only, so the other fields of the passed entity never affect which row
	 * goes.
	 */
	private final EntityDeletionOrUpdateAdapter<LegacyAppThroughputStatsEntity> __deletionAdapterOfLegacyAppThroughputStatsEntity;
	
	/**
	 * Rewrites all twenty columns of the row whose _id matches the entity's id.
	 */
	private final EntityDeletionOrUpdateAdapter<LegacyAppThroughputStatsEntity> __updateAdapterOfLegacyAppThroughputStatsEntity;

	/**
	 * Each converter is used in both directions: from() when binding an entity or a query bound,
	 * to() when rebuilding an entity from a cursor, so changing a converter changes both what is
	 * written and what is read.
	 */
	private final ConnectionConverter __connectionConverter = new ConnectionConverter();

	private final CoverageStatConverter __coverageStatConverter = new CoverageStatConverter();

	private final TimeDurationConverter __timeDurationConverter = new TimeDurationConverter();

	private final DataConsumptionConverter __dataConsumptionConverter = new DataConsumptionConverter();

	private final ThroughputTypeConverter __throughputTypeConverter = new ThroughputTypeConverter();

	private final MobilityStatConverter __mobilityStatConverter = new MobilityStatConverter();

	/**
	 * Turns the session stats into the string bound for session_stats, and turns that string back
	 * into the field on read.
	 */
	private final JsonModelConverter.ThroughputSessionStatJson __throughputSessionStatJson = new JsonModelConverter.ThroughputSessionStatJson();

	/**
	 * One instance serves timestamp, creation_timestamp, update_timestamp and the bounds of
	 * getByDateInterval, so all of them share one long encoding.
	 */
	private final WeplanDateConverter __weplanDateConverter = new WeplanDateConverter();
	
	/**
	 * Only stores the database and builds the adapters; no SQL runs here.
	 */
	public LegacyAppThroughputDao_Impl(final RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfLegacyAppThroughputStatsEntity = new EntityInsertionAdapter<LegacyAppThroughputStatsEntity>(__db) {
			@Override
			public String createQuery() {
				// Twenty placeholders in the same order as the column list; bind() must fill index
				// n with column n. The _id slot is wrapped in nullif(?, 0), so an entity whose id
				// is 0 writes NULL for _id, while any other id is written as given. OR ABORT makes
				// a constraint conflict throw instead of replacing the existing row.
				return "INSERT OR ABORT INTO `legacy_app_throughput` (`app_name`,`app_package`,`throughput`,`connection`,`coverage`,`duration_millis`,`consumption_bytes`,`type`,`mobility`,`session_stats`,`wifi_available`,`cell_available`,`_id`,`date`,`timestamp`,`creation_date`,`update_date`,`creation_timestamp`,`update_timestamp`,`update_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(final SupportSQLiteStatement stmt,
					final LegacyAppThroughputStatsEntity value) {
				// Nullable text fields bind NULL explicitly because bindString rejects a null
				// value.
				if (value.getLocalAppName() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getLocalAppName());
				}
				if (value.getLocalAppPackage() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getLocalAppPackage());
				}
				if (value.getLocalThroughput() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getLocalThroughput());
				}
				// From here each domain field passes through its converter first; whatever the
				// converter returns null for is stored as SQL NULL.
				final String _tmp;
				_tmp = __connectionConverter.from(value.getLocalConnection());
				if (_tmp == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, _tmp);
				}
				final String _tmp_1;
				_tmp_1 = __coverageStatConverter.from(value.getLocalCoverage());
				if (_tmp_1 == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindString(5, _tmp_1);
				}
				// Duration and consumption convert to Long and are bound as integers in
				// duration_millis and consumption_bytes.
				final Long _tmp_2;
				_tmp_2 = __timeDurationConverter.from(value.getLocalDuration());
				if (_tmp_2 == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindLong(6, _tmp_2);
				}
				final Long _tmp_3;
				_tmp_3 = __dataConsumptionConverter.from(value.getLocalConsumption());
				if (_tmp_3 == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindLong(7, _tmp_3);
				}
				final String _tmp_4;
				_tmp_4 = __throughputTypeConverter.from(value.getLocalType());
				if (_tmp_4 == null) {
					stmt.bindNull(8);
				} else {
					stmt.bindString(8, _tmp_4);
				}
				final String _tmp_5;
				_tmp_5 = __mobilityStatConverter.from(value.getLocalMobility());
				if (_tmp_5 == null) {
					stmt.bindNull(9);
				} else {
					stmt.bindString(9, _tmp_5);
				}
				final String _tmp_6;
				_tmp_6 = __throughputSessionStatJson.from(value.getLocalStats());
				if (_tmp_6 == null) {
					stmt.bindNull(10);
				} else {
					stmt.bindString(10, _tmp_6);
				}
				// Booleans are stored as 1 or 0; the readers treat any nonzero value as true.
				final int _tmp_7;
				_tmp_7 = value.getLocalWifiAvailable() ? 1 : 0;
				stmt.bindLong(11, _tmp_7);
				final int _tmp_8;
				_tmp_8 = value.getLocalCellAvailable() ? 1 : 0;
				stmt.bindLong(12, _tmp_8);
				// The id is bound as a plain long; the nullif wrapper in the query turns 0 into
				// NULL.
				stmt.bindLong(13, value.getLocalId());
				if (value.getLocalDateReadable() == null) {
					stmt.bindNull(14);
				} else {
					stmt.bindString(14, value.getLocalDateReadable());
				}
				// The date column gets the readable string and timestamp gets the converted date.
				// getByDateInterval filters on timestamp, so only the converted value decides
				// which rows a date range returns.
				final Long _tmp_9;
				_tmp_9 = __weplanDateConverter.from(value.getLocalDate());
				if (_tmp_9 == null) {
					stmt.bindNull(15);
				} else {
					stmt.bindLong(15, _tmp_9);
				}
				if (value.getLocalCreationDateReadable() == null) {
					stmt.bindNull(16);
				} else {
					stmt.bindString(16, value.getLocalCreationDateReadable());
				}
				if (value.getLocalUpdateDateReadable() == null) {
					stmt.bindNull(17);
				} else {
					stmt.bindString(17, value.getLocalUpdateDateReadable());
				}
				// creation_timestamp and update_timestamp use the same converter as timestamp, and
				// their readable strings are stored separately in creation_date and update_date.
				final Long _tmp_10;
				_tmp_10 = __weplanDateConverter.from(value.getLocalCreationDate());
				if (_tmp_10 == null) {
					stmt.bindNull(18);
				} else {
					stmt.bindLong(18, _tmp_10);
				}
				final Long _tmp_11;
				_tmp_11 = __weplanDateConverter.from(value.getLocalUpdateDate());
				if (_tmp_11 == null) {
					stmt.bindNull(19);
				} else {
					stmt.bindLong(19, _tmp_11);
				}
				// update_count is written from the entity as it stands; nothing in this class
				// increments it.
				stmt.bindLong(20, value.getLocalUpdateCount());
			}
		};
		this.__deletionAdapterOfLegacyAppThroughputStatsEntity = new EntityDeletionOrUpdateAdapter<LegacyAppThroughputStatsEntity>(__db) {
			@Override
			public String createQuery() {
				// Matches on _id alone; a row that doesn't exist deletes nothing and raises no
				// error.
				return "DELETE FROM `legacy_app_throughput` WHERE `_id` = ?";
			}

			@Override
			public void bind(final SupportSQLiteStatement stmt,
					final LegacyAppThroughputStatsEntity value) {
				// The only parameter of the DELETE; none of the entity's other fields are read.
				stmt.bindLong(1, value.getLocalId());
			}
		};
		this.__updateAdapterOfLegacyAppThroughputStatsEntity = new EntityDeletionOrUpdateAdapter<LegacyAppThroughputStatsEntity>(__db) {
			@Override
			public String createQuery() {
				// Twenty SET parameters plus a twenty-first for the WHERE clause. _id is also in
				// the SET list and gets the same id, so this statement never changes the key of a
				// row. OR ABORT turns a constraint conflict into an exception.
				return "UPDATE OR ABORT `legacy_app_throughput` SET `app_name` = ?,`app_package` = ?,`throughput` = ?,`connection` = ?,`coverage` = ?,`duration_millis` = ?,`consumption_bytes` = ?,`type` = ?,`mobility` = ?,`session_stats` = ?,`wifi_available` = ?,`cell_available` = ?,`_id` = ?,`date` = ?,`timestamp` = ?,`creation_date` = ?,`update_date` = ?,`creation_timestamp` = ?,`update_timestamp` = ?,`update_count` = ? WHERE `_id` = ?";
			}

			@Override
			public void bind(final SupportSQLiteStatement stmt,
					final LegacyAppThroughputStatsEntity value) {
				// Indices 1 to 20 are bound as in the insert adapter, except that _id has no
				// nullif wrapper here, so an id of 0 is set as 0.
				if (value.getLocalAppName() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getLocalAppName());
				}
				if (value.getLocalAppPackage() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getLocalAppPackage());
				}
				if (value.getLocalThroughput() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getLocalThroughput());
				}
				final String _tmp;
				_tmp = __connectionConverter.from(value.getLocalConnection());
				if (_tmp == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, _tmp);
				}
				final String _tmp_1;
				_tmp_1 = __coverageStatConverter.from(value.getLocalCoverage());
				if (_tmp_1 == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindString(5, _tmp_1);
				}
				final Long _tmp_2;
				_tmp_2 = __timeDurationConverter.from(value.getLocalDuration());
				if (_tmp_2 == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindLong(6, _tmp_2);
				}
				final Long _tmp_3;
				_tmp_3 = __dataConsumptionConverter.from(value.getLocalConsumption());
				if (_tmp_3 == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindLong(7, _tmp_3);
				}
				final String _tmp_4;
				_tmp_4 = __throughputTypeConverter.from(value.getLocalType());
				if (_tmp_4 == null) {
					stmt.bindNull(8);
				} else {
					stmt.bindString(8, _tmp_4);
				}
				final String _tmp_5;
				_tmp_5 = __mobilityStatConverter.from(value.getLocalMobility());
				if (_tmp_5 == null) {
					stmt.bindNull(9);
				} else {
					stmt.bindString(9, _tmp_5);
				}
				final String _tmp_6;
				_tmp_6 = __throughputSessionStatJson.from(value.getLocalStats());
				if (_tmp_6 == null) {
					stmt.bindNull(10);
				} else {
					stmt.bindString(10, _tmp_6);
				}
				final int _tmp_7;
				_tmp_7 = value.getLocalWifiAvailable() ? 1 : 0;
				stmt.bindLong(11, _tmp_7);
				final int _tmp_8;
				_tmp_8 = value.getLocalCellAvailable() ? 1 : 0;
				stmt.bindLong(12, _tmp_8);
				stmt.bindLong(13, value.getLocalId());
				if (value.getLocalDateReadable() == null) {
					stmt.bindNull(14);
				} else {
					stmt.bindString(14, value.getLocalDateReadable());
				}
				final Long _tmp_9;
				_tmp_9 = __weplanDateConverter.from(value.getLocalDate());
				if (_tmp_9 == null) {
					stmt.bindNull(15);
				} else {
					stmt.bindLong(15, _tmp_9);
				}
				if (value.getLocalCreationDateReadable() == null) {
					stmt.bindNull(16);
				} else {
					stmt.bindString(16, value.getLocalCreationDateReadable());
				}
				if (value.getLocalUpdateDateReadable() == null) {
					stmt.bindNull(17);
				} else {
					stmt.bindString(17, value.getLocalUpdateDateReadable());
				}
				final Long _tmp_10;
				_tmp_10 = __weplanDateConverter.from(value.getLocalCreationDate());
				if (_tmp_10 == null) {
					stmt.bindNull(18);
				} else {
					stmt.bindLong(18, _tmp_10);
				}
				final Long _tmp_11;
				_tmp_11 = __weplanDateConverter.from(value.getLocalUpdateDate());
				if (_tmp_11 == null) {
					stmt.bindNull(19);
				} else {
					stmt.bindLong(19, _tmp_11);
				}
				stmt.bindLong(20, value.getLocalUpdateCount());
				// The WHERE _id gets the same id as index 13; an entity whose id matches no row
				// updates nothing and raises no error.
				stmt.bindLong(21, value.getLocalId());
			}
		};
	}

	/**
	 * Each write runs in its own transaction, so a statement that throws leaves the table as it
	 * was.
	 */
	@Override
	public void insert(final LegacyAppThroughputStatsEntity data) {
		// Room guard that fails if this blocking call is made from within a suspending
		// transaction.
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			__insertionAdapterOfLegacyAppThroughputStatsEntity.insert(data);
			// Reached only if the insert didn't throw, for example on an OR ABORT conflict;
			// without this mark endTransaction rolls back.
			__db.setTransactionSuccessful();
		} finally {
			// Runs on success and failure alike: it commits if the transaction was marked
			// successful and rolls back otherwise.
			__db.endTransaction();
		}
	}

	@Override
	public void delete(final LegacyAppThroughputStatsEntity entity) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			// handle() returns the number of affected rows, which is dropped here, so callers
			// can't tell whether the id existed.
			__deletionAdapterOfLegacyAppThroughputStatsEntity.handle(entity);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void update(final LegacyAppThroughputStatsEntity entity) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			// The affected-row count is dropped as well, so an update of an unknown id passes
			// silently.
			__updateAdapterOfLegacyAppThroughputStatsEntity.handle(entity);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	/**
	 * Returns every row whose timestamp lies between the two converted dates, both ends included.
	 * There is no ORDER BY, so the list comes back in whatever order SQLite yields the rows.
	 */
	@Override
	public List<LegacyAppThroughputStatsEntity> getByDateInterval(WeplanDate from,
			WeplanDate to) {
		final String _sql = "SELECT * FROM legacy_app_throughput WHERE timestamp BETWEEN ? AND ?";
		// Takes a pooled query object for two arguments; the finally block must release it so it
		// goes back to the pool.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
		int _argIndex = 1;
		final Long _tmp;
		// If a bound converts to null, NULL is bound, and BETWEEN with NULL matches nothing, so
		// the result is empty. Example: if from and to convert to 1000 and 2000, rows with
		// timestamp 1000, 1500 and 2000 match; if from converts to a larger number than to, no row
		// matches.
		_tmp = __weplanDateConverter.from(from);
		if (_tmp == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindLong(_argIndex, _tmp);
		}
		_argIndex = 2;
		final Long _tmp_1;
		_tmp_1 = __weplanDateConverter.from(to);
		if (_tmp_1 == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindLong(_argIndex, _tmp_1);
		}
		// Checked after binding and before the query runs; it is the same guard the write methods
		// use.
		__db.assertNotSuspendingTransaction();
		// Runs without an explicit transaction and with a null cancellation signal, so the query
		// can't be cancelled once started.
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			// Column indices are looked up by name once, before the loop, so SELECT * works
			// whatever the column order in the table, and a missing column throws here rather than
			// partway through mapping.
			final int _cursorIndexOfLocalAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
			final int _cursorIndexOfLocalAppPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "app_package");
			final int _cursorIndexOfLocalThroughput = CursorUtil.getColumnIndexOrThrow(_cursor, "throughput");
			final int _cursorIndexOfLocalConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
			final int _cursorIndexOfLocalCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage");
			final int _cursorIndexOfLocalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_millis");
			final int _cursorIndexOfLocalConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "consumption_bytes");
			final int _cursorIndexOfLocalType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
			final int _cursorIndexOfLocalMobility = CursorUtil.getColumnIndexOrThrow(_cursor, "mobility");
			final int _cursorIndexOfLocalStats = CursorUtil.getColumnIndexOrThrow(_cursor, "session_stats");
			final int _cursorIndexOfLocalWifiAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_available");
			final int _cursorIndexOfLocalCellAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "cell_available");
			final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
			final int _cursorIndexOfLocalDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
			final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
			final int _cursorIndexOfLocalCreationDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
			final int _cursorIndexOfLocalUpdateDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
			final int _cursorIndexOfLocalCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_timestamp");
			final int _cursorIndexOfLocalUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_timestamp");
			final int _cursorIndexOfLocalUpdateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "update_count");
			// Sized to the row count; a range with no matches returns an empty list, not null.
			final List<LegacyAppThroughputStatsEntity> _result = new ArrayList<LegacyAppThroughputStatsEntity>(_cursor.getCount());
			// One entity per row, built with the no-argument constructor and filled through
			// setters.
			while(_cursor.moveToNext()) {
				final LegacyAppThroughputStatsEntity _item;
				_item = new LegacyAppThroughputStatsEntity();
				final String _tmp_2;
				// Text columns are read with getString and set unchanged, NULL included.
				_tmp_2 = _cursor.getString(_cursorIndexOfLocalAppName);
				_item.setLocalAppName(_tmp_2);
				final String _tmp_3;
				_tmp_3 = _cursor.getString(_cursorIndexOfLocalAppPackage);
				_item.setLocalAppPackage(_tmp_3);
				final String _tmp_4;
				_tmp_4 = _cursor.getString(_cursorIndexOfLocalThroughput);
				_item.setLocalThroughput(_tmp_4);
				final String _tmp_5;
				_tmp_5 = _cursor.getString(_cursorIndexOfLocalConnection);
				// Converted columns are read as raw strings and passed to each converter's to(),
				// the reverse of the from() used when binding.
				_item.setLocalConnection(__connectionConverter.to(_tmp_5));
				final String _tmp_6;
				_tmp_6 = _cursor.getString(_cursorIndexOfLocalCoverage);
				_item.setLocalCoverage(__coverageStatConverter.to(_tmp_6));
				final Long _tmp_7;
				// Numeric columns are checked with isNull first because getLong returns a
				// primitive and can't give null; this hands a stored NULL to the converter as
				// null.
				if (_cursor.isNull(_cursorIndexOfLocalDuration)) {
					_tmp_7 = null;
				} else {
					_tmp_7 = _cursor.getLong(_cursorIndexOfLocalDuration);
				}
				_item.setLocalDuration(__timeDurationConverter.to(_tmp_7));
				final Long _tmp_8;
				if (_cursor.isNull(_cursorIndexOfLocalConsumption)) {
					_tmp_8 = null;
				} else {
					_tmp_8 = _cursor.getLong(_cursorIndexOfLocalConsumption);
				}
				_item.setLocalConsumption(__dataConsumptionConverter.to(_tmp_8));
				final String _tmp_9;
				_tmp_9 = _cursor.getString(_cursorIndexOfLocalType);
				_item.setLocalType(__throughputTypeConverter.to(_tmp_9));
				final String _tmp_10;
				_tmp_10 = _cursor.getString(_cursorIndexOfLocalMobility);
				_item.setLocalMobility(__mobilityStatConverter.to(_tmp_10));
				final String _tmp_11;
				_tmp_11 = _cursor.getString(_cursorIndexOfLocalStats);
				_item.setLocalStats(__throughputSessionStatJson.to(_tmp_11));
				final int _tmp_12;
				// Any nonzero stored value reads as true, matching the 1 or 0 written by the
				// adapters.
				_tmp_12 = _cursor.getInt(_cursorIndexOfLocalWifiAvailable);
				_item.setLocalWifiAvailable(_tmp_12 != 0);
				final int _tmp_13;
				_tmp_13 = _cursor.getInt(_cursorIndexOfLocalCellAvailable);
				_item.setLocalCellAvailable(_tmp_13 != 0);
				final int _tmp_14;
				// The id is read with getInt, so the entity receives it as an int.
				_tmp_14 = _cursor.getInt(_cursorIndexOfLocalId);
				_item.setLocalId(_tmp_14);
				final String _tmp_15;
				_tmp_15 = _cursor.getString(_cursorIndexOfLocalDateReadable);
				_item.setLocalDateReadable(_tmp_15);
				final Long _tmp_16;
				// timestamp maps back to the entity's date, which is the same column the WHERE
				// clause filtered on.
				if (_cursor.isNull(_cursorIndexOfLocalDate)) {
					_tmp_16 = null;
				} else {
					_tmp_16 = _cursor.getLong(_cursorIndexOfLocalDate);
				}
				_item.setLocalDate(__weplanDateConverter.to(_tmp_16));
				final String _tmp_17;
				_tmp_17 = _cursor.getString(_cursorIndexOfLocalCreationDateReadable);
				_item.setLocalCreationDateReadable(_tmp_17);
				final String _tmp_18;
				_tmp_18 = _cursor.getString(_cursorIndexOfLocalUpdateDateReadable);
				_item.setLocalUpdateDateReadable(_tmp_18);
				final Long _tmp_19;
				if (_cursor.isNull(_cursorIndexOfLocalCreationDate)) {
					_tmp_19 = null;
				} else {
					_tmp_19 = _cursor.getLong(_cursorIndexOfLocalCreationDate);
				}
				_item.setLocalCreationDate(__weplanDateConverter.to(_tmp_19));
				final Long _tmp_20;
				if (_cursor.isNull(_cursorIndexOfLocalUpdateDate)) {
					_tmp_20 = null;
				} else {
					_tmp_20 = _cursor.getLong(_cursorIndexOfLocalUpdateDate);
				}
				_item.setLocalUpdateDate(__weplanDateConverter.to(_tmp_20));
				final int _tmp_21;
				_tmp_21 = _cursor.getInt(_cursorIndexOfLocalUpdateCount);
				_item.setLocalUpdateCount(_tmp_21);
				_result.add(_item);
			}
			return _result;
		} finally {
			// The cursor is closed and the pooled statement released even if a converter throws
			// during mapping; the returned list holds no reference to either.
			_cursor.close();
			_statement.release();
		}
	}

	/**
	 * Uses the same row mapping as getByDateInterval but filters on consumption_bytes instead of
	 * timestamp, with both ends included.
	 */
	@Override
	public List<LegacyAppThroughputStatsEntity> getByConsumption(DataConsumption min,
			DataConsumption max) {
		final String _sql = "SELECT * FROM legacy_app_throughput WHERE consumption_bytes BETWEEN ? AND ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
		int _argIndex = 1;
		final Long _tmp;
		// The bounds go through the same converter that wrote consumption_bytes, so they compare
		// against the stored long form. Example: if min and max convert to 0 and 500, rows storing
		// 0, 250 and 500 match; a bound that converts to null matches nothing.
		_tmp = __dataConsumptionConverter.from(min);
		if (_tmp == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindLong(_argIndex, _tmp);
		}
		_argIndex = 2;
		final Long _tmp_1;
		_tmp_1 = __dataConsumptionConverter.from(max);
		if (_tmp_1 == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindLong(_argIndex, _tmp_1);
		}
		// The guard, the query and the cursor handling work as in getByDateInterval.
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			final int _cursorIndexOfLocalAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
			final int _cursorIndexOfLocalAppPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "app_package");
			final int _cursorIndexOfLocalThroughput = CursorUtil.getColumnIndexOrThrow(_cursor, "throughput");
			final int _cursorIndexOfLocalConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
			final int _cursorIndexOfLocalCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage");
			final int _cursorIndexOfLocalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_millis");
			final int _cursorIndexOfLocalConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "consumption_bytes");
			final int _cursorIndexOfLocalType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
			final int _cursorIndexOfLocalMobility = CursorUtil.getColumnIndexOrThrow(_cursor, "mobility");
			final int _cursorIndexOfLocalStats = CursorUtil.getColumnIndexOrThrow(_cursor, "session_stats");
			final int _cursorIndexOfLocalWifiAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_available");
			final int _cursorIndexOfLocalCellAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "cell_available");
			final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
			final int _cursorIndexOfLocalDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
			final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
			final int _cursorIndexOfLocalCreationDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
			final int _cursorIndexOfLocalUpdateDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
			final int _cursorIndexOfLocalCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_timestamp");
			final int _cursorIndexOfLocalUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_timestamp");
			final int _cursorIndexOfLocalUpdateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "update_count");
			// A range with no matches yields an empty list.
			final List<LegacyAppThroughputStatsEntity> _result = new ArrayList<LegacyAppThroughputStatsEntity>(_cursor.getCount());
			while(_cursor.moveToNext()) {
				final LegacyAppThroughputStatsEntity _item;
				_item = new LegacyAppThroughputStatsEntity();
				final String _tmp_2;
				_tmp_2 = _cursor.getString(_cursorIndexOfLocalAppName);
				_item.setLocalAppName(_tmp_2);
				final String _tmp_3;
				_tmp_3 = _cursor.getString(_cursorIndexOfLocalAppPackage);
				_item.setLocalAppPackage(_tmp_3);
				final String _tmp_4;
				_tmp_4 = _cursor.getString(_cursorIndexOfLocalThroughput);
				_item.setLocalThroughput(_tmp_4);
				final String _tmp_5;
				_tmp_5 = _cursor.getString(_cursorIndexOfLocalConnection);
				_item.setLocalConnection(__connectionConverter.to(_tmp_5));
				final String _tmp_6;
				_tmp_6 = _cursor.getString(_cursorIndexOfLocalCoverage);
				_item.setLocalCoverage(__coverageStatConverter.to(_tmp_6));
				final Long _tmp_7;
				if (_cursor.isNull(_cursorIndexOfLocalDuration)) {
					_tmp_7 = null;
				} else {
					_tmp_7 = _cursor.getLong(_cursorIndexOfLocalDuration);
				}
				_item.setLocalDuration(__timeDurationConverter.to(_tmp_7));
				final Long _tmp_8;
				if (_cursor.isNull(_cursorIndexOfLocalConsumption)) {
					_tmp_8 = null;
				} else {
					_tmp_8 = _cursor.getLong(_cursorIndexOfLocalConsumption);
				}
				_item.setLocalConsumption(__dataConsumptionConverter.to(_tmp_8));
				final String _tmp_9;
				_tmp_9 = _cursor.getString(_cursorIndexOfLocalType);
				_item.setLocalType(__throughputTypeConverter.to(_tmp_9));
				final String _tmp_10;
				_tmp_10 = _cursor.getString(_cursorIndexOfLocalMobility);
				_item.setLocalMobility(__mobilityStatConverter.to(_tmp_10));
				final String _tmp_11;
				_tmp_11 = _cursor.getString(_cursorIndexOfLocalStats);
				_item.setLocalStats(__throughputSessionStatJson.to(_tmp_11));
				final int _tmp_12;
				_tmp_12 = _cursor.getInt(_cursorIndexOfLocalWifiAvailable);
				_item.setLocalWifiAvailable(_tmp_12 != 0);
				final int _tmp_13;
				_tmp_13 = _cursor.getInt(_cursorIndexOfLocalCellAvailable);
				_item.setLocalCellAvailable(_tmp_13 != 0);
				final int _tmp_14;
				_tmp_14 = _cursor.getInt(_cursorIndexOfLocalId);
				_item.setLocalId(_tmp_14);
				final String _tmp_15;
				_tmp_15 = _cursor.getString(_cursorIndexOfLocalDateReadable);
				_item.setLocalDateReadable(_tmp_15);
				final Long _tmp_16;
				if (_cursor.isNull(_cursorIndexOfLocalDate)) {
					_tmp_16 = null;
				} else {
					_tmp_16 = _cursor.getLong(_cursorIndexOfLocalDate);
				}
				_item.setLocalDate(__weplanDateConverter.to(_tmp_16));
				final String _tmp_17;
				_tmp_17 = _cursor.getString(_cursorIndexOfLocalCreationDateReadable);
				_item.setLocalCreationDateReadable(_tmp_17);
				final String _tmp_18;
				_tmp_18 = _cursor.getString(_cursorIndexOfLocalUpdateDateReadable);
				_item.setLocalUpdateDateReadable(_tmp_18);
				final Long _tmp_19;
				if (_cursor.isNull(_cursorIndexOfLocalCreationDate)) {
					_tmp_19 = null;
				} else {
					_tmp_19 = _cursor.getLong(_cursorIndexOfLocalCreationDate);
				}
				_item.setLocalCreationDate(__weplanDateConverter.to(_tmp_19));
				final Long _tmp_20;
				if (_cursor.isNull(_cursorIndexOfLocalUpdateDate)) {
					_tmp_20 = null;
				} else {
					_tmp_20 = _cursor.getLong(_cursorIndexOfLocalUpdateDate);
				}
				_item.setLocalUpdateDate(__weplanDateConverter.to(_tmp_20));
				final int _tmp_21;
				_tmp_21 = _cursor.getInt(_cursorIndexOfLocalUpdateCount);
				_item.setLocalUpdateCount(_tmp_21);
				_result.add(_item);
			}
			return _result;
		} finally {
			// Released as in getByDateInterval, on both a normal return and an exception.
			_cursor.close();
			_statement.release();
		}
	}
}
