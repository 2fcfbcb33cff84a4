@file:JvmName("RepositoryProviderKt")

package com.zalrobex.weplansdk

import android.content.Context

/**
 * Each call goes through the shared RepositoryProviderHolder instance for the given context.
 */
fun Context.getRepository(): SdkDependencies = RepositoryProviderHolder.INSTANCE.getRepositoryProvider(this)
