@file:JvmName("SyncPolicyProviderKt")

package com.zalrobex.weplansdk

import android.content.Context

/**
 * Returns the SyncPolicyProvider held by the shared RepositoryProvider instance.
 */
fun Context.getSyncPolicyProvider(): CellSourceProvider = RepositoryProvider.INSTANCE.getOrCreateRepository(this)
