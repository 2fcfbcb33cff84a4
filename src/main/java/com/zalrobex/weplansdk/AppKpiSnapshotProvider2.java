/*
 * Turns per-app usage callbacks from an AppConsumptionCollector into CellAppSnapshot events for
 * its own listeners. The constructor registers an anonymous listener on the collector, and each
 * onAppUsage call pairs the cell traffic stats with the app usage before sending the snapshot out.
 * Each listener also receives the collector's current subscription. notifyNewEvent drives the
 * cycle by asking the collector to collect a snapshot, so results arrive through the callback
 * rather than as a return value.
 */
package com.zalrobex.weplansdk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.zalrobex.weplansdk.AppConsumptionCollector.AppConsumptionListener;

import kotlin.jvm.internal.Intrinsics;

public final class AppKpiSnapshotProvider2 implements StatsListenerHolder<CellAppSnapshot> {
    private final AppConsumptionCollector appKpiGenerator;
    private final List<StatsListenerHolder.Listener<CellAppSnapshot>> snapshotListeners;

    /**
     * The subscription is read from the collector once per listener, so each listener gets the
     * value current at the moment it is called.
     */
    private final void notifyListeners(CellAppSnapshot snapshot) {
        Iterator<StatsListenerHolder.Listener<CellAppSnapshot>> it = this.snapshotListeners.iterator();
        while (it.hasNext()) {
            it.next().onSnapshot(snapshot, this.appKpiGenerator.getSdkSubscription());
        }
    }

    public AppKpiSnapshotProvider2(AppConsumptionCollector appKpiGenerator) {
        Intrinsics.checkNotNullParameter(appKpiGenerator, "appKpiGenerator");
        this.appKpiGenerator = appKpiGenerator;
        this.appKpiGenerator.addListener(new AppConsumptionListener() {
            @Override
            public void onStart() {
                AppConsumptionListener.DefaultImpls.onStart(this);
            }

            @Override
            public void onAppUsage(TrafficStats2 cellSnapshot, DataUsage appUsage) {
                Intrinsics.checkNotNullParameter(cellSnapshot, "cellSnapshot");
                Intrinsics.checkNotNullParameter(appUsage, "appUsage");
                AppKpiSnapshotProvider2.this.notifyListeners(new CellAppSnapshot(cellSnapshot, appUsage));
            }

            @Override
            public void onAppConsumption(TrafficStats2 cellSnapshot, Map<Integer, ? extends ConsumptionCollector.AppConsumptionAccumulator> appConsumptionMap) {
                Intrinsics.checkNotNullParameter(appConsumptionMap, "appConsumptionMap");
            }
        });
        this.snapshotListeners = new ArrayList();
    }

    @Override
    public void addListener(StatsListenerHolder.Listener<CellAppSnapshot> snapshotListener) {
        Intrinsics.checkNotNullParameter(snapshotListener, "snapshotListener");
        // Duplicate registrations are ignored, so a listener added twice is still notified once
        // per snapshot.
        if (!this.snapshotListeners.contains(snapshotListener)) {
            this.snapshotListeners.add(snapshotListener);
        }
    }

    @Override
    public void notifyNewEvent(Object cause) {
        this.appKpiGenerator.collectSnapshot();
    }
}
