/*
 * Carrier repository that looks up stored cell information by cell id. getCarrierCellInfoList
 * hands off to the CarrierRepository interface's default implementation and passes this repository
 * in. getCellList logs the requested ids, queries the data source, then logs how many entries came
 * back.
 */
package com.zalrobex.sdk.stats.repository.carrier;

import com.zalrobex.sdk.stats.domain.carrier.CarrierRepository;
import com.zalrobex.sdk.stats.domain.carrier.cell.CarrierCellInfo;
import com.zalrobex.sdk.stats.domain.cell.CellStat;
import com.zalrobex.sdk.stats.domain.cell.identity.CellIdentityStat;
import com.zalrobex.sdk.stats.domain.cell.signal.CellSignalStat;
import com.zalrobex.utils.logger.Logger;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DefaultCarrierRepository implements CarrierRepository {
    /**
     * Source of CarrierCellInfo rows; every lookup in this class goes through its get method.
     */
    private final CarrierCellInfoDataSource<CarrierCellInfo> dataSource;

    public DefaultCarrierRepository(CarrierCellInfoDataSource<CarrierCellInfo> dataSource) {
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        this.dataSource = dataSource;
    }

    @Override
    public List<CarrierCellInfo> getCarrierCellInfoList(List<? extends CellStat<CellIdentityStat, CellSignalStat>> cellStatList) {
        Intrinsics.checkNotNullParameter(cellStatList, "cellStatList");
        // Delegates to the interface's default implementation
        return CarrierRepository.DefaultImpls.getCarrierCellInfoList(this, cellStatList);
    }

    @Override
    public List<CarrierCellInfo> getCellList(List<String> cellIdNonEncriptedList) {
        Intrinsics.checkNotNullParameter(cellIdNonEncriptedList, "cellIdNonEncriptedList");
        // Builds one log message: the count on its own line, then each id followed by a comma and
        // a space. For example, ids a and b give the header line and then "a, b, ".
        String str = "Requested cellIdNonEncriptedList size: " + cellIdNonEncriptedList.size() + "\n";
        for (String string : cellIdNonEncriptedList) {
            str = str + string + ", ";
        }
        Logger.Log.info(str);

        List<CarrierCellInfo> list = this.dataSource.get(cellIdNonEncriptedList);
        Logger.Log.info("CarrierCellInfo size: " + list.size());
        return list;
    }
}
