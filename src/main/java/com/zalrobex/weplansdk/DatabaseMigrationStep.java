package com.zalrobex.weplansdk;

/**
 * One database change, or a queue of them, applied on a database version upgrade.
 */
public interface DatabaseMigrationStep {
    void migrate();
}
