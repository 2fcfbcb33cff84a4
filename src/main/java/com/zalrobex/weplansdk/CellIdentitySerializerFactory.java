/*
 * Builds the CellIdentitySerializer that DependencyRegistry hands out for WcdmaCellIdentity2
 * lookups; the lazy creates it on the first such lookup and reuses it afterwards.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CellIdentitySerializerFactory extends Lambda<CellIdentitySerializer> implements Function0<CellIdentitySerializer> {
    public static final CellIdentitySerializerFactory INSTANCE = new CellIdentitySerializerFactory();

    CellIdentitySerializerFactory() {
        super(0);
    }

    @Override
    public final CellIdentitySerializer invoke() {
        return new CellIdentitySerializer();
    }
}
