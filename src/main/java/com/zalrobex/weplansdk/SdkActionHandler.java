/*
 * Dispatches an SdkAction to the matching SDK component, using the Context given at construction
 * to reach the package manager, the repository and the event detectors. The subscriptionId
 * argument means something different for each action: an app uid, a collector ordinal, a module
 * ordinal or an event type. Every call logs the action name first. ShowOverlayAppThroughput,
 * RefreshKpiSettings and RefreshEvent do nothing when that argument is null, while LogEvents then
 * lists every kind.
 */
package com.zalrobex.weplansdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.zalrobex.sdk.core.gateway.SdkAction;
import com.zalrobex.utils.logger.Logger;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles SDK actions.
 */
public final class SdkActionHandler {
    private final Context context;

    public SdkActionHandler(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final void handleAction(SdkAction sdkAction, Integer subscriptionId, Integer extra) {
        int uid;
        Intrinsics.checkNotNullParameter(sdkAction, "sdkAction");
        Logger.Log.info("Doing SDK Action: " + sdkAction.name());

        java.lang.Object application;
        EventSource<?> detector;
        switch(sdkAction) {
            // The global overlay needs neither argument.
            case ShowOverlayGlobalThroughput:
                SdkStatsManager.INSTANCE.showGlobalOverlay(this.context);
                return;
            case ShowOverlayAppThroughput:
                if (subscriptionId == null)
                    return;
                // Here the argument is an app uid, compared against ApplicationInfo.uid of the
                // installed apps.
                uid = ((Number)subscriptionId).intValue();
                Iterable installedApplications = (Iterable)this.context.getPackageManager().getInstalledApplications(128);
                Iterator iterator = installedApplications.iterator();

                // Takes the first installed app with the uid; if none matches, application stays
                // null and the overlay is skipped without any message.
                do {
                    if (!iterator.hasNext()) {
                        application = null;
                        break;
                    }

                    application = iterator.next();
                } while(((ApplicationInfo)application).uid != uid);

                ApplicationInfo it = (ApplicationInfo)application;
                if (it != null) {
                    SdkStatsManager statsManager = SdkStatsManager.INSTANCE;
                    Context appContext = this.context;
                    String packageName = it.packageName;
                    Intrinsics.checkNotNullExpressionValue(packageName, "it.packageName");
                    statsManager.showAppOverlay(appContext, packageName);
                }

                return;
            case RefreshKpiSettings:
                if (subscriptionId == null) {
                    return;
                }

                int subscriptionId2 = ((Number)subscriptionId).intValue();
                // The argument is read as a DataCollectorType ordinal; a null result does nothing.
                DataCollectorType collectorType = DataCollectorType.Factory.fromOrdinal(subscriptionId2);
                if (collectorType != null) {
                    switch (collectorType) {
                        // Both throughput collectors stop the repository's cell events collector;
                        // any type other than these and LocationGroup is ignored.
                        case GlobalThrouhput:
                        case AppThroughput:
                            RepositoryProviderKt.getRepository(this.context).getCellEvents().stop();
                            break;
                        case LocationGroup:
                            EventDetectorProvider locationProvider = EventDetectorProviderKt.getEventDetectorProvider(this.context);
                            // LocationGroup refreshes the location settings detector instead of
                            // stopping anything.
                            detector = locationProvider.getLocationSettingsDetector();
                            detector.refresh();
                            return;

                        default:
                            return;
                    }
                }

                return;
            case LogEvents: {
                EventDetectorProvider eventDetectorProvider =  EventDetectorProviderKt.getEventDetectorProvider(this.context);
                List<SubscriptionKind> kinds;
                // A module ordinal narrows the listed kinds; with no argument, or when the module
                // maps to no kinds, every SubscriptionKind is listed.
                if (subscriptionId != null) {
                    int extraV = ((Number) subscriptionId).intValue();
                    ModuleType moduleType = ModuleType.Companion.fromOrdinal(extraV);
                    kinds = SubscriptionKind.Companion.fromModule(moduleType);
                    if (kinds == null) {
                        kinds = ArraysKt.toList(SubscriptionKind.values());
                    }
                } else {
                    kinds = ArraysKt.toList(SubscriptionKind.values());
                }

                // Each kind adds a line such as " - [Marker] Listeners:2 -> a, b" to the message,
                // which is logged once after the loop.
                String message = "EventDetectors:\n";
                for (SubscriptionKind kind : kinds) {
                    detector = eventDetectorProvider.getDetector(kind.getDataTypeMarker());
                    List<String> list = detector.getListenerNames();
                    StringBuilder data = new StringBuilder();
                    data.append(message)
                            .append(" - [")
                            .append(kind.getDataTypeMarker().getClass().getSimpleName())
                            .append("] Listeners:")
                            .append(list.size())
                            .append(" -> ");
                    String listeners = "";
                    if (!list.isEmpty()) {
                        // Walking backward and prepending keeps the original order, so [a, b]
                        // gives "a, b"; an empty list leaves an empty string.
                        ListIterator<String> it2 = list.listIterator(list.size());
                        while (it2.hasPrevious()){
                            listeners = it2.previous() + (listeners.isEmpty() ? "" : ", " + listeners);
                        }
                    }
                    message = data.append(listeners).append('\n').toString();
                }
                Logger.Log.info(message);

                break;
            }
            case RefreshEvent:
                if (subscriptionId != null) {
                    int eventType = ((Number) subscriptionId).intValue();
                    // The argument is an event type; the detector for its kind is refreshed.
                    SubscriptionKind kind = SubscriptionKind.Companion.fromValue(eventType);
                    EventDetectorProvider eventDetectorProvider = EventDetectorProviderKt.getEventDetectorProvider(this.context);
                    detector = eventDetectorProvider.getDetectorForType(kind);
                    detector.refresh();
                }

                break;

        }


    }
}
