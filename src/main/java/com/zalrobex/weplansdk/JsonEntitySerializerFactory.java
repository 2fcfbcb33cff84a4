/*
 * Creates the JsonEntitySerializer that DependencyRegistry returns for JsonEntity.class; only an
 * exact class match selects it, and the lazy keeps the first instance built.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class JsonEntitySerializerFactory extends Lambda<JsonEntitySerializer> implements Function0<JsonEntitySerializer> {
    public static final JsonEntitySerializerFactory INSTANCE = new JsonEntitySerializerFactory();

    JsonEntitySerializerFactory() {
        super(0);
    }

    @Override
    public final JsonEntitySerializer invoke() {
        return new JsonEntitySerializer();
    }
}
