/*
 * Retrofit client for login, login refresh, KPI upload and Wi-Fi provider lookup. The constructor
 * only stores lazy initializers: three interceptors come from the ServiceProvider and the
 * converter factory from the given Gson. Each Retrofit interface is assembled from those on the
 * first call that needs it, both against BuildConfig.API_URL. login, createSyncTask and
 * getWifiProviders go through ServerApi, whose chain includes the Token interceptor. refreshLogin
 * goes through UserApi, whose chain does not.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.core.repository.server.datasource.api.response.LoginResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.WifiProviderResponse;
import com.google.gson.Gson;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.http.Path;

/**
 * WeplanLoginApi backed by two lazily built HTTP service interfaces. Every call is wrapped in ApiCallImpl
 * together with the credential provider.
 */
public final class ServerRepository implements WeplanLoginApi {
    /**
     * Handed to every ApiCallImpl this class creates; it plays no part in building the clients.
     */
    private final CredentialProvider sdkAuthRepository;
    private final Lazy loggerClientLazy;
    private final Lazy tokenClientLazy;
    private final Lazy userAgentClientLazy;
    /**
     * Converter factory derived from the constructor's Gson; both Retrofit interfaces are built
     * with this same factory.
     */
    private final Lazy gsonConverterFactoryLazy;
    /**
     * UserApi is built with the user agent and logger interceptors only.
     */
    private final Lazy userApiLazy;
    /**
     * ServerApi is built with the user agent, token and logger interceptors.
     */
    private final Lazy kpiApiLazy;

    public ServerRepository(ServiceProvider interceptorsProvider, Gson gson, CredentialProvider sdkAuthRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(interceptorsProvider, "interceptorsProvider");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gson, "gson");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sdkAuthRepository, "sdkAuthRepository");
        this.sdkAuthRepository = sdkAuthRepository;
        this.loggerClientLazy = LazyKt.lazy(new LoggerClientProvider(interceptorsProvider));
        this.tokenClientLazy = LazyKt.lazy(new TokenClientProvider(interceptorsProvider));
        this.userAgentClientLazy = LazyKt.lazy(new UserAgentClientProvider(interceptorsProvider));
        this.gsonConverterFactoryLazy = LazyKt.lazy(new GsonConverterFactoryProvider(gson));
        this.userApiLazy = LazyKt.lazy(new UserApiProvider());
        this.kpiApiLazy = LazyKt.lazy(new KpiApiProvider());
    }

    private final ServerApi getKpiApi() {
        return (ServerApi) this.kpiApiLazy.getValue();
    }

    private final UserApi getUserApi() {
        return (UserApi) this.userApiLazy.getValue();
    }

    private final Converter.Factory getGsonConverterFactory() {
        return (Converter.Factory) this.gsonConverterFactoryLazy.getValue();
    }

    private final okhttp3.Interceptor getLoggerClient() {
        return (okhttp3.Interceptor) this.loggerClientLazy.getValue();
    }

    private final okhttp3.Interceptor getTokenClient() {
        return (okhttp3.Interceptor) this.tokenClientLazy.getValue();
    }

    private final okhttp3.Interceptor getUserAgentClient() {
        return (okhttp3.Interceptor) this.userAgentClientLazy.getValue();
    }

    @Override
    public CallbackRequest<LoginResponse> login(SdkRequestInfo tLoginRequest) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tLoginRequest, "data");
        // Posted to 2.0/login through ServerApi, so the Token interceptor is part of this
        // request's chain.
        return new ApiCallImpl<>(getKpiApi().postLogin(tLoginRequest), this.sdkAuthRepository);
    }

    @Override
    public CallbackRequest<LoginResponse> refreshLogin(SdkRequestInfo tLoginRequest) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tLoginRequest, "data");
        // Posted to 2.0/user through UserApi, whose chain has no Token interceptor.
        return new ApiCallImpl<>(getUserApi().postUser(tLoginRequest), this.sdkAuthRepository);
    }

    @Override
    public CallbackRequest<Object> createSyncTask(DeviceNetworkInfo<Object> deviceNetworkInfo, AppUsageResolver<?, ?> KPIBaseResolver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceNetworkInfo, "kpiDataEvent");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(KPIBaseResolver, "kpi");
        // The KPI name that KpiSyncSource.resolver gives for the resolver fills the {kpi} path
        // segment, so the target becomes 2.0/kpi/ followed by that name.
        return new ApiCallImpl<>(getKpiApi().postKpi(deviceNetworkInfo, KpiSyncSource.resolver.getKpiName(KPIBaseResolver)), this.sdkAuthRepository);
    }

    @Override
    public CallbackRequest<WifiProviderResponse> getWifiProviders(String ipProviderUrl, String ip) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ipProviderUrl, "ipProviderUrl");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ip, "ip");
        // Both strings travel in the request body inside an IpResponse, not in the URL.
        return new ApiCallImpl<>(getKpiApi().postWifiProvider(new IpResponse(ipProviderUrl, ip)), this.sdkAuthRepository);
    }
    /**
     * Static accessors that let the inner provider classes reach the private lazy getters of the
     * enclosing instance.
     */
    final static okhttp3.Interceptor getTokenClientOf(ServerRepository serverRepository) {
        return serverRepository.getTokenClient();
    }
    final static okhttp3.Interceptor getUserAgentClientOf(ServerRepository serverRepository) {
        return serverRepository.getUserAgentClient();
    }
    final static Converter.Factory getGsonConverterFactoryOf(ServerRepository serverRepository) {
        return serverRepository.getGsonConverterFactory();
    }
    final static okhttp3.Interceptor getLoggerClientOf(ServerRepository serverRepository) {
        return serverRepository.getLoggerClient();
    }

    final class UserApiProvider extends Lambda<UserApi> implements Function0<UserApi> {
        UserApiProvider() {
            super(0);
        }

        @Override
        public final UserApi invoke() {
            // Runs on the first getUserApi call. Interceptors are added in the order user agent,
            // then logger.
            return new ApiServiceBuilder<UserApi>(ServerRepository.getGsonConverterFactoryOf(ServerRepository.this)).addOptionalInterceptor(ServerRepository.getUserAgentClientOf(ServerRepository.this)).addOptionalInterceptor(ServerRepository.getLoggerClientOf(ServerRepository.this)).bindService(UserApi.class).create(com.zalrobex.sdk.core.BuildConfig.API_URL);
        }
    }
    final class KpiApiProvider extends Lambda<ServerApi> implements Function0<ServerApi> {
        KpiApiProvider() {
            super(0);
        }

        @Override
        public final ServerApi invoke() {
            // Runs on the first getKpiApi call. Interceptors are added in the order user agent,
            // token, logger; reading each lazy here also triggers that interceptor's
            // ServiceProvider lookup.
            return new ApiServiceBuilder<ServerApi>(ServerRepository.getGsonConverterFactoryOf(ServerRepository.this)).addOptionalInterceptor(ServerRepository.getUserAgentClientOf(ServerRepository.this)).addOptionalInterceptor(ServerRepository.getTokenClientOf(ServerRepository.this)).addOptionalInterceptor(ServerRepository.getLoggerClientOf(ServerRepository.this)).bindService(ServerApi.class).create(com.zalrobex.sdk.core.BuildConfig.API_URL);
        }
    }

    /**
     * Paths are relative and resolved against the base URL passed to create; each method returns
     * an unsent Retrofit Call.
     */
    private interface ServerApi {
        @retrofit2.http.POST("2.0/kpi/{kpi}")
        Call<Object> postKpi(@retrofit2.http.Body DeviceNetworkInfo<Object> deviceNetworkInfo, @Path("kpi") String kpi);

        @retrofit2.http.POST("2.0/login")
        Call<LoginResponse> postLogin(@retrofit2.http.Body SdkRequestInfo tLoginRequest);

        @retrofit2.http.POST("2.0/wifiProvider")
        Call<WifiProviderResponse> postWifiProvider(@retrofit2.http.Body IpResponse ipResponse);
    }

    private interface UserApi {
        @retrofit2.http.POST("2.0/user")
        Call<LoginResponse> postUser(@retrofit2.http.Body SdkRequestInfo tLoginRequest);
    }

}
