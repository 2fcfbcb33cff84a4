package com.zalrobex.sdk.stats.domain.user

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

/**
 * Account relation data (line plan, device and account ids) attached to collected data.
 */
interface AccountData {
    val relationLinePlanId: Int
    val relationWeplanDeviceId: Int
    val weplanAccountId: Int

    fun isOptIn(): Boolean = true
    fun isValid(): Boolean {
        // All three ids must be non-zero; negative ids still count as valid.
        return (relationLinePlanId != 0 &&
            relationWeplanDeviceId != 0 &&
            weplanAccountId != 0
        )
    }
    fun isValidOptIn(): Boolean = isOptIn() && isValid()

    /**
     * Stricter than isValid for this id: it must be positive, not just non-zero.
     */
    fun hasValidWeplanAccount(): Boolean = weplanAccountId > 0

    fun getCreationDate(): WeplanDate {
        // Returns the current time on every call unless overridden.
        return WeplanDateUtils.now()
    }

    /**
     * Placeholder account data with all ids set to 0.
     */
    object FakeExtraData: AccountData {
        override val relationLinePlanId: Int get() = 0
        override val relationWeplanDeviceId: Int get() = 0
        override val weplanAccountId: Int get() = 0
    }
}
