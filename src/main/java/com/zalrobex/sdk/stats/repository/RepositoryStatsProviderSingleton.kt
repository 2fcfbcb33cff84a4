/*
 * Holds a single provider per process, built from the application context. Because get is
 * synchronized, concurrent first calls create only one instance.
 */
package com.zalrobex.sdk.stats.repository;

import android.content.Context;

import com.zalrobex.sdk.stats.domain.RepositoryStatsProvider;

internal object RepositoryStatsProviderSingleton {

    private var instance: RepositoryStatsProvider? = null

    @Synchronized
    fun get(context: Context): RepositoryStatsProvider = instance ?: ContextRepositoryStatsProvider(context.applicationContext).also {
            instance = it
        }
}
