/*
 * A single-method interface whose implementers receive one onDone call with no arguments.
 */
package com.zalrobex.sdk.core;

public interface SdkCallback {
    void onDone();
}
