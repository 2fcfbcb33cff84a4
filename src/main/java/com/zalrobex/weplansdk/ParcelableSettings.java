/*
 * Settings holder that can travel in an Android Parcel. Seven fields are written and read back in
 * one fixed order, and CREATOR rebuilds an instance from a parcel. The Enableable2 getters return
 * fields as coded: Wi-Fi returns enabled, cell returns connected, SIM returns metered and
 * isEnabled2 returns expired. isDefault is decided by EnableableHelper. priority, retryCount and
 * limit are private and only read or written by the parcel code.
 */
package com.zalrobex.weplansdk;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ParcelableSettings implements Parcelable, Enableable2  {

    /**
     * Android finds a Parcelable's creator through a public static field with exactly this name,
     * so it must not be renamed.
     */
    public static final SettingsCreator CREATOR = new SettingsCreator(null);
    private int priority;
    private boolean enabled;
    private boolean connected;
    private boolean metered;
    private int retryCount;
    private int limit;
    private boolean expired;

    /**
     * A settings object built this way has every boolean false and every int 0.
     */
    public ParcelableSettings() {
    }

    @Override
    public boolean isDefault() {
        return EnableableHelper.checkAvailability(this);
    }

    @Override
    public boolean isCellAllowed() {
        return this.connected;
    }

    @Override
    public boolean isWifiAllowed() {
        return this.enabled;
    }

    @Override
    public boolean isEnabled2() {
        return this.expired;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean isSimAllowed() {
        return this.metered;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void writeToParcel(Parcel parcel, int flags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The write order is int, bool, bool, bool, int, int, bool and must match the reading
        // constructor field for field; moving one write would shift every later read.
        parcel.writeInt(this.priority);
        parcel.writeBoolean(this.enabled);
        parcel.writeBoolean(this.connected);
        parcel.writeBoolean(this.metered);
        parcel.writeInt(this.retryCount);
        parcel.writeInt(this.limit);
        parcel.writeBoolean(this.expired);
    }
    @SuppressLint({"NewApi"})
    public ParcelableSettings(Parcel parcel) {
        this();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.priority = parcel.readInt();
        this.enabled = parcel.readBoolean();
        this.connected = parcel.readBoolean();
        this.metered = parcel.readBoolean();
        this.retryCount = parcel.readInt();
        this.limit = parcel.readInt();
        this.expired = parcel.readBoolean();
    }

    public static final class SettingsCreator implements Parcelable.Creator<ParcelableSettings> {
        private SettingsCreator() {
        }

        /**
         * Exists so that CREATOR can be built outside the private constructor; the marker argument
         * is ignored and may be null.
         */
        public SettingsCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public ParcelableSettings createFromParcel(Parcel parcel) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ParcelableSettings(parcel);
        }

        @Override
        public ParcelableSettings[] newArray(int size) {
            return new ParcelableSettings[size];
        }
    }
}
