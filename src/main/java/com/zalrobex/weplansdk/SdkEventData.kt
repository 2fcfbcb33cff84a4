/*
 * Wraps a payload of events with a snapshot of SDK, account, app, device and permission details.
 * All of these are read once, in the constructor defaults and property initializers, so each field
 * reflects the moment the object was built rather than the moment it is serialized.
 */
package com.zalrobex.weplansdk

import android.content.Context
import android.os.Build
import com.zalrobex.sdk.core.AppUserIdentity
import com.zalrobex.sdk.core.permissions.model.PermissionInfo
import com.zalrobex.utils.date.WeplanDateUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * sdkVersion and sdkVersionName default to fixed values. The wAccount default is a repository
 * lookup that runs only when the caller passes no value.
 */
open class SdkEventData<DATA>(
    context: Context,
    events: DATA,
    @Expose @SerializedName("sdkVersion") private val sdkVersion: Int = 248,
    @Expose @SerializedName("sdkVersionName") private val sdkVersionName: String = "2.7.7-weplan-pro",
    @Expose @SerializedName("wAccount") private val weplanAccount: Int = context.getRepository().getSdkAccountRepository().getSdkAccount().getWeplanAccountId()
) {
    @Expose @SerializedName("debug") private val isDebug: Boolean = context.getRepository().getClientInfo().isEnabled()
    @Expose @SerializedName("rawClientId") private val clientId: String = context.getRepository().getSdkAuthRepository().getSettings().first
    /**
     * An empty app user id is stored as null rather than as an empty string.
     */
    @Expose @SerializedName("appUserId") private val appUserId: String? = AppUserIdentity.INSTANCE.getAppUserIdRepository(context)
        .getValue()
        .run {
            if (isNotEmpty()) this else null
        }
    @Expose @SerializedName("targetSdk") private val targetSdk: Int = context.applicationInfo.targetSdkVersion
    @Expose @SerializedName("osVersion") private val osVersion: Int = Build.VERSION.SDK_INT
    @Expose @SerializedName("packageName") private val packageName: String = context.applicationInfo.packageName
    @Expose @SerializedName("appVersion") private val appVersion: Int = AppInfo3.INSTANCE.getVersionCode(context)
    @Expose @SerializedName("timestamp") private val timestamp: Long = WeplanDateUtils.nowMillis()
    @Expose @SerializedName("timezone") private val timezone: String? = WeplanDateUtils.now().toLocalDate().timezone
    /**
     * Only permissions marked dangerous or special are kept, each reduced to its simple name.
     */
    @Expose @SerializedName("grantedPermissions") private val permissions: List<String> = context.getRepository()
        .getPermissionRepository()
        .getGrantedPermissionList()
        .filter { it.isDangerous || it.isSpecial }
        .map { it.getSimpleName() }
    @Expose @SerializedName("isRooted") private val isRooted: Boolean = DeviceInfo.isRooted(context)
    /**
     * The payload is stored as Any, so Gson serializes it by its runtime type.
     */
    @Expose @SerializedName("events") private val events: Any = events as Any
}
