/*
 * Rewrites each outgoing OkHttp request before it is sent. A form body is rebuilt with its own
 * fields first, then client_id, client_secret, timezone and, when one can be found, a three-letter
 * language code; any other body, or none, is passed on unchanged. Each request then gets an
 * X-User-Id header from the stored SDK account plus the headers held by the ParamsHolder base, and
 * the chain proceeds with the rebuilt request. The account and client-info repositories are
 * resolved lazily, on first use.
 */
package com.zalrobex.weplansdk

import android.content.Context
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import java.util.Locale
import java.util.MissingResourceException

internal class ClientCredentialsInterceptor(
    private val context: Context,
    private val clientCredentials: Identifiers
) : ParamsHolder<Interceptor>(), Interceptor {

    /**
     * Looked up from the context on the first request, not when the interceptor is built.
     */
    private val sdkAccountLazy = lazy { context.getRepository().getSdkAccountRepository() }
    private val sdkAccount: SdkAccountRepository by sdkAccountLazy

    private val deviceRepoLazy = lazy { context.getRepository().getClientInfo() }
    private val deviceRepo: ClientInfo by deviceRepoLazy

    private val emptyResponseBodyLazy = lazy { EmptyResponseBody() }
    private val emptyResponseBody: EmptyResponseBody by emptyResponseBodyLazy

    override fun getRaw(): Interceptor = this

    private fun addCredentials(formBody: FormBody): FormBody {
        val newBodyBuilder = formBody.toFormBuilder()

        newBodyBuilder.add("client_id", clientCredentials.first)
        newBodyBuilder.add("client_secret", clientCredentials.second)
        newBodyBuilder.add("timezone", timeZone)
        getIsoLanguage()?.let {
            newBodyBuilder.add("language", it)
        }

        return newBodyBuilder.build()
    }

    /**
     * Copies every name/value pair in order, so the added fields come after the caller's own;
     * FormBody.Builder appends, so a name already present is sent twice.
     */
    private fun FormBody.toFormBuilder(): FormBody.Builder {
        return FormBody.Builder().apply {
            for (index in 0 until this@toFormBuilder.size()) {
                this.add(this@toFormBuilder.name(index), this@toFormBuilder.value(index))
            }
        }
    }

    @Suppress("SwallowedException")
    private fun getIsoLanguage(): String? {
        return try {
            Locale.getDefault().isO3Language
        } catch (e: MissingResourceException) {
            Logger.Log.error(e, "Error to obtain the current Language ISO")
            null
        }
    }

    private val timeZone: String get() = WeplanDateUtils.defaultTimeZone

    private val sdkAccount2: SdkAccountRepository get() = sdkAccount

    /**
     * Null unless the stored account passes hasValidWeplanAccount, in which case the header below
     * carries the text "null".
     */
    private val weplanAccountId: Int?
        get() = sdkAccount2.getSdkAccount().let { sdkAccount ->
            if (sdkAccount.hasValidWeplanAccount()) sdkAccount.weplanAccountId else null
        }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body()
        val requestBody: RequestBody? = if (body is FormBody)
            addCredentials(body)
        else body

        val requestBuilder = request.newBuilder()
        requestBuilder.method(request.method(), requestBody)

        requestBuilder.header("X-User-Id", weplanAccountId.toString())

        // header() replaces earlier values, so a param named X-User-Id, or a repeated name,
        // overrides what was set before it.
        getParams().forEach {
            requestBuilder.header(it.first, it.second)
        }

        return chain.proceed(requestBuilder.build())
    }

    private class EmptyResponseBody : ResponseBody() {
        override fun contentType(): MediaType? = null

        override fun contentLength(): Long = 0

        override fun source(): BufferedSource = Buffer()
    }
}
