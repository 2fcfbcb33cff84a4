/*
 * Turns incoming events for one SIM subscription into cell data snapshots and fans them out to
 * registered listeners. onEvent forwards non-null events while the subscription is active.
 * dispatchEvent lets a CellSnapshot3 through only when roaming or NR state changed, then registers
 * a CellConsumptionListener on a consumption source. A context flag picks that source:
 * InternetConsumptionManager backed by CellDataRepo, or ConsumptionTracker backed by CellDataDb,
 * each with lazily built dependencies. When the source calls back, the snapshot is wrapped in
 * HintedCellSnapshot, logged and passed to every listener, and an inactive subscription instead
 * clears the store the flag selects.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.extension.ContextExtensionKt;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CellDataManager implements SdkJob<TrafficStats2> {
    @NotNull
    private final Context context;
    @NotNull
    private final Function0<Listenable<ConsumptionTracker2.ConsumptionListener>> consumptionListenerProvider = new ConsumptionSourceProvider(this);
    /**
     * Feeds only the InternetConsumptionManager branch. The repository is looked up from context
     * on first access.
     */
    @NotNull
    private final Lazy dataConsumptionSourceLazy = LazyKt.lazy(new DataConsumptionSourceProvider(this));
    /**
     * Resolved eagerly in the constructor and handed to whichever consumption source the flag
     * selects.
     */
    private final EventDetectorProvider eventDetectorProvider;
    /**
     * The TrafficCounter for the ConsumptionTracker branch. It is built only if that branch is
     * taken.
     */
    @NotNull
    private final Lazy groupTrackerLazy = LazyKt.lazy(GroupTrackerFactory.INSTANCE);
    /**
     * The store for the InternetConsumptionManager branch. onEvent also clears this one when the
     * flag is on.
     */
    @NotNull
    private final Lazy cellDataRepoLazy = LazyKt.lazy(CellDataRepoFactory.INSTANCE);
    /**
     * The store for the ConsumptionTracker branch. onEvent clears this one when the flag is off.
     */
    @NotNull
    private final Lazy cellSnapshotDbLazy = LazyKt.lazy(CellDataDbFactory.INSTANCE);
    /**
     * logCellData notifies these in registration order. addSnapshotListener keeps entries unique
     * by equals.
     */
    private final List<SdkJob.SnapshotListener2<TrafficStats2>> snapshotListeners = new ArrayList();
    /**
     * Holds the repository's device info, typed as ScreenStateSource. It is used only by the
     * ConsumptionTracker branch.
     */
    @NotNull
    private final Lazy trafficStatsLazy = LazyKt.lazy(new ScreenStateSourceProvider(this));
    /**
     * Last seen values. A service state dispatches only when it differs from these. Starting
     * at Unknown and None means the first differing state dispatches.
     */
    private RoamingType roamingType = RoamingType.Unknown;
    private RestrictionState restrictionState = RestrictionState.None;
    /**
     * isActive decides whether onEvent dispatches or clears. The subscription is also passed to
     * the sources and listeners, and its carrier name heads each log line.
     */
    @NotNull
    private final SdkSubscription sdkSubscription;

    /**
     * Every getter except getHint forwards to the wrapped snapshot on each call. getHint returns a
     * value derived from the triggering event instead of the wrapped snapshot's hint.
     */
    private static final class HintedCellSnapshot implements TrafficStats2 {
        private final TrafficStats2 cellSnapshot;
        @Nullable
        private final Object event;
        @NotNull
        private final Lazy hintLazy;

        public HintedCellSnapshot(@NotNull TrafficStats2 cellSnapshot, @Nullable Object event) {
            Intrinsics.checkNotNullParameter(cellSnapshot, "cellSnapshot");
            this.cellSnapshot = cellSnapshot;
            this.event = event;
            // The hint is built on the first getHint call and reused afterwards, so a snapshot
            // whose hint is never read never builds the string.
            this.hintLazy = LazyKt.lazy(new HintProvider(this));
        }

        @Override
        @NotNull
        public RoamingType getSignalInfo() {
            return this.cellSnapshot.getSignalInfo();
        }

        @Override
        @NotNull
        public WifiRangeInfo getNetworkInfo() {
            return this.cellSnapshot.getNetworkInfo();
        }

        @Override
        @NotNull
        public JsonEntity getConnectionInfo() {
            return this.cellSnapshot.getConnectionInfo();
        }

        @Override
        public long getBytesIn() {
            return this.cellSnapshot.getBytesIn();
        }

        @Override
        public long getBytesOut() {
            return this.cellSnapshot.getBytesOut();
        }

        @Override
        @NotNull
        public WeplanDate getDate() {
            return this.cellSnapshot.getDate();
        }

        @Override
        @Nullable
        public String getHint() {
            return getHintValue();
        }

        @Override
        @NotNull
        public RestrictionState getNrState() {
            return this.cellSnapshot.getNrState();
        }

        @Override
        @NotNull
        public String getSdkVersionName() {
            return this.cellSnapshot.getSdkVersionName();
        }

        @Override
        public long getDurationMillis() {
            return this.cellSnapshot.getDurationMillis();
        }

        @Override
        public int getSdkVersionCode() {
            return this.cellSnapshot.getSdkVersionCode();
        }

        @Override
        @NotNull
        public CoverageNetworkType getCellEnvironment() {
            return this.cellSnapshot.getCellEnvironment();
        }

        @Override
        @NotNull
        public SimConnectionStatus getSdkSettings() {
            return this.cellSnapshot.getSdkSettings();
        }

        @Override
        @NotNull
        public ConnectionType2 getServiceState() {
            return this.cellSnapshot.getServiceState();
        }

        @Override
        @NotNull
        public CallStatus getMobilityState() {
            return this.cellSnapshot.getMobilityState();
        }

        @Override
        @NotNull
        public WeplanDate getStartDate() {
            return this.cellSnapshot.getStartDate();
        }

        private final String getHintValue() {
            return (String) this.hintLazy.getValue();
        }

        /**
         * Returns Unknown for a null event, or if reading the class name throws an Exception.
         */
        private final String getEventSimpleName(Object event) {
            String str;
            try {
                String simpleName = event != null ? event.getClass().getSimpleName() : null;
                if (simpleName == null) {
                    simpleName = "Unknown";
                }
                Intrinsics.checkNotNullExpressionValue(simpleName, "event?.javaClass?.simpleName ?: \"Unknown\"");
                str = simpleName;
            } catch (Exception e) {
                str = "Unknown";
            }
            return str;
        }
    }

    /**
     * Holds one ConsumptionTracker snapshot. get never returns null, because the field starts as a
     * DefaultCellData and clear resets it to a new one.
     */
    public static final class CellDataDb implements LastValueHolder<ConsumptionTracker.ConsumptionSnapshot> {
        private ConsumptionTracker.ConsumptionSnapshot snapshot = new DefaultCellData();

        @Override
        public void set(@NotNull ConsumptionTracker.ConsumptionSnapshot updatedLastData) {
            Intrinsics.checkNotNullParameter(updatedLastData, "updatedLastData");
            this.snapshot = updatedLastData;
        }

        @Override
        @NotNull
        public ConsumptionTracker.ConsumptionSnapshot get() {
            return this.snapshot;
        }

        @Override
        public void clear() {
            this.snapshot = new DefaultCellData();
        }

        /**
         * A placeholder whose every value comes from ConsumptionSnapshotDefaults, so a cleared
         * store still answers every getter.
         */
        private static final class DefaultCellData implements ConsumptionTracker.ConsumptionSnapshot {
            @Override
            @Nullable
            public JsonEntity getCellData() {
                return ConsumptionTracker.ConsumptionSnapshot.ConsumptionSnapshotDefaults.INSTANCE.defaultCellData(this);
            }

            @Override
            public long getBytesIn() {
                return ConsumptionTracker.ConsumptionSnapshot.ConsumptionSnapshotDefaults.INSTANCE.defaultBytesIn(this);
            }

            @Override
            public long getBytesOut() {
                return ConsumptionTracker.ConsumptionSnapshot.ConsumptionSnapshotDefaults.INSTANCE.defaultBytesOut(this);
            }

            @Override
            @NotNull
            public CallStatus getCallStatus() {
                return ConsumptionTracker.ConsumptionSnapshot.ConsumptionSnapshotDefaults.INSTANCE.defaultCallStatus(this);
            }

            @Override
            @NotNull
            public ConnectionType2 getConnection() {
                return ConsumptionTracker.ConsumptionSnapshot.ConsumptionSnapshotDefaults.INSTANCE.defaultConnection(this);
            }

            @Override
            @NotNull
            public RoamingType getDataStatus() {
                return ConsumptionTracker.ConsumptionSnapshot.ConsumptionSnapshotDefaults.INSTANCE.defaultDataStatus(this);
            }

            @Override
            @NotNull
            public RestrictionState getNrState() {
                return ConsumptionTracker.ConsumptionSnapshot.ConsumptionSnapshotDefaults.INSTANCE.defaultNrState(this);
            }

            @Override
            @NotNull
            public TetheringType getTetheringStatus() {
                return ConsumptionTracker.ConsumptionSnapshot.ConsumptionSnapshotDefaults.INSTANCE.defaultTetheringStatus(this);
            }

            @Override
            @Nullable
            public AppDescriptor getDataState() {
                return ConsumptionTracker.ConsumptionSnapshot.ConsumptionSnapshotDefaults.INSTANCE.defaultDataState(this);
            }

            @Override
            @NotNull
            public CoverageNetworkType getNetworkTypeValue() {
                return ConsumptionTracker.ConsumptionSnapshot.ConsumptionSnapshotDefaults.INSTANCE.defaultNetwork(this);
            }

            @Override
            @NotNull
            public SimConnectionStatus getSimConnectionStatus() {
                return ConsumptionTracker.ConsumptionSnapshot.ConsumptionSnapshotDefaults.INSTANCE.defaultSimStatus(this);
            }

            @Override
            @NotNull
            public WeplanDate getLastUpdate() {
                return ConsumptionTracker.ConsumptionSnapshot.ConsumptionSnapshotDefaults.INSTANCE.defaultSnapshotTime(this);
            }
        }
    }

    /**
     * The same holder pattern as CellDataDb, but for InternetConsumptionManager snapshots, with
     * DefaultCellDataState as the empty value.
     */
    public static final class CellDataRepo implements LastValueHolder<InternetConsumptionManager.ConsumptionSnapshot> {
        private InternetConsumptionManager.ConsumptionSnapshot snapshot = new DefaultCellDataState();

        @Override
        public void set(@NotNull InternetConsumptionManager.ConsumptionSnapshot updatedLastData) {
            Intrinsics.checkNotNullParameter(updatedLastData, "updatedLastData");
            this.snapshot = updatedLastData;
        }

        @Override
        @NotNull
        public InternetConsumptionManager.ConsumptionSnapshot get() {
            return this.snapshot;
        }

        @Override
        public void clear() {
            this.snapshot = new DefaultCellDataState();
        }

        /**
         * Cell fields come from CellStatusDefaults, and consumption and date fields come from
         * ConsumptionSnapshot.DefaultImpls.
         */
        private static final class DefaultCellDataState implements InternetConsumptionManager.ConsumptionSnapshot {
            @Override
            @Nullable
            public JsonEntity getCellData() {
                return ConsumptionTracker2.CellStatus.CellStatusDefaults.INSTANCE.getDefaultCellData(this);
            }

            @Override
            @NotNull
            public CallStatus getCallStatus() {
                return ConsumptionTracker2.CellStatus.CellStatusDefaults.INSTANCE.getDefaultCallStatus(this);
            }

            @Override
            @NotNull
            public ConnectionType2 getConnection() {
                return ConsumptionTracker2.CellStatus.CellStatusDefaults.INSTANCE.getDefaultConnection(this);
            }

            @Override
            @NotNull
            public DataConsumptionSource.DataConsumption2 getDefaultConsumption() {
                return InternetConsumptionManager.ConsumptionSnapshot.DefaultImpls.getDefaultConsumption(this);
            }

            @Override
            @NotNull
            public RestrictionState getNrState() {
                return ConsumptionTracker2.CellStatus.CellStatusDefaults.INSTANCE.getDefaultNrState(this);
            }

            @Override
            @NotNull
            public DataConsumptionSource.DataConsumption2 getStartDate() {
                return InternetConsumptionManager.ConsumptionSnapshot.DefaultImpls.getStartDate(this);
            }

            @Override
            @Nullable
            public WeplanDate getMobileStartDate() {
                return InternetConsumptionManager.ConsumptionSnapshot.DefaultImpls.getMobileStartDate(this);
            }

            @Override
            @Nullable
            public WeplanDate getWifiStartDate() {
                return InternetConsumptionManager.ConsumptionSnapshot.DefaultImpls.getWifiStartDate(this);
            }

            @Override
            @NotNull
            public DataConsumptionSource.DataConsumption2 getWifiConsumption() {
                return InternetConsumptionManager.ConsumptionSnapshot.DefaultImpls.getWifiConsumption(this);
            }

            @Override
            @NotNull
            public DataConsumptionSource.DataConsumption2 getMobileConsumptionSince(@NotNull WeplanDate date) {
                Intrinsics.checkNotNullParameter(date, "date");
                return InternetConsumptionManager.ConsumptionSnapshot.DefaultImpls.getMobileConsumptionSince(this, date);
            }

            @Override
            @NotNull
            public DataConsumptionSource.DataConsumption2 getWifiConsumptionSince(@NotNull WeplanDate date) {
                Intrinsics.checkNotNullParameter(date, "date");
                return InternetConsumptionManager.ConsumptionSnapshot.DefaultImpls.getWifiConsumptionSince(this, date);
            }

            @Override
            @Nullable
            public AppDescriptor getDataState() {
                return ConsumptionTracker2.CellStatus.CellStatusDefaults.INSTANCE.getDefaultDataState(this);
            }

            @Override
            @NotNull
            public CoverageNetworkType getNetworkTypeValue() {
                return ConsumptionTracker2.CellStatus.CellStatusDefaults.INSTANCE.getDefaultNetworkType(this);
            }

            @Override
            @NotNull
            public SimConnectionStatus getSimConnectionStatus() {
                return ConsumptionTracker2.CellStatus.CellStatusDefaults.INSTANCE.getDefaultSimConnectionStatus(this);
            }

            @Override
            @NotNull
            public WeplanDate getLastUpdate() {
                return ConsumptionTracker2.CellStatus.CellStatusDefaults.INSTANCE.getDefaultDate(this);
            }
        }
    }

    /**
     * Field initializers run before this body. The providers they create read context and
     * sdkSubscription only when invoked, and by then both fields are set.
     */
    public CellDataManager(@NotNull SdkSubscription sdkSubscription, @NotNull Context context) {
        Intrinsics.checkNotNullParameter(sdkSubscription, "sdkSubscription");
        Intrinsics.checkNotNullParameter(context, "context");
        this.sdkSubscription = sdkSubscription;
        this.context = context;
        // This is the only dependency resolved eagerly. The others wait for their lazies.
        this.eventDetectorProvider = EventDetectorProviderKt.getEventDetectorProvider(context);
    }

    /**
     * This is the only place listeners are notified, so each dispatched snapshot reaches them
     * right after its log line. Example line: CellData (carrier) -> Connection <service state>,
     * BytesIn: 1200, BytesOut: 300, NrState: <nr>, time: <duration millis>.
     */
    private final void logCellData(TrafficStats2 cellSnapshot) {
        StringBuilder sb = new StringBuilder();
        sb.append("CellData (");
        sb.append(this.sdkSubscription.getCarrierName());
        sb.append(") -> Connection ");
        sb.append(cellSnapshot.getServiceState());
        sb.append(", BytesIn: ");
        sb.append(cellSnapshot.getBytesIn());
        sb.append(", BytesOut: ");
        sb.append(cellSnapshot.getBytesOut());
        sb.append(", NrState: ");
        sb.append(cellSnapshot.getNrState());
        sb.append(", time: ");
        sb.append(cellSnapshot.getDurationMillis());
        Logger.Log.info(sb.toString());
        // Each listener gets the hinted snapshot and this manager's subscription. An exception
        // thrown by one listener propagates and skips the remaining ones.
        Iterable<SdkJob.SnapshotListener2<TrafficStats2>> listeners = this.snapshotListeners;
        for (SdkJob.SnapshotListener2<TrafficStats2> listener : listeners) {
            listener.onSnapshot(cellSnapshot, this.sdkSubscription);
        }
    }

    private final DataConsumptionSource getDataConsumptionSource() {
        return (DataConsumptionSource) this.dataConsumptionSourceLazy.getValue();
    }

    private final TrafficCounter getGroupTracker() {
        return (TrafficCounter) this.groupTrackerLazy.getValue();
    }

    private final CellDataRepo getCellDataRepo() {
        return (CellDataRepo) this.cellDataRepoLazy.getValue();
    }

    private final CellDataDb getCellSnapshotDb() {
        return (CellDataDb) this.cellSnapshotDbLazy.getValue();
    }

    private final ScreenStateSource getTrafficStats() {
        return (ScreenStateSource) this.trafficStatsLazy.getValue();
    }

    /**
     * Reads the same flag as ConsumptionSourceProvider, so it returns the store handed to the
     * source that flag selects. The flag is checked on every call, not cached.
     */
    private final LastValueHolder<?> getActiveDb() {
        if (ContextExtensionKt.canUseNewDataAcquisitionController(this.context)) {
            return getCellDataRepo();
        }
        return getCellSnapshotDb();
    }

    /**
     * Stores the new roaming type and NR state; returns true when either of them changed.
     */
    private final boolean updateState(CellSnapshot3 serviceState) {
        // Both fields are overwritten before the comparison, so the stored state always tracks the
        // latest snapshot. Example: stored roaming R with NR None, incoming R with NR N, gives
        // true because only NR differs.
        RoamingType oldRoamingType = this.roamingType;
        this.roamingType = serviceState.getDataRoamingType();
        RestrictionState oldRestrictionState = this.restrictionState;
        this.restrictionState = serviceState.getNrState();
        return oldRestrictionState != this.restrictionState || oldRoamingType != this.roamingType;
    }

    /**
     * Events that are not CellSnapshot3 always dispatch. A CellSnapshot3 dispatches only when
     * updateState reports a change in roaming or NR state.
     */
    private final void dispatchEvent(Object event) {
        boolean dispatch = true;
        if (event instanceof CellSnapshot3) {
            dispatch = updateState((CellSnapshot3) event);
        }
        // Invoking the provider builds a fresh source, then a listener holding this event
        // registers on it. The event is kept so the resulting snapshot's hint can name it.
        if (dispatch) {
            ((Listenable) this.consumptionListenerProvider.invoke()).register(new CellConsumptionListener(event));
        }
    }

    /**
     * Builds a consumption source when invoked, choosing the kind by the context flag and wiring
     * in the matching store.
     */
    static final class ConsumptionSourceProvider extends Lambda<Listenable<ConsumptionTracker2.ConsumptionListener>> implements Function0<Listenable<ConsumptionTracker2.ConsumptionListener>> {
        final CellDataManager manager;

        ConsumptionSourceProvider(CellDataManager cellDataManager) {
            super(0);
            this.manager = cellDataManager;
        }

        @Override
        @NotNull
        public final Listenable<ConsumptionTracker2.ConsumptionListener> invoke() {
            // Only the lazies on the chosen branch are touched, so while the flag stays the same
            // the other branch's dependencies are never created.
            if (ContextExtensionKt.canUseNewDataAcquisitionController(this.manager.context)) {
                return new InternetConsumptionManager(this.manager.sdkSubscription, this.manager.getDataConsumptionSource(), this.manager.eventDetectorProvider, this.manager.getCellDataRepo());
            }
            return new ConsumptionTracker(this.manager.sdkSubscription, this.manager.getGroupTracker(), this.manager.eventDetectorProvider, this.manager.getTrafficStats(), this.manager.getCellSnapshotDb());
        }
    }

    static final class DataConsumptionSourceProvider extends Lambda<DataConsumptionSource> implements Function0<DataConsumptionSource> {
        final CellDataManager manager;

        DataConsumptionSourceProvider(CellDataManager cellDataManager) {
            super(0);
            this.manager = cellDataManager;
        }

        @Override
        @NotNull
        public final DataConsumptionSource invoke() {
            // Resolves the repository from the manager's context when the lazy first runs.
            return RepositoryProviderKt.getRepository(this.manager.context).getDataConsumptionSource();
        }
    }

    static final class HintProvider extends Lambda<String> implements Function0<String> {
        final HintedCellSnapshot snapshot;

        HintProvider(HintedCellSnapshot hintedCellSnapshot) {
            super(0);
            this.snapshot = hintedCellSnapshot;
        }

        /**
         * For an event of class Foo the result is Foo (Foo). It is the name from
         * getEventSimpleName followed by a suffix built from the same class's simple name.
         */
        @Override
        @NotNull
        public final String invoke() {
            StringBuilder sb = new StringBuilder();
            HintedCellSnapshot hintedCellSnapshot = this.snapshot;
            StringBuilder sb2 = sb.append(hintedCellSnapshot.getEventSimpleName(hintedCellSnapshot.event));
            Class javaClass = hintedCellSnapshot.event != null ? hintedCellSnapshot.event.getClass() : null;
            String suffix = null;
            if (javaClass != null) {
                String simpleName = javaClass.getSimpleName();
                if (simpleName != null) {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(" (");
                    sb3.append(simpleName);
                    sb3.append(")");
                    suffix = sb3.toString();
                }
            }
            return sb2.append(suffix).toString();
        }
    }

    static final class ScreenStateSourceProvider extends Lambda<ScreenStateSource> implements Function0<ScreenStateSource> {
        final CellDataManager manager;

        ScreenStateSourceProvider(CellDataManager cellDataManager) {
            super(0);
            this.manager = cellDataManager;
        }

        @Override
        @NotNull
        public final ScreenStateSource invoke() {
            // Resolves the repository from context on the lazy's first run and returns its device
            // info.
            return RepositoryProviderKt.getRepository(this.manager.context).getDeviceInfo();
        }
    }

    /**
     * An inner class so it can call its manager's logCellData. One is created per dispatched
     * event.
     */
    private final class CellConsumptionListener implements ConsumptionTracker2.ConsumptionListener {
        private final Object event;

        public CellConsumptionListener(Object event) {
            this.event = event;
        }

        @Override
        public void onCellConsumption(@NotNull TimedSnapshot internetData, @Nullable JsonEntity appUsage) {
            Intrinsics.checkNotNullParameter(internetData, "internetData");
        }

        @Override
        public void onConsumption(@NotNull TrafficStats2 cellSnapshot) {
            Intrinsics.checkNotNullParameter(cellSnapshot, "cellSnapshot");
            // Wrapping attaches the triggering event as the hint source before logging and
            // fan-out.
            logCellData(new HintedCellSnapshot(cellSnapshot, this.event));
        }
    }

    @Override
    public void addSnapshotListener(@NotNull SdkJob.SnapshotListener2<TrafficStats2> snapshotListener) {
        Intrinsics.checkNotNullParameter(snapshotListener, "snapshotListener");
        // Registering a listener that is already present (by equals) does nothing, so each
        // listener is notified once per snapshot.
        if (!this.snapshotListeners.contains(snapshotListener)) {
            this.snapshotListeners.add(snapshotListener);
        }
    }

    @Override
    public void onEvent(@Nullable Object event) {
        // When the subscription is active, non-null events go to dispatchEvent and null ones are
        // dropped. When it is inactive, the event is ignored and the selected store is reset to
        // its default snapshot.
        if (this.sdkSubscription.isActive()) {
            if (event != null) {
                dispatchEvent(event);
                return;
            }
            return;
        }
        // roamingType and restrictionState are not reset here. After reactivation, a CellSnapshot3
        // equal to the last seen state still does not dispatch.
        getActiveDb().clear();
    }
}
