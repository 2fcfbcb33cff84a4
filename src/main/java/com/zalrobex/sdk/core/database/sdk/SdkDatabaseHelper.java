/*
 * Keeps one shared ORMLite helper for the SDK database file, opened at schema version 49 with a
 * raw table-config resource. Callers go through factory.getOrCreate, which reuses the static
 * instance or builds a new one, then stores it. On first open, onCreate passes table creation to
 * SdkTableCreator. On a version bump, onUpgrade runs DatabaseUpgrader and sends its errors out as
 * broadcasts. close() also clears the shared instance, so the next getOrCreate builds a fresh
 * helper.
 */
package com.zalrobex.sdk.core.database.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zalrobex.sdk.core.R;
import com.zalrobex.utils.logger.Logger;
import com.zalrobex.weplansdk.DatabaseUpgrader;
import com.zalrobex.weplansdk.ErrorBroadcastReceiver;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

public final class SdkDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private final Context context;

    public static final InstanceProvider factory = new InstanceProvider();

    public static final class InstanceProvider {
        private InstanceProvider() {
        }

        /**
         * Returns the stored helper when there is one, so the context passed on later calls is not
         * used. If the first call passes context A and a second call passes context B, both get
         * the helper built with A.
         */
        public final SdkDatabaseHelper getOrCreate(Context context) {
            SdkDatabaseHelper sdkDatabaseHelper = getInstance();
            if (sdkDatabaseHelper == null) {
                sdkDatabaseHelper = new SdkDatabaseHelper(context);
            }

            setInstance(sdkDatabaseHelper);
            return sdkDatabaseHelper;
        }
    }

    private SdkDatabaseHelper(Context context) {
        super(context, "weplan_sdk.db", null, 49, R.raw.weplan_ormlite_config_sdk);
        this.context = context;
    }

    private static SdkDatabaseHelper instance;

    public static final SdkDatabaseHelper getInstance() {
        return SdkDatabaseHelper.instance;
    }

    public static final void setInstance(SdkDatabaseHelper instance) {
        SdkDatabaseHelper.instance = instance;
    }

    @Override
    public void close() {
        super.close();
        // Cleared before closing so the shared instance's close() does not re-enter here
        SdkDatabaseHelper currentInstance = SdkDatabaseHelper.instance;
        SdkDatabaseHelper.instance = null;
        // Closing helper X while Y is stored closes X, nulls the field, then closes Y, whose own
        // pass finds null and stops. Closing the stored helper itself only nulls the field.
        if (currentInstance != null && currentInstance != this) {
            currentInstance.close();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        SdkTableCreator.instance.createTables(connectionSource);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        Logger.Log.tag("DATABASE").debug("UPGRADE: oldVersion = %s; newVersion = %s", oldVersion, newVersion);

        DatabaseUpgrader.Companion.create(
                context,
                new BroadcastErrorListener(context),
                connectionSource,
                db,
                oldVersion,
                newVersion
        ).migrate();
    }

    public static final class BroadcastErrorListener implements DatabaseUpgrader.ErrorNotificator {
        private final Context context;

        public BroadcastErrorListener(Context context) {
            this.context = context;
        }

        @Override
        public void onError(Exception exception, String message) {
            context.sendBroadcast(ErrorBroadcastReceiver.Companion.getErrorIntent(exception, message));
        }
    }
}
