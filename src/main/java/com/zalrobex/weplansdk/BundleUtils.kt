/*
 * Packs a throwable and optional account fields into a Bundle and reads them back; the writer and
 * the readers must agree on the keys exception, optIn, wa, rwd and rlp.
 */
package com.zalrobex.weplansdk

import android.os.Bundle
import com.zalrobex.user.domain.auth.model.AccountExtraDataReadable

fun Throwable.toBundle(readable: AccountExtraDataReadable?): Bundle {
    return Bundle().apply {
        putSerializable("exception", this@toBundle)
        readable?.let {
            putBoolean("optIn", readable.isOptIn)
            putInt("wa", readable.weplanAccountId)
            putInt("rwd", readable.relationWeplanDeviceId)
            putInt("rlp", readable.relationLinePlanId)
        }
    }
}

fun Bundle.getAccountExtraData(): AccountExtraDataReadable? {
    // An absent or zero wa means no account data, so an account stored with id 0 reads back as
    // null.
    if (this.getInt("wa", 0) != 0) {
        return object : AccountExtraDataReadable {
            override val isOptIn: Boolean
                get() = getBoolean("optIn")
            override val weplanAccountId: Int
                get() = getInt("wa")
            override val relationWeplanDeviceId: Int
                get() = getInt("rwd")
            override val relationLinePlanId: Int
                get() = getInt("rlp")
        }
    }
    return null
}

fun Bundle.getThrowable(): Throwable {
    // Throws if nothing is stored under exception.
    return getSerializable("exception") as Throwable
}
