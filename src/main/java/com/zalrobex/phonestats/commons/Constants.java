/*
 * Singleton holder of shared constants, also reachable statically.
 */
package com.zalrobex.phonestats.commons;

public final class Constants {
    
    public static final Constants INSTANCE = new Constants();

    public static final int NOT_SPECIFIED = -1;
    
        private Constants() {
        }
}
