@file:JvmName("EventDetectorProviderKt")

package com.zalrobex.weplansdk

import android.content.Context

/**
 * Each call goes through the shared LoggerHolder instance, which caches one provider built on the
 * application context.
 */
fun getEventDetectorProvider(context: Context): EventDetectorProvider = LoggerHolder.INSTANCE.getLogger(context)

@JvmName("getEventDetectorProviderOf")
fun Context.getEventDetectorProvider(): EventDetectorProvider = getEventDetectorProvider(this)
