/*
 * Extends subscription info with access to the wrapped cell identity of the record.
 */
package com.zalrobex.weplansdk;

public interface CellIdentityStat2 extends SubscriptionInfo2 {

    CellIdentityWrapper getCellIdentity();
}
