/*
 * Lazy initializer for DependencyRegistry's WcdmaCell entry; invoke builds a WcdmaCellSerializer
 * the first time WcdmaCell.class is looked up, and that instance is reused.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WcdmaCellSerializerFactory extends Lambda<WcdmaCellSerializer> implements Function0<WcdmaCellSerializer> {
    public static final WcdmaCellSerializerFactory INSTANCE = new WcdmaCellSerializerFactory();

    WcdmaCellSerializerFactory() {
        super(0);
    }

    @Override
    public final WcdmaCellSerializer invoke() {
        return new WcdmaCellSerializer();
    }
}
