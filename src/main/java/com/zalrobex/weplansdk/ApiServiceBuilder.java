/*
 * Builds a Retrofit service proxy in stages that share the outer builder's fields. The caller
 * registers interceptors, then picks the service interface with bindService or forService, which
 * stores serviceClass and returns a UrlStep. withBaseUrl stores baseUrl and creates a
 * ClientBuilder, and that constructor reads baseUrl right away. ClientBuilder.create then copies
 * the interceptor list into its OkHttp builder and builds the proxy for serviceClass. Interceptors
 * must be added before create runs, because create reads the list only at that moment.
 */
package com.zalrobex.weplansdk;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ApiServiceBuilder<Service> {
    /**
     * Registered after DefaultStatsAdapter, so it only converts the types that the adapter does
     * not handle.
     */
    private final retrofit2.Converter.Factory converterFactory;
    /**
     * Kept in the order they were added, and OkHttp gets them in that same order.
     */
    private List<okhttp3.Interceptor> interceptors;

    private String baseUrl;
    private Class<Service> serviceClass;

    /**
     * Inner class that reads baseUrl, serviceClass, converterFactory and interceptors from the
     * enclosing builder.
     */
    public final class ClientBuilder {

        private final retrofit2.Retrofit.Builder retrofit;
        private final okhttp3.OkHttpClient.Builder okHttpClient;

        public ClientBuilder() {
            retrofit2.Retrofit.Builder retrofitBuilder = new retrofit2.Retrofit.Builder();
            // Reads the outer baseUrl when this object is built, so withBaseUrl must set it first.
            retrofitBuilder.baseUrl(baseUrl);
            // Retrofit asks converter factories in the order they were added, so this adapter gets
            // the first chance at every type.
            retrofitBuilder.addConverterFactory(new DefaultStatsAdapter());
            retrofitBuilder.addConverterFactory(converterFactory);
            retrofit = retrofitBuilder;
            okHttpClient = buildHttpClient();
        }

        private final okhttp3.OkHttpClient.Builder buildHttpClient() {
            okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
            // Connect, read and write timeouts are each 30 seconds, and a failed connection is not
            // retried.
            builder.connectTimeout(30, TimeUnit.SECONDS);
            builder.readTimeout(30, TimeUnit.SECONDS);
            builder.writeTimeout(30, TimeUnit.SECONDS);
            builder.retryOnConnectionFailure(false);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(builder, "OkHttpClient.Builder().c\u2026nConnectionFailure(false)");
            return builder;
        }

        public final Service create() {
            // Every call appends the whole current list to the same OkHttp builder.
            for (okhttp3.Interceptor interceptor : interceptors) {
                okHttpClient.addInterceptor(interceptor);
            }
            retrofit.client(okHttpClient.build());
            return retrofit.build().create(serviceClass);
        }
    }

    public final class UrlStep {
        /**
         * Shortcut that sets the base URL and builds the service in one call.
         */
        public final Service create(String url) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
            return withBaseUrl(url).create();
        }

        public final ClientBuilder withBaseUrl(String baseUrl) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseUrl, "url");
            // Writes the shared outer field that the new ClientBuilder's constructor reads on the
            // next line.
            ApiServiceBuilder.this.baseUrl = baseUrl;
            return new ClientBuilder();
        }
    }

    public ApiServiceBuilder(retrofit2.Converter.Factory converterFactory) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(converterFactory, "converterFactory");
        this.converterFactory = converterFactory;
        this.interceptors = new LinkedList<>();
    }

    public final ApiServiceBuilder<Service> addInterceptor(okhttp3.Interceptor interceptor) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        interceptors.add(interceptor);
        return this;
    }

    public final ApiServiceBuilder<Service> addOptionalInterceptor(okhttp3.Interceptor interceptor) {
        if (interceptor != null) {
            addInterceptor(interceptor);
        }
        return this;
    }

    public final UrlStep bindService(Class<Service> serviceClass) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serviceClass, "serviceClass");
        this.serviceClass = serviceClass;
        return new UrlStep();
    }

    /**
     * Same as bindService, including the null check.
     */
    public final UrlStep forService(Class<Service> serviceClass) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serviceClass, "serviceClass");
        return bindService(serviceClass);
    }
}
