/*
 * Builds an AppMode whose type starts as Unknown and is set by selectPlan (postpaid) or
 * selectPrepaid. Both selectors return the builder so build can follow directly.
 */
package com.zalrobex.phonestats.domain.mode

import com.zalrobex.phonestats.IBuilder
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

class AppModeBuilder: IBuilder<AppMode> {

    var appMode: AppMode.Type = AppMode.Type.Unknown

    override fun build(): AppMode {
        return object : AppMode {
            /**
             * The timestamp is taken once at build time, so the created and updated dates are
             * always equal.
             */
            private val date: WeplanDate = WeplanDateUtils.now()
            override val currentType: AppMode.Type
                get() = appMode
            override fun getCreatedAtDate(): WeplanDate = date
            override fun getUpdatedAtDate(): WeplanDate = date

            override fun synced(): Boolean = false
        }
    }

    fun selectPlan(): IBuilder<AppMode> {
        appMode = AppMode.Type.Postpaid
        return this
    }

    fun selectPrepaid(): IBuilder<AppMode> {
        appMode = AppMode.Type.Prepaid
        return this
    }

}
