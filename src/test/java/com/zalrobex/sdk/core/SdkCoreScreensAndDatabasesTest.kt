package com.zalrobex.sdk.core

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zalrobex.sdk.core.database.sdk.SdkDatabaseHelper
import com.zalrobex.sdk.core.database.user.UserDatabaseHelper
import com.zalrobex.sdk.core.view.dashboard.cell.CellStatusActivity
import com.zalrobex.sdk.core.view.dashboard.device.DeviceStatusActivity
import com.zalrobex.sdk.stats.repository.carrier.database.CarrierRoomDatabaseFactory
import com.zalrobex.sdk.stats.repository.database.SdkStatsRoomDatabaseFactory
import com.zalrobex.utils.date.WeplanDateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkCoreScreensAndDatabasesTest {

    private val context = RuntimeEnvironment.getApplication()

    /** Both ORMLite helpers create every table their res/raw config names. */
    @Test
    fun ormLiteDatabasesCreateEveryConfiguredTable() {
        WeplanDateUtils.init(context)
        // The helpers are process-wide: drop any an earlier test opened on its own context.
        SdkDatabaseHelper.getInstance()?.close()
        UserDatabaseHelper.getInstance()?.close()
        val databases = mapOf(
            R.raw.weplan_ormlite_config_sdk to SdkDatabaseHelper.factory.getOrCreate(context).writableDatabase,
            R.raw.weplan_ormlite_config_auth to UserDatabaseHelper.factory.getOrCreate(context).writableDatabase
        )
        for ((config, db) in databases) {
            val expected = context.resources.openRawResource(config).bufferedReader().readLines()
                .filter { it.startsWith("tableName=") }.map { it.removePrefix("tableName=") }.toSet()
            assertTrue(expected.isNotEmpty())
            assertEquals(expected, tables(db).intersect(expected))
        }
    }

    /** Both Room databases of the SDK open and validate their schema (the carrier one from the assets). */
    @Test
    fun roomDatabasesOpen() {
        val carrier = CarrierRoomDatabaseFactory.INSTANCE.get(context)
        assertTrue(carrier.openHelper.readableDatabase.isOpen)
        val stats = SdkStatsRoomDatabaseFactory.INSTANCE.get(context)
        assertTrue(stats.openHelper.writableDatabase.isOpen)
    }

    /** The sdk.core screens (targets of the route screens and the service-state notification) open with their layouts. */
    @Test
    fun statusScreensOpen() {
        WeplanDateUtils.init(context)
        val cell = Robolectric.buildActivity(CellStatusActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(cell.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) is ViewPager)
        val device = Robolectric.buildActivity(DeviceStatusActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = device.findViewById<RecyclerView>(R.id.coreInfoListRecyclerView)
        assertTrue(list.isShown)
    }

    private fun tables(db: SQLiteDatabase): Set<String> =
        db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toSet()
        }
}
