/*
 * Creates the StorageStatusSerializer that DependencyRegistry maps to MemoryStatus, not
 * StorageStatus; the lazy invokes this initializer only on the first MemoryStatus lookup and
 * caches it.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StorageStatusSerializerFactory extends Lambda<StorageStatusSerializer> implements Function0<StorageStatusSerializer> {
    public static final StorageStatusSerializerFactory INSTANCE = new StorageStatusSerializerFactory();

    StorageStatusSerializerFactory() {
        super(0);
    }

    @Override
    public final StorageStatusSerializer invoke() {
        return new StorageStatusSerializer();
    }
}
