/*
 * Turns app usage reports from an AppConsumptionCollector into TelephonySnapshot events for
 * registered listeners. The constructor hooks an anonymous listener onto the collector, and its
 * onAppUsage pairs the cell snapshot with the usage. It hands the result to notifyListeners, which
 * passes it with the collector's current SDK subscription to each listener in registration order.
 * notifyNewEvent only asks the collector to collect a snapshot and ignores its argument.
 */
package com.zalrobex.weplansdk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AppKpiSnapshotProvider implements StatsListenerHolder<TelephonySnapshot> {

	private final AppConsumptionCollector appKpiGenerator;
	private final List<StatsListenerHolder.Listener<TelephonySnapshot>> snapshotListeners;

	public AppKpiSnapshotProvider(AppConsumptionCollector appConsumptionCollector) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appConsumptionCollector, "appKpiGenerator");
		this.appKpiGenerator = appConsumptionCollector;
		appConsumptionCollector.addListener(new AppConsumptionCollector.AppConsumptionListener() {
			@Override
			public void onStart() {
				AppConsumptionCollector.AppConsumptionListener.DefaultImpls.onStart(this);
			}

			@Override
			public void onAppConsumption(TrafficStats2 cellSnapshot, Map<Integer, ? extends ConsumptionCollector.AppConsumptionAccumulator> appConsumptionMap) {
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appConsumptionMap, "appConsumptionMap");
			}

			@Override
			public void onAppUsage(TrafficStats2 cellSnapshot, DataUsage appUsage) {
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cellSnapshot, "cellSnapshot");
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appUsage, "appUsage");
				AppKpiSnapshotProvider.onSnapshot(AppKpiSnapshotProvider.this, new TelephonySnapshot(cellSnapshot, appUsage));
			}
		});
		this.snapshotListeners = new ArrayList();
	}

	/**
	 * Static bridge used by the anonymous listener to reach the private notifyListeners of a given
	 * instance.
	 */
	public static final void onSnapshot(AppKpiSnapshotProvider appKpiSnapshotProvider, TelephonySnapshot telephonySnapshot) {
		appKpiSnapshotProvider.notifyListeners(telephonySnapshot);
	}

	private final void notifyListeners(TelephonySnapshot telephonySnapshot) {
		Iterator<StatsListenerHolder.Listener<TelephonySnapshot>> it = this.snapshotListeners.iterator();
		while (it.hasNext()) {
			// The subscription is read from the collector once per listener at delivery time, not
			// stored with the snapshot.
			it.next().onSnapshot(telephonySnapshot, this.appKpiGenerator.getSdkSubscription());
		}
	}

	@Override // com.zalrobex.weplansdk.StatsListenerHolder
	public void addListener(StatsListenerHolder.Listener<TelephonySnapshot> listener) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "snapshotListener");
		// Duplicates are detected with equals, so registering the same listener twice still yields
		// one delivery per snapshot.
		if (this.snapshotListeners.contains(listener)) {
			return;
		}
		this.snapshotListeners.add(listener);
	}

	@Override // com.zalrobex.weplansdk.StatsListenerHolder
	public void notifyNewEvent(Object obj) {
		this.appKpiGenerator.collectSnapshot();
	}

}
