/*
 * Implements SdkServer by turning each server need into a CallbackRequest. Login and login refresh
 * go to WeplanLoginApi with a request built from the latest identity and the client credentials.
 * IP range lookups also go to the API. Data sync goes either to the Firehose handler or to the
 * API, depending on firehose.isEnabled. API results are cast to the generic types the interface
 * expects.
 */
package com.zalrobex.weplansdk

import android.content.Context

class ServerRequestFactory(
    private val context: Context,
    private val api: WeplanLoginApi,
    private val firehose: KpiDataEventHandler,
    private val sdkIdentityRepository: LatestValueSource,
    private val clientCredentials: Identifiers,
    private val sdkAccountRepository: SdkAccountRepository
) : SdkServer {

    /**
     * This unchecked cast only relabels the type argument, so both createSyncTask variants can
     * take DeviceNetworkInfo<Any>.
     */
    private fun <DATA : Any> castToAny(event: DeviceNetworkInfo<DATA>): DeviceNetworkInfo<Any> {
        @Suppress("UNCHECKED_CAST")
        return event as DeviceNetworkInfo<Any>
    }

    /**
     * The same flag that picks the sender in getDataSnapshot is passed into the DeviceNetworkInfo.
     */
    private fun <DATA : SdkVersionInfo> createNetworkInfo(
        dataList: SyncableDataList<DATA>,
        useFirehose: Boolean
    ) = DeviceNetworkInfo(
        context,
        dataList.getDataList(),
        dataList.getSdkSettings(),
        dataList.getSdkVersionCode(),
        dataList.getSdkVersionName(),
        useFirehose
    )

    @Suppress("UNCHECKED_CAST")
    override fun getLatestSnapshot(): CallbackRequest<SdkConfiguration> {
        sdkAccountRepository.getSdkAccount()
        return api.login(LoginRequestMapper.toLoginRequest(sdkIdentityRepository.get(), clientCredentials)) as CallbackRequest<SdkConfiguration>
    }

    @Suppress("UNCHECKED_CAST")
    override fun getIpRange(ipProviderUrl: String, ip: String): CallbackRequest<ResultStatus> {
        return api.getWifiProviders(ipProviderUrl, ip) as CallbackRequest<ResultStatus>
    }

    override fun <DATA : SdkVersionInfo> getDataSnapshot(
        data: SyncableDataList<DATA>,
        kpi: AppUsageResolver<*, *>
    ): CallbackRequest<Any> {

        // Read once, so the flag stored in the event and the chosen route always agree, even if
        // isEnabled changes between calls.
        val firehoseEnabled = firehose.isEnabled()

        val event = castToAny(createNetworkInfo(data, firehoseEnabled))

        return if (firehoseEnabled) {
            firehose.createSyncTask(event, kpi)
        } else {
            api.createSyncTask(event, kpi)
        }

    }

    @Suppress("UNCHECKED_CAST")
    override fun getSnapshots(): CallbackRequest<SdkConfiguration> {
        sdkAccountRepository.getSdkAccount()
        // Builds the same login request as getLatestSnapshot, but sends it through refreshLogin.
        return api.refreshLogin(LoginRequestMapper.toLoginRequest(sdkIdentityRepository.get(), clientCredentials)) as CallbackRequest<SdkConfiguration>
    }
}
