/*
 * Gives a unit conversion type a localised label through the resource source. Unlimited reads the
 * unlimited string, while Limited, Unknown and any other type share the generic unit string.
 */
package com.zalrobex.phonestats.domain.data.unit;

import com.zalrobex.phonestats.R;
import com.zalrobex.phonestats.repository.resources.ResourcesDataSource;

public final class UnitConversionResourceWrapper {
    private final ResourcesDataSource resources;
    private final UnitConversion.Type unitConversionType;

    public UnitConversionResourceWrapper(UnitConversion.Type unitConversionType, ResourcesDataSource resources) {
        this.unitConversionType = unitConversionType;
        this.resources = resources;
    }


    public final UnitConversion.Type getUnitConversionType() {
        return this.unitConversionType;
    }


    public String toString() {
        String text;
        switch (unitConversionType) {
            case Unlimited:
                text = resources.getString(R.string.unlimited);
                break;
            default:
                // The count itself never reaches this wrapper, so every non-unlimited type prints
                // the same word.
                text = resources.getString(R.string.unit);
        }

        return text;
    }
}
