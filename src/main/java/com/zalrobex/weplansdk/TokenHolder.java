/*
 * Stores an expirable token: returns the current one and deletes a given one.
 */
package com.zalrobex.weplansdk;

public interface TokenHolder<TOKEN extends ExpirableToken> {
    TOKEN get();

    void deleteToken(TOKEN token);
}
