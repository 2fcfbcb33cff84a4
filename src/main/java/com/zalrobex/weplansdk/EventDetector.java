/*
 * Detectors that watch a stream of untyped events (locations, connection types, battery info and
 * cell snapshots) and call back when an event matches their rule. InVehicleDetector and
 * StillDetector take their baseline location from the provider's current profiled location.
 * StillDetector also keeps the current per-plan cell snapshots and reads the alarm detector's
 * connection on every cell event. Events of a type a detector does not handle are ignored, and
 * UnknownDetector ignores all of them.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.core.extension.LocationReadableExtensionsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

/**
 * Each subclass stands for one ActivityType. It calls back when an incoming event counts as
 * evidence for or against that status.
 */
public abstract class EventDetector {

    public interface Callback {

        /**
         * Called at most once per onEvent call, and only when the event matched.
         */
        void onDetected();
    }

    private final ActivityType eventType;

    private EventDetector(ActivityType mobilityStatus) {
        this.eventType = mobilityStatus;
    }

    /**
     * Public entry point used by the nested subclasses, which pass null for the marker; it only
     * forwards to the private constructor.
     */
    public /* synthetic */ EventDetector(ActivityType mobilityStatus, DefaultConstructorMarker defaultConstructorMarker) {
        this(mobilityStatus);
    }

    public final ActivityType getEventType() {
        return this.eventType;
    }

    /**
     * Callers pass any event object, and each implementation branches on its runtime type; both
     * arguments must be non-null.
     */
    public abstract void onEvent(Object obj, Callback callback);

    public static final class InVehicleDetector extends EventDetector {

        /**
         * Baseline for the speed check. It is null when the provider had no profiled location and
         * is replaced by every LocationInfo event.
         */
        private LocationInfo lastLocation;

        public InVehicleDetector(EventDetectorProvider eventDetectorProvider) {
            super(ActivityType.IN_VEHICLE, null);
            Intrinsics.checkNotNullParameter(eventDetectorProvider, "eventDetectorProvider");
            ProfiledLocation profiledLocation = (ProfiledLocation) eventDetectorProvider.getLocationSettingsDetector().getCurrentData();
            this.lastLocation = profiledLocation == null ? null : profiledLocation.getSnapshot();
        }

        private final boolean isSlow(LocationInfo locationInfo) {
            LocationInfo locationInfo2 = this.lastLocation;
            if (locationInfo2 == null) {
                locationInfo2 = locationInfo;
            }
            // With no previous location, the location is compared with itself. The callback fires
            // when the value from distanceSpeedTo is below 5.8.
            return locationInfo.distanceSpeedTo(locationInfo2) < 5.8d;
        }

        @Override
        public void onEvent(Object obj, Callback callback) {
            Intrinsics.checkNotNullParameter(obj, "event");
            Intrinsics.checkNotNullParameter(callback, "callback");
            boolean detected = false;
            if (obj instanceof LocationInfo) {
                LocationInfo locationInfo = (LocationInfo) obj;
                detected = isSlow(locationInfo);
                // Updated after the check, so the next location is compared with this one rather
                // than with an older point.
                this.lastLocation = locationInfo;
            } else if (obj instanceof ConnectionType2) {
                // Being on Wi-Fi, or charging below, triggers the callback just as a slow location
                // does.
                detected = ((ConnectionType2) obj).isWifi();
            } else if (obj instanceof BatteryInfo) {
                detected = ((BatteryInfo) obj).isCharging();
            }
            if (detected) {
                callback.onDetected();
            }
        }
    }

    public static final class StillDetector extends EventDetector {

        private final CellHintsConfig mobilitySettings;
        private final DataProvider<ConnectionType2> eventDetector;
        /**
         * Cell snapshot per relation line plan id, captured once at construction. A plan with no
         * entry always counts as a changed cell.
         */
        private Map<Integer, ? extends CellSnapshot3> eventsByPlan;
        /**
         * Captured once at construction and never replaced, so every location is measured against
         * that starting point.
         */
        private final LocationInfo lastLocation;

        public StillDetector(EventDetectorProvider eventDetectorProvider, CellHintsConfig cellHintsConfig) {
            super(ActivityType.STILL, null);
            Intrinsics.checkNotNullParameter(eventDetectorProvider, "eventDetectorProvider");
            Intrinsics.checkNotNullParameter(cellHintsConfig, "mobilityIntervalSettings");
            this.mobilitySettings = cellHintsConfig;
            this.eventDetector = eventDetectorProvider.getAlarmDetector();
            EventSource2<CellSnapshot3> eventData = (EventSource2<CellSnapshot3>) eventDetectorProvider.getNetworkDetector().getCurrentData();
            Iterable<? extends CellSnapshot3> events;
            Map<Integer, CellSnapshot3> map;
            if (eventData != null && (events = eventData.getEvents()) != null) {
                // Sized from the event count, or from 10 if the iterable is not a collection, with
                // a floor of 16; for example, two events give Kotlin's mapCapacity of 3, which is
                // raised to 16.
                int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(events, 10)), 16);
                map = new LinkedHashMap<>(capacity);
                for (CellSnapshot3 event : events) {
                    // If two events share a plan id, the later one overwrites the earlier one.
                    map.put(event.getSdkSubscription().getRelationLinePlanId(), event);
                }
            } else {
                map = MapsKt.emptyMap();
            }
            this.eventsByPlan = map;
            ProfiledLocation profiledLocation = (ProfiledLocation) eventDetectorProvider.getLocationSettingsDetector().getCurrentData();
            this.lastLocation = profiledLocation == null ? null : profiledLocation.getSnapshot();
        }

        private final boolean isLocationChanged(LocationInfo locationInfo) {
            LocationInfo locationInfo2 = this.lastLocation;
            // A missing baseline counts as a change; otherwise the distance must be strictly
            // greater than the configured unlock distance.
            return locationInfo2 == null || LocationReadableExtensionsKt.getDistance(locationInfo2, locationInfo) > this.mobilitySettings.getUnlockStillLocationDistance();
        }

        private final boolean isCellChanged(CellSnapshot3 serviceState2) {
            CellIdentityWrapper sameCell;
            CellIdentityWrapper previousCellIdentity;
            CellIdentityWrapper cellIdentity = serviceState2.getCellIdentity();
            if (cellIdentity == null) {
                // A snapshot without an identity is compared as the UNKNOWN identity, so it still
                // has a cell id to compare.
                cellIdentity = CellIdentityWrapper.UnknownCellIdentity.UNKNOWN;
            }
            CellSnapshot3 previousState = this.eventsByPlan.get(Integer.valueOf(serviceState2.getSdkSubscription().getRelationLinePlanId()));
            if (previousState == null || (previousCellIdentity = previousState.getCellIdentity()) == null) {
                sameCell = null;
            } else {
                // A match needs a previous snapshot for the same plan, a previous identity and an
                // equal cell id. A missing snapshot, a missing identity or a different id all
                // yield null, which reports a change.
                sameCell = previousCellIdentity.getCellId() == cellIdentity.getCellId() ? previousCellIdentity : null;
            }
            return sameCell == null;
        }

        private final boolean isStill() {
            ConnectionType2 currentData = this.eventDetector.getCurrentData();
            if (currentData == null) {
                return false;
            }
            // No current connection type counts as not on Wi-Fi.
            return currentData.isWifi();
        }

        @Override
        public void onEvent(Object obj, Callback callback) {
            boolean detected;
            Intrinsics.checkNotNullParameter(obj, "event");
            Intrinsics.checkNotNullParameter(callback, "callback");
            if (obj instanceof CellSnapshot3) {
                // A cell change counts only while the current connection is not Wi-Fi; for
                // example, a new cell id seen while on Wi-Fi is ignored.
                detected = !isStill() && isCellChanged((CellSnapshot3) obj);
            } else {
                // A connection event counts when it is anything other than Wi-Fi, and any other
                // event type never triggers.
                detected = obj instanceof LocationInfo ? isLocationChanged((LocationInfo) obj) : (obj instanceof ConnectionType2) && !((ConnectionType2) obj).isWifi();
            }
            if (detected) {
                callback.onDetected();
            }
        }
    }

    public static final class UnknownDetector extends EventDetector {

        public static final UnknownDetector instance = new UnknownDetector();

        private UnknownDetector() { super(ActivityType.UNKNOWN, null); }

        @Override
        public void onEvent(Object obj, Callback callback) {
            // Both arguments are still null-checked, but the callback is never invoked.
            Intrinsics.checkNotNullParameter(obj, "event");
            Intrinsics.checkNotNullParameter(callback, "callback");
        }
    }
}
