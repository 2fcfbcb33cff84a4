package com.zalrobex.utils.interceptor

import com.zalrobex.utils.logger.Logger
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Makes HTTP interceptors that log every request and its response status under a tag.
 */
object LoggerInterceptorProvider {

    fun <T> create(name: String, clazz: Class<T>): T = clazz.cast(LoggerInterceptor(name))

    private class LoggerInterceptor(private val name: String) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            Logger.tag(name).info("--> ${request.method()} ${request.url()}")
            val response = chain.proceed(request)
            Logger.tag(name).info("<-- ${response.code()} ${request.method()} ${request.url()}")
            return response
        }
    }
}
