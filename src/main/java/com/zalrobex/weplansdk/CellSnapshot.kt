/*
 * Parcelable record of one cell's state that exposes its stored ints as typed values.
 * writeToParcel and the Parcel constructor must keep the same field order, because a parcel
 * carries no names: four ints, frequency and bandwidth, the registration flag, the int list, three
 * parcelables, then the signal quality. Most getters convert a stored int through the matching
 * fromValue on every call. The secondary cell and the restriction state are built once, lazily.
 * Fields are only filled by the Parcel constructor; the no-arg constructor leaves the defaults.
 */
package com.zalrobex.weplansdk

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.telephony.CellIdentity

class CellSnapshot() : Parcelable,
    CellInfoProvider2 {

    private var technology: Int = 0
    private var dataCategory: Int = 0
    private var dataStatus: Int = 0
    private var roamingType: Int = RoamingType.Unknown.getValue()

    private var frequency: Int = 0
    private var bandwidth: Int = 0

    private var isRegistered: Boolean = false
    private var intList: MutableList<Int> = mutableListOf()
    private var cellIdentity: CellIdentity? = null
    private var primaryCell: Parcelable? = null
    private var secondaryCell: Parcelable? = null
    private var signalQuality: Int = 0

    constructor(parcel: Parcel) : this() {
        technology = parcel.readInt()
        dataCategory = parcel.readInt()
        dataStatus = parcel.readInt()
        roamingType = parcel.readInt()
        frequency = parcel.readInt()
        bandwidth = parcel.readInt()

        isRegistered = parcel.readBoolean()
        // readList appends into the list it is given, so the list starts empty here.
        intList = mutableListOf()

        parcel.readList(intList, Int::class.java.classLoader)
        // A null written by writeParcelable reads back as null, so each optional cell survives the
        // round trip as null.
        cellIdentity = parcel.readParcelable(Parcelable::class.java.classLoader)
        primaryCell = parcel.readParcelable(Parcelable::class.java.classLoader)
        secondaryCell = parcel.readParcelable(Parcelable::class.java.classLoader)

        signalQuality = parcel.readInt()
    }

    // Copies the secondary cell through a fresh parcel
    private val cellDataLazy = lazy {
        // Writes the secondary cell into a new parcel and rewinds it to position 0 so
        // ParcelableSettings reads from the start. The parcel is recycled right after the read, so
        // the result must not keep using it. A null secondary cell gives null.
        secondaryCell?.let {
            val parcel = Parcel.obtain()
            parcel.setDataPosition(0)
            it.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            val zx1 = ParcelableSettings(parcel)
            parcel.recycle()
            zx1
        }
    }

    private fun getCellData() = cellDataLazy.value

    /**
     * Computed from signalQuality on first access; signalQuality is only set during construction,
     * so the cached value stays consistent.
     */
    private val nrStateLazy = lazy { RestrictionState.Companion.fromValue(signalQuality) }
    private fun getNrStateData(): RestrictionState = nrStateLazy.value

    override fun describeContents(): Int {
        return 0
    }

    override fun getCellSignal(): Enableable2? = getCellData()
    override fun getCellEnvironment(): RoamingType = RoamingType.companion.fromValue(roamingType)

    override fun getCellPlan(): SwitchType = SwitchType.Companion.fromValue(technology)

    @SuppressLint("NewApi")
    override fun getCellIdentity(): CellIdentityWrapper? = cellIdentity?.let {
        CellIdentityWrapper.FACTORY.create(it)
    }

    override fun getCellConnection(): ConnectionType = ConnectionType.Companion.fromValue(dataCategory)
    override fun getNrState(): RestrictionState = getNrStateData()

    @SuppressLint("NewApi")
    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeInt(technology)
        dest.writeInt(dataCategory)
        dest.writeInt(dataStatus)
        dest.writeInt(roamingType)

        dest.writeInt(frequency)
        dest.writeInt(bandwidth)

        dest.writeBoolean(isRegistered)
        dest.writeList(intList)
        dest.writeParcelable(cellIdentity, 0)
        dest.writeParcelable(primaryCell, 0)
        dest.writeParcelable(secondaryCell, 0)

        dest.writeInt(signalQuality)
    }

    companion object {
        @JvmField
        val CREATOR: Creator = Creator()
    }

    class Creator : Parcelable.Creator<CellSnapshot> {
        override fun createFromParcel(parcel: Parcel): CellSnapshot {
            return CellSnapshot(parcel)
        }

        override fun newArray(size: Int): Array<CellSnapshot?> {
            return arrayOfNulls(size)
        }
    }

}
