package com.zalrobex.sdk.stats

import com.zalrobex.sdk.stats.domain.call.CallStat
import com.zalrobex.sdk.stats.domain.call.CallStatType
import com.zalrobex.sdk.stats.domain.coverage.CoverageTimeStat
import com.zalrobex.sdk.stats.domain.model.CallStatusStat
import com.zalrobex.sdk.stats.domain.model.ConnectionStat
import com.zalrobex.sdk.stats.domain.model.CoverageStat
import com.zalrobex.sdk.stats.domain.model.MobilityStat
import com.zalrobex.sdk.stats.domain.model.NrStateStat
import com.zalrobex.sdk.stats.domain.model.TimeDuration
import com.zalrobex.sdk.stats.domain.user.AccountData
import com.zalrobex.sdk.stats.listener.SnapshotListener
import com.zalrobex.sdk.stats.listener.SnapshotListenerController
import com.zalrobex.sdk.stats.repository.getRepositoryStatsProvider
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import android.app.Application

// The SDK's stats run without the app: a plain Application hosts them.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkStatsTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        WeplanDateUtils.init(context)
        SdkStats.init(context) { AccountData.FakeExtraData }
    }

    /**
     * S6 and S5: a call stat added to the SDK reaches the app's listener and is stored in
     * sdk_stats_database, where the call screen reads it.
     */
    @Test
    fun addedCallReachesItsListenerAndIsStored() {
        val received = mutableListOf<CallStat>()
        SnapshotListenerController.addListener(object : SnapshotListener<CallStat> {
            override val clazz: Class<CallStat> = CallStat::class.java
            override fun onSnapshotReceived(stat: CallStat) {
                received.add(stat)
            }
        })
        val date = WeplanDate("2020-03-01T10:05:00Z")
        val call = callStat(date)

        SdkStats.Builder().build().add(call)

        assertEquals(listOf(call), received)
        val repository = context.getRepositoryStatsProvider().getCallStatsRepository()
        val stored = waitFor { repository.getData(date.minusMinutes(1), date.plusMinutes(1)) }
        assertEquals(CallStatType.OUTGOING, stored.type)
        assertEquals(90_000L, stored.totalDuration.millis)
        assertEquals(ConnectionStat.MOBILE, stored.connection)
    }

    /**
     * Stats of one hour with the same coverage, call status and NR state add up in one record;
     * another coverage gets its own.
     */
    @Test
    fun coverageTimeOfOneHourAddsUpPerCoverage() {
        val repository = context.getRepositoryStatsProvider().getCoverageTimeStatRepository()
        repository.add(coverageTime(WeplanDate("2020-04-02T08:10:00Z"), CoverageStat.COVERAGE_4G, 1_000))
        repository.add(coverageTime(WeplanDate("2020-04-02T08:50:00Z"), CoverageStat.COVERAGE_4G, 500))
        repository.add(coverageTime(WeplanDate("2020-04-02T08:20:00Z"), CoverageStat.COVERAGE_3G, 700))

        val stored = repository.getData(WeplanDate("2020-04-02T08:00:00Z"), WeplanDate("2020-04-02T08:59:59Z"))

        assertEquals(mapOf(CoverageStat.COVERAGE_4G to 1_500L, CoverageStat.COVERAGE_3G to 700L),
            stored.associate { it.coverage to it.duration.millis })
        assertEquals(WeplanDate("2020-04-02T08:00:00Z").millis, stored.first().date.millis)
    }

    private fun <T> waitFor(read: () -> List<T>): T {
        repeat(50) {
            read().firstOrNull()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("Nothing stored")
    }

    private fun callStat(date: WeplanDate) = object : CallStat {
        override fun getDate(): WeplanDate = date
        override fun getType(): CallStatType = CallStatType.OUTGOING
        override fun hasCsfb(): Boolean = false
        override fun getPhoneNumber(): String = "600000000"
        override fun getTotalDuration(): TimeDuration = TimeDuration.get(90_000)
        override fun getConnection(): ConnectionStat = ConnectionStat.MOBILE
        override fun getCoverage(): CoverageStat = CoverageStat.COVERAGE_4G
        override fun getMobility(): MobilityStat = MobilityStat.UNKNOWN
        override fun getOffhookTime(): TimeDuration = TimeDuration.get(85_000)
    }

    private fun coverageTime(date: WeplanDate, coverage: CoverageStat, millis: Long) = object : CoverageTimeStat {
        override fun getDate(): WeplanDate = date
        override fun getCoverage(): CoverageStat = coverage
        override fun getCallStatus(): CallStatusStat = CallStatusStat.Idle
        override fun getNrState(): NrStateStat = NrStateStat.None
        override fun getDuration(): TimeDuration = TimeDuration.get(millis)
    }
}
