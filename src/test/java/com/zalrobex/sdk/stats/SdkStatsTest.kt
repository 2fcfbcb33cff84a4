package com.zalrobex.sdk.stats

import com.zalrobex.sdk.stats.domain.call.CallStat
import com.zalrobex.sdk.stats.domain.call.CallStatType
import com.zalrobex.sdk.stats.domain.cell.CellStat
import com.zalrobex.sdk.stats.domain.cell.NetworkCellStat
import com.zalrobex.sdk.stats.domain.cell.identity.CellIdentityStat
import com.zalrobex.sdk.stats.domain.cell.identity.CellLteIdentityStat
import com.zalrobex.sdk.stats.domain.cell.signal.CellLteSignalStat
import com.zalrobex.sdk.stats.domain.cell.signal.CellSignalStat
import com.zalrobex.sdk.stats.domain.coverage.CoverageTimeStat
import com.zalrobex.sdk.stats.domain.model.Aggregation
import com.zalrobex.sdk.stats.domain.model.CallStatusStat
import com.zalrobex.sdk.stats.domain.model.ConnectionStat
import com.zalrobex.sdk.stats.domain.model.CoverageStat
import com.zalrobex.sdk.stats.domain.model.LocationStat
import com.zalrobex.sdk.stats.domain.model.MobilityStat
import com.zalrobex.sdk.stats.domain.model.NetworkStat
import com.zalrobex.sdk.stats.domain.model.NrStateStat
import com.zalrobex.sdk.stats.domain.model.TimeDuration
import com.zalrobex.sdk.stats.domain.user.AccountData
import com.zalrobex.sdk.stats.listener.SnapshotListener
import com.zalrobex.sdk.stats.listener.SnapshotListenerController
import com.zalrobex.sdk.stats.repository.database.converter.CellStatConverter
import com.zalrobex.sdk.stats.repository.getRepositoryStatsProvider
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.date.WeplanInterval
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

    /** A day page's interval holds the whole day, whatever hour of it asks: from its start to the next day's. */
    @Test
    fun dailyIntervalHoldsTheWholeDay() {
        val day = Aggregation.Daily.parseDate(WeplanDate("2020-05-03T12:00:00Z"))
        for (hours in listOf(10, 18)) {
            assertEquals(WeplanInterval(day, day.plusDays(1)), Aggregation.Daily.getInterval(day.plusHours(hours)))
        }
    }

    /**
     * A call stat added to the SDK reaches the app's listener and is stored in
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

    /**
     * Every network cell stat is kept, and stats of one hour on the same cell add up in one
     * record (the cell data screen).
     */
    @Test
    fun networkCellsOfOneHourAddUpPerCell() {
        val repository = context.getRepositoryStatsProvider().getNetworkCellStatsRepository()
        repository.add(networkCell(WeplanDate("2020-05-03T10:00:00Z"), 257, 60_000))
        repository.add(networkCell(WeplanDate("2020-05-03T10:30:00Z"), 257, 30_000))
        repository.add(networkCell(WeplanDate("2020-05-03T11:30:00Z"), 258, 10_000))
        val start = WeplanDate("2020-05-03T00:00:00Z")
        val end = WeplanDate("2020-05-03T23:59:59Z")

        assertEquals(3, repository.getData(start, end).size)
        val daily = repository.getCellData(start.minusMinutes(24 * 60), end)
        assertEquals(mapOf(257L to 90_000L, 258L to 10_000L),
            daily.associate { it.cellStat.identity.cellId to it.duration.millis })
        assertEquals(-95, daily.first { it.cellStat.identity.cellId == 257L }.cellStat.signal.dbm)
    }

    /** A location-cell stat taken while no cell was known is stored without a cell and read back (the location screen). */
    @Test
    fun statWithoutKnownCellIsReadBackWithoutCell() {
        val converter = CellStatConverter()
        assertEquals(null, converter.to(converter.from(CellStat.UnknownCellStat)))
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

    private fun networkCell(date: WeplanDate, ci: Int, millis: Long) = object : NetworkCellStat {
        private val identity = object : CellLteIdentityStat {
            override val mcc: Int = 214
            override val mnc: Int = 7
            override val ci: Int = ci
            override val pci: Int = 12
            override val tac: Int = 3001
            override val earfcn: Int = 6300
            override val cellId: Long = ci.toLong()
        }
        private val signal = object : CellLteSignalStat {
            override val cqi: Int = 9
            override val rsrp: Int = -95
            override val rsrq: Int = -10
            override val rssnr: Int = 12
            override val signalStrength: Int = 20
            override val timingAdvance: Int = 1
            override val asuLevel: Int = 45
            override val dbm: Int = -95
            override val level: Int = 3
        }
        override fun getDate(): WeplanDate = date
        override fun getDuration(): TimeDuration = TimeDuration.get(millis)
        override fun getCellStat(): CellStat<CellIdentityStat, CellSignalStat> = CellStat.get(identity, signal)
        override fun getNetworkStat(): NetworkStat = NetworkStat.NETWORK_TYPE_LTE
        override fun getConnectionStat(): ConnectionStat = ConnectionStat.MOBILE
        override fun getLocationStat(): LocationStat? = null
        override fun getCallStatus(): CallStatusStat = CallStatusStat.Idle
        override fun getHint(): String? = null
    }
}
