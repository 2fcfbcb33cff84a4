/*
 * Holds the cell-hint thresholds read from the "interval" part of the server's mobility settings
 * and exposes them through CellHintsConfig. Every field starts from the matching value of
 * DefaultCellHintsConfig.INSTANCE. When Gson builds the object through its no-argument
 * constructor, a key missing from the JSON keeps that default and a key that is present replaces
 * it. The getters return the stored values unchanged, and toJsonString passes the whole object to
 * CellHintsJson.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.zalrobex.weplansdk.CellHintsConfig;

public final class MobilityIntervalSettingsResponse implements CellHintsConfig {

    /**
     * Several JSON keys differ from the field and getter names, so the SerializedName value, not
     * the field name, is what has to match the server payload.
     */
    @SerializedName("enabled")
    @Expose
    private final boolean isEnabled = CellHintsConfig.DefaultCellHintsConfig.INSTANCE.isEnabled();

    /**
     * Stored under the JSON key minWindowMobilityChange but read back through
     * getMinWindowsForMobilityChange, so renaming the key or the getter has to keep this pairing.
     */
    @SerializedName("minWindowMobilityChange")
    @Expose
    private final int minWindowMobilityChange = CellHintsConfig.DefaultCellHintsConfig.INSTANCE.getMinWindowsForMobilityChange();

    @SerializedName("hintMaxTimeCellMinutes")
    @Expose
    private final int hintMaxTimeCellMinutes = CellHintsConfig.DefaultCellHintsConfig.INSTANCE.getHintMaxTimeCellMinutes();

    @SerializedName("hintNeighboringCellsMin")
    @Expose
    private final int hintNeighboringCellsMin = CellHintsConfig.DefaultCellHintsConfig.INSTANCE.getHintNeighboringCellsMin();

    @SerializedName("hintCellsMinForInVehicle")
    @Expose
    private final int hintCellsMinForInVehicle = CellHintsConfig.DefaultCellHintsConfig.INSTANCE.getHintCellsMinForInVehicle();

    @SerializedName("hintCellsMaxForStill")
    @Expose
    private final int hintCellsMaxForStill = CellHintsConfig.DefaultCellHintsConfig.INSTANCE.getHintCellsMaxForStill();

    @SerializedName("hintConcentratedCellsMinForInVehicle")
    @Expose
    private final int hintConcentratedCellsMinForInVehicle = CellHintsConfig.DefaultCellHintsConfig.INSTANCE.getHintConcentratedCellsMinForInVehicle();

    /**
     * This is the only non-integer threshold, so a JSON number with a fraction is kept here, while
     * the int fields above need whole numbers.
     */
    @SerializedName("triggerLockGpsSpeed")
    @Expose
    private final double triggerLockGpsSpeed = CellHintsConfig.DefaultCellHintsConfig.INSTANCE.getTriggerLockGpsSpeed();

    @SerializedName("unlockStillLocationDistance")
    @Expose
    private final int unlockStillLocationDistance = CellHintsConfig.DefaultCellHintsConfig.INSTANCE.getUnlockStillLocationDistance();

    @Override
    public int getHintCellsMaxForStill() {
        return hintCellsMaxForStill;
    }

    @Override
    public int getHintCellsMinForInVehicle() {
        return hintCellsMinForInVehicle;
    }

    @Override
    public int getHintConcentratedCellsMinForInVehicle() {
        return hintConcentratedCellsMinForInVehicle;
    }

    @Override
    public int getHintMaxTimeCellMinutes() {
        return hintMaxTimeCellMinutes;
    }

    @Override
    public int getHintNeighboringCellsMin() {
        return hintNeighboringCellsMin;
    }

    @Override
    public int getMinWindowsForMobilityChange() {
        return minWindowMobilityChange;
    }

    @Override
    public double getTriggerLockGpsSpeed() {
        return triggerLockGpsSpeed;
    }

    @Override
    public int getUnlockStillLocationDistance() {
        return unlockStillLocationDistance;
    }

    @Override
    public boolean isEnabled() {
        return isEnabled;
    }

    /**
     * Hands the conversion to CellHintsJson.toJson, passing this instance with its current values,
     * which may have come from the server.
     */
    @Override
    public String toJsonString() {
        return CellHintsConfig.CellHintsJson.toJson(this);
    }
}
