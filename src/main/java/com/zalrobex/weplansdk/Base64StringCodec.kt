/*
 * Converts strings to and from Base64 text through UTF-8 bytes. A null input gives null, and any
 * exception, such as malformed Base64 during decoding, also gives null.
 */
package com.zalrobex.weplansdk

import android.util.Base64

class Base64StringCodec : EncryptionCodec<String, String> {

    override fun decrypt(encrypted: String?): String? {
        return encrypted?.let {
            try {
                Base64.decode(it, Base64.DEFAULT)
                    .toString(charset = Charsets.UTF_8)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun encrypt(original: String?): String? {
        return original?.let {
            try {
                // With Base64.DEFAULT the encoded text is wrapped into lines and ends with a
                // newline.
                it.toByteArray(charset = Charsets.UTF_8)
                    .run { Base64.encode(this, Base64.DEFAULT) }
                    .toString(charset = Charsets.UTF_8)
            } catch (e: Exception) {
                null
            }
        }
    }
}
