/*
 * Holds the data for one summary tile. The constructor resolves title, color and icon once from a
 * TileRepository for the filter. getLiveData maps each Limit emitted by the limit LiveData into a
 * supplier. Invoking that supplier reads the current Summary and turns it, together with the
 * limit, into display text and a percentage from 0 to 100.
 */
package com.zalrobex.phonestats.ui.summary.tile;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.zalrobex.phonestats.commons.ConsumptionExtensionsKt;
import com.zalrobex.phonestats.domain.data.filter.DataFilter;
import com.zalrobex.phonestats.domain.data.filter.Summary;
import com.zalrobex.phonestats.domain.data.tile.TileRepository;
import com.zalrobex.phonestats.domain.data.unit.TimeConversion;
import com.zalrobex.phonestats.domain.limit.Limit;
import com.zalrobex.phonestats.repository.resources.ResourcesDataSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TileSummary {
    private final int color;
    private final Drawable icon;
    /**
     * Package-private because LiveTileDataSupplier calls it on each invoke, so the summary is read
     * only when a consumer asks for it.
     */
    final Function0<Summary> getSummary;
    private final DataFilter<?> filter;
    private final LiveData<Limit> liveLimit;
    final ResourcesDataSource resources;
    private final String title;

    /**
     * Snapshot computed entirely in the constructor; the unit of rawValue depends on the Summary
     * subtype: milliseconds for calls and time, a count for SMS, bytes for apps.
     */
    public static final class LiveTileData {
        private final ResourcesDataSource resources;
        private final String text;
        private final long rawValue;
        private final int percentage;

        public LiveTileData(Summary summary, Limit limit, ResourcesDataSource resourcesDataSource) {
            Intrinsics.checkParameterIsNotNull(summary, "summary");
            Intrinsics.checkParameterIsNotNull(limit, "limit");
            Intrinsics.checkParameterIsNotNull(resourcesDataSource, "resources");
            this.resources = resourcesDataSource;
            // resources and rawValue must be set before getText runs, because getText reads both
            // fields instead of taking them as arguments.
            long rawValue = getRawValue(summary);
            this.rawValue = rawValue;
            this.text = getText(summary);
            // Unlimited or unset limits give 0. Otherwise raw*100 is divided by the limit value,
            // with the divisor kept at 1 or more, and the result is clamped to 0..100. Example:
            // raw 750 against limit 1000 gives 75; raw 1500 gives 150, which is capped to 100.
            this.percentage = (limit.isUnlimited() || !limit.isSet()) ? 0 : Math.max(0, (int) Math.min(100, (rawValue * ((long) 100)) / Math.max(1, limit.getValue())));
        }

        /**
         * Any Summary subtype other than these four throws NoWhenBranchMatchedException.
         */
        private final long getRawValue(Summary summary) {
            if (summary instanceof Summary.Call) {
                return ((Summary.Call) summary).getCalculatedTimeInMillis();
            }
            if (summary instanceof Summary.Sms) {
                return ((Summary.Sms) summary).getCalculatedCount();
            }
            if (summary instanceof Summary.App) {
                return ((Summary.App) summary).getCalculatedConsumptionInBytes();
            }
            if (summary instanceof Summary.Time) {
                return ((Summary.Time) summary).getTotalTimeInMillis();
            }
            throw new kotlin.NoWhenBranchMatchedException();
        }

        /**
         * Call values go through TimeConversion.Minute and time values through toTimeConversion;
         * both are rendered by toSingleReadableTime. SMS counts become plain decimal text, and app
         * bytes become readable data sizes.
         */
        private final String getText(Summary summary) {
            TimeConversion timeConversion;
            if (summary instanceof Summary.Call) {
                timeConversion = new TimeConversion.Minute(this.rawValue);
            } else if (summary instanceof Summary.Sms) {
                return String.valueOf(this.rawValue);
            } else {
                if (summary instanceof Summary.App) {
                    return ConsumptionExtensionsKt.parseToReadableDataConsumption(this.rawValue, this.resources);
                }
                if (summary instanceof Summary.Time) {
                    timeConversion = ConsumptionExtensionsKt.toTimeConversion(this.rawValue);
                } else {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
            }
            return timeConversion.toSingleReadableTime(this.resources);
        }

        public final int getPercentage() {
            return this.percentage;
        }

        public final String getText() {
            return this.text;
        }
    }

    public TileSummary(LiveData<Limit> liveData, Function0<? extends Summary> getSummary, TileRepository tileRepository, DataFilter<?> dataFilter, ResourcesDataSource resourcesDataSource) {
        Intrinsics.checkParameterIsNotNull(liveData, "liveLimit");
        Intrinsics.checkParameterIsNotNull(getSummary, "getSummary");
        Intrinsics.checkParameterIsNotNull(tileRepository, "tileRepository");
        Intrinsics.checkParameterIsNotNull(dataFilter, "filter");
        Intrinsics.checkParameterIsNotNull(resourcesDataSource, "resources");
        this.liveLimit = liveData;
        // This is an unchecked cast, but the value is only ever read as Function0 Summary, so the wider
        // type never matters.
        this.getSummary = (Function0<Summary>) getSummary;
        this.filter = dataFilter;
        this.resources = resourcesDataSource;
        // Title, color and icon are looked up once here and the repository is not kept, so later
        // repository changes do not reach an existing tile.
        this.title = tileRepository.getTitleByFilter(dataFilter);
        this.color = tileRepository.getColorByFilter(this.filter);
        this.icon = tileRepository.getIconByFilter(this.filter);
    }

    public final int getColor() {
        return this.color;
    }

    /**
     * Fixed text that does not depend on any Summary or limit.
     */
    public final String getDefaultConsumption() {
        return "...";
    }

    public final DataFilter<?> getFilter() {
        return this.filter;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    /**
     * Each call builds a new mapped LiveData, so observe a single result. The mapping runs only
     * while that result has an active observer, and it runs again for every Limit the source
     * emits.
     */
    public final LiveData<Function0<LiveTileData>> getLiveData() {
        LiveData data = Transformations.map(this.liveLimit, new TileLiveDataMapper(this));
        Intrinsics.checkExpressionValueIsNotNull(data, "Transformations.map(live…), it, resources) }\n    }");
        return data;
    }

    public final LiveData<Limit> getLiveLimit() {
        return this.liveLimit;
    }

    public final String getTitle() {
        return this.title;
    }
}
