/*
 * Declares the API for sending a line's voice and data allowances for a service date, with results
 * wrapped in a Response.
 */
package com.zalrobex.phonestats.api

import com.zalrobex.phonestats.domain.limit.Limit
import com.zalrobex.utils.date.WeplanDate

interface ApiCall {
    object Endpoint {
        const val SEND_ALLOWANCE = "relation_line_plan/allowance"
    }

    fun sendAllowance(serviceDate: WeplanDate,
                      voiceAllowance: Limit,
                      dataAllowance: Limit): Response<ApiResponse>

    interface Response<T> {
        // Returns the value and reports failures through onError with a code and body; by default,
        // errors are ignored.
        fun get(onError: (errorCode: Int, errorBody: String) -> Unit = { _, _ -> }): T
        fun get(onError: (errorCode: Int, errorBody: String) -> Unit = { _, _ -> }, onSuccess: (value: T) -> Unit)
    }
}
