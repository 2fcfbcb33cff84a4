/*
 * Stores each network cell record and keeps a running aggregate per date and cell. The add method
 * first writes the raw record. It then derives a local date from the record's date, using the
 * hourly aggregation parser, and asks the cell data source for the aggregate that matches that
 * date and record. An existing aggregate gains the record's duration and, if it still lacks a
 * valid location, takes the record's location; otherwise a new aggregate is created from the
 * record. Reads pass straight through to the matching source.
 */
package com.zalrobex.sdk.stats.repository.cell;

import com.zalrobex.sdk.stats.domain.cell.CellDataStat;
import com.zalrobex.sdk.stats.domain.cell.NetworkCellStat;
import com.zalrobex.sdk.stats.domain.cell.NetworkCellStatRepository;
import com.zalrobex.sdk.stats.domain.model.Aggregation;
import com.zalrobex.sdk.stats.domain.model.LocationStat;
import com.zalrobex.sdk.stats.repository.cell.datasource.CellDataStatDataSource;
import com.zalrobex.sdk.stats.repository.cell.datasource.NetworkCellStatDataSource;
import com.zalrobex.sdk.stats.repository.cell.datasource.UpdatableNetworkCellData;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultNetworkCellStatRepository<DATA extends NetworkCellStat> implements NetworkCellStatRepository<DATA> {

    /**
     * Aggregated per-date cell data, both looked up and updated by add.
     */
    private final CellDataStatDataSource<UpdatableNetworkCellData> cellDataDataSource;
    /**
     * Raw per-record store; add writes to it on every call.
     */
    private final NetworkCellStatDataSource<DATA> networkCellDataSource;

    public DefaultNetworkCellStatRepository(NetworkCellStatDataSource<DATA> networkCellStatDataSource, CellDataStatDataSource<UpdatableNetworkCellData> cellDataDataSource) {
        Intrinsics.checkNotNullParameter(networkCellStatDataSource, "networkCellDataSource");
        Intrinsics.checkNotNullParameter(cellDataDataSource, "cellDataDataSource");
        this.networkCellDataSource = networkCellStatDataSource;
        this.cellDataDataSource = cellDataDataSource;
    }

    /**
     * A missing location counts as invalid, the same as one that reports itself invalid.
     */
    private final boolean hasValidLocation(NetworkCellStat networkCellStat) {
        LocationStat locationStat = networkCellStat.getLocationStat();
        if (locationStat != null) {
            return locationStat.isValid();
        }
        return false;
    }

    @Override
    public void add(DATA data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The raw record is written before any aggregate work, so it is stored whether the
        // aggregate is updated or created.
        this.networkCellDataSource.create(data);
        // The aggregate key comes from the hourly date parser converted to a local date; records
        // that resolve to the same local date share one aggregate.
        final WeplanDate localDate = Aggregation.Hourly.INSTANCE.parseDate(data.getDate()).toLocalDate();
        UpdatableNetworkCellData updatableNetworkCellData = this.cellDataDataSource.get(localDate, data);
        if (updatableNetworkCellData != null) {
            updatableNetworkCellData.addDuration(data.getDuration());
            // Location is filled at most once. For example, if the first record had no location
            // and the second has a valid one, the second record's cell stat and location are
            // applied. A third record's location is then ignored.
            if (!hasValidLocation(updatableNetworkCellData)) {
                LocationStat locationStat = data.getLocationStat();
                if (locationStat != null) {
                    updatableNetworkCellData.update(data.getCellStat(), locationStat);
                }
            }
            // The aggregate is saved after both the duration and the location changes, so a single
            // update persists both.
            this.cellDataDataSource.update(updatableNetworkCellData);
            return;
        }
        // No aggregate exists yet for this date, so one is created from the record; the anonymous
        // function is invoked immediately and does only that create call.
        new Function0<Unit>() {
            @Override
            public Unit invoke() {
                createCellData();
                return Unit.INSTANCE;
            }

            public final void createCellData() {
                DefaultNetworkCellStatRepository.this.cellDataDataSource.create(localDate, data);
            }
        }.invoke();
    }

    @Override
    public List<CellDataStat> getCellData(WeplanDate dateStart, WeplanDate dateEnd) {
        Intrinsics.checkNotNullParameter(dateStart, "dateStart");
        Intrinsics.checkNotNullParameter(dateEnd, "dateEnd");
        // The raw cast retypes the source's list as List<CellDataStat> without copying or checking
        // its elements.
        return (List) this.cellDataDataSource.getData(dateStart, dateEnd);
    }

    @Override
    public List<DATA> getData(WeplanDate dateStart, WeplanDate dateEnd) {
        Intrinsics.checkNotNullParameter(dateStart, "dateStart");
        Intrinsics.checkNotNullParameter(dateEnd, "dateEnd");
        return this.networkCellDataSource.getData(dateStart, dateEnd);
    }
}
