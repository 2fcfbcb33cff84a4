/*
 * Adds an isEnabled2 flag to Availability, and the helper's availability check defers to
 * Availability's default implementation.
 */
package com.zalrobex.weplansdk;

public interface Enableable2
extends Availability {
    public boolean isEnabled2();

    public static final class EnableableHelper {
        public static boolean checkAvailability(Enableable2 _this) {
            return Availability.DefaultImpls.isAvailable(_this);
        }
    }

}
