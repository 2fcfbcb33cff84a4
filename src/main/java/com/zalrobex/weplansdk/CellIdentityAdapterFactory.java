/*
 * Lazy initializer for the LteCellIdentity serializer in DependencyRegistry: invoke constructs a
 * CellIdentityAdapter, and the synchronized Kotlin lazy caches it after the first lookup.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CellIdentityAdapterFactory extends Lambda<CellIdentityAdapter> implements Function0<CellIdentityAdapter> {
    public static final CellIdentityAdapterFactory INSTANCE = new CellIdentityAdapterFactory();

    CellIdentityAdapterFactory() {
        super(0);
    }

    @Override
    public final CellIdentityAdapter invoke() {
        return new CellIdentityAdapter();
    }
}
