package com.zalrobex.sdk.stats.domain.model

interface LocationStat {

    val latitude: Double
    val longitude: Double
    fun hasAccuracy(): Boolean
    val accuracy: Float
    val speedInMetersPerSecond: Float?
    val provider: String?
    val elapsedTimeInMillis: Long

    /**
     * A fix counts as valid only while its elapsed time is under 120000 ms, that is, two minutes.
     */
    fun isValid(): Boolean = elapsedTimeInMillis < 120000L

    /**
     * Placeholder when no location is known: zero coordinates, no accuracy and a null speed.
     */
    object Unknown : LocationStat {
        override val latitude: Double get() = 0.0
        override val longitude: Double get() = 0.0
        override fun hasAccuracy(): Boolean = false
        override val accuracy: Float get() = 0.0f
        override val speedInMetersPerSecond: Float? get() = null
        override val provider: String get() = "Unknown"
        override fun isValid(): Boolean = false
        override val elapsedTimeInMillis: Long get() = 0
    }
}
