package com.zalrobex.weplansdk

/**
 * Extension forms of the CellDataKt helpers, as the Kotlin callers use them.
 */
fun List<Cell<CellIdentityWrapper, SignalInfo>>.getPrimary(): Cell<CellIdentityWrapper, SignalInfo>? =
    CellDataKt.getPrimary(this)

fun Cell<CellIdentityWrapper, SignalInfo>.toCellDataReadable(locationInfo: LocationInfo?): JsonEntity =
    CellDataKt.toCellDataReadable(this, locationInfo)
