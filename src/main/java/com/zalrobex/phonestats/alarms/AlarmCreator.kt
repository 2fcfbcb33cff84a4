package com.zalrobex.phonestats.alarms

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

/**
 * Schedules the app's alarms: AlarmDaily once a day. Scheduling again replaces the pending alarm
 * with the same first trigger, the next midnight (UTC), so initAlarms may run on every start, boot
 * and upgrade without postponing it.
 */
object AlarmCreator {

    private const val DAILY_REQUEST_CODE = 0

    fun withContext(context: Context) = Alarms(context)

    class Alarms(private val context: Context) {

        fun initAlarms() {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val dailyIntent = PendingIntent.getBroadcast(
                context,
                DAILY_REQUEST_CODE,
                Intent(context, AlarmDaily::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            alarmManager.setInexactRepeating(
                AlarmManager.RTC,
                (System.currentTimeMillis() / AlarmManager.INTERVAL_DAY + 1) * AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY,
                dailyIntent
            )
        }
    }
}
