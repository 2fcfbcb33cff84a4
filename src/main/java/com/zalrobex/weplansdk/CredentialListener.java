/*
 * Value holder that is also handed stream credentials through onCredential.
 */
package com.zalrobex.weplansdk;

public interface CredentialListener<T extends StreamCredentials> extends ValueHolder<T> {
    void onCredential(StreamCredentials amazonKeys);
}
