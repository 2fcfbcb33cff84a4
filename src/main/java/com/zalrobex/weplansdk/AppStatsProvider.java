/*
 * Supplies app usage records as a KPI controller that listens only for the connection event type.
 * It never produces snapshots from telephony events, because its generator ignores listeners and
 * events. Syncing is allowed only when the repository's source is enabled, the usage-stats
 * permission is granted and the base controller also allows it.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.permissions.model.SdkPermission;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppStatsProvider extends KpiController<AppUsageRecord, Unit> {

    private final Context context;
    private final AppStatsRepository appStatsKpiRepository;
    private final List<DataTypeMarker<?>> eventTypes;

    public AppStatsProvider(Context context, AppStatsRepository appStatsKpiRepository) {
        super(context, appStatsKpiRepository, null);
        this.context = context;
        this.appStatsKpiRepository = appStatsKpiRepository;
        // The event list is built once and getEventTypes returns the same list on every call.
        this.eventTypes = CollectionsKt.<DataTypeMarker<?>>listOf(DataTypeMarker.Connection.INSTANCE);
    }

    // Default-argument form: bit 2 of the mask selects the shared app stats repository.
    public AppStatsProvider(
            Context context,
            AppStatsRepository appStatsKpiRepository,
            int defaultsMask,
            DefaultConstructorMarker marker
    ) {
        // When the mask has the value 2 set, the argument passed in is ignored and the shared
        // provider's app stats repository is used instead.
        this(
                context,
                (defaultsMask & 2) != 0
                        ? RepositoryProviderKt.getRepository(context).getAppStatsKpiRepository()
                        : appStatsKpiRepository
        );
    }

    @Override
    public List<DataTypeMarker<?>> getEventTypes() {
        return eventTypes;
    }

    @Override
    public StatsListenerHolder<Unit> createGenerator(
            SdkSubscription sdkSubscription,
            TelephonyRepository telephonyRepository
    ) {
        // Each call creates a new job whose addListener and notifyNewEvent do nothing, so
        // registered listeners never receive a snapshot.
        return new EmptySdkJob();
    }

    @Override
    public boolean isSyncEnabled() {
        // The checks short-circuit in order, so the permission and base-class checks run only once
        // the source reports enabled.
        return appStatsKpiRepository.getSource().isEnabled()
                && PermissionChecker.INSTANCE.isPermissionGranted(context, SdkPermission.USAGE_STATS.INSTANCE)
                && super.isSyncEnabled();
    }

    private static final class EmptySdkJob implements StatsListenerHolder<Unit> {

        public EmptySdkJob() {}

        @Override
        public void addListener(StatsListenerHolder.Listener<Unit> snapshotListener) {
        }

        @Override
        public void notifyNewEvent(Object data) {
        }
    }
}
