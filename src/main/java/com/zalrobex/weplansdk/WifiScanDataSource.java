/*
 * Subscription manager for Wi-Fi scan events that creates a ScanWifiSnapshotProvider for each
 * subscription. It builds the provider from the context's event detector provider, the repository
 * storage and the scan repository it was given, and declares two event types.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import java.util.List;

public final class WifiScanDataSource extends BaseSubscriptionManager<CellNetworkInfo, WifiScan> {

    private final Context context;
    private final SnapshotRepository scanWifiRepository;

    public WifiScanDataSource(Context context, SnapshotRepository scanWifiRepository) {
        super(context, scanWifiRepository, null);
        this.context = context;
        this.scanWifiRepository = scanWifiRepository;
    }

    public WifiScanDataSource(Context context, SnapshotRepository scanWifiRepository, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // When bit 2 of mask is set, the passed repository is replaced by the app usage repository
        // from the context's repository provider.
        this(context, (mask & 2) != 0 ? RepositoryProviderKt.getRepository(context).getAppUsageRepository() : scanWifiRepository);
    }

    @Override
    public SdkJob<WifiScan> createGenerator(SdkSubscription sdkSubscription,
                                                         TelephonyRepository telephonyRepository) {
        return new ScanWifiSnapshotProvider(
                sdkSubscription, EventDetectorProviderKt.getEventDetectorProvider(this.context),
                RepositoryProviderKt.getRepository(this.context).getStorage(), this.scanWifiRepository);
    }

    @Override
    public List<DataTypeMarker<? extends Object>> getEventTypes() {
        // Each call returns a new list holding the Wi-Fi scan source and mobility markers.
        return kotlin.collections.CollectionsKt.listOf(new DataTypeMarker[]{DataTypeMarker.WifiScanSourceType.INSTANCE, DataTypeMarker.MobilityType.INSTANCE});
    }
}
