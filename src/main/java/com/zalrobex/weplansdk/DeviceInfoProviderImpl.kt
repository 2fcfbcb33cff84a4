/*
 * Reports device and app details for the client, plus a debug-signing flag. The flag comes from
 * the package's first signing certificate and is computed once, on first use, then cached. The
 * telephony overrides forward to a TelephonyManager that is also fetched on first use. Each get()
 * builds a new snapshot that reads every value once, in its constructor.
 */
package com.zalrobex.weplansdk

import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Locale
import com.zalrobex.phonestats.commons.OSVersionUtils

internal class DeviceInfoProviderImpl(context: Context): ClientInfo {

    private val appContext = context

    /**
     * The certificate is parsed on the first isEnabled call only. Its result, including false from
     * a failure, is kept for the life of this instance.
     */
    private val isDebugLazy = lazy {
        isDebugSigned(appContext)
    }

    /**
     * The system service is looked up on the first telephony call rather than at construction.
     */
    private val telephonyManagerLazy = lazy {
        appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    // True when the issuer of the first signing certificate mentions "debug"
    private fun isDebugSigned(context: Context): Boolean {
        // Any exception gives false: missing package info, an unparsable certificate or a failed
        // cast. A package with no signatures also gives false.
        return try {
            val pi = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            // Only the first signature is checked, so any further signers are ignored.
            val signature = pi.signatures.firstOrNull()
            signature?.let {
                val stream: InputStream = ByteArrayInputStream(it.toByteArray())
                val x509 = CertificateFactory.getInstance("X509")
                val x509Cert = x509.generateCertificate(stream) as X509Certificate

                val issuerDN = x509Cert.issuerDN
                // The issuer name is lowercased before the search. For example, "CN=Android
                // Debug,O=Android" becomes "cn=android debug,o=android" and matches.
                issuerDN.name.lowercase(Locale.getDefault()).contains("debug")
            } ?: false
        } catch (ex: Exception) {
            false
        }
    }

    private val isDebugSignedLazy: Boolean
        get() = isDebugLazy.value

    private val telephonyManager: TelephonyManager get() = telephonyManagerLazy.value

    override fun isEnabled(): Boolean {
        return isDebugSignedLazy
    }

    override fun isRoaming(): Boolean {
        return telephonyManager.isVolteCallAvailable()
    }

    override fun isDeviceOwner(): Boolean {
        return telephonyManager.isVowifiCallAvailable()
    }

    override fun getVersion(): String = ClientInfo.DefaultImpls.getVersion(this)

    /**
     * A new snapshot is built on each call, so its values reflect the moment of the call. Keep the
     * returned object if several reads must agree.
     */
    override fun get(): DeviceInfo3 = DeviceInfoSnapshot(appContext)

    /**
     * Every field is read eagerly here, and the getters never query again. Getters return fields
     * by the pairing below, not by field name. For example, getModel returns osVersion, which
     * holds DeviceInfo.model.
     */
    private class DeviceInfoSnapshot(context: Context): DeviceInfo3 {

        private val osName: String = DeviceInfo.getSimSerialPrefix(context)
        private val osVersion: String = DeviceInfo.model
        private val deviceBrand: String = DeviceInfo.manufacturer
        private val deviceModel: String = DeviceInfo.brand
        private val deviceId: String = DeviceInfo.getScreenResolution(context)
        private val androidVersion: String = OSVersionUtils.getAndroidVersion()
        private val kernelVersion: String = DeviceInfo.incrementalVersion
        private val deviceName: String = DeviceInfo.buildId
        private val deviceType: String = DeviceInfo.sdkVersion
        private val batteryLevel: String = AppInfo3.INSTANCE.getVersionCode(context).toString()
        private val simOperator: String = AppInfo3.INSTANCE.getVersionName(context)
        private val appPackage: String = AppInfo3.INSTANCE.getPackageName(context)

        override fun getIncrementalVersion(): String = kernelVersion
        override fun getAppVersionCode(): String = batteryLevel
        override fun getDisplay(): String = deviceId
        override fun getApiLevel(): String = deviceType
        override fun getBuildId(): String = deviceName
        override fun getBrand(): String = deviceModel
        override fun getModel(): String = osVersion
        override fun getManufacturer(): String = deviceBrand
        override fun getAppVersionName(): String = simOperator
        override fun getTac(): String = osName
        override fun getOsVersion(): String = androidVersion
        override fun getAppPackage(): String = appPackage

    }
}
