/*
 * Gives a time unit type a localised label. Each TimeConversion.Type constant maps to a string
 * resource, which is read through the resource source on every toString call.
 */
package com.zalrobex.phonestats.domain.data.unit;

import com.zalrobex.phonestats.R;
import com.zalrobex.phonestats.repository.resources.ResourcesDataSource;

public final class TimeConversionResourceWrapper {
    private final ResourcesDataSource resources;
    private final TimeConversion.Type timeConversionType;

    public TimeConversionResourceWrapper(TimeConversion.Type timeConversionType, ResourcesDataSource resources) {
        this.timeConversionType = timeConversionType;
        this.resources = resources;
    }


    public final TimeConversion.Type getTimeConversionType() {
        return this.timeConversionType;
    }


    public String toString() {
        int stringId;
        // Unlimited, Millis, Second, Hour and Day each get their own string.
        switch (timeConversionType) {
            case Unlimited:
                stringId = R.string.unlimited;
                break;
            case Millis:
                stringId = R.string.millis;
                break;
            case Second:
                stringId = R.string.seconds;
                break;
            case Hour:
                stringId = R.string.hours;
                break;
            case Day:
                stringId = R.string.days;
                break;
            // Unknown, Minute and any other constant fall through to the minutes label. A newly
            // added unit therefore shows as minutes until it gets its own case.
            case Unknown:
            case Minute:
            default:
                stringId = R.string.minutes;
                break;
        }

        // Looked up on every call; the wrapper keeps no copy of the text.
        return resources.getString(stringId);
    }
}
