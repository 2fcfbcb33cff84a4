/*
 * Supplies the IdleEvent serializer, the last key in getAdapter's chain; invoke builds an
 * IdleStatusSerializer once, through the lazy, the first time IdleEvent.class is looked up.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class IdleStatusSerializerFactory extends Lambda<IdleStatusSerializer> implements Function0<IdleStatusSerializer> {
    public static final IdleStatusSerializerFactory INSTANCE = new IdleStatusSerializerFactory();

    IdleStatusSerializerFactory() {
        super(0);
    }

    @Override
    public final IdleStatusSerializer invoke() {
        return new IdleStatusSerializer();
    }
}
