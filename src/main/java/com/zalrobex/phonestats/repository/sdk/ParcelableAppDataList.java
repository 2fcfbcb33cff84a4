/*
 * Wraps a list of ParcelableAppData so a whole collection of app usage records can go through one
 * Parcel. It is built either by copying each AppData of a collection into a ParcelableAppData, or
 * from a Parcel via readTypedList with the element CREATOR. writeToParcel uses the matching
 * writeTypedList.
 */
package com.zalrobex.phonestats.repository.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrobex.phonestats.domain.data.internet.AppData;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ParcelableAppDataList implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR();
    private List<ParcelableAppData> appDataList = new ArrayList<>();

    public ParcelableAppDataList() {}

    public ParcelableAppDataList(Parcel parcel) {
        this();
        // The field initializer has already made an empty ArrayList, which readTypedList fills,
        // rebuilding each element with ParcelableAppData.CREATOR.
        parcel.readTypedList(this.appDataList, ParcelableAppData.CREATOR);
    }

    public ParcelableAppDataList(Collection<? extends AppData> appUsageList) {
        this();
        // For a Collection this uses its size as the initial capacity, so 25 records give capacity
        // 25.
        ArrayList<ParcelableAppData> appUsageDataList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(appUsageList, 10));
        for (AppData appData : appUsageList) {
            appUsageDataList.add(new ParcelableAppData(appData));
        }
        this.appDataList = appUsageDataList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unchecked")
    public final List<AppData> getAppDataList() {
        // Returns the same backing list, cast as List<AppData>, not a copy. Changes made through
        // it affect what writeToParcel writes.
        return (List<AppData>) (List) appDataList;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(appDataList);
    }

    public static final class CREATOR implements Parcelable.Creator<ParcelableAppDataList> {
        private CREATOR() {}

        @Override
        public ParcelableAppDataList createFromParcel(Parcel parcel) {
            return new ParcelableAppDataList(parcel);
        }

        @Override
        public ParcelableAppDataList[] newArray(int size) {
            return new ParcelableAppDataList[size];
        }
    }
}
