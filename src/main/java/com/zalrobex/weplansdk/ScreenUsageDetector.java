package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.date.WeplanDateUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Measures screen-on sessions of one subscription. A session opens when the screen turns on and
 * closes when it turns off or the device powers off. The interval alarm closes a running session
 * and opens the next one at once, so a long session is reported in each period it spans. Every
 * closed session reaches the listeners as one DurationRecord with a single launch.
 */
public final class ScreenUsageDetector implements StatsListenerHolder<DurationRecord> {

    private final SdkSubscription sdkSubscription;
    private final EventDetectorProvider eventDetectorProvider;
    private final List<StatsListenerHolder.Listener<DurationRecord>> snapshotListeners = new ArrayList<>();

    /**
     * Start of the running session, or null while the screen is off.
     */
    private WeplanDate sessionStart;

    public ScreenUsageDetector(SdkSubscription sdkSubscription, EventDetectorProvider eventDetectorProvider) {
        Intrinsics.checkNotNullParameter(sdkSubscription, "sdkSubscription");
        Intrinsics.checkNotNullParameter(eventDetectorProvider, "eventDetectorProvider");
        this.sdkSubscription = sdkSubscription;
        this.eventDetectorProvider = eventDetectorProvider;
        // A screen already on when the detector is built counts from now.
        ScreenState screenState = eventDetectorProvider.getThroughputDetector().getCurrentData();
        if (screenState != null && screenState.isActive()) {
            this.sessionStart = WeplanDateUtils.Companion.now();
        }
    }

    @Override
    public void addListener(StatsListenerHolder.Listener<DurationRecord> snapshotListener) {
        Intrinsics.checkNotNullParameter(snapshotListener, "snapshotListener");
        if (!this.snapshotListeners.contains(snapshotListener)) {
            this.snapshotListeners.add(snapshotListener);
        }
    }

    @Override
    public void notifyNewEvent(Object event) {
        if (event instanceof ScreenState) {
            if (((ScreenState) event).isActive()) {
                if (this.sessionStart == null) {
                    this.sessionStart = WeplanDateUtils.Companion.now();
                }
            } else {
                closeSession(false);
            }
        } else if (event == PowerState.PowerOff) {
            closeSession(false);
        } else if (event instanceof AlarmType) {
            closeSession(true);
        }
    }

    private void closeSession(boolean keepScreenOn) {
        WeplanDate start = this.sessionStart;
        if (start == null) {
            return;
        }
        WeplanDate end = WeplanDateUtils.Companion.now();
        this.sessionStart = keepScreenOn ? end : null;
        ActivityType mobility = this.eventDetectorProvider.getSignalDetector().getCurrentData();
        SimConnectionStatus simConnectionStatus = this.eventDetectorProvider.getNetworkStateDetector().getData(this.sdkSubscription);
        ScreenSession session = new ScreenSession(start, end.getMillis() - start.getMillis(),
                mobility != null ? mobility : ActivityType.UNKNOWN,
                simConnectionStatus != null ? simConnectionStatus : SimConnectionStatus.NetworkIdentityDefaults.INSTANCE);
        for (StatsListenerHolder.Listener<DurationRecord> listener : new ArrayList<>(this.snapshotListeners)) {
            listener.onSnapshot(session, this.sdkSubscription);
        }
    }

    /**
     * One screen-on session, dated at its start.
     */
    private static final class ScreenSession implements DurationRecord {
        private final WeplanDate start;
        private final long duration;
        private final ActivityType mobility;
        private final SimConnectionStatus simConnectionStatus;

        ScreenSession(WeplanDate start, long duration, ActivityType mobility, SimConnectionStatus simConnectionStatus) {
            this.start = start;
            this.duration = duration;
            this.mobility = mobility;
            this.simConnectionStatus = simConnectionStatus;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public WeplanDate getDate() {
            return start;
        }

        @Override
        public WeplanDate getStartDate() {
            return start;
        }

        @Override
        public long getTotalDuration() {
            return duration;
        }

        @Override
        public ActivityType getUsageType() {
            return mobility;
        }

        @Override
        public SimConnectionStatus getSdkSettings() {
            return simConnectionStatus;
        }
    }
}
