/*
 * Turns Android CellInfo readings into the SDK's Cell model, and provides helpers to filter,
 * search and print lists of those cells. toCell picks the Cell subtype from the runtime CellInfo
 * class. Each cell gets its connection data from getConnectionInfo. The filter helpers and find
 * work on lists that toCell has already built. They rely on each cell's type matching its
 * subclass, so they can cast without a check.
 */
package com.zalrobex.sdk.core.extension

import android.annotation.SuppressLint
import android.telephony.CellIdentityNr
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoWcdma
import android.telephony.CellSignalStrengthNr

import com.zalrobex.weplansdk.AndroidVersion
import com.zalrobex.weplansdk.CdmaSignalStrength
import com.zalrobex.weplansdk.Cell
import com.zalrobex.weplansdk.CellConnectionStatusSource
import com.zalrobex.weplansdk.CellInfo3
import com.zalrobex.weplansdk.CellSignal2
import com.zalrobex.weplansdk.SecondaryCell
import com.zalrobex.weplansdk.CellIdentity3 as LteCellIdentity
import com.zalrobex.weplansdk.CellIdentityWrapper
import com.zalrobex.weplansdk.NetworkType
import com.zalrobex.weplansdk.GsmSignalStrength
import com.zalrobex.weplansdk.GsmCellIdentityWrapper
import com.zalrobex.weplansdk.LteCellIdentityWrapper
import com.zalrobex.weplansdk.LteSignalStrength
import com.zalrobex.weplansdk.NrCellIdentityWrapper
import com.zalrobex.weplansdk.NrSignalStrengthWrapper
import com.zalrobex.weplansdk.SignalInfo
import com.zalrobex.weplansdk.SimSlotType
import com.zalrobex.weplansdk.WcdmaCellIdentity
import com.zalrobex.weplansdk.WcdmaSignalStrength2
import com.zalrobex.weplansdk.CdmaCellIdentityWrapper

/**
 * Converts each element in order, so the result has the same length and order as the input, and an
 * empty list gives an empty list.
 */
@SuppressLint("NewApi")
internal fun List<CellInfo>.toCell(): List<Cell<CellIdentityWrapper, SignalInfo>> = map { it.toCell() }

@SuppressLint("NewApi")
internal fun CellInfo.toCell(): Cell<CellIdentityWrapper, SignalInfo> {
    // The four older radio types are checked first. Anything else falls through to the NR check,
    // and an unrecognised CellInfo becomes Cell.UnknownCell rather than throwing.
    return when (this) {
        is CellInfoLte -> {
            Cell.LteCell(
                identity = LteCellIdentityWrapper(this.cellIdentity),
                signalStrength = LteSignalStrength(this.cellSignalStrength),
                connection = this.getConnectionInfo()
            )
        }
        is CellInfoWcdma -> {
            Cell.WcdmaCell(
                identity = WcdmaCellIdentity(this.cellIdentity),
                signalStrength = WcdmaSignalStrength2(this.cellSignalStrength),
                connection = this.getConnectionInfo()
            )
        }
        is CellInfoGsm -> {
            Cell.GsmCell(
                identity = GsmCellIdentityWrapper(this.cellIdentity),
                signalStrength = GsmSignalStrength(this.cellSignalStrength),
                connection = this.getConnectionInfo()
            )
        }
        is CellInfoCdma -> {
            Cell.CdmaCell(
                identity = CdmaCellIdentityWrapper(this.cellIdentity),
                signalStrength = CdmaSignalStrength(this.cellSignalStrength),
                connection = this.getConnectionInfo()
            )
        }
        else -> {
            when {
                // CellInfoNr exists only from API 29, so the NR branch is reached only on Q or
                // later. Older devices report such cells as UnknownCell.
                AndroidVersion.isQOrLater() -> {
                    // CellInfoNr exposes its identity and signal as the base CellIdentity and
                    // CellSignalStrength types, hence the casts to their NR classes.
                    when (this) {
                        is CellInfoNr -> Cell.NrCell(
                            identity = NrCellIdentityWrapper(this.cellIdentity as CellIdentityNr),
                            signalStrength = NrSignalStrengthWrapper(this.cellSignalStrength as CellSignalStrengthNr),
                            connection = this.getConnectionInfo()
                        )
                        else -> Cell.UnknownCell
                    }
                }
                else -> Cell.UnknownCell
            }
        }
    }
}

/**
 * isRegistered and cellConnectionStatus are read only on Pie or later. Earlier versions get the
 * shared unknown-status instance, so callers always receive a non-null source.
 */
fun CellInfo.getConnectionInfo(): CellConnectionStatusSource = when {
    AndroidVersion.isPieOrLater() -> CurrentCellConnectionInfo(
        this.isRegistered,
        SimSlotType.Companion.fromValue(this.cellConnectionStatus)
    )
    else -> CellConnectionStatusSource.UnknownCellConnectionStatusSource.INSTANCE
}

/**
 * Builds one line per cell under a "Cells:" header, for example "[status]  - type: LTE, pci: 123".
 * An empty list yields only the header line.
 */
fun <I : CellIdentityWrapper, S : SignalInfo> List<Cell<I, S>>.toCellListString(): String {

    var result = "Cells:\n"
    forEach {
        val status = it.getConnectionOrDefault().cellConnectionStatus.toString()
        result += "[$status]  - type: ${it.identity.type}, pci: ${it.identity.cellId}\n"
    }
    return result
}

/**
 * Reads pci, earfcn and frequencyBand through the CellIdentity3 view of each cell's identity. The
 * value printed as "bandwidth" is frequencyBand.
 */
fun List<Cell.LteCell>.toLteCellListString(): String {

    var result = "Cells Lte:\n"
    forEach {
        val status = it.getConnectionOrDefault().cellConnectionStatus.toString()
        val cellId = it.identity as LteCellIdentity
        result += "[$status]  - pci: ${cellId.pci}, earfcn: ${cellId.earfcn}, bandwidth: ${cellId.frequencyBand}\n"
    }
    return result
}

/**
 * The filter on type picks the matching subclass, so the cast in map holds for cells built by
 * toCell. The same pattern repeats for GSM, LTE, NR and WCDMA below.
 */
fun List<Cell<CellIdentityWrapper, SignalInfo>>.filterCdma(): List<Cell.CdmaCell> {
    return this.filter { it.type == NetworkType.CDMA }
        .map { it as Cell.CdmaCell }
}

fun List<Cell<CellIdentityWrapper, SignalInfo>>.filterGsm(): List<Cell.GsmCell> {
    return this.filter { it.type == NetworkType.GSM }
        .map { it as Cell.GsmCell }
}

fun List<Cell<CellIdentityWrapper, SignalInfo>>.filterLte(): List<Cell.LteCell> {
    return this.filter { it.type == NetworkType.LTE }
        .map { it as Cell.LteCell }
}

fun List<Cell<CellIdentityWrapper, SignalInfo>>.filterNr(): List<Cell.NrCell> {
    return this.filter { it.type == NetworkType.NR }
        .map { it as Cell.NrCell }
}

fun List<Cell<CellIdentityWrapper, SignalInfo>>.filterWcdma(): List<Cell.WcdmaCell> {
    return this.filter { it.type == NetworkType.WCDMA }
        .map { it as Cell.WcdmaCell }
}

/**
 * Keeps only cells for which hasValidCellId() is false and converts them with buildCellData. Any
 * cell for which that returns null is dropped.
 */
fun List<Cell<CellIdentityWrapper, SignalInfo>>.getNeighbours(): List<SecondaryCell<CellInfo3, CellSignal2?>> =
    this.filterNot { it.hasValidCellId() }.mapNotNull { it.buildCellData() }

/**
 * A cell matches only when both its pci equals pci and its frequencyBand equals the bandwidth
 * argument. No match yields an empty list.
 */
fun List<Cell.LteCell>.find(pci: Int, bandwidth: Int): List<Cell.LteCell> {
    return filter {
        (it.identity as LteCellIdentity).pci == pci &&
                (it.identity as LteCellIdentity).frequencyBand == bandwidth
    }
}
