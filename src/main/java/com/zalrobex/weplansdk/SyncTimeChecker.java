/*
 * Decides whether a sync is due by comparing the last update time plus an interval with the
 * current time. The interval depends on the connection type and on whether the account is less
 * than one day old. During that first day fixed intervals apply, and afterwards the sync policy's
 * wifi or network time applies.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

public final class SyncTimeChecker implements FeatureToggle {
    private final Context context;
    private final SyncableData syncableRepository;
    private final DataProvider<ConnectionType2> dataConnectionIdentifier;

    public SyncTimeChecker(Context context, SyncableData syncableDataRepository, DataProvider<ConnectionType2> dataConnectionIdentifier) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(syncableDataRepository, "syncableRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataConnectionIdentifier, "dataConnectionIdentifier");
        this.context = context;
        this.syncableRepository = syncableDataRepository;
        this.dataConnectionIdentifier = dataConnectionIdentifier;
    }

    private final long getPolicySyncTime() {
        ConnectionType2 currentData = this.dataConnectionIdentifier.getCurrentData();
        // A null or non-wifi connection falls through to the network time, and an unlisted enum
        // constant throws NoWhenBranchMatchedException.
        if (currentData != null) {
            switch (currentData) {
                case WIFI:
                    return this.syncableRepository.getSyncPolicy().getTimeWifi();
                case UNKNOWN:
                case MOBILE:
                case ROAMING:
                case TETHERING:
                    break;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
        }
        return this.syncableRepository.getSyncPolicy().getTimeNetwork();
    }

    // Fixed intervals used during the first day: one hour on wifi, six hours otherwise
    private final long getInitialSyncTime() {
        ConnectionType2 currentData = this.dataConnectionIdentifier.getCurrentData();
        if (currentData != null) {
            switch (currentData) {
                case WIFI:
                    return 3600000L;
                case UNKNOWN:
                case MOBILE:
                case ROAMING:
                case TETHERING:
                    break;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
        }
        return 21600000L;
    }

    /**
     * The connection type is read on every call, so the interval can change between checks as
     * connectivity changes.
     */
    private final long getSyncInterval() {
        if (isFirstDay()) {
            return getInitialSyncTime();
        }
        return getPolicySyncTime();
    }

    private final boolean isFirstDay() {
        // True while the current time is before the account creation date plus one day.
        return SdkFactory4.getSdkAccount(this.context).getCreationDate().plusDays(1).isAfterNow();
    }

    @Override
    public boolean isEnabled() {
        // The interval is narrowed to int for plusMillis. Example: last update at 10:00, on wifi
        // during the first day, the interval is 3600000, which gives 11:00, so isEnabled stays
        // false until after 11:00.
        return this.syncableRepository.getLastUpdate().plusMillis((int) getSyncInterval()).isBeforeNow();
    }
}
