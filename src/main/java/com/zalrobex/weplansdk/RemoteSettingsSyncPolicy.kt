package com.zalrobex.weplansdk

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import kotlin.math.max

/**
 * Enables the remote settings send once the stored delay has passed since the last send.
 */
class RemoteSettingsSyncPolicy(
    private val preferences: PreferenceStore
): FeatureToggle {

    /**
     * Example: a value of 3,600,000 stores 3,300,000, which getDelayMillis keeps since it equals
     * the 55-minute minimum.
     */
    fun saveSettingsTimestamps(settingsCommitTimestamp: Long) {
        // Store the delay, 5 minutes less than the given value
        preferences.setLongPreference(DelaySettingsKey, settingsCommitTimestamp - delayOffset)
        // Store the timestamp of now to know the execution date of sending
        preferences.setLongPreference(SendSettingsKey, WeplanDateUtils.nowMillis())

    }

    override fun isEnabled(): Boolean {
        // Calculate the delay date like this:
        // lastSendingDateTimestamp (from preference) + delayMillis (how long one should wait before retry)
        // If that date is before now it will be enabled, otherwise, disabled
        return WeplanDateUtils.nowMillis() - preferences.getLongPreference(SendSettingsKey, 0L) > getDelayMillis()
    }

    fun getDelayMillis(): Long {
        val fromConfig = preferences.getLongPreference(DelaySettingsKey, delayDefault)
        // Example: a stored 1,500,000 is raised to 3,300,000. With nothing stored, the default is
        // 86,400,000, one day.
        return max(delayMin, fromConfig)
    }

    fun getLastSendDate(): WeplanDate {
        val lastSendDate = preferences.getLongPreference(SendSettingsKey, 0L)
        return WeplanDate(lastSendDate)
    }

    companion object {
        private const val SendSettingsKey = "send_remote_settings"
        private const val DelaySettingsKey = "delay_remote_settings"
        private const val delayOffset: Long = 5 * 60000
        private const val delayMin: Long = 55 * 60000
        private const val delayDefault: Long = 24 * 60 * 60000
    }
}
