/*
 * Event source that emits one fixed SnapshotReason whenever it is executed or refreshed, passing
 * it to the base class's notifyNewEvent. Start and stop do nothing, so events come only from
 * explicit calls. Each nested subclass is a singleton bound to one reason.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class RefreshTask extends BaseEventSource<SnapshotReason> {
    private final SnapshotReason type;

    /**
     * Left empty because there is nothing to subscribe to; events arise only from execute or
     * refresh.
     */
    @Override
    public void startMonitoring() {
    }

    @Override
    public void stopMonitoring() {
    }

    private RefreshTask(SnapshotReason snapshotReason) {
        this.type = snapshotReason;
    }

    public RefreshTask(SnapshotReason snapshotReason, DefaultConstructorMarker defaultConstructorMarker) {
        this(snapshotReason);
    }

    public final void execute() {
        notifyNewEvent(this.type);
    }

    /**
     * Refreshing emits the same fixed reason again, exactly as execute does.
     */
    @Override // com.zalrobex.weplansdk.BaseEventSource
    public void refresh() {
        execute();
    }

    public static final class DoActiveSnapshotTask extends RefreshTask {
        public static final DoActiveSnapshotTask INSTANCE = new DoActiveSnapshotTask();

        private DoActiveSnapshotTask() {
            super(SnapshotReason.DoActiveSnapshot, null);
        }
    }

    public static final class MarketShareTask extends RefreshTask {
        public static final MarketShareTask INSTANCE = new MarketShareTask();

        private MarketShareTask() {
            super(SnapshotReason.MarketShare, null);
        }
    }

    public static final class UpdateAppsTask extends RefreshTask {
        public static final UpdateAppsTask INSTANCE = new UpdateAppsTask();

        private UpdateAppsTask() {
            super(SnapshotReason.UpdateApps, null);
        }
    }

    public static final class UpdateCellDataTask extends RefreshTask {
        public static final UpdateCellDataTask INSTANCE = new UpdateCellDataTask();

        private UpdateCellDataTask() {
            super(SnapshotReason.UpdateCellData, null);
        }
    }
}
