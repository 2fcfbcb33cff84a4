/*
 * Wraps a Retrofit call and delivers its outcome to a ResultCallback, either asynchronously
 * through refresh or by blocking through execute. withCallback stores the callback that refresh
 * reports to and returns this object so the caller can then refresh. Each refresh enqueues a fresh
 * clone of the template call from a background task. Failed HTTP responses reach onError with
 * their status code and are also reported to the host app through SdkStatsManager; transport
 * failures reach onError with code -1.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.logger.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.zalrobex.utils.async.doAsync
import com.google.gson.GsonBuilder

open class ApiCallImpl<BODY>(
    private val call: Call<BODY>,
    private val sdkAuthRepository: CredentialProvider
): CallbackRequest<BODY> {

    /**
     * Starts as a do-nothing callback, so calling refresh before withCallback drops the result
     * instead of failing.
     */
    private var callback: ResultCallback<BODY> = NoopApiCallback()

    override fun withCallback(callback: ResultCallback<BODY>): Refreshable {
        this.callback = callback
        return this
    }

    override fun request(onError: (Int, String) -> Unit, onSuccess: (BODY) -> Unit): Refreshable =
        CallbackRequest.RequestHelper.request(this, onError, onSuccess)

    /**
     * Code -1 marks failures that have no HTTP status; the message falls back to the UNKNOWN label
     * when the throwable or its message is null.
     */
    private fun handleError(e: Throwable?) {
        e?.let { Logger.Log.error(it, "Error sending data") }
        callback.onError(-1, e?.message ?: ErrorType.UNKNOWN.getLabel())
    }

    private fun <T> Response<T>.toErrorResponse(): ServerResponse {
        return with(this) {
            // The error body can be consumed only once, so it is read here into a string; a
            // missing body becomes an empty string, which is parsed together with the status code.
            val errorBodyString = this.errorBody()?.string() ?: ""
            return@with ServerResponse.Builder()
                .parseJson(errorBodyString, this.code())
                .build()
        }
    }

    override fun refresh() {
        doAsync {
            // A Retrofit Call can be executed only once, so each refresh enqueues a clone and
            // leaves the template call untouched.
            val clonedCall = call.clone()
            clonedCall
                .enqueue(object: Callback<BODY> {

                    override fun onFailure(call: Call<BODY>, t: Throwable) {
                        try {
                            handleError(t)
                        } catch (e: Exception) {
                            // Exceptions thrown by the callback itself are caught and sent to the
                            // host app rather than propagating out of the Retrofit callback.
                            SdkStatsManager.notifyHostApp("Error receiving response error from api", e)
                        }
                    }

                    override fun onResponse(call: Call<BODY>, response: Response<BODY>) {
                        try {
                            if (response.isSuccessful) {
                                callback.onSuccess(response.body())
                            } else {
                                reportErrorResponse(response)
                            }
                        } catch (e: Exception) {
                            SdkStatsManager.notifyHostApp("Error receiving response ok from api", e)
                        }
                    }
                })
        }
    }

    open fun reportErrorResponse(response: Response<BODY>) {
        val errorResponse = try {
            response.toErrorResponse()
        } catch (e: Exception) {
            // If the error body cannot be parsed, the client sees code -1 with the parse
            // exception's message and no host-app report is sent.
            handleError(e)
            return
        }
        // onError is called once; failures while building the host-app report are only logged.
        callback.onError(response.code(), errorResponse.message)
        try {
            val jwtToken = sdkAuthRepository.getApiCredential()?.getJwtToken() ?: ""
            // The token value is a secret, so only its presence is reported
            val tokenLabel = if (jwtToken.isEmpty()) "" else "***"
            val requestJson = try {
                GsonBuilder().create().toJson(call.request())
            } catch (e: Exception) {
                "{}"
            }
            SdkStatsManager.notifyHostApp(
                "Api Request Error",
                Exception(
                    "{code: ${response.code()}, " +
                            "message: \"${errorResponse.message}\", " +
                            "token: \"$tokenLabel\", " +
                            "request: $requestJson }"
                )
            )
        } catch (e: Exception) {
            Logger.Log.error(e, "Error reporting api error response")
        }
    }

    /**
     * Runs the template call on the caller's thread; a non-successful response yields null without
     * notifying the callback, and an exception yields null after handleError.
     */
    override fun execute(): BODY? {
        var body: BODY? = null
        try {
            val executedCall = call.execute()
            if (executedCall.isSuccessful) {
                body = executedCall.body()
            }
        } catch (e: Exception) {
            handleError(e)
        }
        return body
    }

    private class NoopApiCallback<T>: ResultCallback<T> {
        override fun onError(code: Int, message: String) {}

        override fun onSuccess(response: T?) {}
    }
}
