/*
 * Enumerates SDK lifecycle events by readable name and creates a timestamped SdkLifeStat for any
 * event.
 */
package com.zalrobex.sdk.stats.domain.service

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

enum class SdkEvent(val readableName: String) {
    None("None"),
    ServiceCreate("ServiceCreate"),
    ServiceHold("ServiceHold"),
    ServiceInit("ServiceInit"),
    ServiceDestroy("ServiceDestroy"),
    Reboot("Reboot");

    fun createStat(): SdkLifeStat {
        return object : SdkLifeStat {
            /**
             * Captured once, so getDate returns the same moment on every call.
             */
            private val date = WeplanDateUtils.now()
            override fun getDate(): WeplanDate = date
            override fun getSdkEvent(): SdkEvent = this@SdkEvent
        }
    }

    companion object {
        fun get(name: String): SdkEvent {
            // An unknown name falls back to None instead of throwing.
            return values().firstOrNull { it.readableName == name } ?: None
        }
    }
}
