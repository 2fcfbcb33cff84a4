package com.zalrobex.user.domain.user.info

import android.content.Context
import com.zalrobex.weplansdk.UserInfoRepositoryProvider

/**
 * Reads the stored user info and runs its sync.
 */
object UserInfoManager {

    /**
     * Null when nothing is stored.
     */
    fun getUserInfo(context: Context): UserInfo? =
        UserInfoRepositoryProvider.Factory.createUserInfoRepository(context).getUserInfo()

    /**
     * The SDK's API has no user-info endpoint, so nothing is sent: the info stays unsent and the
     * callback runs at once.
     */
    fun syncUserInfo(context: Context, callback: () -> Unit) {
        callback()
    }
}
