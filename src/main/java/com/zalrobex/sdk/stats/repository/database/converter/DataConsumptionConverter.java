/*
 * Stores DataConsumption as its byte count in a Long column and rebuilds it through
 * DataConsumption.Companion.get; null stays null both ways.
 */
package com.zalrobex.sdk.stats.repository.database.converter;

import com.zalrobex.sdk.stats.domain.model.DataConsumption;

public final class DataConsumptionConverter {
    public final Long from(DataConsumption dataConsumption) {
        return dataConsumption == null ? null : Long.valueOf(dataConsumption.getBytes());
    }

    public final DataConsumption to(Long l) {
        return l == null ? null : DataConsumption.Companion.get(l.longValue());
    }
}
