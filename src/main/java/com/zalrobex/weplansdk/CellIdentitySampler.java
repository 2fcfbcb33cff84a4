/*
 * Throttles how often cell identities are stored. An identity is added to the event buffer only
 * once the buffer's last update plus a sample interval lies in the past. The interval comes from
 * the preference store, is floored at 3,300,000 ms, and is cached in memory until setTimestamp
 * writes a new value and clears the cache. get invokes each buffered item in order to produce the
 * list of identities.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.logger.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CellIdentitySampler implements CellIdentityStore {
    private final EventBuffer<Function0<CellIdentityWrapper>> cellIdentityDataSource;
    private final PreferenceStore preferencesManager;
    /**
     * Null until the interval is first read, and reset to null by setTimestamp so that the next
     * read reloads the preference.
     */
    private Long cachedSampleTime;

    public CellIdentitySampler(EventBuffer<? extends Function0<? extends CellIdentityWrapper>> prmEventBuffer, PreferenceStore prmPreferenceStore) {
        Intrinsics.checkNotNullParameter(prmEventBuffer, "cellDataIdentityDataSource");
        Intrinsics.checkNotNullParameter(prmPreferenceStore, "preferencesManager");
        this.cellIdentityDataSource = (EventBuffer)prmEventBuffer;
        this.preferencesManager = prmPreferenceStore;
    }

    @Override
    public void clear() {
        this.cellIdentityDataSource.clear();
    }

    private final long getSampleTimeMillis() {
        long sampleMillis = 0L;
        if (this.cachedSampleTime != null) {
            sampleMillis = this.cachedSampleTime.longValue();
        } else {
            // The stored value can never lower the interval below 3,300,000 ms. A stored 600,000
            // gives 3,300,000 and a stored 7,200,000 stays 7,200,000; a missing key also yields
            // 3,300,000.
            sampleMillis = Math.max(3300000L, this.preferencesManager.getLongPreference("sample_time_opt_in", 3300000L));
            this.cachedSampleTime = sampleMillis;
        }

        return sampleMillis;
    }

    @Override
    public void setTimestamp(long timestamp) {
        // Stores the given value minus 300,000 ms, so setTimestamp(3,600,000) stores 3,300,000.
        // Because getSampleTimeMillis applies its floor afterwards, any value below 3,600,000
        // still ends up as 3,300,000.
        this.preferencesManager.setLongPreference("sample_time_opt_in", timestamp - 300000);
        this.cachedSampleTime = null;
    }

    private final boolean isSampleDue() {
        // A sample is due once the last update plus the interval lies before the current time. For
        // example, a last update at 10:00 with 3,300,000 ms (55 minutes) becomes due after 10:55.
        return this.cellIdentityDataSource.getLastUpdate().plusMillis((int)this.getSampleTimeMillis()).isBeforeNow();
    }

    @Override
    public void add(CellIdentityWrapper cellIdentity) {
        Intrinsics.checkNotNullParameter(cellIdentity, "cellIdentity");
        // Identities that arrive before the interval has passed are only logged and are not
        // stored.
        if (this.isSampleDue()) {
            Logger.Log.info("Adding cell Identity (id=" + cellIdentity.getCellId() + ", mcc=" + cellIdentity.getMcc2() + ", mnc=" + cellIdentity.getMnc2() + ")");
            this.cellIdentityDataSource.add(cellIdentity);
        } else {
            Logger.Log.info("No need to add cell identity");
        }
    }

    @Override
    public List<CellIdentityWrapper> get() {
        Iterable collection = this.cellIdentityDataSource.getItems();
        // The list is presized to the collection's size, or to 10 when the items are not a
        // Collection; each item is invoked in buffer order.
        Collection destination = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(collection, 10)));
        for (Object item : collection) {
            Function0 it = (Function0) item;
            destination.add(it.invoke());
        }
        return (List) destination;
    }
}
