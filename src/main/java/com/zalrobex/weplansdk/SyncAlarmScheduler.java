/*
 * Event source for the SYNC alarm, built on the SyncJobService job. startMonitoring schedules the
 * job and stopMonitoring cancels it. setEnabled, also reached through refresh, passes the current
 * idle flags to MobilityTrigger, emits a SYNC event to listeners and schedules the job again. Idle
 * state comes from the event detector provider's traffic detector, which is fetched lazily on
 * first use.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.service.SyncJobService;
import com.zalrobex.utils.logger.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SyncAlarmScheduler extends BaseEventSource<AlarmType> implements Toggleable {

    private final Context context;
    /**
     * Built on the first getCurrentDataSource call, so the detector provider is not touched in the
     * constructor.
     */
    private final Lazy currentDataLazy;

    public SyncAlarmScheduler(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.currentDataLazy = LazyKt.lazy(new CurrentDataProvider());
    }

    public final Context getContext() {
        return this.context;
    }

    private final EventSource<IdleEvent> getCurrentDataSource() {
        return (EventSource) this.currentDataLazy.getValue();
    }

    @Override
    public void setEnabled(boolean enabled) {
        IdleEvent idleEvent = (IdleEvent) getCurrentDataSource().getCurrentData();
        MobilityTrigger alarmTrigger = MobilityTrigger.instance;
        AlarmType alarmType = AlarmType.SYNC;
        boolean powerSaveMode = false;
        // With no idle event yet, both flags are false. Otherwise, deep idle becomes the
        // deviceIdle flag and light idle becomes powerSaveMode.
        boolean deviceIdle = idleEvent != null ? idleEvent.isDeep() : false;
        if (idleEvent != null) {
            powerSaveMode = idleEvent.isLight();
        }
        // enabled is forwarded unchanged; refresh always forwards false.
        alarmTrigger.onFlagsUpdated(alarmType, enabled, deviceIdle, powerSaveMode);
        notifyNewEvent(AlarmType.SYNC);
        Logger.Log.info("ReScheduling Alarm hourly");
        // Every setEnabled call reschedules the job, whatever the value of enabled.
        SyncJobService.Companion.scheduleRestart(this.context);
    }

    @Override
    public void startMonitoring() {
        Logger.Log.info("Scheduling Alarm hourly");
        SyncJobService.Companion.scheduleRestart(this.context);
    }

    @Override
    public void stopMonitoring() {
        SyncJobService.Companion.cancelJob(this.context);
    }

    @Override
    public void refresh() {
        // Forwards false, so a refresh reports the SYNC alarm to MobilityTrigger as not enabled
        // and still reschedules the job.
        setEnabled(false);
    }

    final class CurrentDataProvider extends Lambda<EventSource<IdleEvent>> implements Function0<EventSource<IdleEvent>> {
        CurrentDataProvider() {
            super(0);
        }

        @Override
        public final EventSource<IdleEvent> invoke() {
            return EventDetectorProviderKt.getEventDetectorProvider(SyncAlarmScheduler.this.getContext()).getTrafficDetector();
        }
    }
}
