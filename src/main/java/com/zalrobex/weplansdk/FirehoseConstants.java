/*
 * Holds one fixed name string and exposes it through a static getter.
 */
package com.zalrobex.weplansdk;

public final class FirehoseConstants {
    private static final String NAME = "Firehose";

    public static final String getName() {
        return NAME;
    }
}
