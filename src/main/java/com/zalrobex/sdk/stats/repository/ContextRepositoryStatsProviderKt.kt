/*
 * Gives any Context a shortcut to the shared provider singleton.
 */
package com.zalrobex.sdk.stats.repository;

import android.content.Context;

import com.zalrobex.sdk.stats.domain.RepositoryStatsProvider;

fun Context.getRepositoryStatsProvider(): RepositoryStatsProvider = RepositoryStatsProviderSingleton.get(this)
