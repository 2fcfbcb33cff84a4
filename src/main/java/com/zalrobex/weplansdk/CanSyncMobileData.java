/*
 * Exposes one check telling whether a sync may run over mobile data.
 */
package com.zalrobex.weplansdk;

public interface CanSyncMobileData {

    boolean canSyncToFirehoseWithMobileData();
}
