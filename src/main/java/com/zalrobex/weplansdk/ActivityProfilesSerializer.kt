/*
 * Converts a per-activity profile configuration to and from a flat Gson JSON object. Each of the
 * eight activities maps to one string property holding its priority level's value. On the way in,
 * a private class reads all eight properties once, at construction, and exposes them through the
 * configuration getters.
 */
package com.zalrobex.weplansdk

import com.google.gson.JsonDeserializer
import com.zalrobex.weplansdk.LocationSettingsRepository.ProfileConfig
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonDeserializationContext
import java.lang.reflect.Type

internal class ActivityProfilesSerializer : JsonSerializer<ProfileConfig>,
                                            JsonDeserializer<ProfileConfig> {

    /**
     * A null source yields an empty JSON object rather than null, so callers always get a
     * JsonObject back.
     */
    override fun serialize(src: ProfileConfig?, type: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonObject().apply {
            with(src) {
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
     * The element must be a non-null JsonObject, or the cast throws; each of the eight keys must
     * also be present, because the fields below read them eagerly.
     */
    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): ProfileConfig =
        ActivityProfiles(json as JsonObject)

    /**
     * Every value is parsed in the constructor, so a malformed element fails here at
     * deserialization time and not later in a getter call.
     */
    private class ActivityProfiles(json: JsonObject): ProfileConfig {
        // Each field turns the stored string back into a PriorityLevel with fromValue, mirroring
        // the `.value` written by serialize.
        private val onFootProfileValue = PriorityLevel.Companion.fromValue(json["onFoot"].asString)
        private val walkingProfileValue = PriorityLevel.Companion.fromValue(json["walking"].asString)
        private val runningProfileValue = PriorityLevel.Companion.fromValue(json["running"].asString)
        private val inVehicleProfileValue = PriorityLevel.Companion.fromValue(json["inVehicle"].asString)
        private val onBicycleProfileValue = PriorityLevel.Companion.fromValue(json["onBicycle"].asString)
        private val stillProfileValue = PriorityLevel.Companion.fromValue(json["still"].asString)
        private val tiltingProfileValue = PriorityLevel.Companion.fromValue(json["tilting"].asString)
        private val unknownProfileValue = PriorityLevel.Companion.fromValue(json["unknown"].asString)

        override fun getOnFootProfile() = onFootProfileValue

        override fun getWalkingProfile() = walkingProfileValue

        override fun getRunningProfile() = runningProfileValue

        override fun getInVehicleProfile() = inVehicleProfileValue

        override fun getOnBicycleProfile() = onBicycleProfileValue

        override fun getStillProfile() = stillProfileValue

        override fun getTiltingProfile() = tiltingProfileValue

        override fun getUnknownProfile() = unknownProfileValue
    }
}
