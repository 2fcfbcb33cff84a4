/*
 * Selects an SMS's date in milliseconds, typed as Any for selectors.
 */
package com.zalrobex.phonestats.ui.stats.data.fragment

import com.zalrobex.phonestats.domain.data.sms.SmsData

internal class SmsDateMillisSelector : (SmsData) -> Any {
    override fun invoke(it: SmsData): Any = it.date.millis
}
