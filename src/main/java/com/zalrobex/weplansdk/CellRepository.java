/*
 * Storage contract keyed by package name that reads, saves and clears AppDescriptor entries.
 */
package com.zalrobex.weplansdk;

public interface CellRepository {

    AppDescriptor getCell(String packageName);

    void saveCell(AppDescriptor cell);

    void clear();
}
