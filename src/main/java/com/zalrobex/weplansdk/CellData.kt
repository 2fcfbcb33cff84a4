/*
 * Holds one cell's radio readings and identity, and carries them between processes or components
 * as a Parcelable. The parcel constructor reads fields in exactly the order writeToParcel writes
 * them, so any field that is added or moved must change in both places together. The
 * CellInfoProvider2 getters map the stored integer codes to enum types, and the cell identity is
 * wrapped lazily on its first request.
 */
package com.zalrobex.weplansdk

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.telephony.CellIdentity

/**
 * The no-argument constructor gives zeros, false, an empty bandwidth array and no identity.
 */
internal class CellData() : Parcelable, CellInfoProvider2 {

    private var networkType: Int = 0

    private var frequencyType: Int = 0

    private var dataLevel: Int = 0

    private var signalLevel: Int = 0

    private var rssi: Int = 0

    private var connected: Boolean = false

    private var bandwidths: IntArray = intArrayOf()

    private var cellIdentity: CellIdentity? = null

    /**
     * Built once on first access. It is null when no CellIdentity was read, so getCellIdentity
     * then returns null.
     */
    private val cellIdentityWrapper: CellIdentityWrapper? by lazy {
        cellIdentity?.let {
            CellIdentityWrapper.FACTORY.create(it)
        }
    }

    private var nrCellInfo: Parcelable? = null
    private var nrSignalInfo: Parcelable? = null

    constructor(parcel: Parcel) : this() {
        networkType = parcel.readInt()
        frequencyType = parcel.readInt()
        dataLevel = parcel.readInt()
        signalLevel = parcel.readInt()
        rssi = parcel.readInt()
        // Booleans travel as an int: 1 means connected, and any other value means not connected.
        connected = parcel.readInt() == 1
        // A null array in the parcel becomes an empty array, so bandwidths is never null.
        bandwidths = parcel.createIntArray() ?: intArrayOf()

        cellIdentity = parcel.readParcelable(CellIdentity::class.java.classLoader)
        nrCellInfo = parcel.readParcelable(Parcelable::class.java.classLoader)

        nrSignalInfo = parcel.readParcelable(Parcelable::class.java.classLoader)
    }

    @SuppressLint("NewApi")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(networkType)
        dest.writeInt(frequencyType)
        dest.writeInt(dataLevel)
        dest.writeInt(signalLevel)
        dest.writeInt(rssi)
        dest.writeInt(if (connected) 1 else 0)
        dest.writeIntArray(bandwidths)

        dest.writeParcelable(cellIdentity, 0)
        dest.writeParcelable(nrCellInfo, 0)
        dest.writeParcelable(nrSignalInfo, 0)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fixed answer that does not depend on any stored field.
     */
    override fun getCellEnvironment(): RoamingType {
        return RoamingType.Unknown
    }

    /**
     * The stored frequencyType code is turned into a SwitchType by the companion's fromValue.
     */
    override fun getCellPlan(): SwitchType {
        return SwitchType.Companion.fromValue(frequencyType)
    }

    override fun getCellConnection(): ConnectionType {
        return ConnectionType.Companion.fromValue(networkType)
    }

    /**
     * Always None; no stored field feeds it.
     */
    override fun getNrState(): RestrictionState {
        return RestrictionState.None
    }

    @SuppressLint("NewApi")
    override fun getCellIdentity(): CellIdentityWrapper? {
        return this.cellIdentityWrapper
    }


    /**
     * Android looks up the static CREATOR field to rebuild instances, and createFromParcel
     * delegates to the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<CellData> {
        override fun createFromParcel(parcel: Parcel): CellData {
            return CellData(parcel)
        }

        override fun newArray(size: Int): Array<CellData?> {
            return arrayOfNulls(size)
        }
    }
}
