/*
 * Stores the SDK account as one AccountInfo row and reads it back, passing username and password
 * through an EncryptionCodec on the way in and on the way out. setListener writes through
 * EncryptedAccount, which encodes lazily. get wraps the stored row in DecryptedAccount, which
 * decodes lazily. All other fields pass through unchanged, and both directions use the same cypher
 * instance, which defaults to Base64StringCodec.
 */
package com.zalrobex.weplansdk

import android.content.Context
import com.zalrobex.sdk.core.repository.sqlite.user.model.AccountInfo
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

class AccountInfoRepository(
    context: Context,
    private val cypher: EncryptionCodec<String, String> = Base64StringCodec()
) : AccountProvider<WeplanAccount>,
    OrmRepository2<AccountInfo>(context, AccountInfo::class.java)  {

    /**
     * When a row already exists, only the SDK account fields are applied to it and
     * applyCredentials is not called, so the stored credentials are not re-encoded here. Otherwise
     * a new row is stamped with the current time, gets the encoded username and password, and then
     * the account fields. createOrUpdate then inserts or overwrites that row.
     */
    override fun setListener(sdkAccount: SdkAccountState) {

        val info = getLastKpi()?.apply {
            applySdkAccount(sdkAccount)
        } ?: AccountInfo().invoke(WeplanDateUtils.now()).apply {
            applyCredentials(EncryptedAccount(cypher, sdkAccount))
            applySdkAccount(sdkAccount)
        }

        getDao().createOrUpdate(info)
    }

    /**
     * Returns null when nothing has been stored; otherwise a view whose username and password are
     * decoded on first read.
     */
    override fun get(): WeplanAccount? {
        return getLastKpi()?.let {
            DecryptedAccount(cypher, it)
        }
    }

    /**
     * Passes every field of source through, except username and password, which are encoded once
     * on first access and cached by lazy.
     */
    private class EncryptedAccount(
        private val cypher: EncryptionCodec<String, String>,
        private val source: WeplanAccount
    ) : WeplanAccount {

        private val encodedUsername: String? by lazy {
            cypher.encrypt(source.username)
        }
        override fun getUsername(): String? = encodedUsername

        private val encodedPassword: String? by lazy {
            cypher.encrypt(source.password)
        }
        override fun getPassword(): String? = encodedPassword

        override fun getCreationDate(): WeplanDate
            = source.creationDate

        override fun getWeplanAccountId(): Int
            = source.weplanAccountId

        override fun hasValidWeplanAccount(): Boolean {
            return source.hasValidWeplanAccount()
        }

        override fun isOptIn(): Boolean
            = source.isOptIn
    }

    /**
     * The reading counterpart of EncryptedAccount: it decodes username and password once on first
     * access.
     */
    private class DecryptedAccount(
        private val cypher: EncryptionCodec<String, String>,
        private val source: WeplanAccount
    ) : WeplanAccount {

        private val decodedUsername: String? by lazy {
            cypher.decrypt(source.username)
        }
        override fun getUsername(): String? = decodedUsername

        private val decodedPassword: String? by lazy {
            cypher.decrypt(source.password)
        }
        override fun getPassword(): String? = decodedPassword

        override fun getCreationDate(): WeplanDate
            = source.creationDate

        override fun getWeplanAccountId(): Int
            = source.weplanAccountId

        override fun hasValidWeplanAccount(): Boolean {
            return source.hasValidWeplanAccount()
        }

        override fun isOptIn(): Boolean
            = source.isOptIn
    }
}
