/*
 * Mutable holder for one row of the cell table, which also serves its values through the
 * CarrierCellInfo interface. The DAO creates an empty instance and fills it through the setters.
 * The interface getters read the same fields as the local getters, so any value set through a
 * setter is visible through both. The String and CellTypeStat fields are never null: they have
 * non-null defaults and their setters reject null.
 */
package com.zalrobex.sdk.stats.repository.carrier.database.entity;

import com.zalrobex.sdk.stats.domain.carrier.cell.CarrierCellInfo;
import com.zalrobex.sdk.stats.domain.cell.CellTypeStat;

import kotlin.jvm.internal.Intrinsics;

public final class CarrierCellInfoEntity implements CarrierCellInfo {

    private String localCellNonEncrypted;

    private double localLatitude;

    private double localLongitude;

    private int localAzimuth;

    private CellTypeStat localCellType;

    /**
     * Column names of the cell table; they must match the literal names the DAO passes to
     * getColumnIndexOrThrow, or its queries throw.
     */
    public static final class Field {

        public static final String AZIMUTH = "azimuth";
        public static final String CELL_NONENCRIPTED = "cell_nonencrypted";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        public static final Field INSTANCE = new Field();
        public static final String TYPE = "technology";

        private Field() {
        }
    }

    /**
     * Defaults are an empty id and UNKNOWN type, while the numeric fields start at zero, so an
     * unfilled instance never returns null.
     */
    public CarrierCellInfoEntity() {
        this.localCellNonEncrypted = "";
        this.localCellType = CellTypeStat.UNKNOWN;
    }

    public final String getLocalCellNonEncrypted() {
        return this.localCellNonEncrypted;
    }

    public final void setLocalCellNonEncrypted(String localCellNonEncrypted) {
        // Rejects null, which keeps the id field non-null for getCellIdNonEncripted.
        Intrinsics.checkNotNullParameter(localCellNonEncrypted, "<set-?>");
        this.localCellNonEncrypted = localCellNonEncrypted;
    }

    public final double getLocalLatitude() {
        return this.localLatitude;
    }

    public final void setLocalLatitude(double localLatitude) {
        this.localLatitude = localLatitude;
    }

    public final double getLocalLongitude() {
        return this.localLongitude;
    }

    public final void setLocalLongitude(double localLongitude) {
        this.localLongitude = localLongitude;
    }

    public final int getLocalAzimuth() {
        return this.localAzimuth;
    }

    public final void setLocalAzimuth(int localAzimuth) {
        this.localAzimuth = localAzimuth;
    }

    public final CellTypeStat getLocalCellType() {
        return this.localCellType;
    }

    public final void setLocalCellType(CellTypeStat cellTypeStat) {
        // Rejects null, so getCellType always returns a value.
        Intrinsics.checkNotNullParameter(cellTypeStat, "<set-?>");
        this.localCellType = cellTypeStat;
    }

    /**
     * The CarrierCellInfo getters are plain views over the local fields and hold no separate
     * state.
     */
    @Override
    public CellTypeStat getCellType() {
        return this.localCellType;
    }

    @Override
    public int getAzimuth() {
        return this.localAzimuth;
    }

    @Override
    public String getCellIdNonEncripted() {
        return this.localCellNonEncrypted;
    }

    @Override
    public double getLatitude() {
        return this.localLatitude;
    }

    @Override
    public double getLongitude() {
        return this.localLongitude;
    }
}
