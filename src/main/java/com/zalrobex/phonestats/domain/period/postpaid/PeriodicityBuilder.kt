/*
 * Collects a postpaid billing setup through chained with* calls and turns it into a Periodicity in
 * build. Unset fields default to the start of today, a 31-day cycle and Unknown types; isValid
 * reports whether both types were set, and build does not check it. The built object reads start
 * date, types and duration from the builder each time it is asked, so with* calls made after build
 * change what it returns; only its timestamp is fixed when build runs.
 */
package com.zalrobex.phonestats.domain.period.postpaid

import com.zalrobex.phonestats.IBuilder
import com.zalrobex.phonestats.domain.DataType
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

class PeriodicityBuilder: IBuilder<Periodicity> {

    private var postpaidDate = WeplanDateUtils.now().withTimeAtStartOfDay()
    private var periodicityType : PeriodicityType = PeriodicityType.Unknown
    private var dataType = DataType.Unknown
    private var durationInDays = 31

    override fun build(): Periodicity {
        return object : Periodicity {
            /**
             * Taken once per build and reported as both creation and update time; a newly built
             * object also reports synced as false.
             */
            private val date = WeplanDateUtils.now()
            override fun getCreatedAtDate(): WeplanDate {
                return date
            }

            override fun getDataType(): DataType {
                return this@PeriodicityBuilder.dataType
            }

            override fun getDurationInDays(): Int {
                return this@PeriodicityBuilder.durationInDays
            }

            override fun getPeriodicityType(): PeriodicityType {
                return this@PeriodicityBuilder.periodicityType
            }

            override fun getStartDate(): WeplanDate {
                return postpaidDate
            }

            override fun getUpdatedAtDate(): WeplanDate {
                return date
            }

            override fun synced(): Boolean {
                return false
            }
        }
    }

    fun isValid(): Boolean {
        return periodicityType != PeriodicityType.Unknown && dataType != DataType.Unknown
    }

    fun withBillingCycleDuration(durationInDays: Int) = apply {
        this.durationInDays = durationInDays
    }

    fun withDataType(dataType: DataType) = apply {
        this.dataType = dataType
    }

    fun withDate(date: WeplanDate) = apply {
        this.postpaidDate = date
    }

    fun withPeriodicity(periodicityType: PeriodicityType) = apply {
        this.periodicityType = periodicityType
    }

}
