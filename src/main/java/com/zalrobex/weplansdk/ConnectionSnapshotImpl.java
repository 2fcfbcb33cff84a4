/*
 * Holds the per-context set of alarm and sync schedulers and hands them out through role getters.
 * The sync scheduler is chosen and built eagerly in the constructor. The interval alarm, daily
 * period manager and end-of-day task are each built lazily on the first call to their getter and
 * then reused. Each provider class captures this instance and reads the context through the static
 * getContext accessor.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConnectionSnapshotImpl implements ConnectionSnapshot {

    private final Context context;
    /**
     * These are Lazy holders whose values are created at most once, so repeated getter calls
     * return the same scheduler instance.
     */
    private final Lazy intervalAlarmLazy;
    private final Toggleable syncScheduler;
    private final Lazy dailyPeriodManagerLazy;
    private final Lazy endOfDayLazy;

    private final DailyPeriodManager getDailyPeriodManager() {
        return (DailyPeriodManager) this.dailyPeriodManagerLazy.getValue();
    }

    private final WeplanIntervalAlarmSubscription getIntervalAlarm() {
        return (WeplanIntervalAlarmSubscription) this.intervalAlarmLazy.getValue();
    }

    private final EndOfDayPeriodicTask getEndOfDayTask() {
        return (EndOfDayPeriodicTask) this.endOfDayLazy.getValue();
    }

    public ConnectionSnapshotImpl(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;

        final class IntervalAlarmProvider extends Lambda<WeplanIntervalAlarmSubscription> implements Function0<WeplanIntervalAlarmSubscription> {
            IntervalAlarmProvider() {
                super(0);
            }

            public final WeplanIntervalAlarmSubscription invoke() {
                return new WeplanIntervalAlarmSubscription(ConnectionSnapshotImpl.getContext(ConnectionSnapshotImpl.this));
            }
        }
        this.intervalAlarmLazy = LazyKt.lazy(new IntervalAlarmProvider());

        // Lollipop and later use SyncAlarmScheduler, and earlier releases use
        // WeplanAccountSyncJob; both are used only through Toggleable.
        this.syncScheduler = AndroidVersion.isAtLeastLollipop() ? (Toggleable) (new SyncAlarmScheduler(context)) : (Toggleable) (new WeplanAccountSyncJob(context));

        final class DailyPeriodManagerProvider extends Lambda<DailyPeriodManager> implements Function0<DailyPeriodManager> {
            DailyPeriodManagerProvider() {
                super(0);
            }

            public final DailyPeriodManager invoke() {
                return new DailyPeriodManager(ConnectionSnapshotImpl.getContext(ConnectionSnapshotImpl.this));
            }
        }
        this.dailyPeriodManagerLazy = LazyKt.lazy(new DailyPeriodManagerProvider());

        final class EndOfDayPeriodicTaskProvider extends Lambda<EndOfDayPeriodicTask> implements Function0<EndOfDayPeriodicTask> {
            EndOfDayPeriodicTaskProvider() {
                super(0);
            }

            public final EndOfDayPeriodicTask invoke() {
                return new EndOfDayPeriodicTask(ConnectionSnapshotImpl.getContext(ConnectionSnapshotImpl.this));
            }
        }
        this.endOfDayLazy = LazyKt.lazy(new EndOfDayPeriodicTaskProvider());

        final class MinutelySchedulerProvider extends Lambda<MinutelyScheduler> implements Function0<MinutelyScheduler> {
            MinutelySchedulerProvider() {
                super(0);
            }

            public final MinutelyScheduler invoke() {
                return new MinutelyScheduler(ConnectionSnapshotImpl.getContext(ConnectionSnapshotImpl.this));
            }
        }
        LazyKt.lazy(new MinutelySchedulerProvider());
    }


    /**
     * The role getters map active to the end-of-day task, primary to the daily period manager and
     * neighbour to the interval alarm; the first call to each constructs its scheduler.
     */
    public AlarmScheduler getActive() {
        return getEndOfDayTask();
    }

    public AlarmScheduler getPrimary() {
        return getDailyPeriodManager();
    }

    public AlarmScheduler getNeighbour() {
        return getIntervalAlarm();
    }

    public Toggleable getSyncAlarm() {
        return this.syncScheduler;
    }

    /**
     * A static accessor that the local provider classes use to reach the private context field.
     */
    public static final Context getContext(ConnectionSnapshotImpl $this) {
        return $this.context;
    }



}
