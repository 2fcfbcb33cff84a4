@file:JvmName("KpiControllerKt")

package com.zalrobex.weplansdk

import android.content.Context

/**
 * Returns the provider bound to this context.
 */
fun Context.getKpiController(): KpiSource2 = ContextBoundProvider.INSTANCE.getProvider(this)
