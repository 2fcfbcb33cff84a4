/*
 * Single-method contract that supplies an SdkSnapshot on each get call.
 */
package com.zalrobex.weplansdk;

public interface SnapshotProvider2 {
    SdkSnapshot get();
}
