/*
 * The constructor resolves the scan listener lazily through the repository but calls start on it
 * at once, so the lookup runs during construction. startMonitoring and stopMonitoring then add and
 * remove one listener object on that scan listener. Each activity change is logged, recorded
 * through saveToDatabase under the "ActivityType" key with the activity name, and only then passed
 * on to this source's listeners.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Republishes activity changes from the shared scan listener as ActivityType events of this
 * source.
 */
public final class MobilityStatusMonitor extends BaseEventSource<ActivityType> {

    private final Context context;
    private final ActivityListener listener;
    private final Lazy manager$delegate;

    public MobilityStatusMonitor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.manager$delegate = LazyKt.lazy(new Function0<ScanListener>() {
            @Override
            public ScanListener invoke() {
                return RepositoryProviderKt.getRepository(MobilityStatusMonitor.this.context).getSensorSource();
            }
        });
        getManager().start();
        this.listener = new ActivityListener() {
            @Override
            public void onActivityChanged(ActivityType mobilityStatus) {
                Intrinsics.checkNotNullParameter(mobilityStatus, "mobilityStatus");
                LogManager.Companion.info("Updated ActivityType").saveToDatabase("ActivityType", mobilityStatus.name());
                MobilityStatusMonitor.this.notifyNewEvent(mobilityStatus);
            }
        };
    }

    private final ScanListener getManager() {
        return (ScanListener) this.manager$delegate.getValue();
    }

    @Override
    public void startMonitoring() {
        getManager().addListener(this.listener);
    }

    @Override
    public void stopMonitoring() {
        // Removal uses the same listener instance that startMonitoring added, so the listener is
        // kept in a field rather than rebuilt.
        getManager().removeListener(this.listener);
    }
}
