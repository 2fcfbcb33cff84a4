/*
 * Lists location-cell records in sticky-header sections, one section per SectionItem made of a
 * date header and LocationCellStat entries. Section counts, header presence and item counts all
 * come straight from the data list, so the section and item indexes passed in by SectioningAdapter
 * index that list directly. The kind of header holder depends on the aggregation: daily headers
 * get a callback that ignores dates, while hourly and custom headers forward dates to
 * dateCallback. Each item holder inflates location_cell_item itself and on bind fills the sim,
 * network, cell, signal, location and service-state views, showing N/A for missing values, then
 * sends taps on the row to eventCallback.
 */
package com.zalrobex.sdk.stats.view.location.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrobex.sdk.stats.R;
import com.zalrobex.sdk.stats.domain.cell.CellStat;
import com.zalrobex.sdk.stats.domain.cell.CellTypeStat;
import com.zalrobex.sdk.stats.domain.cell.identity.CellIdentityStat;
import com.zalrobex.sdk.stats.domain.cell.signal.CellSignalStat;
import com.zalrobex.sdk.stats.domain.location.cell.LocationCellStat;
import com.zalrobex.sdk.stats.domain.model.Aggregation;
import com.zalrobex.sdk.stats.domain.model.CoverageStat;
import com.zalrobex.sdk.stats.domain.model.LocationStat;
import com.zalrobex.sdk.stats.view.SectionItem;
import com.zalrobex.sdk.stats.view.utils.DateHeader;
import com.zalrobex.sdk.stats.view.utils.ImageViewExtensionKt;
import com.zalrobex.sdk.stats.view.utils.TextViewExtensionsKt;
import com.zalrobex.utils.date.WeplanDate;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.format.DateTimeFormat;

import java.util.List;

import org.zakariya.stickyheaders.SectioningAdapter;

public final class LocationCellStatAdapter extends SectioningAdapter {

    /**
     * Set once at construction; it decides which DateHeader type every header holder gets.
     */
    private final Aggregation aggregation;
    private final List<SectionItem<WeplanDate, LocationCellStat>> data;
    private final Function1<WeplanDate, Unit> dateCallback;
    private final Function1<LocationCellStat, Unit> eventCallback;

    public LocationCellStatAdapter(Aggregation aggregation, List<? extends SectionItem<WeplanDate, LocationCellStat>> data, Function1<? super WeplanDate, Unit> dateCallback, Function1<? super LocationCellStat, Unit> eventCallback) {
        Intrinsics.checkNotNullParameter(aggregation, "aggregation");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(dateCallback, "dateCallback");
        Intrinsics.checkNotNullParameter(eventCallback, "eventCallback");
        this.aggregation = aggregation;
        this.data = (List<SectionItem<WeplanDate, LocationCellStat>>) data;
        this.dateCallback = (Function1<WeplanDate, Unit>) dateCallback;
        this.eventCallback = (Function1<LocationCellStat, Unit>) eventCallback;
    }

    /**
     * A section whose SectionItem reports no header gets no header view.
     */
    public boolean doesSectionHaveHeader(int section) {
        return this.data.get(section).hasHeader();
    }

    public int getNumberOfItemsInSection(int section) {
        return this.data.get(section).getSectionItems().size();
    }

    public int getNumberOfSections() {
        return this.data.size();
    }

    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder viewHolder, int section, int headerType) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        WeplanDate sectionHeader = this.data.get(section).getSectionHeader();
        // bind is only called with a non-null header date.
        if (sectionHeader != null) {
            ((DateHeader) viewHolder).bind(sectionHeader);
        }
    }

    /**
     * The cast relies on onCreateItemViewHolder returning a LocationCellStatHolder for every item
     * type; the index stays within the count reported by getNumberOfItemsInSection.
     */
    public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder viewHolder, int section, int itemIndex, int itemType) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        ((LocationCellStatHolder) viewHolder).bind((LocationCellStat) this.data.get(section).getSectionItems().get(itemIndex));
    }

    public SectioningAdapter.GhostHeaderViewHolder onCreateGhostHeaderViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = new View(viewGroup.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the placeholder view spans the full
        // width and wraps its height.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return new SectioningAdapter.GhostHeaderViewHolder(view);
    }

    public SectioningAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup, int headerType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Aggregation aggregation2 = this.aggregation;
        // Daily headers get a callback that discards the date it receives, while hourly and custom
        // headers pass dates on to dateCallback.
        if (Intrinsics.areEqual(aggregation2, Aggregation.Daily.INSTANCE)) {
            return new DateHeader.Daily(viewGroup, date -> Unit.INSTANCE);
        }
        if (Intrinsics.areEqual(aggregation2, Aggregation.Hourly.INSTANCE) || (aggregation2 instanceof Aggregation.Custom)) {
            return new DateHeader.Hourly(viewGroup, this.dateCallback);
        }
        // Any other Aggregation subtype ends here with NoWhenBranchMatchedException.
        throw new NoWhenBranchMatchedException();
    }

    public SectioningAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int itemType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Mask bit 2 with a null view makes the holder inflate location_cell_item unattached;
        // every item holder shares the same eventCallback.
        return new LocationCellStatHolder(viewGroup, null, this.eventCallback, 2, null);
    }

    public static final class LocationCellStatHolder extends SectioningAdapter.ItemViewHolder {

        private final Function1<LocationCellStat, Unit> callback;
        private final TextView date;
        private final TextView cellInfo;
        private final TextView cellDbm;
        private final TextView location;
        private final TextView cellType;
        private final TextView network;
        private final TextView sim;
        private final ImageView cellDbmColor;
        private final ImageView screen;
        private final ImageView mobility;
        private final ImageView call;
        private final ImageView dataCoverage;
        private final ImageView voiceCoverage;
        private final TextView dataRadio;
        private final TextView voiceRadio;

        public LocationCellStatHolder(ViewGroup parent, View view, Function1<? super LocationCellStat, Unit> callback) {
            super(view);

            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(callback, "callback");

            this.callback = (Function1<LocationCellStat, Unit>) callback;

            // All views are looked up once per holder; bind only updates their contents.
            date = (TextView) view.findViewById(R.id.locationCellDate);
            cellInfo = (TextView) view.findViewById(R.id.locationCellCellInfo);
            cellDbm = (TextView) view.findViewById(R.id.locationCellDbm);
            location = (TextView) view.findViewById(R.id.locationCellLocationInfo);
            cellType = (TextView) view.findViewById(R.id.cellType);
            network = (TextView) view.findViewById(R.id.locationCellNetwork);
            sim = (TextView) view.findViewById(R.id.locationCellSim);
            cellDbmColor = (ImageView) view.findViewById(R.id.locationCellDbmColor);
            screen = (ImageView) view.findViewById(R.id.locationCellScreen);
            mobility = (ImageView) view.findViewById(R.id.locationCellMobility);
            call = (ImageView) view.findViewById(R.id.locationCellCall);
            dataCoverage = (ImageView) view.findViewById(R.id.locationCellDataCoverage);
            voiceCoverage = (ImageView) view.findViewById(R.id.locationCellVoiceCoverage);
            dataRadio = (TextView) view.findViewById(R.id.cellDataRadio);
            voiceRadio = (TextView) view.findViewById(R.id.cellVoiceRadio);
        }

        // Inflates the default item layout when flagged in defaultsMask
            public LocationCellStatHolder(ViewGroup parent, View view, Function1<? super LocationCellStat, Unit> callback, int defaultsMask, DefaultConstructorMarker marker) {
        this(parent, (defaultsMask & 2) != 0 ? LayoutInflater.from(parent.getContext()).inflate(R.layout.location_cell_item, parent, false) : view, callback);
    }

        private final String formatAsHour(WeplanDate weplanDate) {
            // Formats the time of day as 24-hour hours and minutes, so 2:05 pm shows as 14:05 and
            // the date part is not shown.
            String formatted = DateTimeFormat.forPattern("HH:mm").print(weplanDate.getMillis());
            Intrinsics.checkNotNullExpressionValue(formatted, "dateFormatter.print(millis)");
            return formatted;
        }

        public final void bind(final LocationCellStat stat) {
            Intrinsics.checkNotNullParameter(stat, "stat");

            TextView dateView = date;
            Intrinsics.checkNotNullExpressionValue(dateView, "date");
            dateView.setText(formatAsHour(stat.getDate()));

            TextView simView = sim;
            Intrinsics.checkNotNullExpressionValue(simView, "sim");
            // Builds "Sim: name (code)" and puts N/A in place of each empty part; an empty name
            // with code 123 gives "Sim: N/A (123)". Both getters must return non-null strings,
            // because length() is called on them.
            StringBuilder simBuilder = new StringBuilder();
            simBuilder.append("Sim: ");
            String simOperatorName = stat.getSimConnectionStat().getSimOperatorName();
            boolean hasSimOperatorName = true;
            if (simOperatorName.length() <= 0) {
                hasSimOperatorName = false;
            }
            simBuilder.append((hasSimOperatorName ? simOperatorName : "N/A") + " (");
            String simOperator = stat.getSimConnectionStat().getSimOperator();
            simBuilder.append((simOperator.length() > 0) ? simOperator : "N/A");
            simBuilder.append(')');
            simView.setText(simBuilder.toString());

            TextView networkView = network;
            Intrinsics.checkNotNullExpressionValue(networkView, "network");
            StringBuilder networkBuilder = new StringBuilder();
            networkBuilder.append("Network: ");
            String networkOperatorName = stat.getSimConnectionStat().getNetworkOperatorName();
            // Follows the same pattern as the sim line: an empty network name and an empty code
            // give "Network: N/A (N/A)".
            networkBuilder.append((networkOperatorName.length() > 0 ? networkOperatorName : "N/A") + " (");
            String networkOperator = stat.getSimConnectionStat().getNetworkOperator();
            networkBuilder.append(networkOperator.length() > 0 ? networkOperator : "N/A");
            networkBuilder.append(')');
            networkView.setText(networkBuilder.toString());

            TextView cellInfoView = cellInfo;
            Intrinsics.checkNotNullExpressionValue(cellInfoView, "cellInfo");
            String nonEncriptedCellId;
            CellStat<CellIdentityStat, CellSignalStat> cellDataStat = stat.getCellDataStat();
            CellIdentityStat identity;
            // A missing link at any step (no cell data, no identity or no unencrypted id) shows
            // N/A.
            if (cellDataStat == null || (identity = cellDataStat.getIdentity()) == null
                    || (nonEncriptedCellId = identity.getNonEncriptedCellId()) == null) {
                nonEncriptedCellId = "N/A";
            }
            cellInfoView.setText(nonEncriptedCellId);

            TextView cellDbmView = cellDbm;
            Intrinsics.checkNotNullExpressionValue(cellDbmView, "cellDbm");
            String dbmText = "N/A";
            String dbm;
            CellStat<CellIdentityStat, CellSignalStat> cellDataStat2 = stat.getCellDataStat();
            CellSignalStat signal;
            // The concatenated string is never null, so the text depends only on a signal being
            // present; a reading of -95 shows "-95dbm".
            if (!(cellDataStat2 == null || (signal = cellDataStat2.getSignal()) == null) && (dbm = signal.getDbm() + "dbm") != null) {
                dbmText = dbm;
            }
            cellDbmView.setText(dbmText);

            TextView locationView = location;
            Intrinsics.checkNotNullExpressionValue(locationView, "location");
            LocationStat locationStat = stat.getLocationStat();
            StringBuilder locationBuilder = new StringBuilder();
            // Produces "Accuracy: <accuracy>m (<elapsed>ms)", with each number printed in
            // StringBuilder's default format for its type.
            locationBuilder.append("Accuracy: ");
            locationBuilder.append(locationStat.getAccuracy());
            locationBuilder.append("m (");
            locationBuilder.append(locationStat.getElapsedTimeInMillis());
            locationBuilder.append("ms)");
            String speedText = "";
            Number speedInMetersPerSecond = locationStat.getSpeedInMetersPerSecond();
            String speed;
            // A speed line is added only when the speed is non-null; 1.5 appends a new line that
            // reads "speed: 1.5m/s".
            if (!(speedInMetersPerSecond == null || (speed = "\nspeed: " + speedInMetersPerSecond.floatValue() + "m/s") == null)) {
                speedText = speed;
            }
            locationBuilder.append(speedText);
            locationView.setText(locationBuilder.toString());

            TextView cellTypeView = cellType;
            Intrinsics.checkNotNullExpressionValue(cellTypeView, "cellType");
            CellTypeStat cellTypeStat;
            CellStat<CellIdentityStat, CellSignalStat> cellDataStat3 = stat.getCellDataStat();
            // Without cell data, setCellType receives null, and that helper decides how a missing
            // type is shown.
            if (cellDataStat3 != null) {
                cellTypeStat = cellDataStat3.getType();
            } else {
                cellTypeStat = null;
            }
            TextViewExtensionsKt.setCellType(cellTypeView, cellTypeStat);

            ImageView cellDbmColorView = cellDbmColor;
            Intrinsics.checkNotNullExpressionValue(cellDbmColorView, "cellDbmColor");
            Integer dbmValue;
            CellStat<CellIdentityStat, CellSignalStat> cellDataStat4 = stat.getCellDataStat();
            CellSignalStat colorSignal;
            // dbmValue stays null without a signal, so setDbm gets a dBm value only when a reading
            // exists.
            if (cellDataStat4 == null || (colorSignal = cellDataStat4.getSignal()) == null) {
                dbmValue = null;
            } else {
                dbmValue = Integer.valueOf(colorSignal.getDbm());
            }
            ImageViewExtensionKt.setDbm(cellDbmColorView, dbmValue);

            ImageView screenView = screen;
            Intrinsics.checkNotNullExpressionValue(screenView, "screen");
            ImageViewExtensionKt.setScreenStatus(screenView, stat.getScreenStat());

            ImageView mobilityView = mobility;
            Intrinsics.checkNotNullExpressionValue(mobilityView, "mobility");
            ImageViewExtensionKt.setMobility(mobilityView, stat.getMobility());

            ImageView callView = call;
            Intrinsics.checkNotNullExpressionValue(callView, "call");
            ImageViewExtensionKt.setCallStatus(callView, stat.getCallStat());

            ImageView dataCoverageView = dataCoverage;
            Intrinsics.checkNotNullExpressionValue(dataCoverageView, "dataCoverage");
            CoverageStat dataCoverageStat = stat.getServiceState().getDataCoverage();
            CellStat<CellIdentityStat, CellSignalStat> cellDataStat5 = stat.getCellDataStat();
            // Each coverage icon takes both the service-state coverage and the cell type, and the
            // type is null when there is no cell data.
            ImageViewExtensionKt.setCoverageCell(dataCoverageView, dataCoverageStat, cellDataStat5 != null ? cellDataStat5.getType() : null);

            ImageView voiceCoverageView = voiceCoverage;
            Intrinsics.checkNotNullExpressionValue(voiceCoverageView, "voiceCoverage");
            CoverageStat voiceCoverageStat = stat.getServiceState().getVoiceCoverage();
            CellStat<CellIdentityStat, CellSignalStat> cellDataStat6 = stat.getCellDataStat();
            ImageViewExtensionKt.setCoverageCell(voiceCoverageView, voiceCoverageStat, cellDataStat6 != null ? cellDataStat6.getType() : null);

            TextView dataRadioView = dataRadio;
            Intrinsics.checkNotNullExpressionValue(dataRadioView, "dataRadio");
            // Data and voice radio technologies are shown separately, each read from the service
            // state.
            TextViewExtensionsKt.setRadioStat(dataRadioView, stat.getServiceState().getDataRadioTechnology());

            TextView voiceRadioView = voiceRadio;
            Intrinsics.checkNotNullExpressionValue(voiceRadioView, "voiceRadio");
            TextViewExtensionsKt.setRadioStat(voiceRadioView, stat.getServiceState().getVoiceRadioTechnology());

            // A new listener is set on every bind so that a recycled row reports the stat it now
            // shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    LocationCellStatAdapter.LocationCellStatHolder.this.callback.invoke(stat);
                }
            });
        }
    }
}
