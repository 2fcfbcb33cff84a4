/*
 * Converts a CellHintsConfig to and from a flat Gson JsonObject with nine properties. Serializing
 * writes each getter of the source into a property. Deserializing wraps the object in
 * CellSettingsJson, which reads every property once at construction and falls back to the matching
 * value of CellHintsConfig.DefaultCellHintsConfig.INSTANCE. Both directions use the same key
 * strings, and several differ from the getter names (minWindowsMobilityChange for
 * getMinWindowsForMobilityChange), so a renamed key must change in both places to keep round trips
 * intact.
 */
package com.zalrobex.weplansdk

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class CellSettingsSerializer2: JsonSerializerDeserializer<CellHintsConfig> {

    /**
     * A null source gives a null element rather than an empty object; otherwise all nine keys are
     * written.
     */
    @Suppress("ComplexMethod")
    override fun serialize(src: CellHintsConfig?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? =
        if (src == null) null else
            JsonObject().apply {
                addProperty("isEnabled", src.isEnabled)
                addProperty("minWindowsMobilityChange", src.minWindowsForMobilityChange)
                addProperty("hintMaxTimeCellMinutes", src.hintMaxTimeCellMinutes)
                addProperty("hintNeighboringCellsMin", src.hintNeighboringCellsMin)
                addProperty("hintCellsMinInVehicle", src.hintCellsMinForInVehicle)
                addProperty("hintCellsMaxStill", src.hintCellsMaxForStill)
                addProperty("hintConcentratedCellsMinInVehicle", src.hintConcentratedCellsMinForInVehicle)
                addProperty("triggerLockGpsSpeed", src.triggerLockGpsSpeed)
                addProperty("unlockStillLocationDistance", src.unlockStillLocationDistance)
            }

    /**
     * A null element yields a null config, and any other element must be a JsonObject or the cast
     * throws ClassCastException; an empty object gives a config holding only default values.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CellHintsConfig? =
        json?.run {
            CellSettingsJson(json as JsonObject)
        }

    /**
     * Values are read into primitive fields when the object is built, so later edits to the
     * JsonObject are not seen by the getters.
     */
    @Suppress("ComplexMethod")
    private class CellSettingsJson(json: JsonObject): CellHintsConfig {

        /**
         * Only a missing key falls back to the default; a present value that the Gson accessor
         * cannot read as the expected primitive throws, and construction fails. Example:
         * {"hintCellsMaxStill": 4} gives 4 for getHintCellsMaxForStill and defaults for the other
         * eight.
         */
        private val enabled = json["isEnabled"]?.asBoolean ?: CellHintsConfig.DefaultCellHintsConfig.INSTANCE.isEnabled
        private val minWindowsForMobilityChangeValue: Int = json["minWindowsMobilityChange"]?.asInt ?: CellHintsConfig.DefaultCellHintsConfig.INSTANCE.minWindowsForMobilityChange
        private val hintMaxTimeCellMinutesValue: Int = json["hintMaxTimeCellMinutes"]?.asInt ?: CellHintsConfig.DefaultCellHintsConfig.INSTANCE.hintMaxTimeCellMinutes
        private val hintNeighboringCellsMinValue: Int = json["hintNeighboringCellsMin"]?.asInt ?: CellHintsConfig.DefaultCellHintsConfig.INSTANCE.hintNeighboringCellsMin
        private val hintCellsMinForInVehicleValue: Int = json["hintCellsMinInVehicle"]?.asInt ?: CellHintsConfig.DefaultCellHintsConfig.INSTANCE.hintCellsMinForInVehicle
        private val hintCellsMaxForStillValue: Int = json["hintCellsMaxStill"]?.asInt ?: CellHintsConfig.DefaultCellHintsConfig.INSTANCE.hintCellsMaxForStill
        private val hintConcentratedCellsMinForInVehicleValue: Int = json["hintConcentratedCellsMinInVehicle"]?.asInt ?: CellHintsConfig.DefaultCellHintsConfig.INSTANCE.hintConcentratedCellsMinForInVehicle
        private val triggerLockGpsSpeedValue: Double = json["triggerLockGpsSpeed"]?.asDouble ?: CellHintsConfig.DefaultCellHintsConfig.INSTANCE.triggerLockGpsSpeed
        private val unlockStillLocationDistanceValue: Int = json["unlockStillLocationDistance"]?.asInt ?: CellHintsConfig.DefaultCellHintsConfig.INSTANCE.unlockStillLocationDistance

        private val isEnabledValue: Boolean
            get() = enabled

        override fun getMinWindowsForMobilityChange(): Int = minWindowsForMobilityChangeValue

        override fun getHintMaxTimeCellMinutes(): Int = hintMaxTimeCellMinutesValue

        override fun getHintNeighboringCellsMin(): Int = hintNeighboringCellsMinValue

        override fun getHintCellsMinForInVehicle(): Int = hintCellsMinForInVehicleValue

        override fun getHintCellsMaxForStill(): Int = hintCellsMaxForStillValue

        override fun getHintConcentratedCellsMinForInVehicle(): Int = hintConcentratedCellsMinForInVehicleValue

        override fun getTriggerLockGpsSpeed(): Double = triggerLockGpsSpeedValue

        override fun getUnlockStillLocationDistance(): Int = unlockStillLocationDistanceValue

        override fun isEnabled(): Boolean = isEnabledValue

    }

}
