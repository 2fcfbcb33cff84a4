/*
 * Pairs a cell identity with its signal reading in a sealed hierarchy: one subclass per radio
 * technology, plus cases for a missing or a mismatched signal. The companion's get is the factory,
 * and it checks that the identity and the signal belong to the same technology before it picks a
 * typed subclass. The cases with no real signal share a private placeholder, so the non-null
 * signal property is always filled. Each case reports its technology through type, which
 * CellStatSerializer uses to write and read stats.
 */
package com.zalrobex.sdk.stats.domain.cell

import com.zalrobex.sdk.stats.domain.cell.identity.CellCdmaIdentityStat
import com.zalrobex.sdk.stats.domain.cell.identity.CellGsmIdentityStat
import com.zalrobex.sdk.stats.domain.cell.identity.CellIdentityStat
import com.zalrobex.sdk.stats.domain.cell.identity.CellLteIdentityStat
import com.zalrobex.sdk.stats.domain.cell.identity.CellWcdmaIdentityStat
import com.zalrobex.sdk.stats.domain.cell.signal.CellCdmaSignalStat
import com.zalrobex.sdk.stats.domain.cell.signal.CellGsmSignalStat
import com.zalrobex.sdk.stats.domain.cell.signal.CellLteSignalStat
import com.zalrobex.sdk.stats.domain.cell.signal.CellSignalStat
import com.zalrobex.sdk.stats.domain.cell.signal.CellWcdmaSignalStat

sealed class CellStat<out IDENTITY : CellIdentityStat, out SIGNAL : CellSignalStat>(
    val identity: IDENTITY,
    val signal: SIGNAL
) {

    abstract val type: CellTypeStat

    class LteCellStat(
        identity: CellLteIdentityStat,
        signal: CellLteSignalStat
    ) : CellStat<CellLteIdentityStat, CellLteSignalStat>(
        identity, signal
    ) {

        override val type: CellTypeStat get() = CellTypeStat.LTE

    }

    class WcdmaCellStat(
        identity: CellWcdmaIdentityStat,
        signal: CellWcdmaSignalStat
    ) : CellStat<CellWcdmaIdentityStat, CellWcdmaSignalStat>(
        identity, signal
    ) {

        override val type: CellTypeStat get() = CellTypeStat.WCDMA

    }

    class GsmCellStat(
        identity: CellGsmIdentityStat,
        signal: CellGsmSignalStat
    ) : CellStat<CellGsmIdentityStat, CellGsmSignalStat>(
        identity, signal
    ) {

        override val type: CellTypeStat get() = CellTypeStat.GSM

    }

    class CdmaCellStat(
        identity: CellCdmaIdentityStat,
        signal: CellCdmaSignalStat
    ) : CellStat<CellCdmaIdentityStat, CellCdmaSignalStat>(
        identity, signal
    ) {

        override val type: CellTypeStat get() = CellTypeStat.CDMA

    }

    /**
     * Used when an identity arrives with no signal, so the technology must come from the identity
     * alone.
     */
    class NoSignalCellStat(
        private val cellIdentity: CellIdentityStat
    ) : CellStat<CellIdentityStat, CellSignalStat>(
        cellIdentity, FakeSignalStat
    ) {

        override val type: CellTypeStat
            get() =
                when{
                    // The check runs against the runtime identity type, so an identity outside the
                    // four known kinds reports UNKNOWN.
                    cellIdentity is CellLteIdentityStat -> CellTypeStat.LTE
                    cellIdentity is CellWcdmaIdentityStat -> CellTypeStat.WCDMA
                    cellIdentity is CellGsmIdentityStat -> CellTypeStat.GSM
                    cellIdentity is CellCdmaIdentityStat -> CellTypeStat.CDMA
                    else -> CellTypeStat.UNKNOWN
                }

    }

    /**
     * A single shared object stands for every identity and signal pair whose technologies
     * disagree, and the identity is not kept.
     */
    object UnknownCellStat : CellStat<CellIdentityStat, CellSignalStat>(
        CellIdentityStat.FakeCellIdentity, FakeSignalStat
    ) {

        override val type: CellTypeStat get() = CellTypeStat.UNKNOWN

    }

    companion object {

        /**
         * Example: an LTE identity with an LTE signal gives LteCellStat. The same identity with
         * null gives NoSignalCellStat of type LTE. With a GSM signal it gives UnknownCellStat.
         */
        fun get(
            identity: CellIdentityStat,
            signal: CellSignalStat?
        ): CellStat<CellIdentityStat, CellSignalStat> {
            return when {
                identity is CellLteIdentityStat && signal is CellLteSignalStat -> {
                    LteCellStat(identity, signal)
                }

                identity is CellWcdmaIdentityStat && signal is CellWcdmaSignalStat -> {
                    WcdmaCellStat(identity, signal)
                }

                identity is CellGsmIdentityStat && signal is CellGsmSignalStat -> {
                    GsmCellStat(identity, signal)
                }

                identity is CellCdmaIdentityStat && signal is CellCdmaSignalStat -> {
                    CdmaCellStat(identity, signal)
                }

                // This branch runs only after all four matching pairs fail. A null signal fails
                // every is check above, so any identity that has no signal ends here.
                signal == null -> {
                    NoSignalCellStat(identity)
                }

                else -> {
                    UnknownCellStat
                }
            }
        }

    }

    /**
     * This placeholder fills the signal slot when there is no reading, and every value it returns
     * is Int.MAX_VALUE.
     */
    private object FakeSignalStat : CellSignalStat {
        override val asuLevel: Int get() = Int.MAX_VALUE
        override val dbm: Int get() = Int.MAX_VALUE
        override val level: Int get() = Int.MAX_VALUE
    }

}
