package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument initializer for RepositoryRegistry's WifiScan adapter. Every invoke returns a new
 * SnapshotSerializer.
 */
final class SnapshotSerializerFactory extends Lambda<SnapshotSerializer> implements Function0<SnapshotSerializer> {
    public static final SnapshotSerializerFactory INSTANCE = new SnapshotSerializerFactory();

    SnapshotSerializerFactory() {
        super(0);
    }

    @Override
    public final SnapshotSerializer invoke() {
        return new SnapshotSerializer();
    }
}
