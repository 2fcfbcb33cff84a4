package com.zalrobex.weplansdk

/**
 * Tells which app is in the foreground now; a global throughput session reports it with its peak
 * sample.
 */
interface AppUsageRepository {

    fun getForegroundPackageName(): String
}
