package com.zalrobex.phonestats.commons;

import com.zalrobex.phonestats.domain.data.unit.DataConversion;
import com.zalrobex.phonestats.domain.data.unit.TimeConversion;
import com.zalrobex.phonestats.domain.data.unit.UnitConversion;
import com.zalrobex.phonestats.repository.resources.ResourcesDataSource;

/**
 * Each parse method is a to*Conversion call followed by formatting with localized strings from
 * resources.
 */
public final class ConsumptionExtensionsKt {

public static final DataConversion toDataConversion(long $this$toDataConversion) {
        DataConversion dataConversion = DataConversion.Companion.get($this$toDataConversion);
        return dataConversion;
}

/**
 * Formats a data amount with its unit.
 */
public static final String parseToReadableDataConsumption(long $this$parseToReadableDataConsumption, ResourcesDataSource resources) {
        DataConversion dataConversion = toDataConversion($this$parseToReadableDataConsumption);
        String dataConsumptionWithUnits = dataConversion.toDecimalString(resources);
        return dataConsumptionWithUnits;
}

public static final TimeConversion toTimeConversion(long $this$toTimeConversion) {
        TimeConversion timeConversion = TimeConversion.Companion.get($this$toTimeConversion);
        return timeConversion;
}

/**
 * Formats a millisecond duration through toSingleReadableTime.
 */
public static final String parseToReadableTimeFromMillis(long $this$parseToReadableTimeFromMillis, ResourcesDataSource resources) {
        TimeConversion timeFromMillisConversion = toTimeConversion($this$parseToReadableTimeFromMillis);
        String timeFromMillisWithUnits = timeFromMillisConversion.toSingleReadableTime(resources);
        return timeFromMillisWithUnits;
}

/**
 * Same input as parseToReadableTimeFromMillis, but rendered through toComplexReadableTime instead.
 */
public static final String parseToComplexReadableTimeFromMillis(long $this$parseToComplexReadableTimeFromMillis, ResourcesDataSource resources) {
        TimeConversion timeFromMillisConversion = toTimeConversion($this$parseToComplexReadableTimeFromMillis);
        String timeFromMillisWithUnits = timeFromMillisConversion.toComplexReadableTime(resources);
        return timeFromMillisWithUnits;
}

public static final UnitConversion toUnitConversion(long $this$toUnitConversion) {
        UnitConversion unitConversion = UnitConversion.Companion.get($this$toUnitConversion);
        return unitConversion;
}

}
