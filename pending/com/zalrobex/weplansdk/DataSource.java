package com.zalrobex.weplansdk;

/**
 * Adds no members; it only combines connection and subscription info.
 */
public interface DataSource extends SimConnectionStatus, SubscriptionInfo2 {
}
