/*
 * Describes a CDMA cell through its base station, network and system ids and integer coordinates.
 * Defaults holds static bodies for the shared wrapper methods. In those bodies the network type is
 * fixed to CDMA and the cell id is rendered as plain text.
 */
package com.zalrobex.weplansdk;

public interface CdmaCellIdentity extends CellIdentityWrapper {

    public static final class Defaults {
        public static Class<?> getCellClass(CdmaCellIdentity cdmaCellIdentity) {
            return CellIdentityWrapper.CellClassHelper.getCellClass(cdmaCellIdentity);
        }

        /**
         * The argument is ignored; the result is always -1.
         */
        public static int defaultInt(CdmaCellIdentity cdmaCellIdentity) {
            return -1;
        }

        public static int getSystemIdOf(CdmaCellIdentity cdmaCellIdentity) {
            return cdmaCellIdentity.getSystemId();
        }

        /**
         * String.valueOf applies no padding or formatting, so a cell id of 1234 becomes "1234".
         */
        public static String cellIdAsString(CdmaCellIdentity cdmaCellIdentity) {
            return String.valueOf(cdmaCellIdentity.getCellId());
        }

        public static NetworkType getNetworkType(CdmaCellIdentity cdmaCellIdentity) {
            return NetworkType.CDMA;
        }
    }

    public int getBasestationId();

    public int getLatitude();

    public int getLongitude();

    public int getNetworkId();

    public int getSystemId();
}
