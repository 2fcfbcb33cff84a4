/*
 * Feeds a sticky-header list of coverage durations in which each section is a SectionItem whose
 * header is a time and whose items are CoverageTimeStat records. The library asks the adapter for
 * section and item counts, then creates and binds holders. The header holder shows the section's
 * hour and passes the whole section's list to a stacked summary view. Each item holder shows one
 * record's category, duration, tinted icon and call status.
 */
package com.zalrobex.sdk.stats.view.coverage;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalrobex.sdk.stats.R;
import com.zalrobex.sdk.stats.domain.coverage.CoverageTimeStat;
import com.zalrobex.sdk.stats.domain.model.Aggregation;
import com.zalrobex.sdk.stats.view.SectionItem;
import com.zalrobex.sdk.stats.view.utils.HorizontalStackedCoverageView;
import com.zalrobex.sdk.stats.view.utils.ImageViewExtensionKt;
import com.zalrobex.utils.date.WeplanDate;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.format.DateTimeFormat;

import java.util.List;

import org.zakariya.stickyheaders.SectioningAdapter;

public final class CoverageTimeAdapter extends SectioningAdapter {
    /**
     * Used only to pass to each header's summary view.
     */
    private final Aggregation aggregation;
    /**
     * Section positions from the library index straight into this list and each section's item
     * list, so the counts reported below must match what is bound.
     */
    private final List<SectionItem<WeplanDate, CoverageTimeStat>> data;

    public static final class CoverageHolder extends SectioningAdapter.ItemViewHolder {
        private final ImageView callState;
        private final ImageView logo;
        private final TextView value;

        public CoverageHolder(ViewGroup parent, View view) {
            super(view);
            this.logo = (ImageView) view.findViewById(R.id.coverageIcon);
            this.callState = (ImageView) view.findViewById(R.id.callStateIcon);
            this.value = (TextView) view.findViewById(R.id.coverageValue);
        }

        public CoverageHolder(ViewGroup parent, View view, int mask) {
            this(parent, inflateItemIfNeeded(parent, view, mask));
        }

        /**
         * When bit value 2 of mask is set, the given view is ignored and the coverage_item layout
         * is inflated without attaching it to parent. Otherwise the given view is used as is and
         * must be non-null for the field lookups. onCreateItemViewHolder always passes null with
         * mask 2, so every holder gets a freshly inflated row.
         */
        private static View inflateItemIfNeeded(ViewGroup parent, View view, int mask) {
            if ((mask & 2) != 0) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coverage_item, parent, false);
            }
            return view;
        }

        public final void bind(CoverageTimeStat coverageStat) {
            TextView textView = this.value;
            textView.setText(CoverageDetailedKt.getCoverageDetailed(coverageStat).getReadableName() + ": " + coverageStat.getDuration().toComplexReadableTime());
            // Image tint lists need API 21, so older devices hide the coverage icon instead of
            // showing it untinted.
            if (Build.VERSION.SDK_INT >= 21) {
                ImageView imageView = this.logo;
                View view = this.itemView;
                Context context = view.getContext();
                int coverageStateColor;
                // Every category sets a color, so a reused holder never keeps the tint of the row
                // it showed before; an unmatched category throws.
                switch (CoverageDetailedKt.getCoverageDetailed(coverageStat)) {
                    case Unknown:
                        coverageStateColor = R.color.coverage_unknown;
                        break;
                    case Off:
                        coverageStateColor = R.color.coverage_off;
                        break;
                    case Limited:
                        coverageStateColor = R.color.coverage_limited;
                        break;
                    case SimUnavailable:
                        coverageStateColor = R.color.coverage_sim;
                        break;
                    case Null:
                        coverageStateColor = R.color.coverage_null;
                        break;
                    case Coverage2G:
                        coverageStateColor = R.color.coverage_2g;
                        break;
                    case Coverage3G:
                        coverageStateColor = R.color.coverage_3g;
                        break;
                    case Coverage4G:
                        coverageStateColor = R.color.coverage_4g;
                        break;
                    case Coverage5GRestricted:
                        coverageStateColor = R.color.coverage_5g_restricted;
                        break;
                    case Coverage5GAvailable:
                        coverageStateColor = R.color.coverage_5g_available;
                        break;
                    case Coverage5GConnected:
                        coverageStateColor = R.color.coverage_5g_connected;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                imageView.setImageTintList(ContextCompat.getColorStateList(context, coverageStateColor));
            } else {
                ImageView logoView = this.logo;
                // 8 is View.GONE, so the icon takes no space in the row.
                logoView.setVisibility(8);
            }
            ImageView callStateView = this.callState;
            ImageViewExtensionKt.setCallStatus(callStateView, coverageStat.getCallStatus());
        }
    }

    public static final class CoverageHeaderHolder extends SectioningAdapter.HeaderViewHolder {
        private final TextView date;
        private final HorizontalStackedCoverageView summary;

        public CoverageHeaderHolder(ViewGroup parent, View view) {
            super(view);
            this.date = (TextView) view.findViewById(R.id.coverageTime);
            this.summary = (HorizontalStackedCoverageView) view.findViewById(R.id.coverageSummary);
        }

        public CoverageHeaderHolder(ViewGroup parent, View view, int mask) {
            this(parent, inflateHeaderIfNeeded(parent, view, mask));
        }

        /**
         * Follows the same rule as the item holder's inflater: mask bit value 2 replaces the given
         * view with a freshly inflated coverage_header_item layout.
         */
        private static View inflateHeaderIfNeeded(ViewGroup parent, View view, int mask) {
            if ((mask & 2) != 0) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coverage_header_item, parent, false);
            }
            return view;
        }

        /**
         * Prints the date's instant as a 24-hour hour and minute in the formatter's default zone,
         * so quarter past two in the afternoon shows as "14:15" and the day and seconds are
         * dropped.
         */
        private final String formatAsHour(WeplanDate date) {
            String formatted = DateTimeFormat.forPattern("HH:mm").print(date.getMillis());
            return formatted;
        }

        /**
         * The summary view receives every record of the section together with the aggregation,
         * while the label shows only the header time.
         */
        public final void bind(Aggregation aggregation, WeplanDate date, List<? extends CoverageTimeStat> data) {
            TextView textView = this.date;
            textView.setText(formatAsHour(date));
            this.summary.setRawData(aggregation, data);
        }
    }

    public CoverageTimeAdapter(Aggregation aggregation, List<? extends SectionItem<WeplanDate, CoverageTimeStat>> data) {
        this.aggregation = aggregation;
        // Casting does not copy the list, so later changes to the caller's list show through here.
        this.data = (List<SectionItem<WeplanDate, CoverageTimeStat>>) (List) data;
    }

    @Override
    public boolean doesSectionHaveHeader(int section) {
        return this.data.get(section).hasHeader();
    }

    @Override
    public int getNumberOfItemsInSection(int section) {
        return this.data.get(section).getSectionItems().size();
    }

    @Override
    public int getNumberOfSections() {
        return this.data.size();
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int section, int headerType) {
        SectionItem<WeplanDate, CoverageTimeStat> item = this.data.get(section);
        CoverageHeaderHolder coverageHeaderHolder = (CoverageHeaderHolder) viewHolder;
        Aggregation aggregation = this.aggregation;
        Object sectionHeader = item.getSectionHeader();
        // Throws a NullPointerException when the section has no header value, so
        // doesSectionHaveHeader must return false for such sections.
        Intrinsics.checkNotNull(sectionHeader);
        coverageHeaderHolder.bind(aggregation, (WeplanDate) sectionHeader, item.getSectionItems());
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder viewHolder, int section, int item, int itemType) {
        ((CoverageHolder) viewHolder).bind((CoverageTimeStat) this.data.get(section).getSectionItems().get(item));
    }

    @Override
    public GhostHeaderViewHolder onCreateGhostHeaderViewHolder(ViewGroup parent) {
        // The ghost header is a bare View as wide as the parent and as tall as its content, since
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        View view = new View(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return new GhostHeaderViewHolder(view);
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        // Passing null with mask 2 makes the holder inflate its own header layout, so headerType
        // is not used to pick a layout.
        return new CoverageHeaderHolder(parent, null, 2);
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        // Uses the same pattern for items: null plus mask 2 inflates coverage_item, and itemType
        // is ignored.
        return new CoverageHolder(parent, null, 2);
    }
}
