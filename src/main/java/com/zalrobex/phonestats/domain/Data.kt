package com.zalrobex.phonestats.domain

import com.zalrobex.phonestats.domain.data.call.CallData
import com.zalrobex.phonestats.domain.data.filter.DataFilter
import com.zalrobex.phonestats.domain.data.internet.AppData
import com.zalrobex.phonestats.domain.data.sms.SmsData

/**
 * Typed singletons that tie each DataType to the class of its items. Being sealed limits
 * subclasses to the nested ones.
 */
sealed class Data<T>(val type: DataType, val clazz: Class<T>) {

    object Internet : Data<AppData>(DataType.Internet, AppData::class.java)

    object Call : Data<CallData>(DataType.Call, CallData::class.java)

    object Sms : Data<SmsData>(DataType.Sms, SmsData::class.java)

    object Time : Data<AppData>(DataType.Time, AppData::class.java)

    companion object {
        /**
         * Unknown, Time and any other unlisted type all fall back to Internet, so this never
         * returns null.
         */
        fun get(dataType: DataType): Data<*> = when (dataType) {
            DataType.Call -> Call
            DataType.Sms -> Sms
            else -> Internet
        }

        /**
         * Chooses by the filter's item class: CallData gives Call, SmsData gives Sms, and any
         * other class gives Internet. Classes are compared by identity, so a subclass of CallData
         * also maps to Internet.
         */
        fun <T> get(filter: DataFilter<in T>): Data<*> = when (filter.type.clazz) {
            CallData::class.java -> Call
            SmsData::class.java -> Sms
            else -> Internet
        }
    }
}
