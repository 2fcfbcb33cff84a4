/*
 * Pairs a data unit type with a resource source so the type can print itself as a label. Unlimited
 * shows the localised unlimited string.
 */
package com.zalrobex.phonestats.domain.data.unit;

import com.zalrobex.phonestats.R;
import com.zalrobex.phonestats.repository.resources.ResourcesDataSource;

public final class DataConversionResourceWrapper {
    private final ResourcesDataSource resources;
    private final DataConversion.Type dataConversionType;

    public DataConversionResourceWrapper(DataConversion.Type dataConversionType, ResourcesDataSource resources) {
        this.dataConversionType = dataConversionType;
        this.resources = resources;
    }


    public final DataConversion.Type getDataConversionType() {
        return this.dataConversionType;
    }


    public String toString() {
        String text;
        switch (dataConversionType) {
            case Unlimited:
                text = resources.getString(R.string.unlimited);
                break;
            default:
                // Every other type, Unknown included, prints its enum constant name such as "Mb"
                // or "bytes", which is not localised.
                text = dataConversionType.toString();
        }

        return text;
    }
}
