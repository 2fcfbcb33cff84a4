package com.zalrobex.phonestats.api

import com.zalrobex.phonestats.domain.limit.Limit
import com.zalrobex.utils.date.WeplanDate
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * ApiCall over Retrofit with Gson. Limits go as stored: calls in milliseconds, data in bytes.
 */
class RetrofitApiCall(baseUrl: String) : ApiCall {

    private interface Service {
        @POST(ApiCall.Endpoint.SEND_ALLOWANCE)
        fun sendAllowance(@Body allowance: Allowance): Call<ApiResponse>
    }

    private class Allowance(val serviceDate: String, val voiceAllowance: Long, val dataAllowance: Long)

    private val service = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(Service::class.java)

    override fun sendAllowance(serviceDate: WeplanDate,
                               voiceAllowance: Limit,
                               dataAllowance: Limit): ApiCall.Response<ApiResponse> {
        return CallResponse(service.sendAllowance(Allowance(serviceDate.toString(), voiceAllowance.value, dataAllowance.value)))
    }

    /** A failure reaches onError with the HTTP code and error body, or -1 and the message when no answer came. */
    private class CallResponse<T>(private val call: Call<T>) : ApiCall.Response<T> {

        @Suppress("UNCHECKED_CAST")
        override fun get(onError: (errorCode: Int, errorBody: String) -> Unit): T {
            try {
                val response = call.execute()
                if (!response.isSuccessful) onError(response.code(), response.errorBody()?.string() ?: "")
                return response.body() as T
            } catch (e: java.io.IOException) {
                onError(-1, e.message ?: "")
                return null as T
            }
        }

        override fun get(onError: (errorCode: Int, errorBody: String) -> Unit, onSuccess: (value: T) -> Unit) {
            call.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: retrofit2.Response<T>) {
                    if (response.isSuccessful) onSuccess(response.body() as T)
                    else onError(response.code(), response.errorBody()?.string() ?: "")
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    onError(-1, t.message ?: "")
                }
            })
        }
    }
}
