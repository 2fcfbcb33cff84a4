package com.zalrobex.weplansdk;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Each kind pairs a module with one TrackedEvent singleton. fromOrdinal depends on the order of
 * declaration here.
 */
public enum TrackedEventKind {
    /**
     * Unknown must stay first. It is also the fallback for ordinals that are out of range.
     */
    Unknown(ModuleType.None, TrackedEvent.Unknown.instance),

    PowerOff(ModuleType.Power, TrackedEvent.PowerOff.instance),
    PowerOn(ModuleType.Power, TrackedEvent.PowerOn.instance),

//    SDK
    UserRegistration(ModuleType.SDK, TrackedEvent.UserRegistration.instance),
    SdkConfigurationUpdateStatus(ModuleType.SDK, TrackedEvent.SdkConfigurationUpdateStatus.instance),

//    Sensors
    SensorListWindow(ModuleType.Sensor, TrackedEvent.SensorListWindow.instance),
    MobilityInterval(ModuleType.Sensor, TrackedEvent.MobilityInterval.instance),

//    Device
    NotificationStatus(ModuleType.Device, TrackedEvent.NotificationStatus.instance),
    DeviceSimState(ModuleType.Device, TrackedEvent.DeviceSimState.instance),
    Battery(ModuleType.Device, TrackedEvent.Battery.instance),
    Screen(ModuleType.Device, TrackedEvent.Screen.instance),
    PowerSaver(ModuleType.Device, TrackedEvent.PowerSaver.instance),
    Tethering(ModuleType.Device, TrackedEvent.Tethering.instance),
    ScanWifi(ModuleType.Device, TrackedEvent.ScanWifi.instance),
    Mobility(ModuleType.Device, TrackedEvent.Mobility.instance),
    ProfiledLocation(ModuleType.Device, TrackedEvent.ProfiledLocation.instance),
    Ringer(ModuleType.Device, TrackedEvent.Ringer.instance),
    NetLocation(ModuleType.Device, TrackedEvent.NetLocation.instance),
    AppStatus(ModuleType.Device, TrackedEvent.AppStatus.instance),
    WifiProvider(ModuleType.Device, TrackedEvent.WifiProvider.instance),
    Connection(ModuleType.Device, TrackedEvent.Connection.instance),
    DataConnectivityInfo(ModuleType.Device, TrackedEvent.DataConnectivityInfo.instance),
    Throughput(ModuleType.Device, TrackedEvent.Throughput.instance),

//    MultiSim
    MultiSimCallState(ModuleType.MultiSim, TrackedEvent.MultiSimCallState.instance),
    MultiSimDetailedServiceState(ModuleType.MultiSim, TrackedEvent.MultiSimDetailedServiceState.instance),
    MultiSimCellIdentity(ModuleType.MultiSim, TrackedEvent.MultiSimCellIdentity.instance),
    MultiSimConnectionStatus(ModuleType.MultiSim, TrackedEvent.MultiSimConnectionStatus.instance),
    MultiSimCellSnapshot(ModuleType.MultiSim, TrackedEvent.MultiSimCellSnapshot.instance),
    MultiSimNetwork(ModuleType.MultiSim, TrackedEvent.MultiSimNetworkInfo.instance),

//    Alarms
    AlarmInterval(ModuleType.Alarm, TrackedEvent.AlarmInterval.instance),
    AlarmHourly(ModuleType.Alarm, TrackedEvent.AlarmHourly.instance),
    AlarmPreDay(ModuleType.Alarm, TrackedEvent.AlarmPreDay.instance),
    AlarmDaily(ModuleType.Alarm, TrackedEvent.AlarmDaily.instance),

//    Events
    ActionCellEvent(ModuleType.Action, TrackedEvent.ActionCellEvent.instance),
    ActionAppsEvent(ModuleType.Action, TrackedEvent.ActionAppsEvent.instance),
    ActionMarketShareEvent(ModuleType.Action, TrackedEvent.ActionMarketShareEvent.instance),
    ActionActiveSnapshotEvent(ModuleType.Action, TrackedEvent.ActionActiveSnapshotEvent.instance),

//    Permissions
    UsageStats(ModuleType.Permission, TrackedEvent.UsageStats.instance);



    /**
     * The module is the only thing getByModule and getByModules use to choose kinds.
     */
    private final ModuleType module;
    private final TrackedEvent<?> trackedEvent;

    TrackedEventKind(ModuleType module, TrackedEvent<?> trackedEvent) {
        this.module = module;
        this.trackedEvent = trackedEvent;
    }

    public final TrackedEvent<?> getTrackedEvent() {
        return trackedEvent;
    }


    public final ModuleType getModule() {
        return module;
    }

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The ordinal is the position in the declaration above. If constants are inserted or
         * reordered, every stored ordinal maps to a different kind. Any value outside 0 to
         * values().length - 1 returns Unknown.
         */
        public final TrackedEventKind fromOrdinal(int ordinal) {
            for (TrackedEventKind item : TrackedEventKind.values()) {
                if (item.ordinal() == ordinal) {
                    return item;
                }
            }
            return TrackedEventKind.Unknown;
        }

        /**
         * This wraps the module in a one-element list, so it behaves exactly like getByModules.
         */
        public final List<TrackedEventKind> getByModule(ModuleType kind) {
            return getByModules(CollectionsKt.listOf(kind));
        }

        /**
         * The result keeps declaration order and is a new list on every call. An empty list of
         * kinds gives an empty result. A module listed twice does not produce duplicates, because
         * the loop runs over kinds, not modules.
         */
        public final List<TrackedEventKind> getByModules(List<? extends ModuleType> kinds) {
            ArrayList<TrackedEventKind> list = new ArrayList<>();
            for (TrackedEventKind trackedModule : TrackedEventKind.values()) {
                if (kinds.contains(trackedModule.getModule())) {
                    list.add(trackedModule);
                }
            }
            return list;
        }


    }
}
