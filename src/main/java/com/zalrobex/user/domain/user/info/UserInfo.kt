package com.zalrobex.user.domain.user.info

/**
 * What the user told about themself, and whether it has been sent.
 */
interface UserInfo {
    fun getGender(): UserGender
    fun getAgeRange(): UserAgeRange
    fun getAgeBirth(): Int
    fun hasBeenSent(): Boolean
}
