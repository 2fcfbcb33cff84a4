/*
 * Reports an outcome as either a response value or an integer code with a message.
 */
package com.zalrobex.weplansdk;

public interface ResultCallback<RESPONSE> {
    void onSuccess(RESPONSE response);

    void onError(int code, String message);
}
