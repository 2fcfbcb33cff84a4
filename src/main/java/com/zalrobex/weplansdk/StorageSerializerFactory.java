/*
 * Builds the StorageSerializer that DependencyRegistry returns for StorageStatus, while
 * MemoryStatus uses a different serializer; the lazy creates it once, on first request.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StorageSerializerFactory extends Lambda<StorageSerializer> implements Function0<StorageSerializer> {
    public static final StorageSerializerFactory INSTANCE = new StorageSerializerFactory();

    StorageSerializerFactory() {
        super(0);
    }

    @Override
    public final StorageSerializer invoke() {
        return new StorageSerializer();
    }
}
