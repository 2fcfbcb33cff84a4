/*
 * Generic contract whose get returns a StreamCredentials subtype.
 */
package com.zalrobex.weplansdk;

public interface ValueHolder<T extends StreamCredentials> {
    T get();
}
