package com.zalrobex.weplansdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps a single JWT in the "WeplanApiCredential" preferences file under the "JwtToken" key.
 */
public final class ApiCredentialStore implements CredentialProvider2<ApiCredentialStore.ApiCredential> {
    private final kotlin.Lazy preferences;

    public ApiCredentialStore(final Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.preferences = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<SharedPreferences>() {
            @Override
            public final SharedPreferences invoke() {
                // Mode 0 is Context.MODE_PRIVATE.
                return context.getSharedPreferences("WeplanApiCredential", 0);
            }
        });
    }

    private final SharedPreferences getPreferences() {
        return (SharedPreferences) this.preferences.getValue();
    }

    @Override
    public ApiCredential get() {
        SharedPreferences preferences = getPreferences();
        ApiCredential apiCredential = null;
        // Returns null until a token has been stored.
        String string = preferences.getString("JwtToken", null);
        if (string != null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "it");
            apiCredential = new ApiCredential(string);
        }
        return apiCredential;
    }

    @Override
    public void setCredential(JwtTokenProvider apiCredential) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiCredential, "apiCredential");
        // Overwrites any earlier token. apply() writes to disk in the background, but the
        // in-memory value is updated at once.
        getPreferences().edit().putString("JwtToken", apiCredential.getJwtToken()).apply();
    }

    /**
     * Holds one token that is never reassigned.
     */
    public static final class ApiCredential implements JwtTokenProvider {
        private final String jwtToken;

        public ApiCredential(String str) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "token");
            this.jwtToken = str;
        }

        @Override
        public String getJwtToken() {
            return this.jwtToken;
        }
    }
}
