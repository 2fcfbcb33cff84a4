/*
 * Adds two operations to KpiRepository: saving a scan session for a subscription, and deleting
 * groups by integer id.
 */
package com.zalrobex.weplansdk;

import java.util.List;

public interface GroupStore<GROUP extends CellTimeInfo> extends KpiRepository<GROUP> {
    
    void saveGroup(ScanSession session, SdkSubscription sdkSubscription);

    void deleteGroups(List<Integer> groups);
    
}
