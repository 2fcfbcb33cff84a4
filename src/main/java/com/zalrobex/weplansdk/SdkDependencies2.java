/*
 * Gathers the SDK's data sources for one context and hands them out through the SdkDataSources
 * getters. Each getter returns one stored object and does no work of its own. The constructor
 * fetches or creates every dependency eagerly, except the login handler, which is built lazily on
 * the first getLocationGroup call and reused after that.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class SdkDependencies2 implements SdkDataSources {
    private final EventDetectorProvider deviceRepository;
    private final DualSimSlots networkRepository;
    private final KpiSource2 dataRepository;
    private final CellSourceProvider permissionRepository;
    private final CellSyncer contextHelper;
    private final ConnectionSnapshot appRepository;
    private final CellEventSource sdkSettings;
    private final SdkDependencies preferences;
    /**
     * Holds the DefaultSdkLoginHandler once built.
     */
    private final Lazy lazyDispatcher;

    public SdkDependencies2(final Context context) {
        super();
        this.deviceRepository = EventDetectorProviderKt.getEventDetectorProvider(context);
        this.networkRepository = EventTriggerExtensions.getEventTriggerProvider(context);
        this.dataRepository = KpiControllerKt.getKpiController(context);
        this.permissionRepository = SyncPolicyProviderKt.getSyncPolicyProvider(context);
        this.appRepository = AlarmProviderKt.getAlarmProvider(context);
        this.sdkSettings = RepositoryProviderKt.getRepository(context).getTriggerRepository();
        // The only dependency constructed directly here rather than obtained from a provider
        // function.
        this.contextHelper = new CellSyncer(context);
        this.preferences = RepositoryProviderKt.getRepository(context);
        // The context parameter is final so the lambda can capture it. The handler built later
        // receives that same context.
        this.lazyDispatcher = LazyKt.lazy(new Function0<DefaultSdkLoginHandler>() {
            @Override
            public final DefaultSdkLoginHandler invoke() {
                // Only the context is supplied. All other arguments are null.
                return new DefaultSdkLoginHandler(context, null, null, null, null, 30, null);
            }
        });
    }

    /**
     * Reading the Lazy builds the handler on the first call. The cast narrows it to
     * SdkLoginHandler.
     */
    private final SdkLoginHandler getDispatcher() {
        return (SdkLoginHandler) this.lazyDispatcher.getValue();
    }

    @Override
    public CellEventSource getCellData() {
        // Returns the trigger repository taken from getRepository(context) in the constructor.
        return this.sdkSettings;
    }

    @Override
    public EventDetectorProvider getCellEvents() {
        return this.deviceRepository;
    }

    @Override
    public KpiSource2 getNeighbourCells() {
        return this.dataRepository;
    }

    @Override
    public DualSimSlots getScreenStats() {
        return this.networkRepository;
    }

    @Override
    public CellSourceProvider getLocation() {
        return this.permissionRepository;
    }

    @Override
    public CellSyncer getScanWifi() {
        return this.contextHelper;
    }

    @Override
    public ConnectionSnapshot getAppUsage() {
        return this.appRepository;
    }

    @Override
    public SdkLoginHandler getLocationGroup() {
        // The first call here builds the login handler.
        return getDispatcher();
    }

    @Override
    public SdkDependencies getLocationCell() {
        return this.preferences;
    }
}
