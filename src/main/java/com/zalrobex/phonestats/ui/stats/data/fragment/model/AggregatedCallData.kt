/*
 * Collapses a list of calls into one CallData whose type, number, name and date come from the
 * first call. Its real duration is the sum over all calls, so calls of 30 and 45 seconds give 75.
 * An empty list gives type UNKNOWN, an empty number and name, and the current date.
 */
package com.zalrobex.phonestats.ui.stats.data.fragment.model

import android.net.Uri

import com.zalrobex.phonestats.domain.data.call.CallData
import com.zalrobex.phonestats.domain.data.call.CallType
import com.zalrobex.phonestats.repository.resources.ResourcesDataSource
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

class AggregatedCallData(resources: ResourcesDataSource, callList: List<CallData>) : CallData {

    private val callList: List<CallData> = callList

    private val callType: CallType = callList.firstOrNull()?.getType()
        ?: CallType.UNKNOWN

    private val callNumber: String = callList.firstOrNull()?.getNumber()
        ?: ""

    override fun getNumber(): String = callNumber

    private val callName: String = callList.firstOrNull()?.getName()
        ?: ""

    override fun getName(): String = callName

    private val callDate: WeplanDate = callList.firstOrNull()?.getDate()
        ?: WeplanDateUtils.now()

    override fun getDate(): WeplanDate = callDate

    private val callDuration: Int = callList.map { it.getDurationRealInSeconds() }.sum()

    override fun getDurationRealInSeconds(): Int = callDuration

    /**
     * This reads callNumber, which must be declared above this line because initializers run in
     * order. The URI is returned only for a Uri request.
     */
    private val imageUri = resources.getContactUri(callNumber)

    override fun getType(): CallType = callType

    @Suppress("UNCHECKED_CAST")
    override fun <T> getIcon(clazz: Class<T>): T? = if (clazz == Uri::class.java) imageUri as T? else null
}
