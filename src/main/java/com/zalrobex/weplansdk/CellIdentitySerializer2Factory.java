/*
 * Supplies the CellIdentity2 entry, the first key getAdapter tests; invoke returns a new
 * CellIdentitySerializer2, and DependencyRegistry's lazy keeps that single instance for every
 * later call.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CellIdentitySerializer2Factory extends Lambda<CellIdentitySerializer2> implements Function0<CellIdentitySerializer2> {
    public static final CellIdentitySerializer2Factory INSTANCE = new CellIdentitySerializer2Factory();

    CellIdentitySerializer2Factory() {
        super(0);
    }

    @Override
    public final CellIdentitySerializer2 invoke() {
        return new CellIdentitySerializer2();
    }
}
