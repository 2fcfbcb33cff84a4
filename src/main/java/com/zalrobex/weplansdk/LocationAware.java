/*
 * Marker interface typed by a LocationInfo subtype; it declares no members.
 */
package com.zalrobex.weplansdk;

public interface LocationAware<LOCATION extends LocationInfo> {
}
