/*
 * WifiScan contract extended with an index and a coverage value.
 */
package com.zalrobex.weplansdk;

public interface CellNetworkInfo extends WifiScan {

	int getIndex();

	int getCoverage();


}
