/*
 * Defines an account's extra data as read-only values with defaults, so an implementer supplies
 * only the three ids. The validity and opt-in checks are derived from those ids.
 */
package com.zalrobex.user.domain.auth.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

interface AccountExtraDataReadable {
    /**
     * Account creation date
     */
    val creationDate: WeplanDate get() = WeplanDateUtils.now()
    val weplanAccountId: Int
    val relationWeplanDeviceId: Int
    val relationLinePlanId: Int
    val isOptIn: Boolean get() = true
    /**
     * True only when all three ids are positive, so EmptyAccountExtraData, with every id 0, is
     * never valid.
     */
    val isValid: Boolean get() = relationLinePlanId > 0 && relationWeplanDeviceId > 0 && weplanAccountId > 0
    val isValidOptIn: Boolean get() = isOptIn && isValid

    object EmptyAccountExtraData : AccountExtraDataReadable {
        override val weplanAccountId: Int get() = 0
        override val relationLinePlanId: Int get() = 0
        override val relationWeplanDeviceId: Int get() = 0
    }
}
