package com.zalrobex.sdk.stats.repository.database.entity;

import com.zalrobex.sdk.stats.domain.cell.NetworkCellStat;

/**
 * One row of the network_cell table: a network cell stat as it was added, never updated.
 */
public final class NetworkCellStatsEntity extends CellStatsEntity<NetworkCellStat> {
}
