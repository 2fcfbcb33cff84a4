@file:JvmName("ConsumptionExtensionsKt")

package com.zalrobex.phonestats.commons

import com.zalrobex.phonestats.domain.data.unit.DataConversion
import com.zalrobex.phonestats.domain.data.unit.TimeConversion
import com.zalrobex.phonestats.domain.data.unit.UnitConversion
import com.zalrobex.phonestats.repository.resources.ResourcesDataSource

/*
 * Each parse method is a to*Conversion call followed by formatting with localized strings from
 * resources.
 */

fun Long.toDataConversion(): DataConversion = DataConversion.get(this)

/**
 * Formats a data amount with its unit.
 */
fun Long.parseToReadableDataConsumption(resources: ResourcesDataSource): String =
    toDataConversion().toDecimalString(resources)

fun Long.toTimeConversion(): TimeConversion = TimeConversion.get(this)

/**
 * Formats a millisecond duration through toSingleReadableTime.
 */
fun Long.parseToReadableTimeFromMillis(resources: ResourcesDataSource): String =
    toTimeConversion().toSingleReadableTime(resources)

/**
 * Same input as parseToReadableTimeFromMillis, but rendered through toComplexReadableTime instead.
 */
fun Long.parseToComplexReadableTimeFromMillis(resources: ResourcesDataSource): String =
    toTimeConversion().toComplexReadableTime(resources)

fun Long.toUnitConversion(): UnitConversion = UnitConversion.get(this)
