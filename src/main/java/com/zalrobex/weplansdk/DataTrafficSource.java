package com.zalrobex.weplansdk;

/**
 * Byte counters of a traffic source, counted since boot.
 */
public interface DataTrafficSource {
    long getBytesIn();

    long getBytesOut();
}
