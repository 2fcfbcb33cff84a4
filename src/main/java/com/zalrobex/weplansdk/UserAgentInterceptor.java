/*
 * OkHttp interceptor that stamps every request with a User-Agent taken from the client info's
 * version. The client info is looked up from the repository on the first request and then reused,
 * and getRaw exposes this object as the Interceptor.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor extends ParamsHolder<Interceptor> implements Interceptor {

    private final Context context;
    /**
     * Kotlin's default lazy is synchronized, so concurrent first requests perform the lookup only
     * once.
     */
    private final Lazy userAgentProvider = LazyKt.lazy(new Function0<ClientInfo>() {
        @Override
        public final ClientInfo invoke() {
            return RepositoryProviderKt.getRepository(UserAgentInterceptor.this.context).getClientInfo();
        }
    });

    public UserAgentInterceptor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    private final ClientInfo getUserAgent() {
        return (ClientInfo) this.userAgentProvider.getValue();
    }

    @Override
    public Interceptor getRaw() {
        return this;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.method(request.method(), request.body());
        // header replaces any User-Agent already on the request rather than adding a second one.
        requestBuilder.header("User-Agent", getUserAgent().getVersion());
        // The modified request continues down the chain, and its response is returned unchanged.
        Response response = chain.proceed(requestBuilder.build());
        Intrinsics.checkNotNullExpressionValue(response, "chain.proceed(requestBuilder.build())");
        return response;
    }
}
