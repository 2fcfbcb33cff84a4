/*
 * Declares an empty interface that adds no methods to implementers.
 */
package com.zalrobex.weplansdk;

public interface Marker {

}
