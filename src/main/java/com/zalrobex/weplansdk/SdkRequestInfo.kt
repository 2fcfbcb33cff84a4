/*
 * Builds the request body that Gson turns into JSON, using only fields marked @Expose. It takes
 * the caller's auth, device and SIM data and adds a user block made at construction time. It also
 * derives the cell block and country from the operator info.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.date.WeplanDateUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Locale
import java.util.MissingResourceException

/**
 * Model object to convert into a JSON body
 */
class SdkRequestInfo(
    @Expose @SerializedName("auth") private val auth: ApiCredentials,
    @Expose @SerializedName("device") private val device: DeviceInfo2,
    @Expose @SerializedName("sims") private val simList: List<SimCard>,
    @Expose @SerializedName("user") private val user: UserInfo2 = UserInfo2(),
    netConnectionInfo: OperatorInfo,
    cellList: List<CellRequest>
) {

    @Expose @SerializedName("sdkVersion") private val sdkVersion: Int = 248
    @Expose @SerializedName("sdkVersionName") private val sdkVersionName: String = "2.7.7-weplan-pro"
    @Expose @SerializedName("cells") private val cells: CellInfo2 = CellInfo2(
        mcc = netConnectionInfo.networkMcc ?: -1,
        mnc = netConnectionInfo.networkMnc ?: -1,
        cells = cellList
    )
    /**
     * Uses the SIM country unless it is empty. For example, a SIM country of "" with network
     * country "es" sends "es".
     */
    @Expose @SerializedName("country") private val country: String = netConnectionInfo.simCountry.let {
        if (it.isNotEmpty()) {
            it
        } else {
            netConnectionInfo.networkCountry
        }
    }

    class UserInfo2 {
        /**
         * Set when UserInfo2 is built, so each request made with the default user gets the current
         * time.
         */
        @Expose @SerializedName("timestamp") private val timestamp: Long = WeplanDateUtils.now().toLocalDate().millis
        @Expose @SerializedName("timezone") private val timezone: String? = WeplanDateUtils.now().toLocalDate().timezone
        /**
         * Sent as null when the default locale has no three-letter ISO language code.
         */
        @Expose @SerializedName("language") private val language: String? =
            try { Locale.getDefault().isO3Language } catch (e:MissingResourceException) { null }
    }

    class CellInfo2(
        @Expose @SerializedName("mcc") private val mcc: Int,
        @Expose @SerializedName("mnc") private val mnc: Int,
        @Expose @SerializedName("cellIdentities") private val cells: List<CellRequest>
    )
}
