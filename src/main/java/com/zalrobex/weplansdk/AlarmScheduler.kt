/*
 * Schedules a repeating AlarmManager broadcast for one AlarmType and turns each firing into an
 * event for listeners. startMonitoring registers a receiver for an action built from the type name
 * and package, then schedules the first alarm. Each received broadcast may emit an event, and then
 * always schedules the next alarm on a background thread. The trigger time comes from the subclass
 * and may be pushed one interval later. It is stored in preferences before AlarmManager is called.
 * The alarm mode is chosen per call: clock mode after the idle listener saw light or deep idle,
 * otherwise exact or approximate according to exactMode.
 */
package com.zalrobex.weplansdk

import android.annotation.TargetApi
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger

abstract class AlarmScheduler(private val context: Context,
                              private val alarmData: AlarmType,
                              private val exactMode: Boolean = true)
    : BaseEventSource<AlarmType>(), Toggleable {

    private val dataSource by lazy {
        context.getRepository().getSdkAccountRepository()
    }

    private val alarmStorage: PreferenceStore = context.getRepository().getPreferenceStore()

    private val alarmManager by lazy { context.getSystemService(Context.ALARM_SERVICE) as AlarmManager }
    private val packageName = context.applicationInfo.packageName
    /**
     * Added to the type id in computeRequestCode so that the request code depends on the package
     * as well as the alarm type; the Int sum wraps on overflow.
     */
    private val packageHash = packageName.hashCode()
    private val configRepository by lazy { context.getRepository().getSensorListener() }
    /**
     * Guards registerReceiver in startMonitoring and unregisterReceiver in stopMonitoring so that
     * the receiver is registered at most once at a time.
     */
    private var registered = false
    private val idleSource by lazy { context.getEventDetectorProvider().trafficDetector }
    private var clockMode = false

    /**
     * The same string is the IntentFilter action and the broadcast Intent action, which is how
     * fired alarms reach alarmReceiver.
     */
    private val alarmAction: String
        get() = alarmData.typeName + "_" + packageName

    abstract val triggerTime: WeplanDate

    abstract val intervalMinutes: Int

    /**
     * Reads the time written by storeTrigger; before any alarm has been set, the default -1 is
     * returned as the date.
     */
    val nextTrigger: WeplanDate get(){
        return WeplanDate(
            alarmStorage.getLongPreference(alarmData.firingAtKey, -1)
        )
    }

    /**
     * Pushes the date one interval later when a latest status exists and the date is less than
     * half an interval ahead or already past, since pre < post reduces to 2·(date − now) <
     * interval. With a 60-minute interval, a date 20 minutes ahead gives 20 < 40 and moves to 80
     * minutes ahead, while a date 40 minutes ahead gives 40 < 20, which is false, so it is kept.
     */
    private fun recalculateAlarm(date: WeplanDate): WeplanDate {
        val now = WeplanDateUtils.nowMillis()
        val preTrigger = date.millis - now
        val postTrigger = now - date.minusMinutes(intervalMinutes).millis
        return if (getLatestStatus() != null && preTrigger < postTrigger) {
            Logger.info("Recalculated alarm ${alarmData.typeName}")
            date.plusMinutes(intervalMinutes)
        } else {
            date
        }
    }

    private fun scheduleAlarm(intent: PendingIntent) {
        val date = recalculateAlarm(triggerTime)

        if (clockMode) {
            Logger.info("Setting ${alarmData.name} with Clock mode at ${WeplanDateUtils.formatDateTime(date)}")
            setClockAlarm(date, intent, 0)
        } else {
            if (exactMode) {
                Logger.info("Setting ${alarmData.name} with Exact mode at ${WeplanDateUtils.formatDateTime(date)}")
                setExactAlarm(date, intent, 0)
            } else {
                Logger.info("Setting ${alarmData.name} with Approximate mode at ${WeplanDateUtils.formatDateTime(date)}")
                setApproximateAlarm(date, intent, 0)
            }
        }
    }

    private fun isIdleStateChange(event: IdleEvent): Boolean {
        return event.isDeep || event.isLight
    }

    private val idleListener by lazy {
        object: NamedConsumer<IdleEvent> {
            override fun accept(event: IdleEvent) {
                Logger.info("New Idle detected in ${alarmData.name}")
                clockMode = isIdleStateChange(event)
                MobilityTrigger.instance.onFlagsUpdated(null, false, event.isLight, event.isDeep)
            }

            override fun accept(error: StatusResult) {
            }
        }
    }

    private fun storeTrigger(date: WeplanDate) {
        alarmStorage.setLongPreference(alarmData.firingAtKey, date.millis)
    }

    /**
     * Emits the alarm type to listeners first, then passes it to the sensor listener and
     * MobilityTrigger with the current idle flags, which default to false when the traffic
     * detector has no data.
     */
    private fun scheduleWith(sendTrigger: Boolean) {
        notifyNewEvent(alarmData)
        val data = idleSource.getData()
        configRepository.onSensorChanged(alarmData)
        MobilityTrigger.instance.onFlagsUpdated(alarmData, sendTrigger, data?.isLight ?: false, data?.isDeep ?: false)
    }

    private fun computeRequestCode(): Int {
        return alarmData.id + packageHash
    }

    /**
     * FLAG_UPDATE_CURRENT with a fixed request code and action yields the same PendingIntent each
     * time, so a new schedule replaces the previous alarm rather than adding another.
     */
    private fun createPendingIntent(): PendingIntent {
        return PendingIntent.getBroadcast(
            context,
            computeRequestCode(),
            Intent(alarmAction),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected fun setClockAlarm(triggerAt: WeplanDate, operation: PendingIntent, alarmType: Int = 0) {
        storeTrigger(triggerAt)
        // Below Lollipop there is no setAlarmClock, so the exact path is used; operation serves as
        // both the alarm and the clock's show intent.
        if (AndroidVersion.isLollipopOrAbove()) {
            alarmManager.setAlarmClock(AlarmManager.AlarmClockInfo(triggerAt.millis, operation), operation)
        } else {
            setExactAlarm(triggerAt, operation, alarmType)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        scheduleWith(true)
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    protected fun setApproximateAlarm(triggerAt: WeplanDate, operation: PendingIntent, alarmType: Int = 0) {
        storeTrigger(triggerAt)
        // Any exception from the idle-aware call falls back to plain set for the same time.
        try {
            when {
                AndroidVersion.isMarshmallowOrAbove() -> alarmManager.setAndAllowWhileIdle(alarmType, triggerAt.millis, operation)
                else -> alarmManager.set(alarmType, triggerAt.millis, operation)
            }
        } catch (e: Exception) {
            alarmManager.set(alarmType, triggerAt.millis, operation)
        }
    }


    protected fun setExactAlarm(triggerAt: WeplanDate, operation: PendingIntent, alarmType: Int = 0) {
        storeTrigger(triggerAt)
        try {
            when {
                AndroidVersion.isMarshmallowOrAbove() -> alarmManager.setExactAndAllowWhileIdle(alarmType, triggerAt.millis, operation)
                AndroidVersion.isKitKatOrAbove() -> alarmManager.setExact(alarmType, triggerAt.millis, operation)
                else -> alarmManager.set(alarmType, triggerAt.millis, operation)
            }
        } catch (e: Exception) {
            alarmManager.set(alarmType, triggerAt.millis, operation)
        }
    }

    private val alarmReceiver by lazy {
        object : BroadcastReceiver() {

            /**
             * True when there is no latest status or it is older than 10 seconds, so an event is
             * emitted only if none arrived recently.
             */
            private val isStale: Boolean
                get() = getLatestStatus().let { status -> status == null || status.getElapsedTimeInMillis() > 10000 }

            override fun onReceive(context: Context?, intent: Intent?) {
                try {
                    MobilityTrigger.instance.onTagUpdated(alarmAction, computeRequestCode())
                    if (isStale) {
                        this@AlarmScheduler.scheduleWith(false)
                    }
                } catch (e: Exception) {
                    SdkStatsManager.log((e.message
                        ?: "Error calling alarm $alarmAction"), e, dataSource.getSdkAccount().getMainSubscription())
                }

                // Runs whether or not the event step threw, so the chain of alarms continues after
                // each firing.
                doAsync {
                    this@AlarmScheduler.scheduleAlarm(createPendingIntent())
                }
            }
        }
    }

    final override fun startMonitoring() {
        if (!registered) {
            val filter = IntentFilter()
            filter.addAction(alarmAction)
            context.registerReceiver(alarmReceiver, filter)
        }
        registered = true

        // Runs on every call, even when the receiver is already registered, so repeated calls
        // reschedule the same alarm.
        doAsync {
            scheduleAlarm(createPendingIntent())
        }
    }

    final override fun stopMonitoring() {
        try {
            if (registered) {
                context.unregisterReceiver(alarmReceiver)
            }
        } catch (e: Exception) {
            Logger.error(e, "Error unregistering alarm")
        }

        registered = false
    }

    override fun refresh() {
        scheduleWith(false)
    }
}
