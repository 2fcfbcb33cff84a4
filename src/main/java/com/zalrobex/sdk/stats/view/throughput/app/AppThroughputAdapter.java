/*
 * A sticky-header sectioning adapter that lists per-app throughput results grouped by date. Each
 * SectionItem in data becomes one section: its header date, when present, is bound to a DateHeader
 * whose style depends on the aggregation, and each of its items is bound to an AppThroughputHolder
 * row. The aggregation is fixed at construction, so changing between daily and hourly headers
 * requires a new adapter. Rows show the app identity, the readable throughput, the time of day,
 * connection, coverage, type and mobility icons, and a session statistics line.
 */
package com.zalrobex.sdk.stats.view.throughput.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalrobex.sdk.stats.R;
import com.zalrobex.sdk.stats.domain.model.Aggregation;
import com.zalrobex.sdk.stats.domain.throughput.ThroughputSessionStatisticsStat;
import com.zalrobex.sdk.stats.view.SectionItem;
import com.zalrobex.sdk.stats.view.utils.DateHeader;
import com.zalrobex.sdk.stats.view.utils.ImageViewExtensionKt;
import com.zalrobex.utils.date.WeplanDate;

import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.List;

import org.zakariya.stickyheaders.SectioningAdapter;

public final class AppThroughputAdapter extends SectioningAdapter {

    /**
     * Chooses the header style in onCreateHeaderViewHolder; it is never read when binding rows.
     */
    private final Aggregation aggregation;
    private final List<SectionItem<WeplanDate, AppThroughputViewStat>> data;

    public AppThroughputAdapter(Aggregation aggregation, List<? extends SectionItem<WeplanDate, AppThroughputViewStat>> data) {
        this.aggregation = aggregation;
        // The wildcard list is stored through an unchecked cast. The adapter only reads from it,
        // so nothing of another type is added here.
        this.data = (List<SectionItem<WeplanDate, AppThroughputViewStat>>) data;
    }

    @Override
    public int getNumberOfSections() {
        return data.size();
    }

    @Override
    public int getNumberOfItemsInSection(int section) {
        return data.get(section).getSectionItems().size();
    }

    @Override
    public boolean doesSectionHaveHeader(int section) {
        return data.get(section).hasHeader();
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int section, int orientation) {
        final WeplanDate date = data.get(section).getSectionHeader();
        // A section header can be null even when the section exists, and in that case binding is
        // skipped instead of passing null to DateHeader.
        if (date != null) {
            ((DateHeader) viewHolder).bind(date);
        }
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder viewHolder, int section, int item, int orientation) {
        final AppThroughputViewStat model = data.get(section).getSectionItems().get(item);
        ((AppThroughputHolder) viewHolder).bind(model);
    }

    @NonNull
    @Override
    public GhostHeaderViewHolder onCreateGhostHeaderViewHolder(ViewGroup parent) {
        // The ghost header is a plain empty View that fills the parent's width and wraps its
        // height.
        final View view = new View(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        return new GhostHeaderViewHolder(view);
    }

    @NonNull
    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int orientation) {
        final HeaderViewHolder viewHolder;
        // Daily uses the daily header. Hourly and every Custom aggregation share the hourly
        // header, so a Custom range is labelled like hourly data. Any other aggregation throws
        // NoWhenBranchMatchedException when the first header is created. The callbacks passed here
        // ignore the date and return Unit.INSTANCE.
        if (aggregation.equals(Aggregation.Daily.INSTANCE)) {
            viewHolder = new DateHeader.Daily(parent, date -> Unit.INSTANCE);
        } else if (aggregation.equals(Aggregation.Hourly.INSTANCE) || aggregation instanceof Aggregation.Custom) {
            viewHolder = new DateHeader.Hourly(parent, date -> Unit.INSTANCE);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return viewHolder;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        return new AppThroughputHolder(parent);
    }

    public static final class AppThroughputHolder extends ItemViewHolder {

        /**
         * Formats the time of day as 24-hour hours and minutes in the default time zone; for
         * example, a date whose millis fall at 9:07 pm local time prints as "21:07".
         */
        private final static DateTimeFormatter DATE_TIME_FORMAT = DateTimeFormat
                .forPattern("HH:mm");

        private final ImageView icon;
        private final TextView name;
        private final TextView appPackage;
        private final TextView throughput;
        private final TextView date;
        private final ImageView connection;
        private final ImageView coverage;
        private final ImageView type;
        private final ImageView mobility;
        private final TextView sessionStats;

        /**
         * parent is not used here; it exists only so the inflating constructor below can delegate
         * to this one.
         */
        public AppThroughputHolder(ViewGroup parent, View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.throughputApp);
            name = itemView.findViewById(R.id.throughputAppName);
            appPackage = itemView.findViewById(R.id.throughputAppPackage);
            throughput = itemView.findViewById(R.id.throughputValue);
            date = itemView.findViewById(R.id.throughputDate);
            connection = itemView.findViewById(R.id.throughputConnection);
            coverage = itemView.findViewById(R.id.throughputCoverage);
            type = itemView.findViewById(R.id.throughputType);
            mobility = itemView.findViewById(R.id.throughputMobility);
            sessionStats = itemView.findViewById(R.id.throughputSessionStats);
        }

        public AppThroughputHolder(ViewGroup parent) {
            this(parent, LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.app_throughput_item, parent, false));
        }

        public final void bind(AppThroughputViewStat appThroughputViewStat) {
            // A null app icon falls back to a fixed drawable so that a recycled row does not show
            // the icon of the previous app.
            final Drawable icon = appThroughputViewStat.getIcon();
            if (icon != null) {
                this.icon.setImageDrawable(icon);
            } else {
                this.icon.setImageResource(R.drawable.ic_cactus);
            }
            name.setText(appThroughputViewStat.getAppName());
            appPackage.setText(appThroughputViewStat.getPackageName());
            throughput.setText(appThroughputViewStat.getThroughputReadable());
            date.setText(formatAsHour(appThroughputViewStat.getDate()));
            // The connection icon depends on the connection itself and on whether Wi-Fi and
            // cellular data are available, so all three values are passed together.
            ImageViewExtensionKt.setConnection(
                    connection,
                    appThroughputViewStat.getConnection(),
                    appThroughputViewStat.isWifiDataAvailable(),
                    appThroughputViewStat.isCellDataAvailable()
            );
            ImageViewExtensionKt.setCoverage(coverage, appThroughputViewStat.getCoverage());
            ImageViewExtensionKt.setThroughputType(type, appThroughputViewStat.getType());
            ImageViewExtensionKt.setMobility(mobility, appThroughputViewStat.getMobility());
            setSessionStats(sessionStats, appThroughputViewStat.getSessionStats());
        }

        private String formatAsHour(WeplanDate date) {
            // Only the hour and minute of the date are shown, because the section header already
            // shows the date.
            return DATE_TIME_FORMAT.print(date.getMillis());
        }

        private void setSessionStats(TextView textView, ThroughputSessionStatisticsStat stat) {
            final Context context = textView.getContext();
            // The argument order (min, average, max, sum, snapshot count) must match the
            // placeholders in the throughput_statistics string. The four byte values are passed as
            // decimal strings and the count is passed unchanged.
            textView.setText(context.getString(R.string.throughput_statistics,
                    stat.getMinBytes().toDecimalString(),
                    stat.getAverageBytes().toDecimalString(),
                    stat.getMaxBytes().toDecimalString(),
                    stat.getSumBytes().toDecimalString(),
                    stat.getSnapshotCount()));
        }
    }
}
