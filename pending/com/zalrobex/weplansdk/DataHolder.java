package com.zalrobex.weplansdk;

/**
 * Holds one config value; set accepts any StoredConfig, not only T.
 */
public interface DataHolder<T extends StoredConfig> {

    T get();
    void set(StoredConfig storedConfig);

}
