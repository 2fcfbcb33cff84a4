/*
 * Supplies the stats domain's repository interfaces from an Android Context, building each
 * repository through its factory only when it is first requested. Each property is a lazy
 * delegate, so a repository is created once per provider and every later getter call returns that
 * same object. Repositories that are never requested are never built. The plain and legacy
 * app-throughput repositories come from two different factory methods. Kotlin's default lazy mode
 * is synchronized, so concurrent first calls still create only one repository per property.
 */
package com.zalrobex.sdk.stats.repository;

import android.content.Context;

import com.zalrobex.sdk.stats.domain.RepositoryStatsProvider;
import com.zalrobex.sdk.stats.domain.call.CallStat;
import com.zalrobex.sdk.stats.domain.call.CallStatsRepository;
import com.zalrobex.sdk.stats.domain.cell.NetworkCellStat;
import com.zalrobex.sdk.stats.domain.cell.NetworkCellStatRepository;
import com.zalrobex.sdk.stats.domain.coverage.CoverageTimeStat;
import com.zalrobex.sdk.stats.domain.coverage.CoverageTimeStatRepository;
import com.zalrobex.sdk.stats.domain.indoor.IndoorStat;
import com.zalrobex.sdk.stats.domain.indoor.IndoorStatsRepository;
import com.zalrobex.sdk.stats.domain.location.cell.LocationCellStat;
import com.zalrobex.sdk.stats.domain.location.cell.LocationCellStatsRepository;
import com.zalrobex.sdk.stats.domain.network.devices.NetworkDevicesStat;
import com.zalrobex.sdk.stats.domain.network.devices.NetworkDevicesStatsRepository;
import com.zalrobex.sdk.stats.domain.ping.PingStat;
import com.zalrobex.sdk.stats.domain.ping.PingStatsRepository;
import com.zalrobex.sdk.stats.domain.service.SdkLifeStat;
import com.zalrobex.sdk.stats.domain.service.SdkLifeStatRepository;
import com.zalrobex.sdk.stats.domain.throughput.AppThroughputStat;
import com.zalrobex.sdk.stats.domain.throughput.AppThroughputStatRepository;
import com.zalrobex.sdk.stats.domain.throughput.GlobalThroughputStat;
import com.zalrobex.sdk.stats.domain.throughput.GlobalThroughputStatRepository;
import com.zalrobex.sdk.stats.repository.call.CallStatRepositoryFactory;
import com.zalrobex.sdk.stats.repository.cell.NetworkCellStatRepositoryFactory;
import com.zalrobex.sdk.stats.repository.coverage.CoverageTimeRepositoryFactory;
import com.zalrobex.sdk.stats.repository.indoor.IndoorStatRepositoryFactory;
import com.zalrobex.sdk.stats.repository.location.cell.LocationCellStatRepositoryFactory;
import com.zalrobex.sdk.stats.repository.network.devices.NetworkDevicesStatRepositoryFactory;
import com.zalrobex.sdk.stats.repository.ping.PingStatRepositoryFactory;
import com.zalrobex.sdk.stats.repository.service.SdkLifeStatRepositoryFactory;
import com.zalrobex.sdk.stats.repository.throughput.AppThroughputStatRepositoryFactory;
import com.zalrobex.sdk.stats.repository.throughput.GlobalThroughputStatRepositoryFactory;

/**
 * The Context is not stored as a field; the lazy initializers capture it. The singleton passes the
 * application context, so the provider keeps that context for its lifetime rather than the
 * caller's.
 */
internal class ContextRepositoryStatsProvider(context: Context) : RepositoryStatsProvider {

    /**
     * The first access runs the factory with the captured context. If the factory throws, lazy
     * caches nothing, and the next access tries again.
     */
    private val globalThroughputRepo: GlobalThroughputStatRepository<GlobalThroughputStat> by lazy {
        GlobalThroughputStatRepositoryFactory.create(context)
    }

    private val appThroughputRepo: AppThroughputStatRepository<AppThroughputStat> by lazy {
        AppThroughputStatRepositoryFactory.create(context)
    }

    /**
     * This uses the same factory object as appThroughputRepo but calls createLegacy. It yields a
     * separate repository of the same interface type, and the two are never the same instance.
     */
    private val legacyAppThroughputRepo: AppThroughputStatRepository<AppThroughputStat> by lazy {
        AppThroughputStatRepositoryFactory.createLegacy(context)
    }

    private val coverageTimeStatsRepo: CoverageTimeStatRepository<CoverageTimeStat> by lazy {
        CoverageTimeRepositoryFactory.create(context)
    }

    private val pingRepo: PingStatsRepository<PingStat> by lazy {
        PingStatRepositoryFactory.create(context)
    }

    private val callRepo: CallStatsRepository<CallStat> by lazy {
        CallStatRepositoryFactory.create(context)
    }

    private val networkCellRepo: NetworkCellStatRepository<NetworkCellStat> by lazy {
        NetworkCellStatRepositoryFactory.create(context)
    }

    private val sdkLifeStatRepo: SdkLifeStatRepository<SdkLifeStat> by lazy {
        SdkLifeStatRepositoryFactory.create(context)
    }

    private val indoorRepo: IndoorStatsRepository<IndoorStat> by lazy {
        IndoorStatRepositoryFactory.create(context)
    }

    private val networkDevicesStatRepo: NetworkDevicesStatsRepository<NetworkDevicesStat> by lazy {
        NetworkDevicesStatRepositoryFactory.create(context)
    }

    private val locationCellStatRepo: LocationCellStatsRepository<LocationCellStat> by lazy {
        LocationCellStatRepositoryFactory.create(context)
    }

    /**
     * The getters only read the lazy properties, so the first call to each one may do the
     * factory's creation work on the calling thread.
     */
    override fun getGlobalThroughputStatRepository(): GlobalThroughputStatRepository<GlobalThroughputStat> = globalThroughputRepo
    override fun getAppThroughputStatRepository(): AppThroughputStatRepository<AppThroughputStat> = appThroughputRepo
    override fun getLegacyAppThroughputStatRepository(): AppThroughputStatRepository<AppThroughputStat> = legacyAppThroughputRepo
    override fun getCoverageTimeStatRepository(): CoverageTimeStatRepository<CoverageTimeStat> = coverageTimeStatsRepo
    override fun getPingStatsRepository(): PingStatsRepository<PingStat> = pingRepo
    override fun getCallStatsRepository(): CallStatsRepository<CallStat> = callRepo
    override fun getNetworkCellStatsRepository(): NetworkCellStatRepository<NetworkCellStat> = networkCellRepo
    override fun getSdkLifeStatRepository(): SdkLifeStatRepository<SdkLifeStat> = sdkLifeStatRepo
    override fun getIndoorStatsRepository(): IndoorStatsRepository<IndoorStat> = indoorRepo
    override fun getNetworkDevicesStatsRepository(): NetworkDevicesStatsRepository<NetworkDevicesStat> = networkDevicesStatRepo
    override fun getLocationCellStatsRepository(): LocationCellStatsRepository<LocationCellStat> = locationCellStatRepo

}
