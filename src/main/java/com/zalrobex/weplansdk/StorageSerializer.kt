/*
 * Converts StorageStatus to and from a Gson JSON object of three longs under total, free and
 * available. Parsed objects are wrapped in a reader that fills each field once, when it is built.
 */
package com.zalrobex.weplansdk

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class StorageSerializer : JsonSerializerDeserializer<StorageStatus> {

    companion object {
        const val TOTAL_KEY = "total"
        const val FREE_KEY = "free"
        const val AVAILABLE_KEY = "available"
    }

    /**
     * Null storage gives null rather than an empty object.
     */
    override fun serialize(storage: StorageStatus?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return storage?.let {
            JsonObject().also {
                it.addProperty(TOTAL_KEY, storage.total)
                it.addProperty(FREE_KEY, storage.free)
                it.addProperty(AVAILABLE_KEY, storage.available)
            }
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): StorageStatus? {
        return json?.let {
            // Null in gives null out; an array or primitive element fails this cast.
            StorageJson(it as JsonObject)
        }
    }

    private class StorageJson(json: JsonObject) : StorageStatus {
        /**
         * Missing keys fall back to StorageStatus.Unknown, field by field.
         */
        override val total: Long = json[TOTAL_KEY]?.asLong ?: StorageStatus.Unknown.total
        /**
         * Only an absent key falls back; a present key holding null or a non-numeric value makes
         * asLong throw.
         */
        override val free: Long = json[FREE_KEY]?.asLong ?: StorageStatus.Unknown.free
        override val available: Long = json[AVAILABLE_KEY]?.asLong ?: StorageStatus.Unknown.available
    }
}
