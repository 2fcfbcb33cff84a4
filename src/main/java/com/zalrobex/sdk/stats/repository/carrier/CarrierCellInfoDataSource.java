package com.zalrobex.sdk.stats.repository.carrier;

import com.zalrobex.sdk.stats.domain.carrier.cell.CarrierCellInfo;

import java.util.List;

/**
 * Carrier cell towers looked up by their non-encrypted cell ids.
 */
public interface CarrierCellInfoDataSource<DATA extends CarrierCellInfo> {
    List<DATA> get(List<String> cellIdNonEncriptedList);
}
