/*
 * Supplies a CellStatRepository, and implementations decide how it is built.
 */
package com.zalrobex.sdk.stats.repository.sdk;

import com.zalrobex.sdk.stats.repository.sdk.cell.CellStatRepository;

public interface SdkRepositoryProvider {

    CellStatRepository getCellStatRepository();
}
