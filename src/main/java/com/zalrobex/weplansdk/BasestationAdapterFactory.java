/*
 * Zero-argument initializer behind DependencyRegistry's CdmaCellIdentity slot; invoke builds a new
 * BasestationAdapter each call, and Kotlin's lazy calls it at most once.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BasestationAdapterFactory extends Lambda<BasestationAdapter> implements Function0<BasestationAdapter> {
    public static final BasestationAdapterFactory INSTANCE = new BasestationAdapterFactory();

    BasestationAdapterFactory() {
        super(0);
    }

    @Override
    public final BasestationAdapter invoke() {
        return new BasestationAdapter();
    }
}
