/*
 * Holds the SDK client identifiers in memory and persists them through a config data source as
 * encrypted values. A set stores only valid identifiers and replaces the stored copy. A get serves
 * the in-memory copy, or restores and decrypts the stored one on a background task and caches that
 * result. Both methods are synchronized, so a slow restore blocks concurrent sets.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.logger.Logger
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The class delegates EncryptionCodec to cypher, which lets the inner classes call encrypt and
 * decrypt directly.
 */
internal class SdkConfigRepository2<CONFIG: Identifiers>(
    private val sdkConfigDataSource: ConfigRepository<CONFIG>,
    private val cypher: EncryptionCodec<String, String>
): SdkConfigHolder,
    EncryptionCodec<String, String> by cypher {

    /**
     * Holds the plain identifiers; it is null until a valid set or a successful restore.
     */
    private var cachedConfig: Identifiers? = null

    @Synchronized
    override fun setConfig(sdkConfig: Identifiers) {

        Logger.Log.info("Save config -> valid ${sdkConfig.isValid()}")
        // Invalid identifiers are ignored, so neither the cache nor the stored copy is replaced.
        if (sdkConfig.isValid()) {
            cachedConfig = sdkConfig
            sdkConfigDataSource.apply {
                // The data source is cleared before saving, so it holds only the latest encrypted
                // identifiers.
                clear()
                save(EncryptedSdkConfig(sdkConfig))
            }
        }
    }

    /**
     * Returns the cached config, or restores it from the data source waiting up to 3 seconds.
     */
    @Synchronized
    override fun getConfig(): Identifiers? {
        return cachedConfig ?: run {

            val signal = CountDownLatch(1)
            var restored: CONFIG? = null
            doAsync {

                restored = sdkConfigDataSource.get()
                signal.countDown()
            }

            // The wait is bounded: after 3 seconds the method goes on with whatever has been
            // restored so far, possibly null.
            signal.await(3L, TimeUnit.SECONDS)

            // If nothing was restored, null is returned and nothing is cached, so the next call
            // tries the restore again.
            restored?.let { encryptedConfig ->
                val updatedConfig = sdkConfigDataSource.fetch(DecryptedSdkConfig(encryptedConfig))
                cachedConfig = updatedConfig
                Logger.Log.info("Caching config:\n - clientId: ${updatedConfig?.first}")

                updatedConfig
            }
        }
    }

    private inner class EncryptedSdkConfig(originalSdkConfig: Identifiers): Identifiers {
        /**
         * An encryption result of null becomes an empty string, which the validator then judges.
         */
        private val clientId: String = encrypt(originalSdkConfig.first) ?: ""
        private val clientSecret: String = encrypt(originalSdkConfig.second) ?: ""
        override fun getFirst(): String = clientId
        override fun getSecond(): String = clientSecret
        override fun isValid(): Boolean = Identifiers.IdentifiersValidator.isValidIdentifiers(this)
    }

    private inner class DecryptedSdkConfig(encryptedSdkConfig: Identifiers): Identifiers {
        private val clientId: String = decrypt(encryptedSdkConfig.first) ?: ""
        private val clientSecret: String = decrypt(encryptedSdkConfig.second) ?: ""
        override fun getFirst(): String = clientId
        override fun getSecond(): String = clientSecret
        override fun isValid(): Boolean = Identifiers.IdentifiersValidator.isValidIdentifiers(this)
    }
}
