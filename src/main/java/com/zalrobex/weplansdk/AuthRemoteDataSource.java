/*
 * Obtains an OAuth token with a password grant. login builds a form-encoded POST through a
 * Retrofit service that is created on first use, then wraps the pending call together with the
 * credential provider in an ApiCallImpl. The Gson converter factory, the client-credentials
 * interceptor and the user-agent interceptor are each held in a Lazy, so none is built until the
 * service itself is first needed, which happens on the first login call. The service factory then
 * reads all three, adds a raw interceptor from WeplanApiProvider, and binds the interface against
 * the core build's API base URL.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.repository.server.datasource.api.response.OldLoginResponse;
import com.google.gson.Gson;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.Interceptor;
import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public final class AuthRemoteDataSource implements LoginApi {
    private final Lazy authApi$delegate;
    private final Lazy clientCredentialsInterceptor$delegate;
    private final Lazy gsonConverterFactory$delegate;
    private final CredentialProvider sdkAuthRepository;
    private final Lazy userAgentInterceptor$delegate;

    // Kotlin default-arguments constructor: bit 4 of the mask selects the default API Gson.
    public AuthRemoteDataSource(Context context, Identifiers identifiers, Gson gson, CredentialProvider credentialProvider, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask value 4 is 1 shl 2, the bit Kotlin assigns to the third parameter. A caller passing
        // i = 4 gets KpiGsonFactory's default Gson and the gson argument is ignored; with i = 0
        // the given gson is used.
        this(context, identifiers, (i & 4) != 0 ? KpiGsonFactory.Companion.createGson$default(KpiGsonFactory.Companion, null, 1, null).create() : gson, credentialProvider);
    }

    private interface AuthApi {
        /**
         * The path is relative to the base URL given when the service is built. grant_type is sent
         * as the enum's toString value.
         */
        @POST("0.3/oauth/token")
        @FormUrlEncoded
        Call<OldLoginResponse> getToken(@Field("grant_type") GrantType grantType, @Field("username") String username, @Field("password") String password);

        public enum GrantType {
            PASSWORD("password");
            
            private final String value;

            private GrantType(String str) {
                this.value = str;
            }

            /**
             * Returns the wire value, so PASSWORD goes out as the lowercase string password rather
             * than as the constant's name.
             */
            @Override
            public String toString() {
                return this.value;
            }
        }
    }

    public AuthRemoteDataSource(Context context, Identifiers identifiers, Gson gson, CredentialProvider credentialProvider) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(identifiers, "clientCredentials");
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(credentialProvider, "sdkAuthRepository");
        this.sdkAuthRepository = credentialProvider;
        // Each dependency is wrapped in a Lazy instead of being built now, so constructing this
        // data source does no interceptor or converter setup; the lambdas only capture context,
        // identifiers and gson.
        this.clientCredentialsInterceptor$delegate = LazyKt.lazy(new ClientCredentialsInterceptorProvider(context, identifiers));
        this.userAgentInterceptor$delegate = LazyKt.lazy(new UserAgentInterceptorProvider(context));
        this.gsonConverterFactory$delegate = LazyKt.lazy(new GsonConverterFactoryProvider(gson));
        // Declared inside the constructor so its invoke can reach the enclosing instance. Invoking
        // it forces the three other Lazy holders at that moment.
        final class AuthApiFactory extends Lambda<AuthApi> implements Function0<AuthApi> {
            AuthApiFactory() {
                super(0);
            }

            @Override
            public final AuthApi invoke() {
                // The converter factory goes to the builder's constructor. The interceptors are
                // added in this order: client credentials, user agent, then the raw one from
                // WeplanApiProvider.
                return new ApiServiceBuilder<AuthApi>(access$getRetrofit(AuthRemoteDataSource.this))
                        .addInterceptor(access$getOkHttpClient(AuthRemoteDataSource.this))
                        .addInterceptor(access$getRetrofitClient(AuthRemoteDataSource.this))
                        .addInterceptor(new WeplanApiProvider().getRaw())
                        .bindService(AuthApi.class)
                        .create(com.zalrobex.sdk.core.BuildConfig.API_URL);
            }
        }
        // Assigned last because its factory reads the three other holders. They already exist at
        // that point, and none of them is forced until the first login.
        this.authApi$delegate = LazyKt.lazy(new AuthApiFactory());
    }

    private final Converter.Factory getRetrofit() {
        // Despite its name, returns the Gson converter factory, which the service builder receives
        // as its constructor argument.
        return (Converter.Factory) this.gsonConverterFactory$delegate.getValue();
    }

    /**
     * Static bridge that lets the constructor-local factory class read the private getters; the
     * other access$ methods follow the same pattern.
     */
    public static final Converter.Factory access$getRetrofit(AuthRemoteDataSource authRemoteDataSource) {
        return authRemoteDataSource.getRetrofit();
    }

    private final AuthApi getAuthApi() {
        return (AuthApi) this.authApi$delegate.getValue();
    }

    /**
     * Despite its name, returns the client-credentials interceptor held by
     * clientCredentialsInterceptor$delegate, not an HTTP client.
     */
    public static final Interceptor access$getOkHttpClient(AuthRemoteDataSource authRemoteDataSource) {
        return authRemoteDataSource.getOkHttpClient();
    }

    private final Interceptor getOkHttpClient() {
        return (Interceptor) this.clientCredentialsInterceptor$delegate.getValue();
    }

    /**
     * Returns the user-agent interceptor held by userAgentInterceptor$delegate.
     */
    public static final Interceptor access$getRetrofitClient(AuthRemoteDataSource authRemoteDataSource) {
        return authRemoteDataSource.getRetrofitClient();
    }

    private final Interceptor getRetrofitClient() {
        return (Interceptor) this.userAgentInterceptor$delegate.getValue();
    }

    @Override
    public CallbackRequest<OldLoginResponse> login(String username, String password) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Call<OldLoginResponse> token = getAuthApi().getToken(AuthApi.GrantType.PASSWORD, username, password);
        return new ApiCallImpl<>(token, this.sdkAuthRepository);
    }
}
