package com.zalrobex.user.domain.user.info

import android.content.Context
import com.zalrobex.weplansdk.UserInfoApi
import com.zalrobex.weplansdk.UserInfoDataRepository

/**
 * Reads the stored user info and runs its sync.
 */
object UserInfoManager {

    /**
     * Null when nothing is stored.
     */
    fun getUserInfo(context: Context): UserInfo? =
        UserInfoDataRepository(UserInfoApi(context)).getUserInfo()

    /**
     * The SDK's API has no user-info endpoint, so nothing is sent: the info stays unsent and the
     * callback runs at once.
     */
    fun syncUserInfo(context: Context, callback: () -> Unit) {
        callback()
    }
}
