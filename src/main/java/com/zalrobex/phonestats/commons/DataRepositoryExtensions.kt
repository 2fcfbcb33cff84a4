/*
 * Wraps DataRepository interval queries with two fixed ranges: one from time zero to now, and one
 * for today from midnight to one millisecond before the next midnight. Each range has a blocking
 * form, which casts the projected result to List<DATA>, and a callback form, which returns the
 * repository's Future and delivers the list later. The call and SMS printers use the callback form
 * to log each record. A helper also registers a hard-coded free app entry.
 */
package com.zalrobex.phonestats.commons

import com.zalrobex.phonestats.domain.data.DataRepository
import com.zalrobex.phonestats.domain.data.FreeDataRepository
import com.zalrobex.phonestats.domain.data.call.CallData
import com.zalrobex.phonestats.domain.data.internet.FreeApp
import com.zalrobex.phonestats.domain.data.sms.SmsData
import com.zalrobex.phonestats.logger.Logger
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.date.WeplanInterval

import java.util.concurrent.Future

//INTERNET
fun FreeDataRepository<FreeApp>.addTwitter() {
    // This adds a fixed entry with literal name, package and uid values.
    this.add(object: FreeApp {
        override fun getAppName(): String = "Twitter"
        override fun getPackageName(): String = "com.twitter.android"
        override fun getUid(): Int = 10127
    })
}

//GENERIC EXTENSIONS
//Unchecked cast of the projected repository result
fun <DATA> DataRepository<out DATA>.getData(): List<DATA> =
    getDataFromInterval(sinceOriginOfTime()) as List<DATA>

/**
 * The list arrives only through results, and the returned Future can be used to wait for that
 * callback.
 */
fun <DATA> DataRepository<out DATA>.getData(results: (List<DATA>) -> Unit): Future<Unit> =
    getDataFromInterval(sinceOriginOfTime(), results)

fun <DATA> DataRepository<out DATA>.getTodayData(): List<DATA> =
    getDataFromInterval(getTodayInterval()) as List<DATA>

fun <DATA> DataRepository<out DATA>.getTodayData(results: (List<DATA>) -> Unit): Future<Unit> =
    getDataFromInterval(getTodayInterval(), results)

/**
 * Starting at 0 ms includes every stored record up to the moment of the call.
 */
private fun DataRepository<*>.sinceOriginOfTime(): WeplanInterval =
    WeplanInterval(0L, WeplanDateUtils.nowMillis())

/**
 * If now is 15:30, the range runs from 00:00:00.000 today to 23:59:59.999. The one millisecond
 * taken off keeps the next day's midnight out, and because the end is built with plusDays it still
 * works on days that are 23 or 25 hours long.
 */
private fun DataRepository<*>.getTodayInterval(): WeplanInterval {
    val today = WeplanDateUtils.now()
    return WeplanInterval(today.withTimeAtStartOfDay(),
        today.plusDays(1).withTimeAtStartOfDay().minusMillis(1))
}

//CALLS
fun DataRepository<out CallData>.printCalls() : Future<Unit> =
    getData { calls ->
        Logger.Log.info("CallList")
        // Each call's name and number are logged after the header, and an empty list logs the
        // header alone.
        for (data in calls) {
            Logger.Log.info("${data.name}: ${data.number}")
        }
    }

fun DataRepository<out SmsData>.printSms() : Future<Unit> =
    getData { smsList ->
        Logger.Log.info("SmsList")
        for (data in smsList) {
            // The SMS type is logged as well, so the same contact can show up once per direction
            // or kind.
            Logger.Log.info("${data.name}: ${data.number}, Type: ${data.type}")
        }
    }
