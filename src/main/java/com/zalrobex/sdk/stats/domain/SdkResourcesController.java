package com.zalrobex.sdk.stats.domain;

import com.zalrobex.sdk.stats.domain.cell.CellStat;
import com.zalrobex.sdk.stats.domain.cell.identity.CellIdentityStat;
import com.zalrobex.sdk.stats.domain.cell.signal.CellSignalStat;
import com.zalrobex.sdk.stats.domain.event.MultiSimEventStat;
import com.zalrobex.sdk.stats.domain.model.ServiceStateStat;
import com.zalrobex.sdk.stats.event.EventDetectorStat;
import com.zalrobex.sdk.stats.event.SdkEventDetectorProvider;
import com.zalrobex.sdk.stats.repository.sdk.SdkRepositoryProvider;
import com.zalrobex.sdk.stats.repository.sdk.cell.CellStatRepository;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Process-wide holder for the event detector and repository providers. Both start as defaults
 * until init replaces them.
 */
public final class SdkResourcesController {
    public static final SdkResourcesController INSTANCE = new SdkResourcesController();

    /**
     * The default detector delegates to the interface's default implementation.
     */
    private static SdkEventDetectorProvider sdkEventDetectorProvider =
                    new SdkEventDetectorProvider() {
                        @Override
                        public EventDetectorStat<MultiSimEventStat<ServiceStateStat>>
                                getServiceStateEventDetector() {
                            return SdkEventDetectorProvider.DefaultImpls
                                    .getServiceStateEventDetector(this);
                        }
    };
    /**
     * The default repository reports no cells. The callback overload calls back at once, on the
     * calling thread, with an empty list.
     */
    private static SdkRepositoryProvider sdkRepositoryProvider =
                    new SdkRepositoryProvider() {

                        @Override
                        public CellStatRepository getCellStatRepository() {
                            return new CellStatRepository() {

                                @Override
                                public List<CellStat<CellIdentityStat, CellSignalStat>> getCurrent(Integer maxAttempts) {
                                    return CollectionsKt.emptyList();
                                }

                                @Override
                                public void getCurrent(Integer maxAttempts, Function1<? super List<? extends CellStat<? extends CellIdentityStat, ? extends CellSignalStat>>, Unit> callback) {
                                    callback.invoke(CollectionsKt.emptyList());
                                }

                            };
                        }
    };
    
    private SdkResourcesController() {}

    /**
     * Returns the provider from the last init call, or the default before any.
     */
    public final SdkEventDetectorProvider getEventProvider() {
        return sdkEventDetectorProvider;
    }

    public final SdkRepositoryProvider getRepositoryProvider() {
        return sdkRepositoryProvider;
    }

    /**
     * Both arguments are stored as given, with no null check, and replace the current providers
     * for all callers.
     */
    public final void init(SdkEventDetectorProvider sdkEventDetectorProvider,
                           SdkRepositoryProvider sdkRepositoryProvider) {
        SdkResourcesController.sdkEventDetectorProvider = sdkEventDetectorProvider;
        SdkResourcesController.sdkRepositoryProvider = sdkRepositoryProvider;
    }
}
