/*
 * Stores Wi-Fi provider records keyed by BSSID in two layers: an in-memory CellRepository in front
 * of a WifiProviderDao. Reads check memory first and fill it from the DAO on a miss. Writes go to
 * memory at once and to the DAO on a background thread, then each listener is told. Records
 * returned from getSession are wrapped so their label depends on whether SSID info is enabled in
 * the Stateful settings at lookup time.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.async.doAsync

class WifiProviderRepository(
    private val memCache: CellRepository,
    private val sqliteWifiProviderDataSource: WifiProviderDao,
    private val wifiProviderSettingsRepository: Stateful
) : SessionManager,
    Stateful {

    /**
     * addListener keeps this free of duplicates, so each listener is notified once per event.
     */
    private val callbacks = mutableListOf<SessionManager.SessionCallback>()

    override fun setState(wifiProviderSettings: IpProviderInfo) {
        wifiProviderSettingsRepository.setState(wifiProviderSettings)
    }

    override fun getState(): IpProviderInfo = wifiProviderSettingsRepository.getState()

    override fun getSession(bssid: String): AppDescriptor? {
        // On a memory miss, a record found in the DAO is copied into memory so the next lookup for
        // that bssid does not reach the DAO.
        val wifiProvider = this.memCache.getCell(bssid)
            ?: this.sqliteWifiProviderDataSource.getCell(bssid)?.also {
                memCache.saveCell(it)
            }

        return wifiProvider?.let {
            // The SSID flag is read here, once, and fixed into the wrapper.
            SsidAwareWifiProvider(it, getState().isSsidInfoEnabled)
        }
    }

    private fun formatSsid(ssid: String?): String {
        // A null SSID or a disabled setting gives an empty string; otherwise the SSID is kept
        // unchanged.
        return ssid?.let { if (!getState().isSsidInfoEnabled) "" else it } ?: ""
    }


    override fun setSession(bssid: String, session: ResultStatus?, ssid: String?) {
        val formattedSsid = formatSsid(ssid)
        (session?.let {
            if (it.isSuccessful) {
                CachedWifiProvider(bssid, it, formattedSsid)
            } else {
                UnknownSsidWifiProvider(bssid, formattedSsid)
            }
        } ?: run {
            UnknownSsidWifiProvider(bssid, formattedSsid)
        }).apply {
            memCache.saveCell(this)
            // The DAO write is asynchronous, so a getSession right after this call is answered
            // from memory while the database write may still be pending.
            this@WifiProviderRepository.doAsync {
                sqliteWifiProviderDataSource.saveCell(this@apply)
            }

            callbacks.forEach {
                it.onSessionChanged(this)
            }
        }
    }

    /**
     * Looks up without changing either store, giving the stored record or an UnknownWifiProvider
     * with a null label when none exists.
     */
    override fun removeSession(bssid: String): AppDescriptor {
        return getSession(bssid) ?: UnknownWifiProvider(bssid)
    }

    override fun clearSessions() {
        // Both stores are cleared synchronously before listeners get onCleared.
        memCache.clear()
        sqliteWifiProviderDataSource.clear()
        callbacks.forEach {
            it.onCleared()
        }
    }

    override fun addListener(callback: SessionManager.SessionCallback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    override fun removeListener(callback: SessionManager.SessionCallback) {
        if (callbacks.contains(callback)) {
            callbacks.remove(callback)
        }
    }

    private class SsidAwareWifiProvider(
        private val wifiProvider: AppDescriptor,
        ssidEnabled: Boolean
    ) : AppDescriptor by wifiProvider {
        /**
         * Computed on the first getLabel call and kept afterwards: a label written as "\"Home\""
         * becomes "Home", and a disabled setting gives null.
         */
        private val formattedSsid by lazy {
            if (ssidEnabled) {
                wifiProvider.getLabel()?.removeSurrounding("\"", "\"")
            } else {
                null
            }
        }

        override fun getLabel(): String? {
            return formattedSsid
        }
    }

    private class CachedWifiProvider(
        private val bssid: String,
        private val remoteWifiProvider: ResultStatus,
        private val ssid: String?
    ) : AppDescriptor, ResultStatus by remoteWifiProvider {
        /**
         * The name is the bssid and the label is the SSID already formatted by setSession; every
         * other member comes from the delegated result.
         */
        override fun getName(): String = bssid

        override fun getLabel(): String? = ssid
    }

    /**
     * Unlike UnknownWifiProvider, this keeps the formatted SSID as its label.
     */
    private class UnknownSsidWifiProvider(
        private val bssid: String,
        private val ssid: String
    ) : AppDescriptor {

        override fun getName(): String = bssid

        override fun getLabel(): String? = ssid

        override fun getIspName(): String = "Unknown"

        override fun getRangeEnd(): String = ""

        override fun getRangeStart(): String = ""

        override fun getRemoteId(): Int = 0
    }

    private class UnknownWifiProvider(
        private val bssid: String
    ) : AppDescriptor {

        override fun getName(): String = bssid

        override fun getLabel(): String? = null

        override fun getIspName(): String = "Unknown"

        override fun getRangeEnd(): String = ""

        override fun getRangeStart(): String = ""

        override fun getRemoteId(): Int = 0
    }
}
