package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.permissions.model.SdkPermission;
import com.zalrobex.utils.logger.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MobilityDetectorManager {

    private final Context appContext;
    private final EventDetectorProvider detectorProvider;
    private final Lazy<MobilityMonitor> configRepository;
    private final boolean isSupported;
    private final Lazy<SensorWindowMonitor2> sensorDetector;
    private final Lazy<MobilityIntervalDetector> stateDetector;
    private final Lazy<MobilityStatusMonitor> mobilityStatusDetector;
    private final Lazy<MobilityMonitor2> fallbackDetector;

    private Subscribable<ActivityType> currentDetector;

    public MobilityDetectorManager(Context context, EventDetectorProvider eventDetectorProvider) {
        // A listener on the mobility config is registered only when configRepository is first
        // read: through isConfigEnabled when the platform is supported, or when the interval
        // detector is built. Until then, config changes do not reach updateDetector.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventDetectorProvider, "eventDetectorProvider");
        this.appContext = context;
        this.detectorProvider = eventDetectorProvider;
        this.configRepository = kotlin.LazyKt.lazy(new Function0<MobilityMonitor>() {
            @Override
            public final MobilityMonitor invoke() {
                MobilityMonitor it = RepositoryProviderKt.getRepository(MobilityDetectorManager.this.appContext).getMobilityMonitor();
                final Function1<CellHintsConfig, Unit> function1 = new Function1<CellHintsConfig, Unit>() {
                    public final void onChanged(CellHintsConfig cellHintsConfig) {
                        Intrinsics.checkNotNullParameter(cellHintsConfig, "it");
                        MobilityDetectorManager.this.onEnabledChanged(cellHintsConfig.isEnabled());
                    }

                    @Override
                    public Unit invoke(CellHintsConfig cellHintsConfig) {
                        this.onChanged(cellHintsConfig);
                        return Unit.INSTANCE;
                    }
                };
                it.addListener(function1);
                return it;
            }
        });
        // Both checks are needed. ACTIVITY_RECOGNITION is a runtime permission only from API 29,
        // so apps targeting lower SDKs never switch detectors.
        this.isSupported = AndroidVersion.isVersionSupported() && this.appContext.getApplicationInfo().targetSdkVersion >= 29;
        // The sensor detector is never chosen by selectDetector. getSensorEventDetector exposes it
        // on its own, whatever the current selection is.
        this.sensorDetector = LazyKt.lazy(new Function0<SensorWindowMonitor2>() {
            @Override
            public final SensorWindowMonitor2 invoke() {
                // The second parameter's default, passed explicitly
                SensorWindowMonitor2 it = new SensorWindowMonitor2(MobilityDetectorManager.this.appContext, RepositoryProviderKt.getRepository(MobilityDetectorManager.this.appContext).getActivityRepository());
                Logger.Log.tag("Mobility").info("Selected SensorListWindowEventDetector");
                return it;
            }
        });
        this.stateDetector = kotlin.LazyKt.lazy(new Function0<MobilityIntervalDetector>() {
            @Override
            public final MobilityIntervalDetector invoke() {
                return new MobilityIntervalDetector(MobilityDetectorManager.this.detectorProvider, RepositoryProviderKt.getRepository(MobilityDetectorManager.this.appContext), MobilityDetectorManager.this.getConfigRepository());
            }
        });
        this.mobilityStatusDetector = kotlin.LazyKt.lazy(new Function0<MobilityStatusMonitor>() {
            @Override
            public final MobilityStatusMonitor invoke() {
                MobilityStatusMonitor it = new MobilityStatusMonitor(MobilityDetectorManager.this.appContext);
                Logger.Log.tag("Mobility").info("Selected MobilityStatusEventDetector");
                return it;
            }
        });
        // Building the fallback forces the interval detector, and with it the config repository
        // and its listener.
        this.fallbackDetector = kotlin.LazyKt.lazy(new Function0<MobilityMonitor2>() {
            @Override
            public final MobilityMonitor2 invoke() {
                return new MobilityMonitor2(MobilityDetectorManager.this.getStateDetector());
            }
        });
    }

    private final void onEnabledChanged(boolean isEnabled) {
        this.updateDetector(isEnabled);
    }

    /**
     * Reselects only when the enabled flag disagrees with fallback use. Enabled while not on the
     * fallback, or disabled while on it, triggers selection. A null current detector counts as not
     * using the fallback. When the platform is unsupported, nothing changes.
     */
    private final void updateDetector(boolean isConfigEnabled) {
        if (this.isSupported && isConfigEnabled != this.isUsingFallbackDetector()) {
            Subscribable<ActivityType> previousDetector = this.currentDetector;
            Logger.Log.info("Previous mobility event detector: " + (previousDetector != null ? previousDetector.getClass().getSimpleName() : null));
            Subscribable<ActivityType> newDetector = this.selectDetector();
            // The old detector is attached to the new one before currentDetector is replaced, so
            // the handover happens while the old one is still current.
            if (previousDetector != null) {
                previousDetector.attach(newDetector);
            }

            this.currentDetector = newDetector;
            Logger.Log.info("Current mobility event detector: " + (this.currentDetector != null ? this.currentDetector.getClass().getSimpleName() : null));
        }

    }

    /**
     * True only when the platform is supported, the config is enabled and ACTIVITY_RECOGNITION is
     * not granted. Every other combination returns false.
     */
    private final boolean needsActivityPermission() {
        boolean isVersionSupported = this.isSupported;
        Logger.Log.tag("Mobility").info("available: " + isVersionSupported);
        if (isVersionSupported) {
            boolean isConfigEnabled = this.isConfigEnabled();
            Logger.Log.tag("Mobility").info("enabled: " + isConfigEnabled);
            if (isConfigEnabled) {
                boolean isGranted = PermissionChecker.INSTANCE.isPermissionGranted(this.appContext, SdkPermission.ACTIVITY_RECOGNITION.INSTANCE);
                Logger.Log.tag("Mobility").info("permission: " + isGranted);
                return !isGranted;
            }
        }

        return false;
    }

    // Uses the fallback detector when activity recognition is enabled but not granted
    private final Subscribable<ActivityType> selectDetector() {
        return this.needsActivityPermission() ? this.getFallbackDetector(): this.getMobilityStatusDetector();
    }

    private final MobilityIntervalDetector getStateDetector() {
        Lazy lazyValue = this.stateDetector;
        return (MobilityIntervalDetector)lazyValue.getValue();
    }

    private final MobilityMonitor getConfigRepository() {
        Lazy lazyValue = this.configRepository;
        return (MobilityMonitor)lazyValue.getValue();
    }

    private final SensorWindowMonitor<ActivityEventSource> getSensorDetector() {
        Lazy lazyValue = this.sensorDetector;
        return (SensorWindowMonitor)lazyValue.getValue();
    }

    private final Subscribable<ActivityType> getMobilityStatusDetector() {
        Lazy lazyValue = this.mobilityStatusDetector;
        return (Subscribable)lazyValue.getValue();
    }

    private final Subscribable<ActivityType> getFallbackDetector() {
        Lazy lazyValue = this.fallbackDetector;
        return (Subscribable)lazyValue.getValue();
    }

    /**
     * Decided by runtime type, so any MobilityMonitor2 counts as the fallback.
     */
    private final boolean isUsingFallbackDetector() {
        return this.currentDetector instanceof MobilityMonitor2;
    }

    private final boolean isConfigEnabled() {
        return this.getConfigRepository().getSettings().isEnabled();
    }

    public final MobilityIntervalDetector getMobilityDetector() {
        return this.getStateDetector();
    }

    /**
     * Picks a detector on the first call only. Later calls return the same instance until
     * updateDetector swaps it.
     */
    public final synchronized EventSource<ActivityType> getDetector() {
        Subscribable<ActivityType> currentDetector;
        if ((currentDetector = this.currentDetector) == null) {
            currentDetector = this.selectDetector();
            this.currentDetector = currentDetector;
            Logger.Log.info("Init mobility event detector: " + (this.currentDetector != null ? this.currentDetector.getClass().getSimpleName() : null));
            currentDetector = this.currentDetector;
        }

        return (EventSource)currentDetector;
    }

    public final SensorWindowMonitor<ActivityEventSource> getSensorEventDetector() {
        return this.getSensorDetector();
    }
}
