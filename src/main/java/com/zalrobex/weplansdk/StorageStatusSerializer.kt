/*
 * Converts MemoryStatus to and from a JSON object with four properties: available, total,
 * threshold and low. Reading wraps the object in JsonStorageStatus, which copies each value once
 * and takes MemoryStatus.Default's value for any key that is absent.
 */
package com.zalrobex.weplansdk

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class StorageStatusSerializer: JsonSerializerDeserializer<MemoryStatus> {


    /**
     * A null status serializes to null rather than to an empty object.
     */
    override fun serialize(src: MemoryStatus?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.let {
            JsonObject().apply {
                addProperty("available", it.getAvailable())
                addProperty("total", it.getTotal())
                addProperty("threshold", it.getThreshold())
                addProperty("low", it.isLow())
            }
        }
    }

    /**
     * A null element returns null through the elvis return; a non-null element that is not a
     * JsonObject throws ClassCastException.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): MemoryStatus? {
        return JsonStorageStatus(
            (json ?: return null) as JsonObject
        )
    }


    private class JsonStorageStatus(json: JsonObject): MemoryStatus {
        /**
         * Each property is read once at construction; an absent key falls back to the matching
         * MemoryStatus.Default value.
         */
        private val availableBytes: Long = json.get("available")?.asLong ?: MemoryStatus.Default.getAvailable()
        private val totalBytes: Long = json.get("total")?.asLong ?: MemoryStatus.Default.getTotal()
        private val thresholdBytes: Long =
            json.get("threshold")?.asLong ?: MemoryStatus.Default.getThreshold()
        private val lowStorage: Boolean = json.get("low")?.asBoolean ?: MemoryStatus.Default.isLow()


        override fun getTotal(): Long {
            return totalBytes
        }

        override fun getAvailable(): Long {
            return availableBytes
        }

        override fun getThreshold(): Long {
            return thresholdBytes
        }

        override fun isLow(): Boolean {
            return lowStorage
        }
    }
}
