package com.zalrobex.weplansdk

import com.google.gson.JsonDeserializer
import com.zalrobex.weplansdk.LocationSettingsRepository.ProfileConfig
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonDeserializationContext
import java.lang.reflect.Type

/**
 * Writes and reads the eight activity profiles under fixed keys; serialize and the
 * ActivityProfiles reader must use the same key names.
 */
internal class ActivityProfilesSerializer : JsonSerializer<ProfileConfig>,
                                            JsonDeserializer<ProfileConfig> {

    override fun serialize(src: ProfileConfig?, type: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonObject().apply {
            with(src) {
                // A null source yields an empty JSON object, not JSON null.
                if (this != null) {
                    addProperty("onFoot", onFootProfile.value)
                    addProperty("walking", walkingProfile.value)
                    addProperty("running", runningProfile.value)
                    addProperty("inVehicle", inVehicleProfile.value)
                    addProperty("onBicycle", onBicycleProfile.value)
                    addProperty("still", stillProfile.value)
                    addProperty("tilting", tiltingProfile.value)
                    addProperty("unknown", unknownProfile.value)
                }
            }
        }
    }

    /**
     * The element must be a JSON object; anything else fails the cast.
     */
    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): ProfileConfig =
        ActivityProfiles(json as JsonObject)

    private class ActivityProfiles(json: JsonObject): ProfileConfig {
        // All eight keys are read eagerly, so a missing key fails deserialization as soon as the
        // object is built.
        override val onFootProfile = PriorityLevel.fromValue(json["onFoot"].asString)
        override val walkingProfile = PriorityLevel.fromValue(json["walking"].asString)
        override val runningProfile = PriorityLevel.fromValue(json["running"].asString)
        override val inVehicleProfile = PriorityLevel.fromValue(json["inVehicle"].asString)
        override val onBicycleProfile = PriorityLevel.fromValue(json["onBicycle"].asString)
        override val stillProfile = PriorityLevel.fromValue(json["still"].asString)
        override val tiltingProfile = PriorityLevel.fromValue(json["tilting"].asString)
        override val unknownProfile = PriorityLevel.fromValue(json["unknown"].asString)
    }
}
