/*
 * Models the login reply and exposes it as an SdkConfiguration. That covers stream and API
 * credentials, account state, KPI settings and SDK config. Gson fills the annotated fields by
 * their serialized names. Since the class has a no-arg constructor, keys missing from the JSON
 * keep the default objects. The getters read these fields lazily, so they reflect whatever Gson
 * has parsed.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.weplansdk.ApiCredentialStore
import com.zalrobex.weplansdk.KpiSettingsRegistry
import com.zalrobex.weplansdk.KpiType
import com.zalrobex.weplansdk.JwtTokenProvider
import com.zalrobex.weplansdk.SdkAccountState
import com.zalrobex.weplansdk.SdkAuth
import com.zalrobex.weplansdk.SdkConfiguration
import com.zalrobex.weplansdk.SdkSettings2
import com.zalrobex.weplansdk.SdkSubscription
import com.zalrobex.weplansdk.SettingsKpiProvider
import com.zalrobex.weplansdk.StreamCredentials
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoginResponse : SdkConfiguration {

    @Expose
    @SerializedName("success")
    private var success: Boolean = false

    @Expose
    @SerializedName("user")
    private val user: UserResponse = UserResponse()

    /**
     * Read from the JSON key "slots". getActiveSdkSubscriptionList returns this list directly as
     * SdkSubscription entries.
     */
    @Expose
    @SerializedName("slots")
    private val sims: List<SimsResponse> = arrayListOf()

    @Expose
    @SerializedName("sareco")
    private val sarecoResponse: SarecoResponse = SarecoResponse()

    @Expose
    @SerializedName("auth")
    private val authResponse: AuthResponse = AuthResponse()

    @Expose
    @SerializedName("config")
    private val configResponse: SdkConfigResponse = SdkConfigResponse()

    @Expose
    @SerializedName("kpiConfig")
    private val kpiConfigResponse = KpiConfigResponse()

    /**
     * Holds the stream name for each KPI type. It is shared with every NewAmazonCredential built
     * by getAuth.
     */
    @Expose
    @SerializedName("kpiEndpoint")
    private val kpiEndpoint = KpiEndpointResponse()

    /**
     * Returns a new anonymous SdkAuth on each call. That object reads authResponse when a
     * credential is requested, not when getAuth runs.
     */
    override fun getAuth(): SdkAuth = object : SdkAuth {
        override fun getAmazonCredential(): StreamCredentials? {
            // If the reply has no amazon block, there is no stream credential, so null is
            // returned.
            val stream = authResponse.amazonResponse ?: return null
            return NewAmazonCredential(stream, kpiEndpoint)
        }

        override fun getApiCredential(): JwtTokenProvider? {
            // Only the token from the api block is carried into the credential.
            val api = authResponse.apiResponse ?: return null
            return ApiCredentialStore.ApiCredential(api.token)
        }
    }

    /**
     * Adapts the amazon auth block to StreamCredentials. It pairs the block's keys with the
     * endpoint names from the same reply.
     */
    private class NewAmazonCredential(private val amazonResponse: AuthResponse.AmazonResponse, private val kpiEndpoint: KpiEndpointResponse) :
        StreamCredentials {
        override fun getAccessKeyId(): String = amazonResponse.accessKeyId

        override fun getKeySecret(): String = amazonResponse.secretKey

        /**
         * expireTime goes straight into WeplanDate. The helper calls below derive availability,
         * validity and expiry from these getters.
         */
        override fun getExpireDate(): WeplanDate = WeplanDate(amazonResponse.expireTime)

        override fun isAvailable(): Boolean = StreamCredentials.StreamCredentialsHelper.hasCredentials(this)

        override fun isValid(): Boolean = StreamCredentials.StreamCredentialsHelper.isUsable(this)

        override fun isExpired(): Boolean = StreamCredentials.StreamCredentialsHelper.isDateExpired(this)

        /**
         * This when is an expression with no else branch, so it must cover every KpiType. Adding
         * an enum value without a mapping here fails compilation.
         */
        override fun getStreamName(firehoseStream: KpiType): String {
            return when(firehoseStream) {
                KpiType.AppCellTraffic -> kpiEndpoint.appCellTraffic
                KpiType.AppThroughput -> kpiEndpoint.appThroughput
                KpiType.GlobalThroughput -> kpiEndpoint.globalThroughput
                KpiType.AppUsage -> kpiEndpoint.appUsage
                KpiType.Battery -> kpiEndpoint.batteryUsage
                KpiType.Ping -> kpiEndpoint.ping
                KpiType.CellData -> kpiEndpoint.cellData
                KpiType.PhoneCall -> kpiEndpoint.phoneCall
                KpiType.ScanWifi-> kpiEndpoint.scanWifi
                KpiType.LocationGroup -> kpiEndpoint.locationGroup
                KpiType.MobilitySnapshot -> kpiEndpoint.mobility
                KpiType.ScreenUsage -> kpiEndpoint.screenUsage
                KpiType.Indoor -> kpiEndpoint.indoor
                KpiType.ActiveSnapshot -> kpiEndpoint.activeSnapshot
                KpiType.NetworkDevices -> kpiEndpoint.networkDevices
                KpiType.AppStats -> kpiEndpoint.appStats
                KpiType.LocationCell -> kpiEndpoint.locationCell
                KpiType.SensorListWindow -> kpiEndpoint.sensorListWindow
                KpiType.MobilityInterval -> kpiEndpoint.mobilityInterval
            }
        }

    }

    /**
     * Builds account state from the reply. Username and password are always null. The creation
     * date is the time of each call, not a server value.
     */
    override fun getSdkAccount(): SdkAccountState = object : SdkAccountState {
        override fun getCreationDate(): WeplanDate = WeplanDateUtils.now()

        override fun getUsername(): String? {
            return null
        }

        override fun getPassword(): String? {
            return null
        }

        // Comes from the "user" block. If that block is missing, the value is the UserResponse
        // default.
        override fun getWeplanAccountId(): Int {
            return user.idWeplanAccount
        }

        override fun isOptIn(): Boolean {
            return sarecoResponse.optIn
        }

        override fun getActiveSdkSubscriptionList(): List<SdkSubscription> {
            return sims
        }

        override fun isValid(): Boolean = SdkAccountState.SdkAccountStateDefaults.isValid(this)

        override fun isValidOptIn(): Boolean = SdkAccountState.SdkAccountStateDefaults.isValidOptIn(this)

        override fun hasValidWeplanAccount(): Boolean = SdkAccountState.SdkAccountStateDefaults.hasValidWeplanAccount(this)

    }

    /**
     * Both KPI getters return the same kpiConfigResponse, seen through two different interfaces.
     */
    override fun getSdkCustomKpiSettings(): SettingsKpiProvider {
        return kpiConfigResponse
    }

    override fun getSdkGlobalKpiSettings(): KpiSettingsRegistry? {
        return this.kpiConfigResponse
    }

    override fun getSdkConfig(): SdkSettings2 {
        return configResponse
    }

    /**
     * Holds only the opt-in flag from the "sareco" block. It stays false when the key is absent,
     * and only reflection such as Gson's can change it from outside.
     */
    private class SarecoResponse {

        @Expose
        @SerializedName("optIn")
        var optIn: Boolean = false
            private set
    }
}
