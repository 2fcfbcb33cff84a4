/*
 * Reads a ServiceState's raw data and voice radio technology codes by reflecting on non-public
 * getters, logging any failure and returning the unknown technology code instead. A third
 * extension wraps the ServiceState in ServiceState4Impl.
 */
package com.zalrobex.weplansdk

import android.telephony.ServiceState
import com.zalrobex.utils.logger.Logger

internal fun ServiceState.getRawDataRadioTechnology(): Int {

    return try {
        // getDeclaredMethod searches only the runtime class itself, so when the getter is not
        // declared directly on it the call throws and the unknown code is returned.
        val method = javaClass.getDeclaredMethod("getRilDataRadioTechnology")
        method.isAccessible = true
        // A result that is not an Int throws ClassCastException, which the catch also turns into
        // the unknown code.
        method.invoke(this) as Int
    } catch (e: Exception) {
        Logger.error(e, "Can not get data technology")
        RilRadioTechnology.RIL_RADIO_TECHNOLOGY_UNKNOWN.code
    }
}

internal fun ServiceState.getRawVoiceRadioTechnology(): Int {

    return try {
        val method = javaClass.getDeclaredMethod("getRilVoiceRadioTechnology")
        method.isAccessible = true
        method.invoke(this) as Int
    } catch (e: Exception) {
        Logger.error(e, "Can not get voice technology")
        RilRadioTechnology.RIL_RADIO_TECHNOLOGY_UNKNOWN.code
    }
}

internal fun ServiceState.toSnapshot(): ServiceState4 {
    return ServiceState4Impl(this)
}
