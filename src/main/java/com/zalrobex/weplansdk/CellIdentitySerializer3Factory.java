/*
 * Supplies DependencyRegistry's CellIdentity3 serializer: invoke creates a CellIdentitySerializer3
 * with no arguments, and the enclosing lazy runs it only when CellIdentity3.class is first
 * requested.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CellIdentitySerializer3Factory extends Lambda<CellIdentitySerializer3> implements Function0<CellIdentitySerializer3> {
    public static final CellIdentitySerializer3Factory INSTANCE = new CellIdentitySerializer3Factory();

    CellIdentitySerializer3Factory() {
        super(0);
    }

    @Override
    public final CellIdentitySerializer3 invoke() {
        return new CellIdentitySerializer3();
    }
}
