package com.zalrobex.phonestats.domain

import com.zalrobex.phonestats.domain.data.call.PhoneContact
import com.zalrobex.phonestats.domain.data.internet.FreeApp

/**
 * Typed singletons that map a DataType to the class of its free items: FreeApp for Internet,
 * PhoneContact for Call and Sms.
 */
sealed class FreeData<T>(val type: DataType, val clazz: Class<T>) {

    object App : FreeData<FreeApp>(DataType.Internet, FreeApp::class.java)

    object Call : FreeData<PhoneContact>(DataType.Call, PhoneContact::class.java)

    /**
     * Call and Sms share PhoneContact, so clazz cannot tell them apart; use type for that.
     */
    object Sms : FreeData<PhoneContact>(DataType.Sms, PhoneContact::class.java)
}
