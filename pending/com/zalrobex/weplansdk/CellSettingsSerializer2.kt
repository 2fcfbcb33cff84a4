package com.zalrobex.weplansdk

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

/**
 * Reads and writes cell hint settings. Several JSON keys differ from the property names, so both
 * directions must change together.
 */
internal class CellSettingsSerializer2: JsonSerializerDeserializer<CellHintsConfig> {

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

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CellHintsConfig? =
        json?.run {
            // A non-object element fails this cast. Every field is read here, once, when the
            // object is built.
            CellSettingsJson(json as JsonObject)
        }

    @Suppress("ComplexMethod")
    private class CellSettingsJson(json: JsonObject): CellHintsConfig {

        /**
         * Each missing key falls back to its own default, so partial JSON keeps the other values.
         */
        private val enabled = json["isEnabled"]?.asBoolean ?: CellHintsConfig.DefaultCellHintsConfig.isEnabled
        override val minWindowsForMobilityChange: Int = json["minWindowsMobilityChange"]?.asInt ?: CellHintsConfig.DefaultCellHintsConfig.minWindowsForMobilityChange
        override val hintMaxTimeCellMinutes: Int = json["hintMaxTimeCellMinutes"]?.asInt ?: CellHintsConfig.DefaultCellHintsConfig.hintMaxTimeCellMinutes
        override val hintNeighboringCellsMin: Int = json["hintNeighboringCellsMin"]?.asInt ?: CellHintsConfig.DefaultCellHintsConfig.hintNeighboringCellsMin
        override val hintCellsMinForInVehicle: Int = json["hintCellsMinInVehicle"]?.asInt ?: CellHintsConfig.DefaultCellHintsConfig.hintCellsMinForInVehicle
        override val hintCellsMaxForStill: Int = json["hintCellsMaxStill"]?.asInt ?: CellHintsConfig.DefaultCellHintsConfig.hintCellsMaxForStill
        override val hintConcentratedCellsMinForInVehicle: Int = json["hintConcentratedCellsMinInVehicle"]?.asInt ?: CellHintsConfig.DefaultCellHintsConfig.hintConcentratedCellsMinForInVehicle
        /**
         * This is the only fractional value. The others are read as Int, and a non-numeric value
         * throws.
         */
        override val triggerLockGpsSpeed: Double = json["triggerLockGpsSpeed"]?.asDouble ?: CellHintsConfig.DefaultCellHintsConfig.triggerLockGpsSpeed
        override val unlockStillLocationDistance: Int = json["unlockStillLocationDistance"]?.asInt ?: CellHintsConfig.DefaultCellHintsConfig.unlockStillLocationDistance

        override val isEnabled: Boolean
            get() = enabled
    }

}
