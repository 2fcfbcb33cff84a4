/*
 * Selects a call's date in milliseconds, typed as Any for selectors expecting that type.
 */
package com.zalrobex.phonestats.ui.stats.data.fragment

import com.zalrobex.phonestats.domain.data.call.CallData

internal class CallDateMillisSelector : (CallData) -> Any {
    override fun invoke(it: CallData): Any = it.date.millis
}
