package com.zalrobex.weplansdk;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Each kind pairs a module with one DataTypeMarker singleton. fromValue depends on the order of
 * declaration here.
 */
public enum SubscriptionKind {
    /**
     * Unknown must stay first. It is also the fallback for ordinals that are out of range.
     */
    Unknown(ModuleType.None, DataTypeMarker.ObjectType.INSTANCE),

    PowerOff(ModuleType.Power, DataTypeMarker.EventPayloadFirst.INSTANCE),
    PowerOn(ModuleType.Power, DataTypeMarker.EventPayloadSecond.INSTANCE),

//    SDK
    UserRegistration(ModuleType.SDK, DataTypeMarker.UnitFirst.INSTANCE),
    SdkConfigurationUpdateStatus(ModuleType.SDK, DataTypeMarker.UnitSecond.INSTANCE),

//    Sensors
    SensorListWindow(ModuleType.Sensor, DataTypeMarker.ActivityEventSourceType.INSTANCE),
    MobilityInterval(ModuleType.Sensor, DataTypeMarker.ActivityEventType.INSTANCE),

//    Device
    NotificationStatus(ModuleType.Device, DataTypeMarker.ServiceState2Type.INSTANCE),
    DeviceSimState(ModuleType.Device, DataTypeMarker.ExternalSourceType.INSTANCE),
    Battery(ModuleType.Device, DataTypeMarker.BatteryInfoType.INSTANCE),
    Screen(ModuleType.Device, DataTypeMarker.ScreenStateType.INSTANCE),
    PowerSaver(ModuleType.Device, DataTypeMarker.EnabledType.INSTANCE),
    Tethering(ModuleType.Device, DataTypeMarker.Tethering.INSTANCE),
    ScanWifi(ModuleType.Device, DataTypeMarker.WifiScanSourceType.INSTANCE),
    Mobility(ModuleType.Device, DataTypeMarker.MobilityType.INSTANCE),
    ProfiledLocation(ModuleType.Device, DataTypeMarker.LocationProviderType.INSTANCE),
    Ringer(ModuleType.Device, DataTypeMarker.RingerModeType.INSTANCE),
    NetLocation(ModuleType.Device, DataTypeMarker.LocationInfoType.INSTANCE),
    AppStatus(ModuleType.Device, DataTypeMarker.AppEventType.INSTANCE),
    WifiProvider(ModuleType.Device, DataTypeMarker.AppDescriptorType.INSTANCE),
    Connection(ModuleType.Device, DataTypeMarker.Connection.INSTANCE),
    DataConnectivityInfo(ModuleType.Device, DataTypeMarker.DataConnectivityType.INSTANCE),
    Throughput(ModuleType.Device, DataTypeMarker.NetworkTrafficType.INSTANCE),

//    MultiSim
    MultiSimCallState(ModuleType.MultiSim, DataTypeMarker.KpiSettingsProviderType.INSTANCE),
    MultiSimDetailedServiceState(ModuleType.MultiSim, DataTypeMarker.ServiceState4Type.INSTANCE),
    MultiSimCellIdentity(ModuleType.MultiSim, DataTypeMarker.CellIdentityStatType.INSTANCE),
    MultiSimConnectionStatus(ModuleType.MultiSim, DataTypeMarker.DataSourceType.INSTANCE),
    MultiSimCellSnapshot(ModuleType.MultiSim, DataTypeMarker.CellEventSourceType.INSTANCE),
    MultiSimNetwork(ModuleType.MultiSim, DataTypeMarker.NetworkStatusType.INSTANCE),

//    Alarms
    AlarmInterval(ModuleType.Alarm, DataTypeMarker.AlarmFirst.INSTANCE),
    AlarmHourly(ModuleType.Alarm, DataTypeMarker.AlarmSecond.INSTANCE),
    AlarmPreDay(ModuleType.Alarm, DataTypeMarker.AlarmThird.INSTANCE),
    AlarmDaily(ModuleType.Alarm, DataTypeMarker.AlarmFourth.INSTANCE),

//    Events
    ActionCellEvent(ModuleType.Action, DataTypeMarker.SnapshotReasonFirst.INSTANCE),
    ActionAppsEvent(ModuleType.Action, DataTypeMarker.SnapshotReasonSecond.INSTANCE),
    ActionMarketShareEvent(ModuleType.Action, DataTypeMarker.SnapshotReasonThird.INSTANCE),
    ActionActiveSnapshotEvent(ModuleType.Action, DataTypeMarker.SnapshotReasonFourth.INSTANCE),

//    Permissions
    UsageStats(ModuleType.Permission, DataTypeMarker.UsageStatsPermissionStateType.INSTANCE);



    /**
     * The module is the only thing fromModule and getByModules use to choose kinds.
     */
    private final ModuleType module;
    private final DataTypeMarker<?> trackedEvent;

    SubscriptionKind(ModuleType module, DataTypeMarker<?> trackedEvent) {
        this.module = module;
        this.trackedEvent = trackedEvent;
    }

    public final DataTypeMarker<?> getDataTypeMarker() {
        return trackedEvent;
    }


    public final ModuleType getModule() {
        return module;
    }

    public static final Companion Companion = new Companion(null);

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
        public final SubscriptionKind fromValue(int ordinal) {
            for (SubscriptionKind item : SubscriptionKind.values()) {
                if (item.ordinal() == ordinal) {
                    return item;
                }
            }
            return SubscriptionKind.Unknown;
        }

        /**
         * This wraps the module in a one-element list, so it behaves exactly like getByModules.
         */
        public final List<SubscriptionKind> fromModule(ModuleType kind) {
            return getByModules(CollectionsKt.listOf(kind));
        }

        /**
         * The result keeps declaration order and is a new list on every call. An empty list of
         * kinds gives an empty result. A module listed twice does not produce duplicates, because
         * the loop runs over kinds, not modules.
         */
        public final List<SubscriptionKind> getByModules(List<? extends ModuleType> kinds) {
            ArrayList<SubscriptionKind> list = new ArrayList<>();
            for (SubscriptionKind trackedModule : SubscriptionKind.values()) {
                if (kinds.contains(trackedModule.getModule())) {
                    list.add(trackedModule);
                }
            }
            return list;
        }


    }
}
