/*
 * Switchable backed by PreferenceStore booleans. setEnabled and isMobileSyncEnabled share one key.
 * isEnabled also reports true while the current connection is Wi-Fi. isActive reads a separate
 * key. The alarm detector from EventDetectorProviderKt is resolved lazily, on the first isEnabled
 * call.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class MobileSyncPreferences implements Switchable {

    private final PreferenceStore preferencesManager;
    private final Lazy lazyDataStore;

    public MobileSyncPreferences(final Context context, PreferenceStore preferencesManager) {
        this.preferencesManager = preferencesManager;
        this.lazyDataStore = LazyKt.lazy(new Function0<EventSource<ConnectionType2>>() {
            @Override
            public final EventSource<ConnectionType2> invoke() {
                return EventDetectorProviderKt.getEventDetectorProvider(context).getAlarmDetector();
            }
        });
    }

    private final DataProvider<ConnectionType2> getDataStore() {
        return (DataProvider) this.lazyDataStore.getValue();
    }

    private final boolean hasCurrentData() {
        ConnectionType2 connectionType2 = (ConnectionType2) getDataStore().getCurrentData();
        // No current data counts as not Wi-Fi.
        return connectionType2 != null ? connectionType2.isWifi() : false;
    }

    @Override
    public void setEnabled(boolean z) {
        this.preferencesManager.setBooleanPreference("MobileSyncThroughFirehose", z);
    }

    @Override
    public boolean isEnabled() {
        // The Wi-Fi check runs first, so on Wi-Fi this returns true even when the stored
        // preference is false.
        return hasCurrentData() || isMobileSyncEnabled();
    }

    @Override
    public boolean isActive() {
        // An unset key counts as true.
        return this.preferencesManager.getBooleanPreference("RemoteMobileSyncThroughFirehose", true);
    }

    public boolean isMobileSyncEnabled() {
        // An unset key counts as false, so mobile sync stays off until setEnabled(true) is called.
        return this.preferencesManager.getBooleanPreference("MobileSyncThroughFirehose", false);
    }
}
