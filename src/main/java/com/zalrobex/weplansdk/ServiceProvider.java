package com.zalrobex.weplansdk;

public interface ServiceProvider {

    /**
     * Looks up parameters for one of the three ServiceType values.
     */
    ParamsHolder<okhttp3.Interceptor> getService(ServiceType type);

    /**
     * Service types supported
     */
    enum ServiceType {
        Token,
        Logger,
        UserAgent
    }

}
