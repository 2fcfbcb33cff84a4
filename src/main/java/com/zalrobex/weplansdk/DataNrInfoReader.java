package com.zalrobex.weplansdk;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DataNrInfoReader extends Lambda<Availability> implements Function0<Availability> {
    final JsonObject $json;

    DataNrInfoReader(JsonObject json) {
        super(0);
        this.$json = json;
    }

    /**
     * A missing "data_nr_info" key gives DefaultAvailability. So does a null result from Gson.
     * Serialize leaves the key out whenever isDefault() is true.
     */
    @Override
    public final Availability invoke() {
        JsonElement element = this.$json.get("data_nr_info");
        if (element == null) {
            return Availability.DefaultAvailability.INSTANCE;
        }
        JsonObject jsonObject = element.getAsJsonObject();
        if (jsonObject == null) {
            return Availability.DefaultAvailability.INSTANCE;
        }
        Availability availability = (Availability) ServiceStateSerializer.companion.getEventSource$sdk_release().fromJson(jsonObject, Availability.class);
        return availability != null ? availability : Availability.DefaultAvailability.INSTANCE;
    }
}
