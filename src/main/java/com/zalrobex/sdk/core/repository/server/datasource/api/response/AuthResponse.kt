package com.zalrobex.sdk.core.repository.server.datasource.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The "auth" section of the login response: the API token and the stream (Firehose) keys. Either
 * part is null when the response leaves it out.
 */
class AuthResponse {

    @Expose
    @SerializedName("api")
    val apiResponse: ApiResponse? = null

    @Expose
    @SerializedName("amazon")
    val amazonResponse: AmazonResponse? = null

    class ApiResponse {
        @Expose
        @SerializedName("token")
        val token: String = ""
    }

    class AmazonResponse {
        @Expose
        @SerializedName("accessKeyId")
        val accessKeyId: String = ""

        @Expose
        @SerializedName("secretKey")
        val secretKey: String = ""

        /**
         * Epoch millis.
         */
        @Expose
        @SerializedName("expireTime")
        val expireTime: Long = 0L
    }
}
