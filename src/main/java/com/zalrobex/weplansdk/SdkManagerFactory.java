/*
 * Assembles the server-facing SDK manager from repositories, HTTP interceptors, Gson instances and
 * a data sender. The nested InterceptorFactory holds each interceptor in a Lazy, so it builds only
 * the types requested through getService, each at most once per factory. createSdkManager reads
 * the client credentials before anything else because both the token interceptor and the returned
 * ServerRequestFactory take them.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.google.gson.Gson;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;

import org.jetbrains.annotations.NotNull;

public final class SdkManagerFactory {
    /**
     * Single shared instance. The constructor is private.
     */
    public static final SdkManagerFactory INSTANCE = new SdkManagerFactory();

    static final class InterceptorFactory implements ServiceProvider {
        private final Lazy loggerInterceptor;
        private final Lazy tokenInterceptor;
        private final Lazy userAgentInterceptor;

        @NotNull
        public ParamsHolder<Interceptor> getService(@NotNull ServiceType interceptorType) {
            Intrinsics.checkParameterIsNotNull(interceptorType, "interceptorType");
            // Token, Logger and UserAgent each map to their own cached holder. Any other
            // ServiceType throws NoWhenBranchMatchedException.
            switch (interceptorType) {
                case Token:
                    return getTokenInterceptor();
                case Logger:
                    return getLoggerInterceptor();
                case UserAgent:
                    return getUserAgentInterceptor();
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        private final ParamsHolder<Interceptor> getLoggerInterceptor() {
            // The cast is needed because the Lazy fields are untyped.
            return (ParamsHolder) this.loggerInterceptor.getValue();
        }

        private final ParamsHolder<Interceptor> getTokenInterceptor() {
            return (ParamsHolder) this.tokenInterceptor.getValue();
        }

        private final ParamsHolder<Interceptor> getUserAgentInterceptor() {
            return (ParamsHolder) this.userAgentInterceptor.getValue();
        }

        public InterceptorFactory(@NotNull Context context, @NotNull Identifiers clientCredentials) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(clientCredentials, "clientCredentials");
            // The logger provider is a shared singleton function. The token and user-agent
            // providers capture the Context, and for the token also the credentials, passed to
            // this constructor.
            this.loggerInterceptor = LazyKt.lazy(LoggerInterceptorProvider2.INSTANCE);
            this.tokenInterceptor = LazyKt.lazy(new TokenInterceptorProvider(context, clientCredentials));
            this.userAgentInterceptor = LazyKt.lazy(new UserAgentInterceptorProvider(context));
        }
    }

    private SdkManagerFactory() {
    }

    public final SdkServer createSdkManager(Context context, PreferenceStore preferencesManager) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(preferencesManager, "preferencesManager");
        // The same Identifiers object goes to the token interceptor provider here and to
        // ServerRequestFactory at the end.
        Identifiers clientCredentials = RepositoryProviderKt.getRepository(context).getSdkAuthRepository().getSettings();
        InterceptorFactory interceptorFactory = new InterceptorFactory(context, clientCredentials);
        // Gson for the server repository, built through KpiGsonFactory.
        Gson gson= KpiGsonFactory.Companion.createGson$default(KpiGsonFactory.Companion, null, 1, null).create();
        // The repository is looked up again rather than reused from the credentials line, this
        // time as a CredentialProvider for the server repository.
        CredentialProvider sdkAuthRepository= RepositoryProviderKt.getRepository(context).getSdkAuthRepository();

        ServerRepository networkServerRepository = new ServerRepository(interceptorFactory, gson, sdkAuthRepository);

        MobileSyncPreferences mobileSyncPreferences = new MobileSyncPreferences(context, preferencesManager);
        // The Firehose sender gets a separate Gson instance, built the same way, instead of
        // sharing the server one.
        Gson mobileGson = KpiGsonFactory.Companion.createGson$default(KpiGsonFactory.Companion, null, 1, null).create();
        FirehoseDataSender2 firehoseDataSender = new FirehoseDataSender2(context, mobileSyncPreferences, mobileGson, false);
        LatestValueSource latestValueSource= CellSnapshotFactory.INSTANCE.createSnapshotSource(context);
        SdkAccountRepository sdkService = RepositoryProviderKt.getRepository(context).getSdkAccountRepository();

        // The returned manager receives the server repository, the Firehose sender, the cell
        // snapshot source, the credentials and the account repository.
        return new ServerRequestFactory(context, networkServerRepository, firehoseDataSender, latestValueSource, clientCredentials, sdkService);
    }
}
