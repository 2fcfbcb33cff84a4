/*
 * Lifecycle contract for binding, starting, stopping and unbinding a service, extending
 * SdkCommunicator.
 */
package com.zalrobex.sdk.core.service;

import com.zalrobex.sdk.core.gateway.SdkCommunicator;

public interface SdkServiceController<SERVICE> extends SdkCommunicator {
    void bind();
    void start();
    void stop();
    void unbind();
    boolean isBound();
}
