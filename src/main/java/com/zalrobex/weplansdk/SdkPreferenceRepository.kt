/*
 * Stores preferences as string values in entity rows keyed by "key" and parses them back to
 * booleans or longs on read. Each read and write runs the database work on a background task and
 * blocks the caller for up to three seconds while waiting for it.
 */
package com.zalrobex.weplansdk

import android.content.Context
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.SdkPreferenceEntity
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.logger.Logger
import java.sql.SQLException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

internal class SdkPreferenceRepository(context: Context):
    OrmRepository<SdkPreferenceEntity>(context, SdkPreferenceEntity::class.java),
    PreferenceStore {

    override fun getStringPreference(key: String, default: String): String {
        return findEntity(key).getValue() ?: default
    }

    override fun setStringPreference(key: String, value: String) {
        putValue(key, value)
    }

    override fun getBooleanPreference(key: String, defaultValue: Boolean): Boolean {
        // toBoolean gives true only for "true" in any letter case, so any other stored text reads
        // as false rather than the default.
        return findEntity(key).getValue()?.toBoolean() ?: defaultValue
    }

    override fun setBooleanPreference(key: String, value: Boolean) {
        putValue(key, value)
    }

    override fun getLongPreference(key: String, defaultValue: Long): Long {
        return findEntity(key).getValue()?.toLong() ?: defaultValue
    }

    override fun setLongPreference(key: String, value: Long) {
        putValue(key, value)
    }

    private fun <TYPE> putValue(key: String, value: TYPE) {
        // Looks up or creates the entity for the key first, so an existing row is reused. Values
        // are stored via toString, e.g. true as "true" and 42L as "42".
        findEntity(key).apply { setValue(value.toString()) }.run {
            saveEntity(this)
        }
    }

    private fun findEntity(key: String): SdkPreferenceEntity {
        val countdownLatch = CountDownLatch(1)
        var entity: SdkPreferenceEntity? = null
        doAsync {
            try {
                entity = dao.queryBuilder().where().eq("key", key).queryForFirst()
                    ?: newEntity(key)
            } catch (e: SQLException) {
                Logger.error(e, "Error getting Preference $key")
            }
            countdownLatch.countDown()
        }
        countdownLatch.await(3, TimeUnit.SECONDS)
        // After a timeout or SQLException, a fresh unsaved entity for the key is returned, so the
        // getters fall back to their defaults.
        return entity ?: newEntity(key)
    }

    private fun saveEntity(entity: SdkPreferenceEntity) {
        val countdownLatch = CountDownLatch(1)
        doAsync {
            save(entity)
            countdownLatch.countDown()
        }
        countdownLatch.await(3, TimeUnit.SECONDS)
    }

    private fun newEntity(key: String): SdkPreferenceEntity {
        return SdkPreferenceEntity().invoke(key)
    }

}
