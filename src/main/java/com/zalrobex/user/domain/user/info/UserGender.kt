package com.zalrobex.user.domain.user.info

/**
 * The user's gender, stored by its int value.
 */
sealed class UserGender(val value: Int) {
    object Unknown : UserGender(0)
    object Male : UserGender(1)
    object Female : UserGender(2)

    companion object {
        /**
         * Unknown for any value no gender has.
         */
        fun get(value: Int): UserGender = when (value) {
            Male.value -> Male
            Female.value -> Female
            else -> Unknown
        }
    }
}
