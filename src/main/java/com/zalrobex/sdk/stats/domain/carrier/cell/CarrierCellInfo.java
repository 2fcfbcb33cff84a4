package com.zalrobex.sdk.stats.domain.carrier.cell;

import com.zalrobex.sdk.stats.domain.cell.CellTypeStat;

/**
 * A carrier's cell tower: where it stands and which way it points.
 */
public interface CarrierCellInfo {
    String getCellIdNonEncripted();

    CellTypeStat getCellType();

    double getLatitude();

    double getLongitude();

    int getAzimuth();
}
