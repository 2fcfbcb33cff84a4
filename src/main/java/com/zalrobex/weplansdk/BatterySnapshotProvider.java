/*
 * Configures a KpiController over RelationLineData and CellSnapshot2 with a fixed list of data
 * type markers, which it reports as its event types. For each subscription and telephony
 * repository it is asked about, it builds a BatterySnapshotDetector as the generator. The stored
 * context is used only to fetch the event detector provider when a generator is made.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BatterySnapshotProvider extends KpiController<RelationLineData, CellSnapshot2> {
    private final Context context;
    /**
     * Six markers in a fixed order, built once in the constructor; getEventTypes hands back this
     * same list on every call.
     */
    private final List<DataTypeMarker<? extends Object>> statTypes;

    @Override // com.zalrobex.weplansdk.KpiController
    public SdkJob<CellSnapshot2> createGenerator(SdkSubscription sdkSubscription, TelephonyRepository telephonyRepository) {
        Intrinsics.checkNotNullParameter(sdkSubscription, "sdkSubscription");
        Intrinsics.checkNotNullParameter(telephonyRepository, "telephonyRepository");
        return new BatterySnapshotDetector(sdkSubscription, telephonyRepository, EventDetectorProviderKt.getEventDetectorProvider(this.context));
    }

    @Override
    public List<DataTypeMarker<? extends Object>> getEventTypes() {
        return this.statTypes;
    }

    public BatterySnapshotProvider(Context context, ScanStatsRepository scanStatsRepository) {
        // The parent's third argument is passed as its default, null.
        super(context, scanStatsRepository, null);
        List<DataTypeMarker<? extends Object>> listOf;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(scanStatsRepository, "batteryRepository");
        this.context = context;
        listOf = CollectionsKt.listOf(new DataTypeMarker[]{DataTypeMarker.BatteryInfoType.INSTANCE, DataTypeMarker.EventPayloadFirst.INSTANCE, DataTypeMarker.EventPayloadSecond.INSTANCE, DataTypeMarker.ScreenStateType.INSTANCE, DataTypeMarker.LocationInfoType.INSTANCE, DataTypeMarker.DataSourceType.INSTANCE});
        this.statTypes = listOf;
    }

    public BatterySnapshotProvider(Context context, ScanStatsRepository scanStatsRepository, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Kotlin default-argument bridge: bit 2 of the mask means the second argument was omitted,
        // so the screen repository from the context's repository provider is used in its place.
        this(context, (mask & 2) != 0 ? RepositoryProviderKt.getRepository(context).getScreenRepository() : scanStatsRepository);
    }
}
