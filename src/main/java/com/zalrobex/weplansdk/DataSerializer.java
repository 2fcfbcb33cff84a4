package com.zalrobex.weplansdk;

/**
 * Pairs a data class with its serializer. Both are final, set once in the constructor.
 */
public final class DataSerializer<DATA, SERIALIZER> {
    private final Class<DATA> dataClass;
    private final SERIALIZER serializer;

    public DataSerializer(Class<DATA> dataClass, SERIALIZER serializer) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataClass, "dataClass");
        this.dataClass = dataClass;
        this.serializer = serializer;
    }

    public final Class<DATA> getDataClass() {
        return this.dataClass;
    }

    public final SERIALIZER getSerializer() {
        return this.serializer;
    }
}
