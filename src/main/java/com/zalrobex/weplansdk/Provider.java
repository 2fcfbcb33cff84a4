/*
 * Interface for an object that supplies a storage status of type T.
 */
package com.zalrobex.weplansdk;

public interface Provider<T extends StorageStatus> {
    T get();
}
