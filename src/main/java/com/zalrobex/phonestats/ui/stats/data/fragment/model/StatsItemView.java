/*
 * Turns one stats record into the values a list row shows: a name, consumption text and, depending
 * on the kind, an icon, contact URI, date, phone number or share of a total. The base class holds
 * the record and a DataFilter, and getRawConsumption asks that filter for the record's
 * consumption. Each subclass formats that number its own way. Subclasses cover app data, calls,
 * SMS and app time, and the private constructor limits subclasses to the nested ones.
 */
package com.zalrobex.phonestats.ui.stats.data.fragment.model;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.zalrobex.phonestats.commons.ConsumptionExtensionsKt;
import com.zalrobex.phonestats.domain.data.call.CallData;
import com.zalrobex.phonestats.domain.data.filter.DataFilter;
import com.zalrobex.phonestats.domain.data.internet.AppData;
import com.zalrobex.phonestats.domain.data.sms.SmsData;
import com.zalrobex.phonestats.domain.data.unit.TimeConversion;
import com.zalrobex.phonestats.repository.resources.ResourcesDataSource;
import com.zalrobex.utils.date.WeplanDate;

import kotlin.jvm.internal.Intrinsics;

public abstract class StatsItemView<TYPE> {

    /**
     * Source of the consumption figure that getRawConsumption reads from rawData.
     */
    private final DataFilter<TYPE> dataFilter;
    private final TYPE rawData;

    public static final class AppStatsViewItem extends StatsItemView<AppData> {

        private final AppData data;

        private final ResourcesDataSource resources;

        public AppStatsViewItem(AppData data, DataFilter<? super AppData> dataFilter, ResourcesDataSource resources) {
            super(data, dataFilter);
            Intrinsics.checkParameterIsNotNull(data, "data");
            Intrinsics.checkParameterIsNotNull(dataFilter, "dataFilter");
            Intrinsics.checkParameterIsNotNull(resources, "resources");
            this.data = data;
            this.resources = resources;
        }

        @Override
        public String getConsumptionText() {
            // Formats the filtered consumption as a readable data amount using the resource
            // strings.
            return ConsumptionExtensionsKt.parseToReadableDataConsumption(getRawConsumption(), this.resources);
        }

        @Override
        public String getName() {
            return getRawData().getAppName();
        }

        public final Drawable getIcon() {
            return ((AppData) getRawData()).getIcon(Drawable.class);
        }

        public final int getPercentage() {
            // Share of the record's own total consumption in whole percent, truncated; raw 250 of
            // a total of 1000 gives 25. A total of 0 or less is raised to 1 to avoid division by
            // zero.
            return (int) ((getRawConsumption() * 100) / Math.max(1, this.data.getTotalConsumption()));
        }
    }

    public static final class CallStatsViewItem extends StatsItemView<CallData> {

        private final CallData data;

        private final ResourcesDataSource resources;

        public CallStatsViewItem(ResourcesDataSource resources, CallData data, DataFilter<? super CallData> dataFilter) {
            super(data, dataFilter);
            Intrinsics.checkParameterIsNotNull(resources, "resources");
            Intrinsics.checkParameterIsNotNull(data, "data");
            Intrinsics.checkParameterIsNotNull(dataFilter, "dataFilter");
            this.resources = resources;
            this.data = data;
        }

        @Override
        public String getConsumptionText() {
            TimeConversion timeConversion = ConsumptionExtensionsKt.toTimeConversion(getRawConsumption());
            // Unlimited is not shown as such; it is replaced by zero seconds in single readable
            // form. Any other value is spelled out in the complex readable form.
            return Intrinsics.areEqual(timeConversion, TimeConversion.Unlimited.INSTANCE) ? new TimeConversion.Second(0L).toSingleReadableTime(this.resources) : timeConversion.toComplexReadableTime(this.resources);
        }

        public final Uri getContactUri() {
            // Requests the record's icon in Uri form rather than as a Drawable.
            return this.data.getIcon(Uri.class);
        }

        public final WeplanDate getDate() {
            return this.data.getDate();
        }

        @Override
        public String getName() {
            return getRawData().getName();
        }

        public final String getPhoneNumber() {
            return this.data.getNumber();
        }
    }

    public static final class SmsStatsViewItem extends StatsItemView<SmsData> {

        private final SmsData data;

        public SmsStatsViewItem(SmsData data, DataFilter<? super SmsData> dataFilter) {
            super(data, dataFilter);
            Intrinsics.checkParameterIsNotNull(data, "data");
            Intrinsics.checkParameterIsNotNull(dataFilter, "dataFilter");
            this.data = data;
        }

        @Override
        public String getConsumptionText() {
            // The raw figure is printed as a decimal number with no unit and no resource lookup.
            return String.valueOf(getRawConsumption());
        }

        public final Uri getContactUri() {
            return this.data.getIcon(Uri.class);
        }

        public final WeplanDate getDate() {
            return getRawData().getDate();
        }

        @Override
        public String getName() {
            return getRawData().getName();
        }

        public final String getPhoneNumber() {
            return this.data.getNumber();
        }
    }

    public static final class TimeStatsViewItem extends StatsItemView<AppData> {

        private final AppData data;

        private final ResourcesDataSource resources;

        /**
         * Total set by the caller, against which getPercentage measures this record, unlike
         * AppStatsViewItem, which uses the record's own total.
         */
        private final long totalConsumption;

        public TimeStatsViewItem(long totalConsumption, AppData data, DataFilter<? super AppData> dataFilter, ResourcesDataSource resources) {
            super(data, dataFilter);
            Intrinsics.checkParameterIsNotNull(data, "data");
            Intrinsics.checkParameterIsNotNull(dataFilter, "dataFilter");
            Intrinsics.checkParameterIsNotNull(resources, "resources");
            this.totalConsumption = totalConsumption;
            this.data = data;
            this.resources = resources;
        }

        @Override
        public String getConsumptionText() {
            TimeConversion timeConversion = ConsumptionExtensionsKt.toTimeConversion(getRawConsumption());
            // Uses the same formatting as calls: Unlimited shows as zero seconds, and anything
            // else appears in complex readable form.
            return Intrinsics.areEqual(timeConversion, TimeConversion.Unlimited.INSTANCE) ? new TimeConversion.Second(0L).toSingleReadableTime(this.resources) : timeConversion.toComplexReadableTime(this.resources);
        }

        @Override
        public String getName() {
            return getRawData().getAppName();
        }

        public final Drawable getIcon() {
            return ((AppData) getRawData()).getIcon(Drawable.class);
        }

        public final int getPercentage() {
            // Whole percent of the caller's total, truncated; raw 30 of a total of 120 gives 25,
            // and a total of 0 or less is raised to 1.
            return (int) ((getRawConsumption() * 100) / Math.max(1, this.totalConsumption));
        }
    }

    private StatsItemView(TYPE rawData, DataFilter<? super TYPE> dataFilter) {
        this.rawData = rawData;
        // The cast only narrows the filter's generic type; a filter that accepts a supertype of
        // TYPE also accepts a TYPE, so getConsumptionCondition(rawData) type-checks.
        this.dataFilter = (DataFilter<TYPE>) dataFilter;
    }

    public final TYPE getRawData() {
        return this.rawData;
    }

    public final long getRawConsumption() {
        // Computed anew on each call from the filter and the record, not cached.
        return this.dataFilter.getConsumptionCondition(this.rawData);
    }

    public abstract String getConsumptionText();

    public abstract String getName();
}
