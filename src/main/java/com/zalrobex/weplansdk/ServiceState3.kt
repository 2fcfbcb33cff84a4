/*
 * Holds a set of service-state fields carried through a Parcel and exposes the contained cells as
 * CellSnapshot objects. The Parcel constructor reads fields in exactly the order writeToParcel
 * writes them, so any change to one must be mirrored in the other. After reading the raw cell
 * signals, the constructor re-marshals each one into a CellSnapshot. findCell then picks the first
 * WWAN cell with a given SwitchType, which serves the PS and CS lookups. A failure while reading
 * is logged, and the remaining fields keep their defaults.
 */
package com.zalrobex.weplansdk

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.zalrobex.utils.logger.Logger

/**
 * Silences API-level lint for the whole class, which covers the Parcel.readBoolean and
 * writeBoolean calls.
 */
@SuppressLint("NewApi")
class ServiceState3() : Parcelable {

    /**
     * These keep their default of 1 until the Parcel constructor reads them. The private setters
     * mean only this class can change them.
     */
    var voiceRegState = 1
        private set
    var dataRegState = 1
        private set
    var networkType = FrequencyRange.Unknown.code
        private set
    /**
     * Replaced by an empty array when the parcel holds a null array.
     */
    private var cellIds: IntArray = IntArray(0)
    /**
     * Holds the raw parcelables as read. cells holds the CellSnapshot built from each of them, in
     * the same order.
     */
    private val cellSignals = mutableListOf<Parcelable>()
    private val cells = mutableListOf<CellSnapshot>()
    private var operatorLongName: String? = null
    private var operatorShortName: String? = null
    private var operatorNumeric: String? = null
    private var isRoaming = false
    private var isEmergencyOnly = false
    private var cssIndicator = 0
    private var systemId = 0
    private var networkId = 0
    private var cdmaRoamingIndicator = 0
    private var cdmaEriIndicator = 0
    private var cdmaEnhancedRoaming = 0
    private var isManualSelection = false
    private var rejectCause = 0
    private var channelNumber = 0
    private var mccString: String? = null
    private var mncString: String? = null
    private var isDataPreferred: Boolean = false
    private var isEmergencyOnlyCapable: Boolean = false

    constructor(parcel: Parcel) : this() {
        // An exception partway through leaves earlier fields set, later fields at their defaults,
        // and cells possibly only partly filled.
        try {
            voiceRegState = parcel.readInt()
            dataRegState = parcel.readInt()
            operatorLongName = parcel.readString()
            operatorShortName = parcel.readString()
            operatorNumeric = parcel.readString()
            // Booleans written with writeInt are read back as true for any non-zero value.
            isRoaming = parcel.readInt() != 0
            isEmergencyOnly = parcel.readInt() != 0
            cssIndicator = parcel.readInt()
            systemId = parcel.readInt()
            networkId = parcel.readInt()
            cdmaRoamingIndicator = parcel.readInt()
            cdmaEriIndicator = parcel.readInt()
            cdmaEnhancedRoaming = parcel.readInt()
            isManualSelection = parcel.readInt() != 0
            rejectCause = parcel.readInt()
            // This takes the same lock on cellSignals that writeToParcel takes around writeList.
            synchronized(cellSignals) { parcel.readList(cellSignals, Parcelable::class.java.classLoader) }
            channelNumber = parcel.readInt()
            cellIds = parcel.createIntArray() ?: IntArray(0)
            networkType = parcel.readInt()

            mccString = parcel.readString()
            mncString = parcel.readString()

            isDataPreferred = parcel.readBoolean()
            isEmergencyOnlyCapable = parcel.readBoolean()

            // Each signal is written into its own fresh parcel and rewound to position 0, so
            // CellSnapshot reads it from the start. The parcel is recycled once its data has
            // been read.
            cellSignals.forEach {
                val parcelForWriting = Parcel.obtain()
                try {
                    parcelForWriting.setDataPosition(0)
                    it.writeToParcel(parcelForWriting, 0)
                    parcelForWriting.setDataPosition(0)

                    cells.add(CellSnapshot(parcelForWriting))
                } finally {
                    parcelForWriting.recycle()
                }
            }
        } catch (e: Exception) {
            Logger.Log.error(e, "Error getting ServiceState")
        }
    }

    /**
     * Scans the list under the cells lock and returns the first match in list order. It returns
     * null when no cell matches or the list is empty.
     */
    private fun findCell(switchType: SwitchType): CellInfoProvider2? {
        synchronized(cells) {
            for (cell in cells) {
                if (cell.getCellConnection() == ConnectionType.WWAN && cell.getCellPlan() == switchType) {
                    return cell
                }
            }
        }
        return null
    }

    fun getPsCell(): CellInfoProvider2? = findCell(SwitchType.PS)

    override fun describeContents(): Int = 0

    /**
     * Returns the backing mutable list itself, typed as a read-only List.
     */
    fun getCellList(): List<CellInfoProvider2> = cells

    fun getCsCell(): CellInfoProvider2? = findCell(SwitchType.CS)

    /** @param out the output stream to write
     * @param flags input 0 or {@link Parcelable#PARCELABLE_ELIDE_DIFFS}
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // cells is not written. A reader rebuilds it from cellSignals in the constructor.
        out.writeInt(voiceRegState)
        out.writeInt(dataRegState)
        out.writeString(operatorLongName)
        out.writeString(operatorShortName)
        out.writeString(operatorNumeric)
        out.writeInt(if (isRoaming) 1 else 0)
        out.writeInt(if (isEmergencyOnly) 1 else 0)
        out.writeInt(cssIndicator)
        out.writeInt(systemId)
        out.writeInt(networkId)
        out.writeInt(cdmaRoamingIndicator)
        out.writeInt(cdmaEriIndicator)
        out.writeInt(cdmaEnhancedRoaming)
        out.writeInt(if (isManualSelection) 1 else 0)
        out.writeInt(rejectCause)
        synchronized(cellSignals) {
            out.writeList(cellSignals)
        }
        out.writeInt(channelNumber)
        out.writeIntArray(cellIds)
        out.writeInt(networkType)

        out.writeString(mccString)
        out.writeString(mncString)

        out.writeBoolean(isDataPreferred)
        out.writeBoolean(isEmergencyOnlyCapable)
    }

    /**
     * Naming the companion CREATOR makes it the static CREATOR field that Android's Parcelable
     * machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<ServiceState3> {
        override fun createFromParcel(parcel: Parcel): ServiceState3 = ServiceState3(parcel)

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<ServiceState3?> {
            return arrayOfNulls(size)
        }
    }
}
