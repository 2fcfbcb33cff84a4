/*
 * Runs one upgrade step of the sdk database, chosen by DatabaseFactory.create from a schema
 * version. Version 2 creates the sim table and links an existing legacy account to the first phone
 * sim. Version 3 creates the user info table, version 4 adds a subscription column to the sim
 * table, and every other version does nothing. The base class holds the ORMLite connection source
 * and provides table creation, DAO lookup, table name resolution and a column existence check.
 * AccountInfoSaver writes an account directly to the user database.
 */
package com.zalrobex.weplansdk;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalrobex.sdk.core.database.user.UserDatabaseHelper;
import com.zalrobex.sdk.core.repository.sqlite.user.model.AccountInfo;
import com.zalrobex.sdk.core.repository.sqlite.user.model.SdkSim;
import com.zalrobex.sdk.core.repository.sqlite.user.model.UserInfoEntity;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.logger.Logger;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableInfo;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public abstract class SdkDatabaseHelper2 implements DatabaseMigrationStep {
   private final ConnectionSource connectionSource;
   public static final SdkDatabaseHelper2.DatabaseFactory Factory = new SdkDatabaseHelper2.DatabaseFactory();

   /**
    * Private, so only the nested step classes can extend this type.
    */
   private SdkDatabaseHelper2(ConnectionSource connectionSource) {
      this.connectionSource = connectionSource;
   }

   /**
    * createTableIfNotExists makes this a no-op when the table already exists. SQL errors are
    * logged under the DATABASE tag and not thrown, so migrate carries on.
    */
   public final <T> void createTable(Class<T> clazz) {
      try {
         TableUtils.createTableIfNotExists(this.connectionSource, clazz);
      } catch (SQLException e) {
         Logger.Log.tag("DATABASE").error(e, "Can't create table " + clazz.getSimpleName());
      }

   }

   public final <T> boolean hasField(SQLiteDatabase database, Class<T> clazz, String field) {
      boolean hasField = false;
      Cursor cursor = null;

      try {
         // LIMIT 0 returns no rows but still carries the column names, so the check reads no data.
         // The table name comes from the ORMLite mapping of clazz.
         cursor = database.rawQuery("SELECT * FROM `" + this.getTableName2(clazz) + "` LIMIT 0", null);
         // getColumnIndex returns -1 for an unknown column. For example, asking for
         // subscription_id on a sim table without that column gives false.
         if (cursor != null && cursor.getColumnIndex(field) != -1) {
            hasField = true;
         }
      } catch (Exception e) {
         // A failing query is treated as a missing field
      } finally {
         if (cursor != null) {
            cursor.close();
         }
      }

      return hasField;
   }

   public final <T> BaseDaoImpl<T, Object> getBaseDao(Class<T> clazz) {
      return this.createDao(clazz);
   }

   /**
    * A SQLException from DaoManager propagates unchanged through rethrow, even though this method
    * declares no checked exception.
    */
   public final <DAO extends Dao<T, ID>, T, ID> DAO createDao(Class<T> clazz) {
      Dao<T, ?> dao;
      try {
         dao = DaoManager.createDao(this.connectionSource, clazz);
      } catch (SQLException e) {
         throw rethrow(e);
      }
      return (DAO) dao;
   }

   public final <T> TableInfo<T, Object> getTableInfo2(Class<T> clazz) {
      try {
         // The table metadata is built from the class's ORMLite annotations and is used here only
         // for its table name.
         return new TableInfo<>(this.connectionSource, this.getBaseDao(clazz), clazz);
      } catch (SQLException e) {
         throw rethrow(e);
      }
   }

   public final <T> String getTableName2(Class<T> clazz) {
      String tableName = this.getTableInfo2(clazz).getTableName();
      return tableName;
   }

   // Rethrows a checked exception unchanged without declaring it
   @SuppressWarnings("unchecked")
   private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
      // The cast to E is erased, so the original Throwable is thrown as is. The RuntimeException
      // return type lets call sites write throw rethrow(e) where a value or return is required.
      throw (E) thrown;
   }

   public static final class SimSubscriptionMigration extends SdkDatabaseHelper2.ColumnMigrationBase {
      @Override
      public void migrate() {
         // Adds subscription_id INTEGER DEFAULT -1 to the sim table when it is missing, so
         // existing rows read -1.
         this.addIntegerColumn(SdkSim.class, "subscription_id", -1);
      }

      public SimSubscriptionMigration(ConnectionSource connectionSource, SQLiteDatabase database) {
         super(connectionSource, database);
      }
   }

   public static final class UserInfoTableCreator extends SdkDatabaseHelper2 {
      @Override
      public void migrate() {
         this.createTable(UserInfoEntity.class);
      }

      public UserInfoTableCreator(ConnectionSource connectionSource) {
         super(connectionSource);
      }
   }

   public static final class AccountInfoMigration extends SdkDatabaseHelper2 {
      private final Context context;
      private final SQLiteDatabase database;

      private final AccountInfo getAccountInfo(SQLiteDatabase database) {
         Cursor cursor = null;
         AccountInfo info = null;

         try {
            // Reads only the first row of the legacy account_info table.
            cursor = database.rawQuery("SELECT * FROM `account_info` LIMIT 1", null);
            if (cursor != null) {
               // On an empty table, moveToFirst returns false and the reads below fail. The catch
               // then logs the error, and null is returned.
               cursor.moveToFirst();
               String username = cursor.getString(cursor.getColumnIndex("username"));
               String password = cursor.getString(cursor.getColumnIndex("password"));
               int weplanAccountId = cursor.getInt(cursor.getColumnIndex("id_weplan_account"));
               int relationWeplanDeviceId = cursor.getInt(cursor.getColumnIndex("id_relation_weplan_device"));
               int relationLinePlanId = cursor.getInt(cursor.getColumnIndex("id_relation_line_plan"));
               // Only a stored 1 counts as opted in, and 0 or any other value gives false.
               boolean optIn = cursor.getInt(cursor.getColumnIndex("opt_in")) == 1;
               long creationTimestamp = cursor.getLong(cursor.getColumnIndex("creation_timestamp"));
               AccountInfo accountInfo = new AccountInfo();
               accountInfo.invoke(username, password, new WeplanDate(creationTimestamp));
               // The cursor-backed holder carries the ids and opt-in flag, while the username,
               // password and creation date go through invoke.
               accountInfo.applyExtraData(new AccountExtraDataFromCursor(username, password, creationTimestamp, weplanAccountId, relationLinePlanId, relationWeplanDeviceId, optIn));
               info = accountInfo;
            } else {
               // When rawQuery returns null, the fallback supplier logs this and yields null.
               info = NoCursorAccountSupplier.instance.invoke();
            }
         } catch (Exception e) {
            Logger.Log.error(e, "Error trying to get current Account info from sdk database");
         } finally {
            if (cursor != null) {
               cursor.close();
            }
         }

         return info;
      }

      private final void syncAccountInfo(AccountInfo info) {
         Logger.Log.info("AccountInfo available");
         // SdkComponents receives the account wrapped as a supplier and returns the sim repository
         // used to link it.
         SimStatusProvider simRepository = SdkComponents.Companion.createSdk(this.context, new AccountInfoProvider(info));
         // Only the first phone sim is synced, so with an empty sim list the account is not
         // linked.
         SimSlot simSlot = kotlin.collections.CollectionsKt.firstOrNull(simRepository.getPhoneSims());
         if (simSlot != null) {
            simRepository.syncAccount(simSlot, info);
         } else {
            Logger.Log.info("No phone sim list available");
         }

      }

      @Override
      public void migrate() {
         // The sim table is created first, so it exists before any account sync below.
         this.createTable(SdkSim.class);
         AccountInfo info = this.getAccountInfo(this.database);
         if (info != null) {
            this.syncAccountInfo(info);
         } else {
            Logger.Log.info("AccountInfo not available");
         }

      }

      public AccountInfoMigration(Context context, SQLiteDatabase database, ConnectionSource connectionSource) {
         super(connectionSource);
         this.context = context;
         this.database = database;
      }
   }

   public static final class AccountInfoSaver {
      private final Context context;

      public final void save(String username, String password, WeplanDate creation, int weplanAccountId, int relationWeplanDeviceId, int relationLinePlanId, boolean optIn) {
         // The line plan id and the device id are passed in the constructor's order, which differs
         // from this method's parameter order.
         AccountExtraDataFromValues extraData = new AccountExtraDataFromValues(weplanAccountId, relationLinePlanId, relationWeplanDeviceId, optIn);
         AccountInfo info = new AccountInfo();
         info.invoke(username, password, creation);
         info.applyExtraData(extraData);
         // createOrUpdate inserts a new row or updates the row matching the entity's id.
         UserDatabaseHelper.factory.getOrCreate(this.context).getRuntimeExceptionDao(AccountInfo.class).createOrUpdate(info);
      }

      public AccountInfoSaver(Context context) {
         this.context = context;
      }
   }

   public static final class EmptyMigration extends SdkDatabaseHelper2 {
      @Override
      public void migrate() {
      }

      public EmptyMigration(ConnectionSource connectionSource) {
         super(connectionSource);
      }
   }

   public abstract static class ColumnMigrationBase extends SdkDatabaseHelper2 {
      private final SQLiteDatabase database;

      /**
       * A null value gives an empty clause, which leaves the column without a DEFAULT.
       */
      private final String defaultClause(String value) {
         if (value != null) {
            return "DEFAULT " + value;
         }

         return "";
      }

      private final <T> void addColumn(Class<T> clazz, String field, String type, String defaultValue) {
         // The column is added only when it is absent, so running the step again leaves the schema
         // unchanged.
         if (!this.hasField(this.database, clazz, field)) {
            try {
               // For SdkSim, subscription_id and -1, the statement is ALTER TABLE <sim table> ADD
               // COLUMN subscription_id INTEGER DEFAULT -1. A failing statement is rethrown
               // unchecked.
               this.getBaseDao(clazz).executeRawNoArgs("ALTER TABLE " + this.getTableName2(clazz) + " ADD COLUMN " + field + " " + type + " " + this.defaultClause(defaultValue));
            } catch (SQLException e) {
               throw rethrow(e);
            }
         }

      }

      protected final <T> void addIntegerColumn(Class<T> clazz, String field, Integer defaultValue) {
         // The Integer becomes text for the DEFAULT clause. For example, -1 becomes "-1".
         this.addColumn(clazz, field, "INTEGER", String.valueOf(defaultValue));
      }

      public ColumnMigrationBase(ConnectionSource connectionSource, SQLiteDatabase database) {
         super(connectionSource);
         this.database = database;
      }
   }

   public static final class DatabaseFactory {
      public final SdkDatabaseHelper2 create(Context context, ConnectionSource connectionSource, SQLiteDatabase database, int version) {
         SdkDatabaseHelper2 migration;
         // Only versions 2, 3 and 4 have work. Every other value, such as 1 or 5, gets
         // EmptyMigration, whose migrate does nothing.
         switch(version) {
         case 2:
            migration = new SdkDatabaseHelper2.AccountInfoMigration(context, database, connectionSource);
            break;
         case 3:
            migration = new SdkDatabaseHelper2.UserInfoTableCreator(connectionSource);
            break;
         case 4:
            migration = new SdkDatabaseHelper2.SimSubscriptionMigration(connectionSource, database);
            break;
         default:
            migration = new SdkDatabaseHelper2.EmptyMigration(connectionSource);
         }

         return migration;
      }

      private DatabaseFactory() {
      }
   }
}
