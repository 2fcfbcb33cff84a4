/*
 * Reads SMS messages whose date lies in an inclusive millisecond range from the SMS content
 * provider, newest first, and wraps each row as SmsData. getData returns an empty list when there
 * is no telephony service. Otherwise it queries with the date bounds and copies each row into an
 * Sms before the cursor closes. On any exception it logs the error and returns an empty list.
 */
package com.zalrobex.phonestats.repository.data.datasource

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.telephony.TelephonyManager
import com.zalrobex.phonestats.domain.data.sms.SmsData
import com.zalrobex.phonestats.domain.data.sms.SmsType
import com.zalrobex.phonestats.logger.Logger
import com.zalrobex.utils.date.WeplanDate
import java.util.Collections
import java.util.LinkedList

class SmsDataSource(private val context: Context) : ReadableDataSource<SmsDataSource.Sms> {

    private val telephonyManager: TelephonyManager? by lazy {
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    }

    override fun getData(startDate: WeplanDate, endDate: WeplanDate): List<Sms> {
        return telephonyManager?.let {
            try {
                // The provider URI and column names come from plain strings in the companion
                // object.
                val uri = Uri.parse(CONTENT)
                // Both bounds are inclusive epoch milliseconds, and rows are sorted by date in
                // descending order.
                val cursor = context.contentResolver?.query(
                    uri,
                    listOf(ADDRESS, PERSON, DATE, TYPE).toTypedArray(),
                    "$DATE >= ? AND $DATE <= ?",
                    arrayOf("${startDate.millis}", "${endDate.millis}"),
                    "$DATE DESC"
                )

                val list: MutableList<Sms> = LinkedList()

                // use closes the cursor even if building an Sms throws. A null cursor leaves the
                // list empty.
                cursor?.use {

                    if (cursor.moveToFirst()) {

                        do {
                            list.add(Sms(cursor))
                        } while (cursor.moveToNext())

                    }
                }

                list

            } catch (e: Exception) {
                // Failures are logged and turned into an empty result, so callers cannot tell an
                // error from a range with no messages.
                Logger.error(e, "Sms list can not be retrieved")
                Collections.emptyList<Sms>()
            }
        } ?: Collections.emptyList<Sms>()
    }

    /**
     * Copies every column from the cursor's current row at construction time, so the cursor must
     * already be on a valid row.
     */
    class Sms(smsCursor: Cursor) : SmsData {

        private val typeValue: SmsType = SmsType.get(
            smsCursor.getInt(smsCursor.getColumnIndex(TYPE))
        )
        override fun getType(): SmsType = typeValue
        private val numberValue: String = smsCursor.getString(smsCursor.getColumnIndex(ADDRESS)) ?: ""
        override fun getNumber(): String = numberValue
        private val dateValue: WeplanDate = WeplanDate(
            smsCursor.getLong(smsCursor.getColumnIndex(DATE))
        )
        override fun getDate(): WeplanDate = dateValue

        /**
         * The person column can be null, and getName turns that into an empty string.
         */
        private val rawName: String? = smsCursor.getString(smsCursor.getColumnIndex(PERSON))
        override fun getName(): String = rawName ?: ""

    }

    companion object {
        private const val CONTENT = "content://sms/"
        private const val ADDRESS = "address"
        private const val PERSON = "person"
        private const val DATE = "date"
        private const val TYPE = "type"
    }
}
