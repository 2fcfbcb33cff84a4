/*
 * Models a secondary cell as a cell identity, an optional signal and an optional connection-status
 * source, with one subclass per radio technology, each fixing its NetworkType. The create factory
 * picks the subclass from the runtime types of identity and signal. If they do not match a known
 * pair, it returns the UnknownSecondaryCell singleton. The companion also turns lists of cells
 * into and out of JSON through a serializer from GsonProvider.
 */
package com.zalrobex.weplansdk

import com.google.gson.reflect.TypeToken
import java.util.Collections

/**
 * The out variance lets a SecondaryCell<NrCellIdentity, NrSignalInfo?> be passed where
 * SecondaryCell<CellInfo3, CellSignal2?> is expected, as in serialize.
 */
sealed class SecondaryCell<out CellIdentity: CellInfo3, out CellSignal: CellSignal2?>(
    val cellIdentity: CellIdentity,
    val cellSignal: CellSignal,
    private val source: CellConnectionStatusSource?
){

    abstract val networkType: NetworkType

    /**
     * A null source reads as the unknown-source instance, so this getter never returns null.
     */
    val connectionStatusSource: CellConnectionStatusSource
        get() = source ?: CellConnectionStatusSource.UnknownCellConnectionStatusSource.INSTANCE

    // The names the Java views and comparators read these by
    fun getCellInfo(): CellIdentity = cellIdentity

    fun getSignal(): CellSignal = cellSignal

    fun getType(): NetworkType = networkType

    class NrSecondaryCell(identity: NrCellIdentity,
                          signal: NrSignalInfo?,
                          source: CellConnectionStatusSource?)
        : SecondaryCell<NrCellIdentity, NrSignalInfo?>(identity, signal, source) {
        override val networkType: NetworkType
            get() = NetworkType.NR
    }

    class LteSecondaryCell(identity: LteCellIdentity, signal: LteSignalStrength2?, source: CellConnectionStatusSource?)
        : SecondaryCell<LteCellIdentity, LteSignalStrength2?>(identity, signal, source) {
        override val networkType: NetworkType
            get() = NetworkType.LTE
    }

    class WcdmaSecondaryCell(identity: WcdmaCell, signal: WcdmaSignal?, source: CellConnectionStatusSource?)
        : SecondaryCell<WcdmaCell, WcdmaSignal?>(identity, signal, source) {
        override val networkType: NetworkType
            get() = NetworkType.WCDMA
    }

    class GsmSecondaryCell(identity: GsmCell, signal: com.zalrobex.weplansdk.CellSignal?, source: CellConnectionStatusSource?)
        : SecondaryCell<GsmCell, com.zalrobex.weplansdk.CellSignal?>(identity, signal, source) {
        override val networkType: NetworkType
            get() = NetworkType.GSM
    }

    /**
     * A singleton with the unknown identity and a null signal and source, so its
     * connectionStatusSource is the unknown instance.
     */
    object UnknownSecondaryCell : SecondaryCell<CellInfo3.UnknownCellInfo, CellSignal2?>(
        CellInfo3.UnknownCellInfo.instance,
        null,
        null
    ) {
        override val networkType: NetworkType
            get() = NetworkType.UNKNOWN
    }

    companion object {

        private val serializerLazy = lazy {
            GsonProvider.instance.createSerializer(SecondaryCell::class.java)
        }

        /**
         * A null signal matches whichever identity branch fits first. A mismatched pair, such as
         * an LteCellIdentity with an NrSignalInfo, fails every branch and yields
         * UnknownSecondaryCell, which also drops the given source.
         */
        fun <CellIdentity : CellInfo3, CellSignal : CellSignal2?> create(
            identity: CellIdentity,
            signal: CellSignal,
            source: CellConnectionStatusSource? = null
        ): SecondaryCell<CellIdentity, CellSignal> {

            var cell: SecondaryCell<*, *>
            when {
                identity is NrCellIdentity && (signal == null || signal is NrSignalInfo) -> {
                    cell = NrSecondaryCell(identity, signal as NrSignalInfo?, source)
                }
                identity is LteCellIdentity && (signal == null || signal is LteSignalStrength2) -> {
                    cell = LteSecondaryCell(identity, signal as LteSignalStrength2?, source)
                }
                identity is WcdmaCell && (signal == null || signal is WcdmaSignal) -> {
                    cell = WcdmaSecondaryCell(identity, signal as WcdmaSignal?, source)
                }
                identity is GsmCell && (signal == null || signal is com.zalrobex.weplansdk.CellSignal) -> {
                    cell = GsmSecondaryCell(identity, signal as com.zalrobex.weplansdk.CellSignal?, source)
                }
                else -> {
                    cell = UnknownSecondaryCell
                }
            }
            // Erasure means this cast checks no type arguments at runtime.
            @Suppress("UNCHECKED_CAST")
            return cell as SecondaryCell<CellIdentity, CellSignal>
        }

        /**
         * The TypeToken keeps the generic list type available at runtime for serializeList and
         * deserializeList.
         */
        val listType: TypeToken<List<SecondaryCell<*, *>>> = object : TypeToken<List<SecondaryCell<*, *>>>() {}

        fun serialize(deviceList: List<SecondaryCell<CellInfo3, CellSignal2?>>): String {
            return serializerLazy.value.serializeList(deviceList, listType)
        }

        /**
         * A null json gives an empty, immutable list instead of calling the serializer.
         */
        fun deserialize(json: String?): List<SecondaryCell<CellInfo3, CellSignal2?>> {
            json?.let {
                @Suppress("UNCHECKED_CAST")
                return serializerLazy.value.deserializeList(it, listType) as List<SecondaryCell<CellInfo3, CellSignal2?>>
            }
            return Collections.emptyList()
        }
    }

}
