/*
 * Carries a phone's service state across a Parcel and turns the cell entries it holds into
 * CellSnapshot objects. The Parcel constructor reads every field in a fixed order, and
 * writeToParcel writes them in the same order, so a field added to one must be added to the other
 * at the same position. After reading, each raw cell parcelable is written to a scratch parcel and
 * read back as a CellSnapshot. The PS and CS getters then pick the first WWAN snapshot of each
 * switch type from that list.
 */
package com.zalrobex.weplansdk

import android.os.Parcel
import android.os.Parcelable
import com.zalrobex.utils.logger.Logger

class ServiceStateParcel : Parcelable {

    /**
     * Stays at COVERAGE_UNKNOWN for an instance built without a parcel, or when reading fails
     * before this field.
     */
    var coverage: Int = CoverageState.COVERAGE_UNKNOWN.code
        private set
    var secondaryCoverage: Int = CoverageState.COVERAGE_UNKNOWN.code
        private set

    private val cellList = mutableListOf<Parcelable>()
    private val cellSnapshotList = mutableListOf<CellSnapshot>()
    private var operatorAlpha: String = ""
    private var operatorShort: String = ""
    private var operatorNumeric: String = ""
    private var operatorCode: String = ""
    private var networkName: String = ""
    private var networkCountry: String = ""
    private var roaming: Boolean = false
    private var emergencyOnly: Boolean = false
    private var dataRegState: Int = 0
    private var voiceRegState: Int = 0
    private var voiceRoamingType: Int = 0
    private var cdmaRoamingState: Int = 0
    private var cdmaPrlIndex: Int = 0
    private var cdmaEcio: Int = 0
    private var nrFrequencyRange: Int = 0

    private var channelNumber: Int = 0
    private var carrierAggregation: Boolean = false
    private var cellIds: IntArray = intArrayOf()
    var radioState: Int = FrequencyRange.Unknown.code
        private set
    private var registrationState: String = ""
    private var rejectCause: String = ""
    private var manualSelection: Boolean = false

    /**
     * Fixed at UNKNOWN and neither read nor written by the parcel methods.
     */
    private val radioTechnology: Int = RilRadioTechnology.RIL_RADIO_TECHNOLOGY_UNKNOWN.code
    private val secondaryRadioTechnology: Int = RilRadioTechnology.RIL_RADIO_TECHNOLOGY_UNKNOWN.code

    fun getPsSnapshot(): CellInfoProvider2? {
        return findCellSnapshot(SwitchType.PS)
    }

    fun getCsSnapshot(): CellInfoProvider2? {
        return findCellSnapshot(SwitchType.CS)
    }

    /**
     * Returns the list itself, which is only filled while the Parcel constructor runs.
     */
    fun getCellSnapshots(): List<CellInfoProvider2> {
        return cellSnapshotList
    }

    constructor()

    constructor(parcel: Parcel) : this() {
        try {
            coverage = parcel.readInt()
            secondaryCoverage = parcel.readInt()
            operatorAlpha = parcel.readString() ?: ""
            operatorShort = parcel.readString() ?: ""
            operatorNumeric = parcel.readString() ?: ""
            operatorCode = parcel.readString() ?: ""
            networkName = parcel.readString() ?: ""
            networkCountry = parcel.readString() ?: ""
            roaming = parcel.readInt() != 0
            emergencyOnly = parcel.readInt() != 0
            dataRegState = parcel.readInt()
            voiceRegState = parcel.readInt()
            voiceRoamingType = parcel.readInt()
            cdmaRoamingState = parcel.readInt()
            cdmaPrlIndex = parcel.readInt()
            cdmaEcio = parcel.readInt()
            carrierAggregation = parcel.readInt() != 0
            nrFrequencyRange = parcel.readInt()
            // The same lock guards cellList in writeToParcel.
            synchronized(cellList) {
                parcel.readList(cellList, Parcelable::class.java.classLoader)
            }
            channelNumber = parcel.readInt()
            cellIds = parcel.createIntArray() ?: intArrayOf()
            radioState = parcel.readInt()
            registrationState = parcel.readString() ?: ""
            rejectCause = parcel.readString() ?: ""
            manualSelection = parcel.readBoolean()

            // Re-read every raw parcelable as a CellSnapshot through a temporary parcel
            cellList.forEach {
                // Positions on this scratch parcel are reset to 0 before writing and again before
                // reading, so CellSnapshot starts from the first byte. The recycle in finally
                // returns the parcel even when parsing throws.
                val subParcel = Parcel.obtain()
                try {
                    subParcel.setDataPosition(0)
                    it.writeToParcel(subParcel, 0)
                    subParcel.setDataPosition(0)
                    cellSnapshotList.add(CellSnapshot(subParcel))
                } finally {
                    subParcel.recycle()
                }
            }

        } catch (e: Exception) {
            // Any read error is logged, and the object keeps whatever was read so far. Fields not
            // reached keep their defaults, and cellSnapshotList may hold only some of the cells.
            Logger.Log.error(e, "Error parsing ServiceState Q")
        }
    }

    // First WWAN snapshot registered in the given switch domain
    private fun findCellSnapshot(switchType: SwitchType): CellSnapshot? {
        // Returns null when the list is empty or no entry matches; the lock is held across the
        // whole scan.
        synchronized(cellSnapshotList) {
            cellSnapshotList.forEach {
                if (it.getCellConnection() == ConnectionType.WWAN &&
                    it.getCellPlan() == switchType) {
                    return it
                }
            }
        }
        return null
    }


    override fun describeContents(): Int = 0

    /**
     * Field order must match the Parcel constructor exactly, since the reader has no field tags.
     * Booleans other than manualSelection travel as the ints 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(coverage)
            writeInt(secondaryCoverage)
            writeString(operatorAlpha)
            writeString(operatorShort)
            writeString(operatorNumeric)
            writeString(operatorCode)
            writeString(networkName)
            writeString(networkCountry)
            writeInt(if (roaming) 1 else 0)
            writeInt(if (emergencyOnly) 1 else 0)
            writeInt(dataRegState)
            writeInt(voiceRegState)
            writeInt(voiceRoamingType)
            writeInt(cdmaRoamingState)
            writeInt(cdmaPrlIndex)
            writeInt(cdmaEcio)
            writeInt(if (carrierAggregation) 1 else 0)
            writeInt(nrFrequencyRange)
            synchronized(cellList) {
                writeList(cellList)
            }
            writeInt(channelNumber)
            writeIntArray(cellIds)
            writeInt(radioState)
            writeString(registrationState)
            writeString(rejectCause)
            writeBoolean(manualSelection)
        }
    }

    /**
     * Named CREATOR so the companion compiles to the static CREATOR field that Android's
     * Parcelable reading looks up.
     */
    companion object CREATOR : Parcelable.Creator<ServiceStateParcel> {
        override fun createFromParcel(parcel: Parcel): ServiceStateParcel {
            return ServiceStateParcel(parcel)
        }

        override fun newArray(size: Int): Array<ServiceStateParcel?> = arrayOfNulls(size)
    }

}
