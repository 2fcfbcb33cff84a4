package com.zalrobex.weplansdk;

/**
 * Holds a single last-seen value that can be read, replaced or cleared.
 */
public interface LastValueHolder<LastData> {

    LastData get();

    void set(LastData lastData);

    void clear();

}
