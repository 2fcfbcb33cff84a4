/*
 * Builds one shared Room database on first access, using the application context that the most
 * recent call to get stored. The builder applies the migrations from MigrationControllerKt and
 * allows queries on the main thread. It also installs a callback that fills in a fixed set of
 * default tiles on a background task, but only when the database file is first created.
 */
package com.zalrobex.phonestats.repository.database.room

import android.annotation.SuppressLint
import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zalrobex.phonestats.commons.getLimitRepository
import com.zalrobex.phonestats.commons.getTileRepository
import com.zalrobex.phonestats.domain.data.filter.DataFilterType
import com.zalrobex.phonestats.domain.data.tile.Tile
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

object AppRoomDatabaseInstance {

    @SuppressLint("StaticFieldLeak")
    private lateinit var context: Context

    /**
     * Built once. Later calls to get return this same database even if they pass a different
     * context, so the context field must be set before the first read.
     */
    private val instance: AppRoomDatabase by lazy {

        MigrationControllerKt.addDatabaseMigrations(
            Room.databaseBuilder(context, AppRoomDatabase::class.java, "phone-stats-database")
                .allowMainThreadQueries()
                .addCallback(DatabaseCallback(context)))
            .build()
    }

    fun get(context: Context): AppRoomDatabase {
        // Assigned before instance is read because the lazy builder uses this field. Keeping the
        // application context, not the caller's, avoids holding an Activity in a static object.
        this.context = context.applicationContext
        return instance
    }

    /**
     * Default tiles are built in memory only to be handed to the tile repository.
     */
    private class DefaultTile(
        override val filterType: DataFilterType,
        override val extraParam: String = ""
    ) : Tile {

        // Creation and update dates are the same instant
        private val date: WeplanDate = WeplanDateUtils.now()

        override fun getCreatedAtDate(): WeplanDate = date

        override fun getUpdatedAtDate(): WeplanDate = date
    }


    class DatabaseCallback(
        private val context: Context
    ) : RoomDatabase.Callback() {

        /**
         * Room calls this only when it creates the database, not on every open.
         */
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)

            // doAsync moves tile insertion off this callback, so the repository writes run after
            // onCreate returns instead of inside it.
            doAsync {
                createDefaultTiles()
            }
        }

        private fun createDefaultTiles() {
            // Six tiles, one per filter type, added in this list order.
            val tiles = listOf(
                DefaultTile(DataFilterType.OngoingCall),
                DefaultTile(DataFilterType.OutgoingSms),
                DefaultTile(DataFilterType.MobileData),
                DefaultTile(DataFilterType.UsageTime),
                DefaultTile(DataFilterType.WifiData),
                DefaultTile(DataFilterType.Mobile4GData)
            )
            val tileRepository = context
                .getTileRepository()
            tiles.forEach {
                tileRepository
                    .add(it)
            }
        }

        private fun createDefaultLimits() {
            val repo = context
                .getLimitRepository()

            repo
                .setNewCallLimit(200)

            repo
                .setNewSmsLimit(100)

            repo
                .setNewDataLimit(800)
        }
    }

}
