/*
 * Reads call-log entries whose date lies in an inclusive millisecond range, newest first, and
 * wraps each row as CallData. getData queries the call-log content provider and copies every row
 * into a Call before the cursor is closed. It returns an empty list when there is no telephony
 * service or when the query or row reading throws. Each Call reads all of its columns in its
 * constructor, so it keeps no reference to the cursor.
 */
package com.zalrobex.phonestats.repository.data.datasource

import android.content.Context
import android.database.Cursor
import android.provider.CallLog
import android.provider.CallLog.Calls.CACHED_NAME
import android.provider.CallLog.Calls.DATE
import android.provider.CallLog.Calls.DURATION
import android.provider.CallLog.Calls.NUMBER
import android.provider.CallLog.Calls.TYPE
import android.telephony.TelephonyManager
import com.zalrobex.phonestats.domain.data.call.CallData
import com.zalrobex.phonestats.domain.data.call.CallType
import com.zalrobex.utils.date.WeplanDate
import java.util.Collections
import java.util.LinkedList

class CallDataSource(private val context: Context) : ReadableDataSource<CallDataSource.Call> {

    private val telephonyManager: TelephonyManager? by lazy {
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    }

    override fun getData(startDate: WeplanDate, endDate: WeplanDate): List<Call> {
        // With no TelephonyManager the call log is never queried, and the elvis operator at the
        // end returns an empty list.
        return telephonyManager?.let {

            try {
                // Both bounds are inclusive epoch milliseconds. For example, start 1000 and end
                // 2000 match calls dated 1000 through 2000.
                val cursor = context.contentResolver?.query(
                    CallLog.Calls.CONTENT_URI,
                    listOf(NUMBER, CACHED_NAME, DURATION, DATE, TYPE).toTypedArray(),
                    "$DATE >= ? AND $DATE <= ?",
                    arrayOf("${startDate.millis}", "${endDate.millis}"),
                    "$DATE DESC"
                )
                val list = LinkedList<Call>()

                // use closes the cursor even if building a Call throws. A null cursor leaves the
                // list empty.
                cursor?.use {

                    if (cursor.moveToFirst()) {

                        do {
                            list.add(Call(cursor))
                        } while (cursor.moveToNext())

                    }
                }
                list
            } catch (e: Exception) {
                // Any exception from the query or from reading rows is reported as no calls, with
                // nothing logged.
                Collections.emptyList<Call>()
            }
        } ?: Collections.emptyList<Call>()
    }

    /**
     * Reads the row the cursor is on at construction time, so the caller must have moved the
     * cursor to a valid row first.
     */
    class Call(callCursor: Cursor) : CallData {

        private val typeValue: CallType = CallType.get(
            callCursor.getInt(callCursor.getColumnIndex(TYPE))
        )
        override fun getType(): CallType = typeValue
        /**
         * A null number is stored as an empty string, so getNumber never returns null.
         */
        private val numberValue: String = callCursor.getString(callCursor.getColumnIndex(NUMBER)) ?: ""
        override fun getNumber(): String = numberValue
        private val dateValue: WeplanDate = WeplanDate(
            callCursor.getLong(callCursor.getColumnIndex(DATE))
        )
        override fun getDate(): WeplanDate = dateValue

        private val durationRealInSecondsValue: Int = callCursor.getInt(callCursor.getColumnIndex(DURATION))
        override fun getDurationRealInSeconds(): Int = durationRealInSecondsValue

        private val rawName: String? = callCursor.getString(callCursor.getColumnIndex(CACHED_NAME))
        override fun getName(): String = rawName ?: ""

    }

}
