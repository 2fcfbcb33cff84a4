package com.zalrobex.weplansdk;

/**
 * Declares no members; it has meaning only through the types that implement it.
 */
public interface SdkMarker {
    // Marker Interface
}
