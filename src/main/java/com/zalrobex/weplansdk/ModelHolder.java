/*
 * Accessor pair for a cell-scan settings model, read back typed as MODEL and set as any
 * CellScanSettings.
 */
package com.zalrobex.weplansdk;

public interface ModelHolder<MODEL extends CellScanSettings> {
    MODEL get();

    void setModel(CellScanSettings model);
}
