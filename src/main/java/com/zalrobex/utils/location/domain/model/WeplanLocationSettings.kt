package com.zalrobex.utils.location.domain.model

import com.zalrobex.utils.location.serialization.WeplanLocationSettingsSerializer
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit

/**
 * How location updates are requested: priority, intervals, batching wait, expiry and event count.
 */
interface WeplanLocationSettings {

    fun getPriority(): LocationPriority

    fun getMinIntervalInMillis(): Long

    fun getIntervalInMillis(): Long

    fun getMaxWaitTime(): Long

    fun getExpirationDurationInMillis(): Long

    fun getMaxEvents(): Int

    /**
     * Int.MAX_VALUE events means no limit.
     */
    fun areEventsUnlimited(): Boolean = getMaxEvents() == Int.MAX_VALUE

    fun toJsonString(): String = gson.toJson(this, WeplanLocationSettings::class.java)

    /**
     * Each value is the matching Play-services LocationRequest priority code.
     */
    enum class LocationPriority(val value: Int) {
        HighAccuracy(100),
        BalancedPowerAccuracy(102),
        LowPower(104),
        NoPower(105);

        companion object {
            /**
             * Falls back to NoPower when no priority has the given value.
             */
            fun get(value: Int): LocationPriority = values().firstOrNull { it.value == value } ?: NoPower
        }
    }

    companion object {
        private val gson by lazy {
            GsonBuilder()
                .registerTypeHierarchyAdapter(WeplanLocationSettings::class.java, WeplanLocationSettingsSerializer())
                .create()
        }

        /**
         * Balanced accuracy every 15 min (10 s at the fastest), batched for up to 1 h, with no expiry
         * and no event limit.
         */
        fun getDefault(): WeplanLocationSettings = DefaultSettings

        private object DefaultSettings : WeplanLocationSettings {
            override fun getPriority(): LocationPriority = LocationPriority.BalancedPowerAccuracy
            override fun getMinIntervalInMillis(): Long = TimeUnit.SECONDS.toMillis(10)
            override fun getIntervalInMillis(): Long = TimeUnit.MINUTES.toMillis(15)
            override fun getMaxWaitTime(): Long = TimeUnit.HOURS.toMillis(1)
            override fun getExpirationDurationInMillis(): Long = Long.MAX_VALUE
            override fun getMaxEvents(): Int = Int.MAX_VALUE
        }
    }
}
