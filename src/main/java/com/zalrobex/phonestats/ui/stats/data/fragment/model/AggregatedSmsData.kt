/*
 * Collapses a list of SMS records into one SmsData entry whose type, number and date come from the
 * first record and whose count is the list size.
 */
package com.zalrobex.phonestats.ui.stats.data.fragment.model

import android.net.Uri

import com.zalrobex.phonestats.domain.data.sms.SmsData
import com.zalrobex.phonestats.domain.data.sms.SmsType
import com.zalrobex.phonestats.repository.resources.ResourcesDataSource
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

/**
 * Every value is fixed at construction; an empty list gives type UNKNOWN, an empty number, the
 * current time and count 0.
 */
class AggregatedSmsData(resources: ResourcesDataSource, smsList: List<SmsData>) : SmsData {
    private val smsType: SmsType = smsList.firstOrNull()?.type ?: SmsType.UNKNOWN
    private val smsNumber: String = smsList.firstOrNull()?.number ?: ""
    private val smsName: String = resources.getContactName(smsNumber)
    private val smsDate: WeplanDate = smsList.firstOrNull()?.date ?: WeplanDateUtils.now()
    private val imageUri: Uri? = resources.getContactUri(smsNumber)
    private val smsCount: Int = smsList.size

    override fun getType(): SmsType {
        return smsType
    }

    override fun getName(): String {
        return if (smsName.isNotEmpty()) smsName else number
    }

    override fun getNumber(): String {
        return smsNumber
    }

    override fun getDate(): WeplanDate {
        return smsDate
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getIcon(clazz: Class<T>): T? {
        // Only a Uri request returns the contact image, which may itself be null; any other class
        // gives null.
        return when (clazz) {
            Uri::class.java -> imageUri as? T
            else -> null
        }
    }

    override fun getCount(): Int {
        return smsCount
    }
}
