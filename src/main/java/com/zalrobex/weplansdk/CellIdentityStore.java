/*
 * Declares a store that collects cell identities, returns them as a list, clears them and records
 * a timestamp.
 */
package com.zalrobex.weplansdk;

import java.util.List;

public interface CellIdentityStore {
    void add(CellIdentityWrapper cellIdentity);
    List<CellIdentityWrapper> get();
    void clear();
    void setTimestamp(long timestamp);
}
