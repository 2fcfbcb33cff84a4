@file:JvmName("AlarmProviderKt")

package com.zalrobex.weplansdk

import android.content.Context

/**
 * Delegates to StorageProvider.INSTANCE, passing the context unchanged.
 */
fun Context.getAlarmProvider(): ConnectionSnapshot = StorageProvider.INSTANCE.getProvider(this)
