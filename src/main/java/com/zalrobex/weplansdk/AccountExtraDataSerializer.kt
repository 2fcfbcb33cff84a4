package com.zalrobex.weplansdk

import com.zalrobex.user.domain.auth.model.AccountExtraDataReadable
import java.util.Random
import kotlin.math.abs

/**
 * Each id is written as two random digits plus its absolute value, in hex, and the three are
 * joined with ":".
 */
class AccountExtraDataSerializer : EncryptionCodec<AccountExtraDataReadable, String> {

    override fun encrypt(original: AccountExtraDataReadable): String {
        return encodeId(original.weplanAccountId) + ":" + encodeId(original.relationWeplanDeviceId) + ":" + encodeId(original.relationLinePlanId)
    }

    override fun decrypt(encrypted: String): AccountExtraDataReadable? {

        // The parts are parsed on every property read, so a string with fewer than three parts
        // fails only when a missing id is read.
        val parts = encrypted.split(":")

        return object : AccountExtraDataReadable {
            override val weplanAccountId: Int
                get() = parts[0].parseHexId()
            override val relationWeplanDeviceId: Int
                get() = parts[1].parseHexId()
            override val relationLinePlanId: Int
                get() = parts[2].parseHexId()
        }
    }

    /**
     * Always in 10..90, so the prefix is exactly two digits.
     */
    private fun randomPrefix(): Int = Random().nextInt(81) + 10

    // Prepends two random digits to the id and writes the result in hex
    private fun encodeId(id: Int): String {
        // With prefix 42 and id 7, "427" becomes "1ab". The sign of a negative id is lost.
        return java.lang.Long.toHexString((randomPrefix().toString() + abs(id).toString()).toLong())
    }

    // Reverses encodeId: reads the hex value and drops the two random leading digits
    private fun String.parseHexId(): Int {
        return this.toLong(16).toString().substring(2).toInt()
    }

}
