package com.zalrobex.sdk.stats.view.utils

import android.widget.TextView
import com.zalrobex.sdk.stats.domain.cell.CellTypeStat
import com.zalrobex.sdk.stats.domain.cell.identity.CellCdmaIdentityStat
import com.zalrobex.sdk.stats.domain.cell.identity.CellGsmIdentityStat
import com.zalrobex.sdk.stats.domain.cell.identity.CellIdentityStat
import com.zalrobex.sdk.stats.domain.cell.identity.CellLteIdentityStat
import com.zalrobex.sdk.stats.domain.cell.identity.CellNrIdentityStat
import com.zalrobex.sdk.stats.domain.cell.identity.CellNrSignalStat
import com.zalrobex.sdk.stats.domain.cell.identity.CellWcdmaIdentityStat
import com.zalrobex.sdk.stats.domain.cell.signal.CellCdmaSignalStat
import com.zalrobex.sdk.stats.domain.cell.signal.CellGsmSignalStat
import com.zalrobex.sdk.stats.domain.cell.signal.CellLteSignalStat
import com.zalrobex.sdk.stats.domain.cell.signal.CellSignalStat
import com.zalrobex.sdk.stats.domain.cell.signal.CellWcdmaSignalStat
import com.zalrobex.sdk.stats.domain.model.NetworkStat
import com.zalrobex.sdk.stats.domain.model.RadioStat

/**
 * Cell technology name, e.g. "LTE".
 */
fun TextView.setCellType(cellTypeStat: CellTypeStat?) {
    text = cellTypeStat?.readableName
}

/**
 * Radio technology name, e.g. "HSPA".
 */
fun TextView.setRadioStat(radioStat: RadioStat) {
    text = radioStat.readableName
}

/**
 * Network type name, e.g. "LTE".
 */
fun TextView.setNetworkState(networkStat: NetworkStat) {
    text = networkStat.readableName
}

/**
 * The identity fields of the cell's technology, then its readable cell id.
 */
fun TextView.setCellIdentityInfo(identity: CellIdentityStat) {
    val fields = when (identity) {
        is CellNrIdentityStat -> "MCC ${identity.mcc} MNC ${identity.mnc} TAC ${identity.tac} PCI ${identity.pci} NRARFCN ${identity.nrarfcn}"
        is CellLteIdentityStat -> "MCC ${identity.mcc} MNC ${identity.mnc} TAC ${identity.tac} PCI ${identity.pci} EARFCN ${identity.earfcn}"
        is CellWcdmaIdentityStat -> "MCC ${identity.mcc} MNC ${identity.mnc} LAC ${identity.lac} PSC ${identity.psc} UARFCN ${identity.uarfcn}"
        is CellGsmIdentityStat -> "MCC ${identity.mcc} MNC ${identity.mnc} LAC ${identity.lac} BSIC ${identity.bsic} ARFCN ${identity.arfcn}"
        is CellCdmaIdentityStat -> "SID ${identity.systemId} NID ${identity.networkId} BID ${identity.basestationId}"
        else -> ""
    }
    text = if (fields.isEmpty()) identity.nonEncriptedCellId else "$fields\n${identity.nonEncriptedCellId}"
}

/**
 * dBm and level, then the measures of the cell's technology.
 */
fun TextView.setCellSignalInfo(signal: CellSignalStat) {
    val common = "${signal.dbm} dBm (level ${signal.level})"
    val fields = when (signal) {
        is CellNrSignalStat -> "SS-RSRP ${signal.ssRsrp} SS-RSRQ ${signal.ssRsrq} SS-SINR ${signal.ssSinr}"
        is CellLteSignalStat -> "RSRP ${signal.rsrp} RSRQ ${signal.rsrq} RSSNR ${signal.rssnr} CQI ${signal.cqi}"
        is CellWcdmaSignalStat -> "RSCP ${signal.rscp} Ec/No ${signal.ecNo} RSSI ${signal.rssi}"
        is CellGsmSignalStat -> "RSSI ${signal.signalStrength} BER ${signal.bitErrorRate} TA ${signal.timingAdvance}"
        is CellCdmaSignalStat -> "CDMA ${signal.cdmaDbm} dBm Ec/Io ${signal.cdmaEcio} EVDO ${signal.evdoDbm} dBm SNR ${signal.evdoSnr}"
        else -> ""
    }
    text = if (fields.isEmpty()) common else "$common\n$fields"
}
