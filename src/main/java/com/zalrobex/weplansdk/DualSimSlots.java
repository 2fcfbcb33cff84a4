package com.zalrobex.weplansdk;

/**
 * Exposes the SDK lifecycle (the Wi-Fi scan trigger) and the scan lifecycle (the bad-accuracy trigger).
 */
public interface DualSimSlots {

    Lifecycle getSdkLifecycle();

    Lifecycle getScanLifecycle();
}
