/*
 * Copies one app's usage record (date, uid, name, package, mobile and roaming byte counts per
 * 2G/3G/4G, Wi-Fi byte counts, launch count, usage time and a usage-available flag) into plain
 * fields so it can be passed as an Android Parcel. An instance is built either from any AppData or
 * from a Parcel. The Parcel constructor and writeToParcel must handle the fields in exactly the
 * same order and with the same types, because a Parcel carries no field names. The derived
 * consumption methods only forward to AppData's default methods, which work from the getters here.
 */
package com.zalrobex.phonestats.repository.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrobex.phonestats.domain.data.internet.AppData;
import com.zalrobex.utils.date.WeplanDate;

public final class ParcelableAppData implements Parcelable, AppData {
    /**
     * Android rebuilds Parcelable objects through a public static field named CREATOR; here it
     * holds the single instance of the nested class of the same name.
     */
    public static final CREATOR CREATOR = new CREATOR();
    /**
     * These defaults give the no-argument constructor non-null date, name and package, with the
     * date at millis 0.
     */
    private WeplanDate date = new WeplanDate(0L);
    private int uid;
    private String name = "";
    private String packageName = "";
    /**
     * Each In/Out pair holds the incoming and outgoing byte counts that the AppData getter of the
     * same network generation and kind returns.
     */
    private long mobileIn2g;
    private long mobileOut2g;
    private long mobileIn3g;
    private long mobileOut3g;
    private long mobileIn4g;
    private long mobileOut4g;
    private long roamingIn2g;
    private long roamingOut2g;
    private long roamingIn3g;
    private long roamingOut3g;
    private long roamingIn4g;
    private long roamingOut4g;
    private long wifiIn;
    private long wifiOut;

    private int launches;
    /**
     * Milliseconds, as returned by getTimeUsageInMillis.
     */
    private long timeUsage;
    // 1 when usage stats are available, 0 otherwise
    private int hasUsage;

    public ParcelableAppData() {}

    /**
     * Reads in the same order writeToParcel writes: date millis, uid, name, package, six mobile
     * longs, six roaming longs, two Wi-Fi longs, launches (int), time usage (long), usage flag
     * (int). Swapping two reads, for example mobileIn2g and mobileOut2g, silently swaps the
     * values. Reading an int where a long was written shifts every later field.
     */
    public ParcelableAppData(Parcel parcel) {
        this();
        date = new WeplanDate(Long.valueOf(parcel.readLong()));
        uid = parcel.readInt();
        String parcelName = parcel.readString();
        // Parcel.readString returns null when null was written, so both strings are replaced with
        // "" on this path.
        name = parcelName == null ? "" : parcelName;
        String parcelPackageName = parcel.readString();
        packageName = parcelPackageName != null ? parcelPackageName : "";
        mobileIn2g = parcel.readLong();
        mobileOut2g = parcel.readLong();
        mobileIn3g = parcel.readLong();
        mobileOut3g = parcel.readLong();
        mobileIn4g = parcel.readLong();
        mobileOut4g = parcel.readLong();
        roamingIn2g = parcel.readLong();
        roamingOut2g = parcel.readLong();
        roamingIn3g = parcel.readLong();
        roamingOut3g = parcel.readLong();
        roamingIn4g = parcel.readLong();
        roamingOut4g = parcel.readLong();
        wifiIn = parcel.readLong();
        wifiOut = parcel.readLong();
        launches = parcel.readInt();
        timeUsage = parcel.readLong();
        hasUsage = parcel.readInt();
    }

    /**
     * Copies each getter's value once, so later changes to the source's counters do not show here.
     * The date is the same reference the source returns. Unlike the Parcel path, null name,
     * package or date are kept as they are, and writeToParcel needs a non-null date to call
     * getMillis.
     */
    public ParcelableAppData(AppData appData) {
        this();
        this.date = appData.getDate();
        this.uid = appData.getUid();
        this.name = appData.getAppName();
        this.packageName = appData.getPackageName();
        this.mobileIn2g = appData.get2gMobileBytesIn();
        this.mobileOut2g = appData.get2gMobileBytesOut();
        this.mobileIn3g = appData.get3gMobileBytesIn();
        this.mobileOut3g = appData.get3gMobileBytesOut();
        this.mobileIn4g = appData.get4gMobileBytesIn();
        this.mobileOut4g = appData.get4gMobileBytesOut();
        this.roamingIn2g = appData.get2gRoamingBytesIn();
        this.roamingOut2g = appData.get2gRoamingBytesOut();
        this.roamingIn3g = appData.get3gRoamingBytesIn();
        this.roamingOut3g = appData.get3gRoamingBytesOut();
        this.roamingIn4g = appData.get4gRoamingBytesIn();
        this.roamingOut4g = appData.get4gRoamingBytesOut();
        this.wifiIn = appData.getWifiBytesIn();
        this.wifiOut = appData.getWifiBytesOut();
        this.launches = appData.getLaunches();
        this.timeUsage = appData.getTimeUsageInMillis();
        // Stored as an int so it can go through writeInt/readInt.
        this.hasUsage = appData.hasUsageStats() ? 1 : 0;
    }

    @Override
    public long get2gRoamingBytesIn() {
        return roamingIn2g;
    }

    @Override
    public long get3gRoamingBytesOut() {
        return roamingOut3g;
    }

    @Override
    public String getAppName() {
        return name;
    }

    @Override
    public long get4gRoamingBytesIn() {
        return roamingIn4g;
    }

    @Override
    public long getWifiBytesOut() {
        return wifiOut;
    }

    @Override
    public long getTimeUsageInMillis() {
        return timeUsage;
    }

    @Override
    public boolean hasUsageStats() {
        // Only exactly 1 means true, so any other int read from a Parcel, such as 2, counts as no
        // usage stats.
        return hasUsage == 1;
    }

    @Override
    public long getWifiBytesIn() {
        return wifiIn;
    }

    @Override
    public long get3gRoamingBytesIn() {
        return roamingIn3g;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public long get3gMobileBytesIn() {
        return mobileIn3g;
    }

    @Override
    public long get3gMobileBytesOut() {
        return mobileOut3g;
    }

    @Override
    public long get2gRoamingBytesOut() {
        return roamingOut2g;
    }

    @Override
    public long get4gRoamingBytesOut() {
        return roamingOut4g;
    }

    @Override
    public long get4gMobileBytesIn() {
        return mobileIn4g;
    }

    @Override
    public int getUid() {
        return uid;
    }

    @Override
    public long get2gMobileBytesIn() {
        return mobileIn2g;
    }

    @Override
    public long get4gMobileBytesOut() {
        return mobileOut4g;
    }

    @Override
    public WeplanDate getDate() {
        return date;
    }

    @Override
    public long get2gMobileBytesOut() {
        return mobileOut2g;
    }

    @Override
    public int getLaunches() {
        return launches;
    }

    @Override
    public <T> T getIcon(Class<T> clazz) {
        return AppData.super.getIcon(clazz);
    }

    /**
     * This override and the ones that follow only forward to AppData's default implementations, so
     * totals and has-checks are whatever those defaults compute from the getters above.
     */
    @Override
    public long getMobileConsumption() {
        return AppData.super.getMobileConsumption();
    }

    @Override
    public long getRoamingConsumption() {
        return AppData.super.getRoamingConsumption();
    }

    @Override
    public long getTotalConsumption() {
        return AppData.super.getTotalConsumption();
    }

    @Override
    public long getWifiConsumption() {
        return AppData.super.getWifiConsumption();
    }

    @Override
    public boolean hasConsumption() {
        return AppData.super.hasConsumption();
    }

    @Override
    public boolean hasMobileConsumption() {
        return AppData.super.hasMobileConsumption();
    }

    @Override
    public boolean hasRoamingConsumption() {
        return AppData.super.hasRoamingConsumption();
    }

    @Override
    public boolean hasWifiConsumption() {
        return AppData.super.hasWifiConsumption();
    }

    @Override
    public int describeContents() {
        // 0 means the contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order here is the contract the Parcel constructor reads back. Any field added
        // must be written and read at the same position on both sides.
        parcel.writeLong(date.getMillis());
        parcel.writeInt(uid);
        parcel.writeString(name);
        parcel.writeString(packageName);
        parcel.writeLong(mobileIn2g);
        parcel.writeLong(mobileOut2g);
        parcel.writeLong(mobileIn3g);
        parcel.writeLong(mobileOut3g);
        parcel.writeLong(mobileIn4g);
        parcel.writeLong(mobileOut4g);
        parcel.writeLong(roamingIn2g);
        parcel.writeLong(roamingOut2g);
        parcel.writeLong(roamingIn3g);
        parcel.writeLong(roamingOut3g);
        parcel.writeLong(roamingIn4g);
        parcel.writeLong(roamingOut4g);
        parcel.writeLong(wifiIn);
        parcel.writeLong(wifiOut);
        parcel.writeInt(launches);
        parcel.writeLong(timeUsage);
        parcel.writeInt(hasUsage);
    }

    /**
     * The private constructor leaves the static CREATOR field as the only instance.
     * createFromParcel hands the Parcel to the reading constructor, and newArray returns an array
     * of the requested size with null entries.
     */
    public static final class CREATOR implements Parcelable.Creator<ParcelableAppData> {
        private CREATOR() {}

        @Override
        public ParcelableAppData createFromParcel(Parcel parcel) {
            return new ParcelableAppData(parcel);
        }

        @Override
        public ParcelableAppData[] newArray(int size) {
            return new ParcelableAppData[size];
        }
    }
}
