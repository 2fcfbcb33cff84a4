package com.zalrobex.sdk.stats.domain.cell.identity;

import com.zalrobex.sdk.stats.domain.cell.CellTypeStat;

public interface CellCdmaIdentityStat extends CellIdentityStat {
    int getBasestationId();

    int getLatitude();

    int getLongitude();

    int getNetworkId();

    @Override
    String getNonEncriptedCellId();

    int getSystemId();

    public static final class DefaultImpls {
        /**
         * Resolves through the shared instanceof chain, so this is CDMA unless the object also
         * implements an interface that chain checks earlier.
         */
        public static CellTypeStat getType(CellCdmaIdentityStat cellCdmaIdentityStat) {
            return CellIdentityStat.DefaultImpls.getType(cellCdmaIdentityStat);
        }

        /**
         * Uses only the decimal cellId, so 12345 gives "12345". Base station, network and system
         * ids take no part.
         */
        public static String getNonEncriptedCellId(CellCdmaIdentityStat cellCdmaIdentityStat) {
            return String.valueOf(cellCdmaIdentityStat.getCellId());
        }
    }
}
