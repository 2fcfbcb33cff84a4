package com.zalrobex.weplansdk;

public interface RelationLineData extends CellSnapshot2 {
    /**
     * Adds plan and cell identifiers to the CellSnapshot2 data.
     */
    int getRelationLinePlanId();
    int getRelationLineCellId();
}
