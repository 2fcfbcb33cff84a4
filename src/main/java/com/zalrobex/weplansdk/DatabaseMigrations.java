/*
 * Runs versioned database changes for an upgrade. Companion.migrate collects one step per version
 * between the old and new version into a DatabaseChangeQueue. Calling migrate on that queue sorts
 * the steps by version through MigrationVersionComparator and runs each in turn. A step that
 * throws is reported to the ErrorNotificator, and the remaining steps still run. The queue and its
 * entries both implement DatabaseMigrationStep, so a queue can stand wherever a single step is
 * expected.
 */
package com.zalrobex.weplansdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zalrobex.utils.logger.Logger;
import com.j256.ormlite.support.ConnectionSource;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DatabaseMigrations {
	public static final Companion companion = new Companion(null);
	
	/**
	 * Holds the pending versioned changes. Nothing runs until migrate is called.
	 */
	public static final class DatabaseChangeQueue implements DatabaseMigrationStep {
		private final ErrorNotificator errorNotificator;
		/**
		 * Kept in enqueue order; duplicates are allowed.
		 */
		private final List<VersionedDatabaseChange> changes;
		
		public DatabaseChangeQueue(ErrorNotificator errorNotificator) {
			Intrinsics.checkNotNullParameter(errorNotificator, "errorNotificator");
			this.errorNotificator = errorNotificator;
			this.changes = new LinkedList();
		}
		
		/**
		 * Catches any Exception so one failed step does not stop the rest; the message names the
		 * wrapped step by its class's simple name.
		 */
		private final void applyChange(final VersionedDatabaseChange versionedDatabaseChange, ErrorNotificator errorNotificator) {
			try {
				versionedDatabaseChange.migrate();
			} catch (Exception e) {
				errorNotificator.onError(e, "Error trying to apply database update: " + versionedDatabaseChange.getChangeName());
			}
		}
		
		@Override
		public void migrate() {
			// Changes are applied in ascending version order
			Iterator it = CollectionsKt.sortedWith(this.changes, new MigrationVersionComparator<Object>()).iterator();
			// sortedWith returns a sorted copy, so the queue itself is unchanged and each later
			// call runs every queued step again. Steps with equal versions keep their enqueue
			// order because the sort is stable.
			while (it.hasNext()) {
				applyChange((VersionedDatabaseChange) it.next(), this.errorNotificator);
			}
		}
		
		/**
		 * Always true, since LinkedList.add accepts every element.
		 */
		public final boolean enqueue(int version, DatabaseMigrationStep databaseChange) {
			Intrinsics.checkNotNullParameter(databaseChange, "databaseChange");
			return this.changes.add(new VersionedDatabaseChange(version, databaseChange));
		}
	}
	
	public static final class VersionedDatabaseChange implements DatabaseMigrationStep {
		private final int version;
		private final DatabaseMigrationStep databaseChange;
		
		public VersionedDatabaseChange(int version, DatabaseMigrationStep databaseChange) {
			Intrinsics.checkNotNullParameter(databaseChange, "databaseChange");
			this.version = version;
			this.databaseChange = databaseChange;
		}
		
		@Override
		public void migrate() {
			this.databaseChange.migrate();
		}
		
		public final String getChangeName() {
			String simpleName = this.databaseChange.getClass().getSimpleName();
			Intrinsics.checkNotNullExpressionValue(simpleName, "databaseChange.javaClass.simpleName");
			return simpleName;
		}
		
		public final int getVersion() {
			return this.version;
		}
		
		/**
		 * Equal only when the versions match and the wrapped steps are equal by their own equals.
		 */
		@Override
		public boolean equals(Object obj) {
			if (this != obj) {
				if (obj instanceof VersionedDatabaseChange) {
					VersionedDatabaseChange versionedDatabaseChange = (VersionedDatabaseChange) obj;
					if (this.version == versionedDatabaseChange.version && Intrinsics.areEqual(this.databaseChange, versionedDatabaseChange.databaseChange)) {
						return true;
					}
				}
				return false;
			}
			return true;
		}
		
		@Override
		public int hashCode() {
			// Combines as 31 * version + step hash; version 2 with a step hash of 7 gives 69.
			int i = this.version * 31;
			DatabaseMigrationStep databaseMigrationStep = this.databaseChange;
			return i + (databaseMigrationStep != null ? databaseMigrationStep.hashCode() : 0);
		}
		
		@Override
		public String toString() {
			return "VersionedDatabaseChange(version=" + this.version + ", databaseChange=" + this.databaseChange + ")";
		}
	}
	
	public static final class Companion {
		private Companion() {
		}
		
		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}
		
		/**
		 * Queues one step per version from oldVersion + 1 up to newVersion, inclusive; for
		 * example, 3 to 5 queues versions 4 and 5. If newVersion is not above oldVersion, the
		 * queue is empty. The caller must call migrate on the result.
		 */
		public final DatabaseMigrationStep migrate(Context context, ErrorNotificator errorNotificator, ConnectionSource connectionSource, SQLiteDatabase database, int oldVersion, int newVersion) {
			Intrinsics.checkNotNullParameter(context, "context");
			Intrinsics.checkNotNullParameter(errorNotificator, "errorNotificator");
			Intrinsics.checkNotNullParameter(connectionSource, "connectionSource");
			Intrinsics.checkNotNullParameter(database, "database");
			DatabaseChangeQueue databaseChangeQueue = new DatabaseChangeQueue(errorNotificator);
			int version = oldVersion + 1;
			if (version <= newVersion) {
				while (true) {
					Logger.Log.info("Applying changes of User database version: " + version);
					// The change for each version is built by SdkDatabaseHelper2.Factory from the
					// same context, connection source and database.
					databaseChangeQueue.enqueue(version, SdkDatabaseHelper2.Factory.create(context, connectionSource, database, version));
					// The break comes before the increment, so version never steps past
					// newVersion; with newVersion at Integer.MAX_VALUE the loop still stops
					// without overflow.
					if (version == newVersion) {
						break;
					}
					version++;
				}
			}
			return databaseChangeQueue;
		}
	}
	
	/**
	 * Receives the thrown exception with a message naming the failed step.
	 */
	public interface ErrorNotificator {
		void onError(Exception exception, String message);
	}
}
