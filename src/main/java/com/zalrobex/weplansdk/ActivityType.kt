package com.zalrobex.weplansdk

enum class ActivityType(val code: Int, val label: String, val enabled: Boolean) {

    UNINITIALIZED(-1, "UNINITIALIZED", false),
    IN_VEHICLE(0, "IN_VEHICLE", true),
    ON_BICYCLE(1, "ON_BICYCLE", true),
    ON_FOOT(2, "ON_FOOT", true),
    RUNNING(8, "RUNNING", true),
    STILL(3, "STILL", true),
    TILTING(5, "TILTING", false),
    UNKNOWN(4, "Unknown", false),
    WALKING(7, "WALKING", true);

    companion object {
        fun recognizableTypes(): List<ActivityType> = values().filter { it.enabled }
        /**
         * Lookups search by value, not position, and fall back to UNKNOWN for any unmatched label
         * or code, so they never return null.
         */
        fun fromLabel(text: String) = values().firstOrNull { it.label == text } ?: UNKNOWN
        fun fromCode(code: Int) = values().firstOrNull { it.code == code } ?: UNKNOWN
        /** Activity recognition reports the same codes. */
        fun toMobilityStatus(code: Int) = fromCode(code)
        /** Stored labels: null when none matches. */
        fun get(label: String): ActivityType? = values().firstOrNull { it.label == label }
        fun fromValue(label: String): ActivityType? = get(label)
    }

    override fun toString(): String = label
}
