/*
 * Wraps one radio cell's identity, signal and connection status in a common type, with one
 * subclass per radio technology and a single shared unknown instance. The companion's create picks
 * the subclass from the runtime types of the identity and the signal. The companion also holds the
 * Gson-backed serializer used for JSON in both directions. Each technology subclass can turn
 * itself into a SecondaryCell through buildCellData, or return null when its Android version check
 * fails or the technology has no secondary form.
 */
package com.zalrobex.weplansdk

/**
 * Both type parameters are covariant, so a subclass such as LteCell can be used as
 * Cell<CellIdentityWrapper, SignalInfo>. Both signalStrength and connection may be null.
 */
sealed class Cell<out IDENTITY: CellIdentityWrapper, out SIGNAL: SignalInfo>(
    val identity: IDENTITY,
    private val signalStrength: SIGNAL?,
    private val connection: CellConnectionStatusSource?
): CellInfo2 {

    companion object {
        /**
         * The serializer is built on first access and then reused by toJsonString and
         * fromJsonString. It is created for the Cell base class, so every subclass goes through
         * it.
         */
        private val serializerLazy = lazy { GsonProvider.instance.createSerializer(Cell::class.java) }
        private val serializer get() = serializerLazy.value

        fun create(identity: CellIdentityWrapper,
                   signalStrength: SignalInfo?,
                   connection: CellConnectionStatusSource = CellConnectionStatusSource.UnknownCellConnectionStatusSource.INSTANCE
        ): Cell<CellIdentityWrapper, SignalInfo> {
            // The branches are tried in order, and the first one wins if its identity type matches
            // and the signal is null or of the matching type. For example, a CellIdentity3 paired
            // with an NrSignal fails the LTE branch and goes on to the later checks. It ends at
            // UnknownCell unless the identity also matches one of those later types.
            return when {
                identity is CellIdentityExtended && (signalStrength == null || signalStrength is NrSignal) -> {
                    NrCell(identity, signalStrength as NrSignal?, connection)
                }
                identity is CellIdentity3 && (signalStrength == null || signalStrength is LteSignal) -> {
                    LteCell(identity, signalStrength as LteSignal?, connection)
                }
                identity is WcdmaCellIdentity2 && (signalStrength == null || signalStrength is WcdmaSignalStrength) -> {
                    WcdmaCell(identity, signalStrength as WcdmaSignalStrength?, connection)
                }
                identity is CellIdentity2 && (signalStrength == null || signalStrength is GsmSignalData) -> {
                    GsmCell(identity, signalStrength as GsmSignalData?, connection)
                }
                identity is CdmaCellIdentity && (signalStrength == null || signalStrength is EvdoCdmaSignal) -> {
                    CdmaCell(identity, signalStrength as EvdoCdmaSignal?, connection)
                }
                else -> {
                    // This is returned for any pairing that no branch accepts, and it is the same
                    // shared object every time.
                    UnknownCell
                }
            } as Cell<CellIdentityWrapper, SignalInfo>
        }

        /**
         * Returns null for null input. Otherwise it pairs with toJsonString, since both use the
         * same serializer, and casts the result to Cell.
         */
        fun fromJsonString(jsonString: String?): Cell<CellIdentityWrapper, SignalInfo>? {
            return jsonString?.run {
                serializer.deserialize(this) as Cell<CellIdentityWrapper, SignalInfo>?
            }
        }
    }

    override fun getCellIdentity2(): IDENTITY = identity

    /**
     * This field is separate from the constructor's signalStrength. It starts as null and only
     * setCellSignalStrength fills it, so getPrimarySignal returns null until that call.
     * getSignalStrength, by contrast, already returns the constructor value.
     */
    private var cellSignalStrength: SignalInfo? = null
    fun setCellSignalStrength(cellSignalStrength: SignalInfo) {
        this.cellSignalStrength = cellSignalStrength
    }

    override fun getPrimarySignal(): SignalInfo? = cellSignalStrength

    /**
     * Implementations return null when the Android version check fails or when the technology has
     * no secondary form.
     */
    abstract fun buildCellData(): SecondaryCell<*, *>?

    fun getConnectionOrDefault() = connection ?: CellConnectionStatusSource.UnknownCellConnectionStatusSource.INSTANCE

    /**
     * True for the cell the device is served by, as its connection status reports it.
     */
    fun isPrimary(): Boolean = getConnectionOrDefault().cellConnectionStatus == SimSlotType.Primary

    /**
     * Treats Int.MAX_VALUE and Long.MAX_VALUE as missing ids. For example, a cell id of 2147483647
     * gives false and 12345 gives true.
     */
    fun hasValidCellId(): Boolean {
        return getCellId() != Int.MAX_VALUE.toLong() && getCellId() != Long.MAX_VALUE
    }

    override fun getCellId(): Long = getCellIdentity2().getCellId()

    override fun getSignalStrength(): SIGNAL? = signalStrength

    class NrCell(
        identity: CellIdentityExtended,
        signalStrength: NrSignal?,
        connection: CellConnectionStatusSource
    ) : Cell<CellIdentityExtended, NrSignal>(identity, signalStrength, connection) {

        override fun buildCellData(): SecondaryCell<*, *>? {
            // NR uses isNrSupported rather than the isCellInfoSupported check that the LTE, WCDMA
            // and GSM cells use.
            return if (AndroidVersion.isNrSupported()) {
                val identityHolder = getCellIdentity2()
                val nrCellIdentity = NrIdentity(
                    frequencyChannel = identityHolder.getFrequencyChannel(),
                    pci = identityHolder.getPci()
                )
                // A missing signal still yields a secondary cell, with a null signal. Only
                // SS-RSRP, SS-RSRQ and SS-SINR are carried over.
                val nrCellSignalStrength = signalStrength?.run {
                    NrSignalStrength(ssRsrp, ssRsrq, ssSinr)
                }
                val connectionStatus = getConnectionOrDefault()
                SecondaryCell.NrSecondaryCell(nrCellIdentity, nrCellSignalStrength, connectionStatus)
            } else null
        }

        override fun getType(): NetworkType {
            return NetworkType.NR
        }

        private class NrIdentity(
            private val frequencyChannel: Int,
            private val pci: Int
        ) : NrCellIdentity {
            override fun getPrimarySignal(): Int =
                frequencyChannel

            override fun getPci() = pci
        }

        private class NrSignalStrength(
            private val ssRsrp: Int,
            private val ssRsrq: Int,
            private val ssSinr: Int
        ) : NrSignalInfo {
            override fun getRsrp() = ssRsrp

            override fun getRsrq() = ssRsrq

            override fun getSinr() = ssSinr
        }

    }

    class LteCell(
        identity: CellIdentity3,
        signalStrength: LteSignal?,
        connection: CellConnectionStatusSource
    ) : Cell<CellIdentity3, LteSignal>(identity, signalStrength, connection) {

        /**
         * Returns null unless cell info is supported. Otherwise PCI and EARFCN are copied into the
         * identity, and RSSI, RSRP and RSRQ into the optional signal.
         */
        override fun buildCellData(): SecondaryCell<*, *>? {
            return if (AndroidVersion.isCellInfoSupported()) {
                val lteCellIdentity = LteIdentity(
                    pci = getCellIdentity2().pci,
                    earfcn = getCellIdentity2().earfcn
                )
                val lteCellSignalStrength = signalStrength?.run {
                    LteSignalStrength(rssi, rsrp, rsrq)
                }
                val connectionStatus = getConnectionOrDefault()
                SecondaryCell.LteSecondaryCell(lteCellIdentity, lteCellSignalStrength, connectionStatus)
            } else null
        }

        override fun getType(): NetworkType {
            return NetworkType.LTE
        }

        private class LteIdentity(
            private val pci: Int,
            private val earfcn: Int
        ) : LteCellIdentity {
            override fun getEarfcn() = earfcn

            override fun getPci() = pci
        }

        private class LteSignalStrength(
            private val rssi: Int,
            private val rsrp: Int,
            private val rsrq: Int
        ) : LteSignalStrength2 {
            override fun getRsrp() = rsrp

            override fun getRsrq() = rsrq

            override fun getRssi() = rssi
        }

    }

    class WcdmaCell(
        identity: WcdmaCellIdentity2,
        signalStrength: WcdmaSignalStrength?,
        connection: CellConnectionStatusSource
    ) : Cell<WcdmaCellIdentity2, WcdmaSignalStrength>(identity, signalStrength, connection) {

        override fun buildCellData(): SecondaryCell<*, *>? {
            return if (AndroidVersion.isCellInfoSupported()) {
                val wcdmaIdentity = WcdmaIdentity(
                    psc = getCellIdentity2().psc,
                    uarfcn = getCellIdentity2().uarfcn
                )
                // Only the dBm value is kept from the WCDMA signal, and a null signal stays null.
                val wcdmaSignalStrength = signalStrength?.run { WcdmaDbmSignal(dbm) }
                val connectionStatus = getConnectionOrDefault()
                SecondaryCell.WcdmaSecondaryCell(
                    identity = wcdmaIdentity,
                    signal = wcdmaSignalStrength,
                    source = connectionStatus
                )
            } else null
        }

        override fun getType(): NetworkType {
            return NetworkType.WCDMA
        }

        private class WcdmaIdentity(
            private val psc: Int,
            private val uarfcn: Int
        ) : com.zalrobex.weplansdk.WcdmaCell {
            override fun getPsc() = psc

            override fun getUarfcn() = uarfcn
        }

        private class WcdmaDbmSignal(
            private val dbm: Int,
        ) : WcdmaSignal {
            override fun getDbm() = dbm
        }

    }

    class GsmCell(
        identity: CellIdentity2,
        signalStrength: GsmSignalData?,
        connection: CellConnectionStatusSource
    ) : Cell<CellIdentity2, GsmSignalData>(identity, signalStrength, connection) {

        override fun buildCellData(): SecondaryCell<*, *>? {
            return if (AndroidVersion.isCellInfoSupported()) {
                val identity = GsmIdentity(
                    bsic = getCellIdentity2().getBsic(),
                    arfcn = getCellIdentity2().getArfcn()
                )
                // Only RSSI is kept from the GSM signal.
                val gsmSignalStrength = signalStrength?.run { GsmSignalStrength(rssi) }
                val connectionStatus = getConnectionOrDefault()
                SecondaryCell.GsmSecondaryCell(identity, gsmSignalStrength, connectionStatus)
            } else null
        }

        override fun getType(): NetworkType {
            return NetworkType.GSM
        }

        private class GsmIdentity(
            private val bsic: Int,
            private val arfcn: Int
        ) : com.zalrobex.weplansdk.GsmCell {
            override fun getArfcn() = arfcn

            override fun getBsic() = bsic
        }

        private class GsmSignalStrength(
            private val rssi: Int
        ) : CellSignal {
            override fun getRssi() = rssi
        }

    }

    class CdmaCell(
        identity: CdmaCellIdentity,
        signalStrength: EvdoCdmaSignal?,
        connection: CellConnectionStatusSource
    ) : Cell<CdmaCellIdentity, EvdoCdmaSignal>(identity, signalStrength, connection) {

        /**
         * CDMA never produces a secondary cell, whatever the Android version.
         */
        override fun buildCellData(): SecondaryCell<*, *>? {
            return null
        }

        override fun getType(): NetworkType {
            return NetworkType.CDMA
        }

    }

    /**
     * Its identity, signal and connection are all the Unknown placeholders. Because it is one
     * object, a signal set on it through setCellSignalStrength is seen by every holder of it.
     */
    object UnknownCell : Cell<CellIdentityWrapper, SignalInfo>(
            CellIdentityWrapper.UnknownCellIdentity.UNKNOWN,
            SignalInfo.UnknownSignalInfo.INSTANCE,
            CellConnectionStatusSource.UnknownCellConnectionStatusSource.INSTANCE) {

        override fun buildCellData(): SecondaryCell<*, *>? {
            return null
        }

        override fun getType(): NetworkType = NetworkType.UNKNOWN

    }

    abstract override fun getType(): NetworkType

    val emptyText: String
        get() = ""

    /**
     * Writes through the companion serializer built for the Cell base class, and fromJsonString
     * reads the result back.
     */
    fun toJsonString(): String {
        return serializer.serialize(this)
    }

}
