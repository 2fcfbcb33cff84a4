package com.zalrobex.user.domain.user.info

interface UserInfoRepository {

    /**
     * Null when nothing is stored.
     */
    fun getUserInfo(): UserInfo?

    fun setInfo(userGender: UserGender, ageRange: UserAgeRange, ageBirth: Int)

    fun markAsSent()

    fun isUserInfoRegistered(): Boolean = getUserInfo() != null
}
