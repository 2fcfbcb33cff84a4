package com.zalrobex.weplansdk;

/**
 * A request that can be sent asynchronously (refresh, with the callback given to withCallback) or
 * run on the calling thread (execute, which returns the response or null).
 */
public interface RequestSource<RESPONSE, CALLBACK> extends Refreshable {

    Refreshable withCallback(CALLBACK callback);

    RESPONSE execute();
}
