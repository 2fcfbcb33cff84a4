/*
 * OkHttp interceptor that attaches a bearer JWT and an account header to outgoing requests. For
 * each request it uses the stored API credential when its token is non-empty. Otherwise it gets a
 * refresh token, either from stored SDK info or by logging in with the account's username and
 * password, then posts it with the client key, the secret and the active plan ids to the migration
 * endpoint and stores the returned token. If no token can be obtained the request is not sent and
 * an aborted response is returned instead. The migration client and the empty body are built
 * lazily on first need.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.repository.server.datasource.api.response.OldLoginResponse;
import com.zalrobex.utils.logger.Logger;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public final class RefreshTokenInterceptor extends ParamsHolder<Interceptor> implements Interceptor {
    /**
     * Key and secret pair sent in every migration request body.
     */
    private final Identifiers clientCredentials;
    private final SdkService sdkAccountRepository;
    private final CredentialProvider sdkAuthRepository;
    private final LoginApi oldSdkApiCalls;
    /**
     * Built on the first getApiService call, so no Retrofit client is created while a stored token
     * keeps being found.
     */
    private final Lazy<MigrationApi> apiServiceLazy;
    /**
     * Created once and reused by every aborted response.
     */
    private final Lazy<EmptyResponseBody> emptyResponseBodyLazy;

    /**
     * Main constructor; the other constructors only fill in defaults and end here.
     */
    public RefreshTokenInterceptor(Context context, Identifiers clientCredentials, SdkService sdkAccountRepository, CredentialProvider sdkAuthRepository, LoginApi oldSdkApiCalls) {
        this.clientCredentials = clientCredentials;
        this.sdkAccountRepository = sdkAccountRepository;
        this.sdkAuthRepository = sdkAuthRepository;
        this.oldSdkApiCalls = oldSdkApiCalls;
        apiServiceLazy = LazyKt.lazy(new ApiServiceFactory(context));
        emptyResponseBodyLazy = LazyKt.lazy(EmptyBodyFactory.INSTANCE);
    }

    // Bits of defaultsMask select the default value for the repositories and the login api
    public RefreshTokenInterceptor(Context context, Identifiers clientCredentials, SdkService sdkAccountRepository, CredentialProvider sdkAuthRepository, LoginApi oldSdkApiCalls, int defaultsMask, DefaultConstructorMarker marker) {
        // Bits 4 and 8 pick repositories from the context's repository provider before the login
        // api default is resolved, so that default is built with the auth repository already
        // chosen here.
        this(context, clientCredentials,
                (defaultsMask & 4) != 0 ? RepositoryProviderKt.getRepository(context).getSdkAccountRepository() : sdkAccountRepository,
                (defaultsMask & 8) != 0 ? RepositoryProviderKt.getRepository(context).getSdkAuthRepository() : sdkAuthRepository,
                oldSdkApiCalls, defaultsMask);
    }

    private RefreshTokenInterceptor(Context context, Identifiers clientCredentials, SdkService sdkAccountRepository, CredentialProvider sdkAuthRepository, LoginApi oldSdkApiCalls, int defaultsMask) {
        // Bit 0x10 builds an AuthRemoteDataSource from the context, the credentials and the chosen
        // auth repository, passing its own mask 4 and a null third argument.
        this(context, clientCredentials, sdkAccountRepository, sdkAuthRepository,
                (defaultsMask & 0x10) != 0 ? new AuthRemoteDataSource(context, clientCredentials, null, sdkAuthRepository, 4, null) : oldSdkApiCalls);
    }

    /**
     * Builds a response without touching the network: code 600, which is outside the standard HTTP
     * range, the label of ErrorType.ABORTED as message, the shared empty body and the original
     * request.
     */
    private final Response buildAbortedResponse(Request request) {
        Response.Builder builder = new Response.Builder();
        builder.code(600);
        builder.protocol(Protocol.HTTP_2);
        builder.message(ErrorType.ABORTED.getLabel());
        builder.body(getEmptyResponseBody());
        builder.request(request);
        return builder.build();
    }

    /**
     * Performs the migration call. With retry true, one more attempt is made after clearing the
     * auth repository, and that inner call passes false, so there are at most two attempts.
     * Returns null when no refresh token is available or no attempt yields a non-empty token.
     */
    private final String fetchJwtToken(boolean retry) {
        String refreshToken = resolveRefreshToken();
        String jwtToken;
        if (refreshToken != null) {
            Iterable<? extends SdkSubscription> activeSdkSubscriptionList = sdkAccountRepository.getSdkAccount().getActiveSdkSubscriptionList();
            // Presizes the list with the subscription count, or with 10 when the iterable's size
            // is not known.
            ArrayList<Integer> relationLinePlanIdList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(activeSdkSubscriptionList, 10));
            for (SdkSubscription sdkSubscription : activeSdkSubscriptionList) {
                relationLinePlanIdList.add(sdkSubscription.getRelationLinePlanId());
            }
            ArrayList<Integer> rlpIdList = new ArrayList<>();
            // Only positive plan ids are sent; for example, [5, 0, -1] becomes [5].
            for (Integer relationLinePlanId : relationLinePlanIdList) {
                if (relationLinePlanId.intValue() > 0) {
                    rlpIdList.add(relationLinePlanId);
                }
            }
            MigrationRequest request = new MigrationRequest(clientCredentials, refreshToken, rlpIdList);
            // Executes synchronously on the calling thread. A null result is handled like a
            // missing token and leads to the retry branch.
            MigrationResponse migrationResponse = (MigrationResponse) new ApiCallImpl<>(getApiService().migrateFromApi03(request), sdkAuthRepository).execute();
            if (migrationResponse != null) {
                MigrationResponse.AuthResponse authResponse = migrationResponse.getAuth();
                if (authResponse != null) {
                    MigrationResponse.AuthResponse.ApiTokenResponse apiTokenResponse = authResponse.getApi();
                    if (apiTokenResponse != null) {
                        // Credentials are stored only when the api section holds a non-empty token.
                        jwtToken = apiTokenResponse.getJwtToken();
                        if (jwtToken != null && jwtToken.length() > 0) {
                            sdkAuthRepository.setApiCredential(apiTokenResponse);
                            return jwtToken;
                        }
                    }
                }
            }
            // Retry once with a fresh refresh token
            if (retry) {
                // The auth repository is cleared before the second attempt, so that attempt
                // resolves its refresh token again instead of reusing the one that just failed.
                invalidateOldRefreshToken();
                jwtToken = fetchJwtToken(false);
            } else {
                jwtToken = null;
            }
        } else {
            jwtToken = null;
        }
        return jwtToken;
    }

    private final EmptyResponseBody getEmptyResponseBody() {
        return emptyResponseBodyLazy.getValue();
    }

    private final String getRefreshToken() {
        // Null SDK info means there is no stored refresh token.
        ExpirableToken sdkInfo = sdkAuthRepository.getSdkInfo();
        return sdkInfo != null ? sdkInfo.getRefreshToken() : null;
    }

    private final MigrationApi getApiService() {
        return apiServiceLazy.getValue();
    }

    /**
     * Logs in only when both the stored username and password are non-null. Returns the raw
     * refresh token from the login response, or null.
     */
    private final String loginForRefreshToken() {
        SdkSubscriptionStatus sdkAccount = sdkAccountRepository.getSdkAccount();
        String username = sdkAccount.getUsername();
        if (username != null) {
            String password = sdkAccount.getPassword();
            if (password != null) {
                OldLoginResponse response = (OldLoginResponse) oldSdkApiCalls.login(username, password).execute();
                if (response != null) {
                    return response.getRawRefreshToken();
                }
            }
        }
        return null;
    }

    private final String resolveRefreshToken() {
        String refreshToken = getRefreshToken();
        // The stored token is used first, and the login runs only when none is stored.
        return refreshToken == null ? loginForRefreshToken() : refreshToken;
    }

    /**
     * An empty stored token is treated like a missing one: a credential holding "" triggers
     * fetchJwtToken(true) rather than sending "Bearer " with nothing after it.
     */
    private final String getAuthorizationHeader() {
        JwtTokenProvider apiCredential = sdkAuthRepository.getApiCredential();
        String authorizationHeader = null;
        if (apiCredential != null) {
            String jwtToken = apiCredential.getJwtToken();
            if (jwtToken != null) {
                String bearer;
                if (jwtToken.length() > 0) {
                    bearer = "Bearer " + jwtToken;
                } else {
                    bearer = null;
                }
                if (bearer != null) {
                    return bearer;
                }
            }
        }
        String fetchedToken = fetchJwtToken(true);
        if (fetchedToken != null) {
            authorizationHeader = "Bearer " + fetchedToken;
        }
        return authorizationHeader;
    }

    private final Integer getWeplanAccountId() {
        SdkSubscriptionStatus sdkAccount = sdkAccountRepository.getSdkAccount();
        // The id is returned only for a valid account; otherwise it is null and the header is left
        // out.
        return sdkAccount.hasValidWeplanAccount() ? Integer.valueOf(sdkAccount.getWeplanAccountId()) : null;
    }

    private final void invalidateOldRefreshToken() {
        Logger.Log.info("Invalidation old refresh token");
        sdkAuthRepository.clear();
    }

    @Override
    public Interceptor getRaw() {
        // Returns itself, so it can be registered wherever a raw interceptor is expected.
        return this;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Runs for every request, so a missing stored token triggers the blocking migration call
        // on the thread running the chain before this request goes out.
        String authorizationHeader = getAuthorizationHeader();
        Response response;
        if (authorizationHeader != null) {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            // addHeader appends, so any headers of the same name already on the request are kept
            // alongside these.
            builder.addHeader("Accept", "application/json");
            builder.addHeader("Authorization", authorizationHeader);
            // Re-applies the original method and body unchanged.
            builder.method(request.method(), request.body());
            Integer weplanAccountId = getWeplanAccountId();
            if (weplanAccountId != null) {
                builder.addHeader("X-User-Id", String.valueOf(weplanAccountId.intValue()));
            }
            response = chain.proceed(builder.build());
            if (response != null) {
                return response;
            }
        }
        // Reached when no authorization header could be built, and also when proceed returned
        // null.
        Request request = chain.request();
        response = buildAbortedResponse(request);
        return response;
    }

    /**
     * Retrofit endpoint, relative to the API base URL, that exchanges a refresh token, the client
     * credentials and the plan ids for a JWT.
     */
    interface MigrationApi {
        @POST("2.0/migrationFromApi03")
        Call<MigrationResponse> migrateFromApi03(@Body MigrationRequest request);
    }

    /**
     * Zero-length body with no media type. Each source call returns a new empty buffer, so reading
     * it yields no bytes.
     */
    static final class EmptyResponseBody extends ResponseBody {
        public EmptyResponseBody() {}

        @Override
        public long contentLength() {
            return 0L;
        }

        @Override
        public MediaType contentType() {
            return null;
        }

        @Override
        public BufferedSource source() {
            return new Buffer();
        }
    }

    /**
     * Gson body for the migration call, sent with the field names refreshToken, rlps and auth. The
     * auth field holds the key and secret taken from the identifiers' first and second values.
     */
    private static final class MigrationRequest {
        @Expose
        @SerializedName("refreshToken")
        private final String refreshToken;
        @Expose
        @SerializedName("rlps")
        private final List<Integer> rlpIdList;
        @Expose
        @SerializedName("auth")
        private final AuthCredentials auth;

        public MigrationRequest(Identifiers clientCredentials, String refreshToken, List<Integer> rlpIdList) {
            this.refreshToken = refreshToken;
            this.rlpIdList = rlpIdList;
            auth = new AuthCredentials(clientCredentials.getFirst(), clientCredentials.getSecond());
        }

        private static final class AuthCredentials {
            @Expose
            @SerializedName("key")
            private final String key;
            @Expose
            @SerializedName("secret")
            private final String secret;

            public AuthCredentials(String key, String secret) {
                this.key = key;
                this.secret = secret;
            }
        }
    }

    /**
     * Parsed migration reply. The auth and api parts start as empty objects and the token as "",
     * which fetchJwtToken treats as having no token.
     */
    private static final class MigrationResponse {
        @Expose
        @SerializedName("auth")
        private final AuthResponse autResponse = new AuthResponse();

        public MigrationResponse() {}

        public final AuthResponse getAuth() {
            return autResponse;
        }

        public static final class AuthResponse {
            @Expose
            @SerializedName("api")
            private final ApiTokenResponse apiResponse = new ApiTokenResponse();

            public final ApiTokenResponse getApi() {
                return apiResponse;
            }

            public static final class ApiTokenResponse implements JwtTokenProvider {
                @Expose
                @SerializedName("token")
                private final String token;

                public ApiTokenResponse() {
                    token = "";
                }

                @Override
                public String getJwtToken() {
                    return token;
                }
            }
        }
    }
}
