package com.zalrobex.user.domain.user.info

/**
 * The user's age band, stored by its int value.
 */
sealed class UserAgeRange(val value: Int) {
    object Unknown : UserAgeRange(0)
    object Under18 : UserAgeRange(1)
    object From18To24 : UserAgeRange(2)
    object From25To34 : UserAgeRange(3)
    object From35To44 : UserAgeRange(4)
    object From45To54 : UserAgeRange(5)
    object From55To64 : UserAgeRange(6)
    object Over64 : UserAgeRange(7)

    companion object {
        private val ranges by lazy {
            listOf(Unknown, Under18, From18To24, From25To34, From35To44, From45To54, From55To64, Over64)
        }

        /**
         * Unknown for any value no band has.
         */
        fun getByValue(value: Int): UserAgeRange = ranges.firstOrNull { it.value == value } ?: Unknown
    }
}
