/*
 * Publishes SdkStatus snapshots that combine three inputs: the device status from the repository's
 * core source, the latest idle event and the latest battery info. The last two come from event
 * sources obtained through the event detector provider. Every collaborator and both listeners are
 * created lazily on first use. After startMonitoring, an event from either source triggers a
 * snapshot that pairs it with the other source's current value and a freshly fetched device
 * status, then hands it to notifyNewEvent; getCurrentData builds the same combination on demand.
 * While the device status is null no snapshot exists, so nothing is published.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.utils.date.WeplanDate;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceStatusRepository extends BaseEventSource<SdkStatus> {

    /**
     * Lazy delegates: the providers are resolved from the captured context only when a getter
     * first runs. Constructing the repository therefore does no lookup, and each getter returns
     * the same object every time.
     */
    private final Lazy deviceStatusSource$delegate;
    private final Lazy batteryInfoSource$delegate;
    private final Lazy batteryListener$delegate;
    private final Lazy idleStateSource$delegate;
    private final Lazy idleListener$delegate;

    public DeviceStatusRepository(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.deviceStatusSource$delegate = LazyKt.lazy(new Function0<DeviceStatusSource>() {
            @Override
            public final DeviceStatusSource invoke() {
                return RepositoryProviderKt.getRepository(context).getCoreSource();
            }
        });
        this.batteryInfoSource$delegate = LazyKt.lazy(new Function0<EventSource<BatteryInfo>>() {
            @Override
            public final EventSource<BatteryInfo> invoke() {
                return EventDetectorProviderKt.getEventDetectorProvider(context).getCoverageDetector();
            }
        });
        // Created once and reused, so stopMonitoring unregisters exactly the object that
        // startMonitoring registered. Building a new consumer on each call would leave the first
        // one attached.
        this.batteryListener$delegate = LazyKt.lazy(new Function0<NamedConsumer<BatteryInfo>>() {
            @Override
            public final NamedConsumer<BatteryInfo> invoke() {
                return new NamedConsumer<BatteryInfo>() {
                    @Override
                    public void accept(BatteryInfo event) {
                        Intrinsics.checkNotNullParameter(event, "event");
                        // getDeviceStatus may block: the default in DeviceStatusSource waits up to
                        // three seconds for the async callback and yields null on timeout.
                        DeviceSnapshot deviceStatus = DeviceStatusRepository.this.getDeviceStatusSource().getDeviceStatus();
                        IdleEvent idleState = DeviceStatusRepository.this.getIdleStateSource().getCurrentData();
                        // No idle event has been seen yet, so the Unknown placeholder is used,
                        // because the snapshot constructor rejects null.
                        if (idleState == null) {
                            idleState = IdleEvent.Unknown.INSTANCE;
                        }
                        SdkStatus v = DeviceStatusRepository.this.createSnapshot(deviceStatus, idleState, event);
                        // Null only when the device status was unavailable; the battery event is
                        // then dropped rather than published with partial data.
                        if (v != null) {
                            DeviceStatusRepository.this.notifyNewEvent(v);
                        }
                    }

                    @Override
                    public void accept(StatusResult error) {
                        Intrinsics.checkNotNullParameter(error, "error");
                    }

                    @Override
                    public String getName() {
                        return NamedConsumer.DefaultImpls.getName(this);
                    }
                };
            }
        });
        this.idleStateSource$delegate = LazyKt.lazy(new Function0<EventSource<IdleEvent>>() {
            @Override
            public final EventSource<IdleEvent> invoke() {
                return EventDetectorProviderKt.getEventDetectorProvider(context).getTrafficDetector();
            }
        });
        this.idleListener$delegate = LazyKt.lazy(new Function0<NamedConsumer<IdleEvent>>() {
            @Override
            public final NamedConsumer<IdleEvent> invoke() {
                return new NamedConsumer<IdleEvent>() {
                    @Override
                    public void accept(IdleEvent event) {
                        Intrinsics.checkNotNullParameter(event, "event");
                        DeviceSnapshot deviceStatus = DeviceStatusRepository.this.getDeviceStatusSource().getDeviceStatus();
                        // Mirrors the battery listener: here the idle event is the fresh value,
                        // and the battery source supplies its current reading, with
                        // UnknownBatteryInfo when it has none.
                        BatteryInfo batteryInfo = DeviceStatusRepository.this.getBatteryInfoSource().getCurrentData();
                        if (batteryInfo == null) {
                            batteryInfo = BatteryInfo.UnknownBatteryInfo.INSTANCE;
                        }
                        SdkStatus v = DeviceStatusRepository.this.createSnapshot(deviceStatus, event, batteryInfo);
                        if (v != null) {
                            DeviceStatusRepository.this.notifyNewEvent(v);
                        }
                    }

                    @Override
                    public void accept(StatusResult error) {
                        Intrinsics.checkNotNullParameter(error, "error");
                    }

                    @Override
                    public String getName() {
                        return NamedConsumer.DefaultImpls.getName(this);
                    }
                };
            }
        });
    }

    /**
     * The single place that decides whether a snapshot exists. A null device status yields null,
     * and each caller skips or returns that null instead of building a DeviceStatusSnapshot, whose
     * constructor requires all three parts to be non-null.
     */
    private final SdkStatus createSnapshot(DeviceSnapshot deviceStatus, IdleEvent idleState, BatteryInfo batteryInfo) {
        if (deviceStatus != null) {
            return new DeviceStatusSnapshot(deviceStatus, idleState, batteryInfo);
        }
        return null;
    }

    private final EventSource<BatteryInfo> getBatteryInfoSource() {
        return (EventSource) this.batteryInfoSource$delegate.getValue();
    }

    private final NamedConsumer<BatteryInfo> getBatteryListener() {
        return (NamedConsumer) this.batteryListener$delegate.getValue();
    }

    private final DeviceStatusSource getDeviceStatusSource() {
        return (DeviceStatusSource) this.deviceStatusSource$delegate.getValue();
    }

    private final NamedConsumer<IdleEvent> getIdleListener() {
        return (NamedConsumer) this.idleListener$delegate.getValue();
    }

    private final EventSource<IdleEvent> getIdleStateSource() {
        return (EventSource) this.idleStateSource$delegate.getValue();
    }

    @Override
    public void startMonitoring() {
        // Registers the lazily created listeners; the first call here also triggers creation of
        // both sources and both listeners.
        getBatteryInfoSource().registerListener(getBatteryListener());
        getIdleStateSource().registerListener(getIdleListener());
    }

    @Override
    public void stopMonitoring() {
        getBatteryInfoSource().unregisterListener(getBatteryListener());
        getIdleStateSource().unregisterListener(getIdleListener());
    }

    @Override
    public SdkStatus getCurrentData() {
        DeviceSnapshot deviceStatus = getDeviceStatusSource().getDeviceStatus();
        IdleEvent idleState = getIdleStateSource().getCurrentData();
        if (idleState == null) {
            idleState = IdleEvent.Unknown.INSTANCE;
        }
        BatteryInfo batteryInfo = getBatteryInfoSource().getCurrentData();
        if (batteryInfo == null) {
            batteryInfo = BatteryInfo.UnknownBatteryInfo.INSTANCE;
        }
        return createSnapshot(deviceStatus, idleState, batteryInfo);
    }

    /**
     * Immutable combination of one device status, idle event and battery info. Device fields are
     * forwarded to the wrapped DeviceSnapshot, getMode returns the battery info and getAccess
     * returns the idle event.
     */
    private static final class DeviceStatusSnapshot implements SdkStatus, DeviceSnapshot {
        private final BatteryInfo batteryInfo;
        private final DeviceSnapshot deviceStatus;
        private final IdleEvent idleState;

        public DeviceStatusSnapshot(DeviceSnapshot deviceStatus, IdleEvent idleState, BatteryInfo batteryInfo) {
            Intrinsics.checkNotNullParameter(deviceStatus, "deviceStatus");
            Intrinsics.checkNotNullParameter(idleState, "idleState");
            Intrinsics.checkNotNullParameter(batteryInfo, "batteryInfo");
            this.deviceStatus = deviceStatus;
            this.idleState = idleState;
            this.batteryInfo = batteryInfo;
        }

        @Override
        public BatteryInfo getMode() {
            return this.batteryInfo;
        }

        @Override
        public IdleEvent getAccess() {
            return this.idleState;
        }

        @Override
        public boolean isUnknown() {
            return SdkStatus.SdkStatusHelper.isUnknown(this);
        }

        @Override
        public long getElapsedRealtime() {
            return this.deviceStatus.getElapsedRealtime();
        }

        @Override
        public CellSummary getNetworkState() {
            return this.deviceStatus.getNetworkState();
        }

        @Override
        public ActivationState getSimState() {
            return this.deviceStatus.getSimState();
        }

        @Override
        public boolean isConnected() {
            return this.deviceStatus.isConnected();
        }

        @Override
        public MemoryStatus getScreenState() {
            return this.deviceStatus.getScreenState();
        }

        @Override
        public boolean isWifiConnected() {
            return this.deviceStatus.isWifiConnected();
        }

        @Override
        public StorageStatus getBatteryState() {
            return this.deviceStatus.getBatteryState();
        }

        @Override
        public boolean isRoaming() {
            return this.deviceStatus.isRoaming();
        }

        @Override
        public WeplanDate getDate() {
            return this.deviceStatus.getDate();
        }

        @Override
        public String toJsonString() {
            return SdkStatus.SdkStatusHelper.toJson(this);
        }

        @Override
        public String toString() {
            // Only the wrapped device status is printed; the idle and battery parts do not appear
            // in the string.
            return this.deviceStatus.toString();
        }
    }
}
