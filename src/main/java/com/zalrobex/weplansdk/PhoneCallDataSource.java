/*
 * Subscription manager for connection events that builds a PhoneCallGenerator for each
 * subscription. It stays enabled only while the phone-state permission is granted or not required.
 * enable checks the permission first and turns the source off otherwise, and getEventTypes
 * declares six data types.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.permissions.model.SdkPermission;

import java.util.List;

public final class PhoneCallDataSource extends BaseSubscriptionManager<RelationLinePlan, ConnectionEvent> {

    private final Context context;

    public PhoneCallDataSource(Context context, CellSource phoneCallRepository) {
        super(context, phoneCallRepository, null);
        this.context = context;
    }

    /**
     * When bit 2 of mask is set, the passed phoneCallRepository is replaced by the phone call
     * repository from the context's repository provider.
     */
    public PhoneCallDataSource(Context context, CellSource phoneCallRepository, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? RepositoryProviderKt.getRepository(context).getPhoneCallRepository() : phoneCallRepository);
    }

    private final boolean hasPhoneStatePermission() {
        PermissionChecker permissionChecker = PermissionChecker.INSTANCE;
        Context currentContext = this.context;
        // Either condition is enough: a device where PhoneStatePermission.isNotRequired() is true
        // passes even without the grant.
        return permissionChecker.isPermissionGranted(currentContext,
                SdkPermission.READ_PHONE_STATE.INSTANCE) || PhoneStatePermission.isNotRequired();
    }

    @Override
    public SdkJob<ConnectionEvent> createGenerator(SdkSubscription sdkSubscription,
                                                                TelephonyRepository telephonyRepository) {
        return new PhoneCallGenerator(sdkSubscription, EventDetectorProviderKt.getEventDetectorProvider(this.context),
                RepositoryProviderKt.getRepository(this.context));
    }

    @Override
    public void enable(AggregationPolicy aggregationPolicy, StorageLimits storageLimits) {
        if (this.hasPhoneStatePermission()) {
            super.enable(aggregationPolicy, storageLimits);
        } else {
            // Without the permission, enable falls back to disable, so the given policies are not
            // applied.
            this.disable();
        }
    }

    @Override
    public List<DataTypeMarker<? extends Object>> getEventTypes() {
        return kotlin.collections.CollectionsKt.listOf(new DataTypeMarker[]{DataTypeMarker.KpiSettingsProviderType.INSTANCE, DataTypeMarker.DeviceType.INSTANCE, DataTypeMarker.Connection.INSTANCE, DataTypeMarker.NetworkStatusType.INSTANCE, DataTypeMarker.ServiceState2Type.INSTANCE, DataTypeMarker.MobilityType.INSTANCE});
    }
}
