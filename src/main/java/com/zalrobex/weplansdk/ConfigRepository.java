/*
 * A store for a configuration of type CONFIG: fetched or saved against Identifiers, read with get,
 * and removed with clear.
 */
package com.zalrobex.weplansdk;

public interface ConfigRepository<CONFIG> {
    CONFIG fetch(Identifiers identifiers);

    CONFIG get();

    void clear();

    void save(Identifiers identifiers);
}
