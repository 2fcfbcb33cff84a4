/*
 * Contract for a store of SdkSubscription entries that exposes the current, last and next entry
 * and replaces the entries under an id.
 */
package com.zalrobex.weplansdk;

import java.util.List;

public interface CellGroupStore {
   SdkSubscription getCurrent();

   SdkSubscription getLast();

   SdkSubscription getNext();

   List<SdkSubscription> getAll();

   void update(int id, List<? extends SdkSubscription> subscriptions);
}
