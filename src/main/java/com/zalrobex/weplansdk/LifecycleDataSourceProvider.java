/*
 * Supplies two Lifecycle objects, one for the SDK and one for scanning, backed by a
 * ScanWifiEventTrigger and a ScanDataSource. Neither is created in the constructor. Each Lazy
 * holds a factory that captures the context and builds its object on the first matching getter
 * call, and the same instance is returned afterwards. Requesting only one lifecycle therefore
 * never constructs the other.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LifecycleDataSourceProvider implements DualSimSlots {

    private final Lazy<ScanWifiEventTrigger> sdkDataSource;
    private final Lazy<ScanDataSource> scanDataSource;

    @Override
    public Lifecycle getSdkLifecycle() {
        return getSdkDataSource();
    }

    @Override
    public Lifecycle getScanLifecycle() {
        return getScanDataSource();
    }

    private final ScanWifiEventTrigger getSdkDataSource() {
        return sdkDataSource.getValue();
    }

    private final ScanDataSource getScanDataSource() {
        return scanDataSource.getValue();
    }

    public LifecycleDataSourceProvider(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Kotlin's default lazy is synchronized, so concurrent first calls still build only one
        // instance of each.
        sdkDataSource = LazyKt.lazy(new SdkDataSourceFactory(context));
        scanDataSource = LazyKt.lazy(new ScanDataSourceFactory(context));
    }

    private static final class ScanDataSourceFactory extends Lambda<ScanDataSource> implements Function0<ScanDataSource> {
        private final Context context;

        ScanDataSourceFactory(Context context) {
            super(0);
            this.context = context;
        }

        @Override
        public final ScanDataSource invoke() {
            // Uses the context captured when the provider was constructed, not one supplied at
            // call time.
            return new ScanDataSource(this.context);
        }
    }

    private static final class SdkDataSourceFactory extends Lambda<ScanWifiEventTrigger> implements Function0<ScanWifiEventTrigger> {
        private final Context context;

        SdkDataSourceFactory(Context context) {
            super(0);
            this.context = context;
        }

        @Override
        public final ScanWifiEventTrigger invoke() {
            return new ScanWifiEventTrigger(this.context);
        }
    }
}
