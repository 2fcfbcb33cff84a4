/*
 * Singleton factory that wires four repositories into a LatestValueSource of cell snapshots. On
 * subscribe, the source asks the TelephonyRepository for cells. It takes the first primary cell's
 * identity, merges it into the stored identities, and keeps one identity per cell id. It then
 * bounds the list and pushes a CellSnapshot, with device, SIM and operator data, to the callback.
 * get reuses subscribe through LatestValueSource.Util.awaitValue.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

/**
 * Builds a source of snapshots holding the known cell identities, the device info, the SIM info
 * and the connection info.
 */
public final class CellSnapshotFactory {

    public static final CellSnapshotFactory INSTANCE = new CellSnapshotFactory();

    private CellSnapshotFactory() {

    }

    public final LatestValueSource createSnapshotSource(Context context) {
        // The telephony repository comes from SdkDependencyDefaults.getAccountFromSdk applied to
        // the shared repository provider.
        TelephonyRepository telephonyRepository = SdkDependencies.SdkDependencyDefaults.getAccountFromSdk(RepositoryProviderKt.getRepository(context));
		CellIdentityStore cellIdentityStore = RepositoryProviderKt.getRepository(context).getCellIdentityStore();

		// Device info comes from a monitor built by SdkFactory3, not from the repository provider.
		ClientInfo dataTrackRepository = SdkFactory3.Companion.createMonitor(context);
		SimStatusProvider simStatusProvider = RepositoryProviderKt.getRepository(context).getSimStatusProvider();

        // Each call returns a new source; the source keeps no snapshot of its own, only these four
        // dependencies.
        return new CellSnapshotSource(telephonyRepository, dataTrackRepository, cellIdentityStore, simStatusProvider);
    }

    /**
     * Holds no state between callbacks, so every cell update builds its snapshot from scratch.
     */
    private final static class CellSnapshotSource implements LatestValueSource {

        private final TelephonyRepository telephonyRepository;
        private final ClientInfo deviceRepository;
        private final CellIdentityStore cellIdentityRepository;
        private final SimStatusProvider simRepository;

        public CellSnapshotSource(
                TelephonyRepository telephonyRepository,
                ClientInfo deviceRepository,
				CellIdentityStore cellIdentityRepository,
				SimStatusProvider simRepository) {

            this.telephonyRepository = telephonyRepository;
            this.deviceRepository = deviceRepository;
            this.cellIdentityRepository = cellIdentityRepository;
            this.simRepository = simRepository;
        }

        @Override
        public void subscribe(final Function1<? super SessionInfo2, Unit> callback) {

            // A snapshot is built and sent to callback each time getCells invokes this function;
            // how often that happens depends on the telephony repository.
            telephonyRepository.getCells(new Function1<List<? extends Cell<CellIdentityWrapper, SignalInfo>>, Unit>() {
                public void onCellsChanged(List<? extends Cell<CellIdentityWrapper, SignalInfo>> list) {
                    // The first primary cell wins because of the break. If none is primary, this
                    // stays null and the stored identities pass through unchanged.
                    CellIdentityWrapper registeredCellIdentity = null;
                    for (Cell<CellIdentityWrapper, SignalInfo> cell : list) {
                        if (cell.isPrimary()) {
                            registeredCellIdentity = cell.getIdentity();
                            break;
                        }
                    }

                    // A copy, so appending the registered identity leaves the store's own list
                    // untouched.
                    List activeCellIdentityList = CollectionsKt.toMutableList(cellIdentityRepository.get());

                    // Adds the registered cell when its id is not among the known identities
                    if(registeredCellIdentity != null) {
                        // Example: stored ids [101, 102]. A primary id of 103 is appended; a
                        // primary id of 102 is not. Sizing uses the list size, and 10 only for a
                        // non-collection.
                        ArrayList cellIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(activeCellIdentityList, 10));
                        Iterator iterator = activeCellIdentityList.iterator();
                        while (iterator.hasNext()) {
                            Object item = iterator.next();
                            cellIds.add(((CellIdentityWrapper) item).getCellId());
                        }
                        if(!cellIds.contains(registeredCellIdentity.getCellId())) {
                            activeCellIdentityList.add(registeredCellIdentity);
                        }
                    }

                    // Keeps the last identity for each cell id
                    LinkedHashMap map = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(activeCellIdentityList, 10)), 16));
                    // The capacity above is mapCapacity of the list size, raised to at least 16.
                    Iterator it = activeCellIdentityList.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        // A later identity replaces an earlier one with the same id but keeps the
                        // first slot: [A(1), B(2), C(1)] yields values [C, B].
                        map.put(((CellIdentityWrapper) next).getCellId(), next);
                    }

                    // The deduplicated values go through ListExtensionsKt.limit with a bound of 24
                    // to form the snapshot's cell list.
                    List cellIdentityWrapperList = ListExtensionsKt.limit(CollectionsKt.toList(map.values()), 24);
                    // Device, SIM and operator data are read at callback time, so each snapshot
                    // pairs the cells with the values current when they arrived.
                    DeviceInfo3 deviceInfo = deviceRepository.get();
                    List simInfo = simRepository.getSimInfoList();
                    OperatorInfo netInfo = telephonyRepository.getOperatorInfo();
                    callback.invoke(new CellSnapshot(cellIdentityWrapperList, deviceInfo, simInfo, netInfo));

                }

                @Override
                public Unit invoke(List<? extends Cell<CellIdentityWrapper, SignalInfo>> list) {
                    onCellsChanged(list);
                    return Unit.INSTANCE;
                }
            });
        }

        @Override
        public SessionInfo2 get() {
            // Delegates to LatestValueSource.Util.awaitValue with this source, which subscribes
            // through the method above.
            return LatestValueSource.Util.awaitValue(this);
        }
    }

    /**
     * Stores the given lists as they are, casting the wildcard types to concrete list types.
     */
    private static final class CellSnapshot implements SessionInfo2 {

        private final List<CellIdentityWrapper> cellIdentityList;
        private final DeviceInfo3 deviceInfo;
        private final List<SlotRelation> simInfoList;
        private final OperatorInfo netConnectionInfo;

		public CellSnapshot(List<? extends CellIdentityWrapper> cellIdentityList, DeviceInfo3 deviceInfo, List<? extends SlotRelation> simInfoList, OperatorInfo netConnectionInfo) {
            this.cellIdentityList = (List<CellIdentityWrapper>) cellIdentityList;
            this.deviceInfo = deviceInfo;
            this.simInfoList = (List<SlotRelation>) simInfoList;
            this.netConnectionInfo = netConnectionInfo;
        }

        @Override
        public List<CellIdentityWrapper> getCellList() {
            return cellIdentityList;
        }

        @Override
        public DeviceInfo3 getDeviceInfo() {
            return deviceInfo;
        }

        @Override
		public List<SlotRelation> getSimInfo() {
            return simInfoList;
        }

        @Override
        public OperatorInfo getDeviceState() {
            return netConnectionInfo;
        }
    }
}
