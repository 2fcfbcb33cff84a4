/*
 * Builds the title, body and icon for a limit-alert notification from an AlertLimit, choosing by
 * the DataType of its filter type. Titles and bodies are resource strings looked up through
 * ResourcesDataSource, and bodies format the limit value according to the kind of data. Types that
 * no case handles fall back to the channel name for both title and body, while the icon method has
 * its own Unknown case.
 */
package com.zalrobex.phonestats.repository.limit.alert_limit;

import com.zalrobex.phonestats.R;
import com.zalrobex.phonestats.commons.ConsumptionExtensionsKt;
import com.zalrobex.phonestats.domain.DataType;
import com.zalrobex.phonestats.domain.data.filter.DataFilterType;
import com.zalrobex.phonestats.domain.limit.alert.AlertLimit;
import com.zalrobex.phonestats.repository.resources.ResourcesDataSource;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationRepository {

    private final ResourcesDataSource resources;

    public NotificationRepository(ResourcesDataSource resources) {
        Intrinsics.checkParameterIsNotNull(resources, "resources");
        this.resources = resources;
    }

    public final String getBody(AlertLimit alertLimit) {
        Intrinsics.checkParameterIsNotNull(alertLimit, "alertLimit");

        // Internet values go through parseToReadableDataConsumption, and Call and Time values
        // through parseToComplexReadableTimeFromMillis. Sms passes the raw value into the string,
        // so an Sms limit of 50 is formatted as 50 directly.
        switch (alertLimit.getDataFilterType().getDataType()) {
            case Internet:
                String readableBytes = ConsumptionExtensionsKt.parseToReadableDataConsumption(alertLimit.getValue(), resources);
                return resources.getString(R.string.alert_limit_data_body, readableBytes);
            case Sms:
                return resources.getString(R.string.alert_limit_sms_body, alertLimit.getValue());
            case Call:
                String readableCall = ConsumptionExtensionsKt.parseToComplexReadableTimeFromMillis(alertLimit.getValue(), resources);
                return resources.getString(R.string.alert_limit_call_body, readableCall);
            case Time:
                String readableTime = ConsumptionExtensionsKt.parseToComplexReadableTimeFromMillis(alertLimit.getValue(), resources);
                return resources.getString(R.string.alert_limit_time_body, readableTime);
        }
        // This line is reached for Unknown or any type not listed, so the body repeats the channel
        // name rather than describing a limit.
        return getChannelReadable();
    }

    public final String getChannelReadable() {
        return resources.getString(R.string.alert_limit_channel);
    }

    public final int getIcon(AlertLimit alertLimit) {
        Intrinsics.checkParameterIsNotNull(alertLimit, "alertLimit");

        switch (alertLimit.getDataFilterType().getDataType()) {
            case Internet:
                // Wi-Fi and mobile data share the Internet type, so the filter type itself chooses
                // between the two icons.
                if (alertLimit.getDataFilterType() == DataFilterType.WifiData) {
                    return R.drawable.ic_wifi_white_24px;
                } else {
                    return R.drawable.ic_data_usage_white_24px;
                }
            case Sms:
                return R.drawable.ic_sms_white_24px;
            case Call:
                return R.drawable.ic_phone_white_24px;
            case Time:
                return R.drawable.ic_hourglass_empty_white_24px;
            case Unknown:
                return R.drawable.app_icon_full;
        }
        // Only a DataType value with no case above reaches this line, because each listed case
        // returns.
        throw new kotlin.NoWhenBranchMatchedException();
    }

    public final String getTitle(AlertLimit alertLimit) {
        Intrinsics.checkParameterIsNotNull(alertLimit, "alertLimit");

        switch (alertLimit.getDataFilterType().getDataType()) {
            case Internet:
                return resources.getString(R.string.alert_limit_data_title);
            case Sms:
                return resources.getString(R.string.alert_limit_sms_title);
            case Call:
                return resources.getString(R.string.alert_limit_call_title);
            case Time:
                return resources.getString(R.string.alert_limit_time_title);
        }
        // This is the same fallback as in getBody, so an Unknown alert shows the channel name as
        // both title and body.
        return getChannelReadable();
    }
}
