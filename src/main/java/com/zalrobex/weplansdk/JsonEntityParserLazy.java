/*
 * Lazy initializer that asks GsonProvider for a JsonEntity serializer. It runs when the parser's
 * lazy value is first read, and the result is kept from then on.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class JsonEntityParserLazy extends Lambda<Serializer<JsonEntity>> implements Function0<Serializer<JsonEntity>> {
    public static final JsonEntityParserLazy instance = new JsonEntityParserLazy();

    JsonEntityParserLazy() {
        super(0);
    }

    @Override
    public final Serializer<JsonEntity> invoke() {
        return GsonProvider.instance.createSerializer(JsonEntity.class);
    }
}
