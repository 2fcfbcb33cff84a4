/*
 * Carries a snapshot of network state and cell connections across a Parcel. The parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, and rebuilds the cell list from
 * generic Parcelables into CellData objects by re-serializing each one into a scratch Parcel. The
 * remaining methods expose a few levels, the roaming flag and the mobile data connection.
 */
package com.zalrobex.weplansdk

import android.os.Parcel
import android.os.Parcelable

internal class ConnectionSnapshotParcel() : Parcelable {

    private var operatorName: String = ""
    private var operatorCode: String = ""

    private var simCountry: String = ""
    private var simOperatorName: String = ""
    private var networkCountry: String = ""
    private var networkOperatorCode: String = ""

    // Cells
    private var connectionParcels: MutableList<Parcelable> = mutableListOf()
    private var indexes: IntArray = intArrayOf()
    /**
     * Filled only by the parcel constructor and never written out; writeToParcel sends
     * connectionParcels instead, and the reader rebuilds this list from them.
     */
    private val connections: MutableList<CellData> = mutableListOf()

    // Network
    private var signalLevel: Int = 0
    private var dataLevel: Int = 0
    private var voiceLevel: Int = 0
    private var networkLevel: Int = 0
    private var airplaneMode: Boolean = false
    private var lac: Int = 0
    private var cellId: Int = 0
    private var dataEnabled: Boolean = false
    private var mcc: Int = 0
    private var mnc: Int = 0
    private var rssiDbm: Int = 0
    private var ber: Int = 0
    private var dataRat: Int = 0
    private var voiceRat: Int = 0

    private var wifiCalling: Boolean = false
    private var volteAvailable: Boolean = false
    private var roaming: Boolean = false
    private var rilState: Int = 0

    private var bandwidth: Int = 0

    /**
     * Reads must follow writeToParcel's order field for field; moving or dropping one read shifts
     * every value read after it.
     */
    constructor(parcel: Parcel) : this() {
        signalLevel  = parcel.readInt()
        dataLevel    = parcel.readInt()
        voiceLevel   = parcel.readInt()
        networkLevel = parcel.readInt()

        // A null string read from the parcel becomes an empty string.
        operatorName = parcel.readString().orEmpty()
        operatorCode = parcel.readString().orEmpty()

        simCountry = parcel.readString().orEmpty()
        simOperatorName = parcel.readString().orEmpty()
        networkCountry = parcel.readString().orEmpty()
        networkOperatorCode = parcel.readString().orEmpty()

        // Booleans travel as ints; any nonzero value reads back as true.
        airplaneMode = parcel.readInt() != 0
        lac = parcel.readInt()
        cellId = parcel.readInt()
        dataEnabled = parcel.readInt() != 0
        mcc = parcel.readInt()
        mnc = parcel.readInt()

        rssiDbm = parcel.readInt()
        ber = parcel.readInt()

        dataRat = parcel.readInt()
        voiceRat = parcel.readInt()
        wifiCalling = parcel.readInt() != 0
        volteAvailable = parcel.readInt() != 0
        roaming = parcel.readInt() != 0
        rilState = parcel.readInt()

        connectionParcels = mutableListOf()
        parcel.readList(connectionParcels, Parcelable::class.java.classLoader)
        bandwidth = parcel.readInt()

        // A null array read from the parcel becomes an empty one.
        indexes = parcel.createIntArray() ?: IntArray(0)

        // Each element is written into its own Parcel and read back by CellData's constructor;
        // recycle in finally returns the scratch parcel to the pool even when CellData throws.
        connectionParcels.forEach {
            val cellDataParcel = Parcel.obtain()
            try {
                cellDataParcel.setDataPosition(0)
                it.writeToParcel(cellDataParcel, 0)
                // Rewinds to the start after writing, or CellData would begin reading past the
                // data just written.
                cellDataParcel.setDataPosition(0)
                connections.add(CellData(cellDataParcel))
            } finally {
                cellDataParcel.recycle()
            }
        }
    }

    /**
     * Takes the first WWAN connection whose plan equals the switch type, or null when none
     * matches, locking the list while scanning.
     */
    private fun findConnection(switchType: SwitchType) = synchronized(connections) {
        connections.firstOrNull {
            it.getCellConnection() == ConnectionType.WWAN && it.getCellPlan() == switchType
        }
    }

    /**
     * The PS plan selects the data connection.
     */
    fun getDataConnection(): CellData? = findConnection(SwitchType.PS)

    fun getDataLevel(): Int = dataLevel

    fun isRoaming(): Boolean = roaming

    fun getSignalLevel(): Int = signalLevel

    /**
     * Zero tells the Parcel framework that no file descriptors are carried.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    fun getConnections(): List<CellData> = connections

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(signalLevel)
        out.writeInt(dataLevel)
        out.writeInt(voiceLevel)
        out.writeInt(networkLevel)

        out.writeString(operatorName)
        out.writeString(operatorCode)

        out.writeString(simCountry)
        out.writeString(simOperatorName)
        out.writeString(networkCountry)
        out.writeString(networkOperatorCode)

        out.writeInt(if (airplaneMode) 1 else 0)
        out.writeInt(lac)
        out.writeInt(cellId)
        out.writeInt(if (dataEnabled) 1 else 0)
        out.writeInt(mcc)
        out.writeInt(mnc)

        out.writeInt(rssiDbm)
        out.writeInt(ber)

        out.writeInt(dataRat)
        out.writeInt(voiceRat)
        out.writeInt(if (wifiCalling) 1 else 0)
        out.writeInt(if (volteAvailable) 1 else 0)
        out.writeInt(if (roaming) 1 else 0)
        out.writeInt(rilState)

        out.writeList(connectionParcels)
        out.writeInt(bandwidth)
        out.writeIntArray(indexes)
    }

    /**
     * Android looks up a static field named CREATOR to rebuild instances, which this named
     * companion object supplies; newArray returns a null-filled array of the given size.
     */
    companion object CREATOR : Parcelable.Creator<ConnectionSnapshotParcel> {
        override fun createFromParcel(parcel: Parcel): ConnectionSnapshotParcel {
            return ConnectionSnapshotParcel(parcel)
        }

        override fun newArray(size: Int): Array<ConnectionSnapshotParcel?> {
            return arrayOfNulls(size)
        }
    }
}
