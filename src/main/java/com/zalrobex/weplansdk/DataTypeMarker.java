/*
 * Defines typed keys, one singleton subclass per kind of event payload, whose generic parameter
 * names the payload type that key carries. Each subclass has a private constructor and a single
 * INSTANCE, so keys are told apart by identity and one payload type can have several distinct
 * keys, as with the four SnapshotReason, four AlarmType, two Unit and two PowerState keys.
 * Subclasses call the public marker constructor with null, which delegates to the private
 * no-argument one. Companion.resolve maps a SubscriptionKind to its key.
 */
package com.zalrobex.weplansdk;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class DataTypeMarker<T> {
    /**
     * The single shared Companion, which holds resolve, is created during DataTypeMarker's static
     * initialization.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Private, so subclasses reach it only through the marker constructor below.
     */
    private DataTypeMarker() {
    }

    /**
     * The marker argument is ignored; every subclass here passes null.
     */
    public DataTypeMarker(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class BatteryInfoType
    extends DataTypeMarker<BatteryInfo> {
        /**
         * Each INSTANCE is created once at class initialization and is the only instance of its
         * class, since the constructor is private.
         */
        public static final BatteryInfoType INSTANCE = new BatteryInfoType();

        private BatteryInfoType() {
            super(null);
        }
    }

    /**
     * ActivityEventType carries ActivityEvent payloads, while ActivityEventSourceType further down
     * carries an ActivityEventSource.
     */
    public static final class ActivityEventType
    extends DataTypeMarker<ActivityEvent> {
        public static final ActivityEventType INSTANCE = new ActivityEventType();

        private ActivityEventType() {
            super(null);
        }
    }

    public static final class Companion {
        /**
         * Private; the public marker constructor delegates here, and the instance in use is
         * DataTypeMarker.Companion.
         */
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Delegates to the kind itself, so the key returned is whatever that SubscriptionKind
         * reports; a null argument makes checkNotNullParameter throw.
         */
        public final DataTypeMarker<?> resolve(SubscriptionKind subscriptionKind) {
            Intrinsics.checkNotNullParameter((Object)subscriptionKind, "type");
            return subscriptionKind.getDataTypeMarker();
        }
    }

    /**
     * DataConnectivityType carries DataConnectivityInfo, the same type LinePlannedSerializer
     * writes under dataConnectivity.
     */
    public static final class DataConnectivityType
    extends DataTypeMarker<DataConnectivityInfo> {
        public static final DataConnectivityType INSTANCE = new DataConnectivityType();

        private DataConnectivityType() {
            super(null);
        }
    }

    /**
     * The DeviceType key carries SdkStatus payloads.
     */
    public static final class DeviceType
    extends DataTypeMarker<SdkStatus> {
        public static final DeviceType INSTANCE = new DeviceType();

        private DeviceType() {
            super(null);
        }
    }

    public static final class CellEventSourceType
    extends DataTypeMarker<CellEventSource2> {
        public static final CellEventSourceType INSTANCE = new CellEventSourceType();

        private CellEventSourceType() {
            super(null);
        }
    }

    public static final class ActivityEventSourceType
    extends DataTypeMarker<ActivityEventSource> {
        public static final ActivityEventSourceType INSTANCE = new ActivityEventSourceType();

        private ActivityEventSourceType() {
            super(null);
        }
    }

    /**
     * EnabledType carries ToggleState, so listeners receive Unknown, Enabled or Disabled rather
     * than a raw boolean.
     */
    public static final class EnabledType
    extends DataTypeMarker<ToggleState> {
        public static final EnabledType INSTANCE = new EnabledType();

        private EnabledType() {
            super(null);
        }
    }

    /**
     * MobilityType carries ActivityType, the same type NetworkSnapshot3 returns from getMobility.
     */
    public static final class MobilityType
    extends DataTypeMarker<ActivityType> {
        public static final MobilityType INSTANCE = new MobilityType();

        private MobilityType() {
            super(null);
        }
    }

    /**
     * This is the first of four keys that share SnapshotReason; only the key instance, not the
     * payload type, tells them apart.
     */
    public static final class SnapshotReasonFirst
    extends DataTypeMarker<SnapshotReason> {
        public static final SnapshotReasonFirst INSTANCE = new SnapshotReasonFirst();

        private SnapshotReasonFirst() {
            super(null);
        }
    }

    public static final class SnapshotReasonFourth
    extends DataTypeMarker<SnapshotReason> {
        public static final SnapshotReasonFourth INSTANCE = new SnapshotReasonFourth();

        private SnapshotReasonFourth() {
            super(null);
        }
    }

    public static final class SnapshotReasonSecond
    extends DataTypeMarker<SnapshotReason> {
        public static final SnapshotReasonSecond INSTANCE = new SnapshotReasonSecond();

        private SnapshotReasonSecond() {
            super(null);
        }
    }

    public static final class SnapshotReasonThird
    extends DataTypeMarker<SnapshotReason> {
        public static final SnapshotReasonThird INSTANCE = new SnapshotReasonThird();

        private SnapshotReasonThird() {
            super(null);
        }
    }

    public static final class Tethering
    extends DataTypeMarker<TetheringType> {
        public static final Tethering INSTANCE = new Tethering();

        private Tethering() {
            super(null);
        }
    }

    /**
     * Connection carries ConnectionType2 and is one of the keys NetworkDevicesKpiProvider lists.
     */
    public static final class Connection
    extends DataTypeMarker<ConnectionType2> {
        public static final Connection INSTANCE = new Connection();

        private Connection() {
            super(null);
        }
    }

    /**
     * DataSourceType carries ConnectionStatus and is another of the three keys
     * NetworkDevicesKpiProvider lists.
     */
    public static final class DataSourceType
    extends DataTypeMarker<ConnectionStatus> {
        public static final DataSourceType INSTANCE = new DataSourceType();

        private DataSourceType() {
            super(null);
        }
    }

    public static final class AppDescriptorType
    extends DataTypeMarker<AppDescriptor> {
        public static final AppDescriptorType INSTANCE = new AppDescriptorType();

        private AppDescriptorType() {
            super(null);
        }
    }

    /**
     * LocationInfoType carries LocationInfo, which NetworkSnapshot3 returns from getCoverage.
     */
    public static final class LocationInfoType
    extends DataTypeMarker<LocationInfo> {
        public static final LocationInfoType INSTANCE = new LocationInfoType();

        private LocationInfoType() {
            super(null);
        }
    }

    public static final class NetworkStatusType
    extends DataTypeMarker<NetworkStatus> {
        public static final NetworkStatusType INSTANCE = new NetworkStatusType();

        private NetworkStatusType() {
            super(null);
        }
    }

    public static final class NetworkTrafficType
    extends DataTypeMarker<NetworkTraffic> {
        public static final NetworkTrafficType INSTANCE = new NetworkTrafficType();

        private NetworkTrafficType() {
            super(null);
        }
    }

    /**
     * ObjectType carries plain Object, so it gives a consumer no payload type information.
     */
    public static final class ObjectType
    extends DataTypeMarker<Object> {
        public static final ObjectType INSTANCE = new ObjectType();

        private ObjectType() {
            super(null);
        }
    }

    /**
     * LocationProviderType carries ProfiledLocation, not LocationInfo, which has its own key
     * above.
     */
    public static final class LocationProviderType
    extends DataTypeMarker<ProfiledLocation> {
        public static final LocationProviderType INSTANCE = new LocationProviderType();

        private LocationProviderType() {
            super(null);
        }
    }

    /**
     * ServiceState2Type and ServiceState4Type further down carry different payload types,
     * ServiceState2 and ServiceState4.
     */
    public static final class ServiceState2Type
    extends DataTypeMarker<ServiceState2> {
        public static final ServiceState2Type INSTANCE = new ServiceState2Type();

        private ServiceState2Type() {
            super(null);
        }
    }

    public static final class ChannelInfoType
    extends DataTypeMarker<ChannelInfo> {
        public static final ChannelInfoType INSTANCE = new ChannelInfoType();

        private ChannelInfoType() {
            super(null);
        }
    }

    public static final class WifiScanSourceType
    extends DataTypeMarker<WifiScanSource> {
        public static final WifiScanSourceType INSTANCE = new WifiScanSourceType();

        private WifiScanSourceType() {
            super(null);
        }
    }

    /**
     * Carries a KpiSettingsProvider, whose getKpiSettings returns a PhoneCallState.
     */
    public static final class KpiSettingsProviderType
    extends DataTypeMarker<KpiSettingsProvider> {
        public static final KpiSettingsProviderType INSTANCE = new KpiSettingsProviderType();

        private KpiSettingsProviderType() {
            super(null);
        }
    }

    public static final class CellIdentityStatType
    extends DataTypeMarker<CellIdentityStat2> {
        public static final CellIdentityStatType INSTANCE = new CellIdentityStatType();

        private CellIdentityStatType() {
            super(null);
        }
    }

    /**
     * The payload is the nested PermissionState.UsageStatsPermissionState type.
     */
    public static final class UsageStatsPermissionStateType
    extends DataTypeMarker<PermissionState.UsageStatsPermissionState> {
        public static final UsageStatsPermissionStateType INSTANCE = new UsageStatsPermissionStateType();

        private UsageStatsPermissionStateType() {
            super(null);
        }
    }

    /**
     * UnitFirst and UnitSecond carry Kotlin Unit, so their events hold no data and only the key
     * says what happened.
     */
    public static final class UnitFirst
    extends DataTypeMarker<Unit> {
        public static final UnitFirst INSTANCE = new UnitFirst();

        private UnitFirst() {
            super(null);
        }
    }

    public static final class UnitSecond
    extends DataTypeMarker<Unit> {
        public static final UnitSecond INSTANCE = new UnitSecond();

        private UnitSecond() {
            super(null);
        }
    }

    public static final class AppEventType
    extends DataTypeMarker<AppEvent> {
        public static final AppEventType INSTANCE = new AppEventType();

        private AppEventType() {
            super(null);
        }
    }

    /**
     * Two keys share PowerState (power off and power on), so they can only be kept apart by instance.
     */
    public static final class EventPayloadFirst
    extends DataTypeMarker<PowerState> {
        public static final EventPayloadFirst INSTANCE = new EventPayloadFirst();

        private EventPayloadFirst() {
            super(null);
        }
    }

    public static final class EventPayloadSecond
    extends DataTypeMarker<PowerState> {
        public static final EventPayloadSecond INSTANCE = new EventPayloadSecond();

        private EventPayloadSecond() {
            super(null);
        }
    }

    /**
     * ScreenStateType carries ScreenState, the type NetworkSnapshot3 returns from getSignal.
     */
    public static final class ScreenStateType
    extends DataTypeMarker<ScreenState> {
        public static final ScreenStateType INSTANCE = new ScreenStateType();

        private ScreenStateType() {
            super(null);
        }
    }

    public static final class RingerModeType
    extends DataTypeMarker<RingerMode> {
        public static final RingerModeType INSTANCE = new RingerModeType();

        private RingerModeType() {
            super(null);
        }
    }

    public static final class ServiceState4Type
    extends DataTypeMarker<ServiceState4> {
        public static final ServiceState4Type INSTANCE = new ServiceState4Type();

        private ServiceState4Type() {
            super(null);
        }
    }

    /**
     * This is one of four keys that carry AlarmType; NetworkDevicesKpiProvider lists only
     * AlarmSecond.
     */
    public static final class AlarmFourth
    extends DataTypeMarker<AlarmType> {
        public static final AlarmFourth INSTANCE = new AlarmFourth();

        private AlarmFourth() {
            super(null);
        }
    }

    /**
     * AlarmFirst, AlarmSecond and AlarmThird, like AlarmFourth, differ only by identity, so a
     * consumer that looks only at the payload type cannot tell them apart.
     */
    public static final class AlarmFirst
    extends DataTypeMarker<AlarmType> {
        public static final AlarmFirst INSTANCE = new AlarmFirst();

        private AlarmFirst() {
            super(null);
        }
    }

    public static final class AlarmSecond
    extends DataTypeMarker<AlarmType> {
        public static final AlarmSecond INSTANCE = new AlarmSecond();

        private AlarmSecond() {
            super(null);
        }
    }

    public static final class AlarmThird
    extends DataTypeMarker<AlarmType> {
        public static final AlarmThird INSTANCE = new AlarmThird();

        private AlarmThird() {
            super(null);
        }
    }

    /**
     * ExternalSourceType carries SimSlotSource payloads.
     */
    public static final class ExternalSourceType
    extends DataTypeMarker<SimSlotSource> {
        public static final ExternalSourceType INSTANCE = new ExternalSourceType();

        private ExternalSourceType() {
            super(null);
        }
    }

}
