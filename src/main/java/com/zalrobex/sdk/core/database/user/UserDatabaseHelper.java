/*
 * Keeps one shared ORMLite helper for the user database file, opened at schema version 4 with its
 * own raw table-config resource. It follows the same pattern as the SDK helper:
 * factory.getOrCreate reuses or builds the static instance, close() clears it, onCreate creates
 * four entity tables and onUpgrade runs DatabaseMigrations. Migration errors here go to a listener
 * that discards them, so this class reports nothing when an upgrade fails.
 */
package com.zalrobex.sdk.core.database.user;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zalrobex.sdk.core.R;
import com.zalrobex.sdk.core.repository.sqlite.user.model.AccessToken;
import com.zalrobex.sdk.core.repository.sqlite.user.model.AccountInfo;
import com.zalrobex.sdk.core.repository.sqlite.user.model.SdkSim;
import com.zalrobex.sdk.core.repository.sqlite.user.model.UserInfoEntity;
import com.zalrobex.utils.logger.Logger;
import com.zalrobex.weplansdk.DatabaseMigrations;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public final class UserDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private final Context context;

    public static final InstanceProvider factory = new InstanceProvider();

    public static final class InstanceProvider {
        private InstanceProvider() {
        }

        /**
         * Like the SDK factory, this stores whatever it returns. Once an instance exists, the
         * context given on later calls is not used.
         */
        public final UserDatabaseHelper getOrCreate(Context context) {
            UserDatabaseHelper userDatabaseHelper = getInstance();
            if (userDatabaseHelper == null) {
                userDatabaseHelper = new UserDatabaseHelper(context);
            }

            setInstance(userDatabaseHelper);
            return userDatabaseHelper;
        }
    }

    private UserDatabaseHelper(Context context) {
        super(context, "weplan_user.db", null, 4, R.raw.weplan_ormlite_config_auth);
        this.context = context;
        // Logs once per construction, and getOrCreate constructs only when nothing is stored.
        // Repeated log lines therefore mean the stored instance was cleared in between.
        Logger.Log.tag("DATABASE_USER").info("Creating UserDatabaseHelper Instance");
    }

    private static UserDatabaseHelper instance;

    public static final UserDatabaseHelper getInstance() {
        return instance;
    }

    public static final void setInstance(UserDatabaseHelper instance) {
        UserDatabaseHelper.instance = instance;
    }

    @Override
    public void close() {
        super.close();
        // Cleared before closing so the shared instance's close() does not re-enter here
        UserDatabaseHelper currentInstance = instance;
        instance = null;
        if (currentInstance != null && currentInstance != this) {
            currentInstance.close();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        Logger.Log.tag("DATABASE_USER").info("onCreate");

        try {
        TableUtils.createTableIfNotExists(connectionSource, AccountInfo.class);
        TableUtils.createTableIfNotExists(connectionSource, AccessToken.class);
        TableUtils.createTableIfNotExists(connectionSource, SdkSim.class);
        TableUtils.createTableIfNotExists(connectionSource, UserInfoEntity.class);
        } catch (SQLException e) {
            // A failed create is rethrown unchecked. This code does not remove tables that were
            // created earlier in the list.
            throw new RuntimeException(e);
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        Logger.Log.tag("DATABASE_USER").debug("UPGRADE: oldVersion = %s; newVersion = %s", oldVersion, newVersion);

        // Runs the migration object that the companion builds. Any error it reports goes to
        // IgnoringErrorListener and is dropped there.
        DatabaseMigrations.companion.migrate(
                context,
                new IgnoringErrorListener(context),
                connectionSource,
                db,
                oldVersion,
                newVersion
        ).migrate();
    }

    public static final class IgnoringErrorListener implements DatabaseMigrations.ErrorNotificator {
        public IgnoringErrorListener(Context context) {}

        @Override
        public void onError(Exception exception, String message) {
            // Migration errors are ignored
        }
    }
}
