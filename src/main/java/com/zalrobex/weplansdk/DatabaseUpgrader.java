/*
 * Builds and runs database upgrades from one schema version to another. Factory.create asks
 * DatabaseFactory for one migration step per version after the last applied one, up to and
 * including the current one, and collects them in an UpgradeChain. UpgradeChain.migrate runs them
 * sorted by version. A step that throws is reported through the ErrorNotificator, and the rest
 * still run. VersionComparator orders the steps by the version stored in each
 * VersionedDatabaseChange.
 */
package com.zalrobex.weplansdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zalrobex.utils.logger.Logger;
import com.j256.ormlite.support.ConnectionSource;

import java.util.LinkedList;
import java.util.List;

public final class DatabaseUpgrader {
    public static final Factory Companion = new Factory(null);

    /**
     * Gets the exception from a failed step and a message naming that step.
     */
    public interface ErrorNotificator {
        void onError(Exception exception, String message);
    }

    public static final class Factory {

        private Factory() {
        }

        public /* synthetic */ Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final DatabaseMigrationStep create(Context context, ErrorNotificator errorNotificator, ConnectionSource connectionSource, SQLiteDatabase db, int lastDatabaseVersion, int currentDatabaseVersion) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorNotificator, "errorNotificator");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connectionSource, "connectionSource");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(db, "database");
            UpgradeChain upgradeChain = new UpgradeChain(errorNotificator);
            // The chain starts one version after the last applied one. For example, last 3 and
            // current 5 add versions 4 and 5. If last is equal to or greater than current, the
            // chain is empty and migrate does nothing.
            int version = lastDatabaseVersion + 1;
            if (version <= currentDatabaseVersion) {
                while (true) {
                    Logger.Log.info("Applying changes of Sdk database version: " + version);
                    upgradeChain.addChange(version, DatabaseFactory.INSTANCE.create(context, connectionSource, db, version));
                    // Checking for equality before the increment makes the loop stop exactly at
                    // the current version.
                    if (version == currentDatabaseVersion) {
                        break;
                    }
                    version++;
                }
            }
            return upgradeChain;
        }
    }

    public static final class UpgradeChain implements DatabaseMigrationStep {
        /**
         * Duplicate versions are allowed, and nothing here rejects them.
         */
        private final List<VersionedDatabaseChange> changes = new LinkedList<>();
        private final ErrorNotificator errorNotificator;

        public UpgradeChain(ErrorNotificator errorNotificator) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorNotificator, "errorNotificator");
            this.errorNotificator = errorNotificator;
        }

        /**
         * Catches Exception but not Error, so a step that throws an exception is reported and the
         * loop in migrate continues with the next step.
         */
        private final void applyChange(VersionedDatabaseChange upgradeStep, ErrorNotificator errorNotificator) {
            try {
                upgradeStep.migrate();
            } catch (Exception e) {
                StringBuilder sb = new StringBuilder();
                sb.append("Error trying to apply database update: ");
                // The reported name is the simple class name of the wrapped step.
                sb.append(upgradeStep.getDatabaseChangeName());
                errorNotificator.onError(e, sb.toString());
            }
        }

        @Override
        public void migrate() {
            // Changes are applied in ascending version order
            for (VersionedDatabaseChange change : kotlin.collections.CollectionsKt.sortedWith(this.changes, new VersionComparator<>())) {
                applyChange(change, this.errorNotificator);
            }
        }

        public final boolean addChange(int version, DatabaseMigrationStep databaseChange) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(databaseChange, "databaseChange");
            // Adding to a LinkedList returns true, so this result is always true.
            return this.changes.add(new VersionedDatabaseChange(version, databaseChange));
        }
    }

    /**
     * Attaches a version number to a migration step so the chain can sort steps. Running it simply
     * delegates to the wrapped step.
     */
    public static final class VersionedDatabaseChange implements DatabaseMigrationStep {
        private final DatabaseMigrationStep databaseChange;
        private final int version;

        public VersionedDatabaseChange(int version, DatabaseMigrationStep databaseChange) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(databaseChange, "databaseChange");
            this.version = version;
            this.databaseChange = databaseChange;
        }

        @Override
        public void migrate() {
            this.databaseChange.migrate();
        }

        public final String getDatabaseChangeName() {
            String simpleName = this.databaseChange.getClass().getSimpleName();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(simpleName, "databaseChange.javaClass.simpleName");
            return simpleName;
        }

        public final int getVersion() {
            return this.version;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof VersionedDatabaseChange) {
                    VersionedDatabaseChange versionedDatabaseChange = (VersionedDatabaseChange) other;
                    if (this.version == versionedDatabaseChange.version && kotlin.jvm.internal.Intrinsics.areEqual(this.databaseChange, versionedDatabaseChange.databaseChange)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Standard 31-based combination. For example, version 2 with a step hash of 10 gives
            // 62 + 10 = 72.
            int hashCode = this.version * 31;
            DatabaseMigrationStep databaseMigrationStep = this.databaseChange;
            return hashCode + (databaseMigrationStep != null ? databaseMigrationStep.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "VersionedDatabaseChange(version=" + this.version + ", databaseChange=" + this.databaseChange + ")";
        }
    }
}
