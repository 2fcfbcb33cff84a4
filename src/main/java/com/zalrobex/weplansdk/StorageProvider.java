/*
 * Singleton that holds one lazily created connection snapshot and shares it with every caller.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

public final class StorageProvider {
    public static final StorageProvider INSTANCE = new StorageProvider();
    private static ConnectionSnapshot cachedStorage;

    private StorageProvider() {
    }

    public final ConnectionSnapshot getProvider(Context context) {
        ConnectionSnapshot connectionSnapshot = cachedStorage;
        // Only the first call's context builds the snapshot; later calls return the cached one
        // whatever context they pass.
        if (connectionSnapshot == null) {
            connectionSnapshot = new ConnectionSnapshotImpl(context);
            cachedStorage = connectionSnapshot;
        }
        return connectionSnapshot;
    }
}
