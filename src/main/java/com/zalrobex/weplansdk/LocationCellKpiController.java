/*
 * Runs the location-cell KPI, which counts items built from NetworkSnapshot3 snapshots. It
 * subscribes to eight event types and always reports itself supported. For each subscription,
 * createGenerator builds a LocationCellAcquisitionController. That controller wires the app's
 * event detector provider, the telephony repository, this controller's repository and the shared
 * storage together. The context stored here is read again each time a generator is created.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LocationCellKpiController extends KpiController<CountableItem, NetworkSnapshot3> {

    private final Context context;
    private final DefaultsProvider locationCellRepository;
    private final List<DataTypeMarker<?>> eventTypes;

    public LocationCellKpiController(Context context, DefaultsProvider locationCellRepository) {
        // The third superclass argument is its default, null.
        super(context, locationCellRepository, null);
        this.context = context;
        this.locationCellRepository = locationCellRepository;
        // The list is built once and returned unchanged by getEventTypes, so the base controller
        // sees the same eight types on every call.
        this.eventTypes = CollectionsKt.<DataTypeMarker<?>>listOf(
                DataTypeMarker.LocationProviderType.INSTANCE,
                DataTypeMarker.ServiceState4Type.INSTANCE,
                DataTypeMarker.KpiSettingsProviderType.INSTANCE,
                DataTypeMarker.DataConnectivityType.INSTANCE,
                DataTypeMarker.DeviceType.INSTANCE,
                DataTypeMarker.NetworkStatusType.INSTANCE,
                DataTypeMarker.ScreenStateType.INSTANCE,
                DataTypeMarker.Connection.INSTANCE
        );
    }

    // Default-argument form: bit 2 of the mask selects the shared location cell repository.
    public LocationCellKpiController(
            Context context,
            DefaultsProvider locationCellRepository,
            int defaultsMask,
            DefaultConstructorMarker marker
    ) {
        // When the mask has the value 2 set, the passed repository is ignored and the shared
        // provider's location cell repository is used instead.
        this(
                context,
                (defaultsMask & 2) != 0
                        ? RepositoryProviderKt.getRepository(context).getLocationCellRepository()
                        : locationCellRepository
        );
    }

    @Override
    public List<DataTypeMarker<?>> getEventTypes() {
        return eventTypes;
    }

    @Override
    public boolean isSupported() {
        // Returns true with no device or permission check.
        return true;
    }

    @Override
    public SdkJob<NetworkSnapshot3> createGenerator(
            SdkSubscription sdkSubscription,
            TelephonyRepository telephonyRepository
    ) {
        // Each call builds a new acquisition controller, so no generator state is shared between
        // subscriptions or repeated calls.
        return new LocationCellAcquisitionController(
                EventDetectorProviderKt.getEventDetectorProvider(context),
                sdkSubscription,
                telephonyRepository,
                locationCellRepository,
                RepositoryProviderKt.getRepository(context).getStorage()
        );
    }
}
