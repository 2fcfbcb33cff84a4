/*
 * Provides the SyncAlarmConfig serializer: invoke returns a new SyncConfigSerializer, which
 * DependencyRegistry's lazy constructs at most once and hands to every later caller.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SyncConfigSerializerFactory extends Lambda<SyncConfigSerializer> implements Function0<SyncConfigSerializer> {
    public static final SyncConfigSerializerFactory INSTANCE = new SyncConfigSerializerFactory();

    SyncConfigSerializerFactory() {
        super(0);
    }

    @Override
    public final SyncConfigSerializer invoke() {
        return new SyncConfigSerializer();
    }
}
