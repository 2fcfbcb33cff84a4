/*
 * Maps a login reply holding an access token, a refresh token, a token type and an expiry into an
 * ExpirableToken. The JSON keys come from the SerializationNames constants, and a field stays null
 * or zero when the reply omits it.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.weplansdk.ExpirableToken;

public final class OldLoginResponse implements ExpirableToken {

    @SerializedName(SerializationNames.TOKEN)
    @Expose
    private String accessToken;

    @SerializedName(SerializationNames.REFRESH_TOKEN)
    @Expose
    private String rawRefreshToken;

    @SerializedName(SerializationNames.TOKEN_TYPE)
    @Expose
    private String rawType;

    /**
     * Expiry is stored as epoch milliseconds; getExpireTime wraps it in a new WeplanDate on each
     * call, and hasExpired passes this object to ExpirableTokenHelper.
     */
    @SerializedName(SerializationNames.EXPIRE_TIME)
    @Expose
    private long expireTimeInMillis;

    public final String getAccessToken() {
        return accessToken;
    }

    /**
     * Reads the same field as getAccessToken, so the two getters always agree.
     */
    public String getToken() {
        return accessToken;
    }

    @Override
    public String getRefreshToken() {
        return rawRefreshToken;
    }

    public String getType() {
        return rawType;
    }

    @Override
    public WeplanDate getExpireTime() {
        return new WeplanDate(expireTimeInMillis);
    }

    public final long getExpireTimeInMillis() {
        return expireTimeInMillis;
    }

    public final String getRawRefreshToken() {
        return rawRefreshToken;
    }

    public final String getRawType() {
        return rawType;
    }


    public boolean hasExpired() {
        return ExpirableToken.ExpirableTokenHelper.isExpired(this);
    }

    /**
     * The keys are compile-time String constants because annotation arguments such as
     * SerializedName values must be constant expressions, and the private constructor leaves
     * INSTANCE as the only instance.
     */
    public static final class SerializationNames {
        public static final SerializationNames INSTANCE = new SerializationNames();
        public static final String EXPIRE_TIME = "expiresAt";
        public static final String REFRESH_TOKEN = "refreshToken";
        public static final String TOKEN = "accessToken";
        public static final String TOKEN_TYPE = "tokenType";

        private SerializationNames() {}
    }
}
