package com.zalrobex.weplansdk;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Staged builder: add interceptors, bind the service class, then give the base URL. Each
 * ClientBuilder reads baseUrl and converterFactory when it is constructed.
 */
public final class ApiServiceBuilder<Service> {
    private final k.f_2.a converterFactory;
    private List<h.u> interceptors;

    private String baseUrl;
    private Class<Service> serviceClass;

    public final class ClientBuilder {

        private final k.s.b_2 retrofit;
        private final h.x.b_2 okHttpClient;

        /**
         * Reads the outer baseUrl at construction, so withBaseUrl must set it first, as it does.
         */
        public ClientBuilder() {
            k.s.b_2 retrofitBuilder = new k.s.b_2();
            retrofitBuilder.b(baseUrl);
            retrofitBuilder.a(new DefaultStatsAdapter());
            retrofitBuilder.a(converterFactory);
            retrofit = retrofitBuilder;
            okHttpClient = buildHttpClient();
        }

        private final h.x.b_2 buildHttpClient() {
            h.x.b_2 builder = new h.x.b_2();
            builder.d(30, TimeUnit.SECONDS);
            builder.e(30, TimeUnit.SECONDS);
            builder.g(30, TimeUnit.SECONDS);
            builder.f(false);
            g.y.d.i_2.d(builder, "OkHttpClient.Builder().c\u2026nConnectionFailure(false)");
            return builder;
        }

        /**
         * Adds every interceptor from the outer list, in insertion order, each time this runs.
         * Interceptors added afterwards never reach this client.
         */
        public final Service create() {
            for (h.u interceptor : interceptors) {
                okHttpClient.a(interceptor);
            }
            retrofit.f(okHttpClient.b());
            return retrofit.d().b(serviceClass);
        }
    }

    public final class UrlStep {
        public final Service create(String url) {
            g.y.d.i_2.e(url, "url");
            return withBaseUrl(url).create();
        }

        public final ClientBuilder withBaseUrl(String baseUrl) {
            g.y.d.i_2.e(baseUrl, "url");
            // Writes the shared outer field. A later call changes what new ClientBuilders read,
            // but earlier ones already passed their URL on.
            ApiServiceBuilder.this.baseUrl = baseUrl;
            return new ClientBuilder();
        }
    }

    public ApiServiceBuilder(k.f_2.a converterFactory) {
        g.y.d.i_2.e(converterFactory, "converterFactory");
        this.converterFactory = converterFactory;
        this.interceptors = new LinkedList<>();
    }

    public final ApiServiceBuilder<Service> addInterceptor(h.u interceptor) {
        g.y.d.i_2.e(interceptor, "interceptor");
        interceptors.add(interceptor);
        return this;
    }

    /**
     * A null interceptor is skipped, so only non-null values reach addInterceptor.
     */
    public final ApiServiceBuilder<Service> addOptionalInterceptor(h.u interceptor) {
        if (interceptor != null) {
            addInterceptor(interceptor);
        }
        return this;
    }

    public final UrlStep bindService(Class<Service> serviceClass) {
        g.y.d.i_2.e(serviceClass, "serviceClass");
        this.serviceClass = serviceClass;
        return new UrlStep();
    }

    /**
     * Same as bindService.
     */
    public final UrlStep forService(Class<Service> serviceClass) {
        g.y.d.i_2.e(serviceClass, "serviceClass");
        return bindService(serviceClass);
    }
}
