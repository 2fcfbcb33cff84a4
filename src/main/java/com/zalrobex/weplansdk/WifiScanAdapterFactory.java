package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy initializer for the WifiScanResult serializer; DependencyRegistry's lazy calls it once.
 */
final class WifiScanAdapterFactory extends Lambda<WifiScanAdapter> implements Function0<WifiScanAdapter> {
    public static final WifiScanAdapterFactory INSTANCE = new WifiScanAdapterFactory();

    WifiScanAdapterFactory() {
        super(0);
    }

    @Override
    public final WifiScanAdapter invoke() {
        return new WifiScanAdapter();
    }
}
