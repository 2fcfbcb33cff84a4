/*
 * Merges SIM connection status and subscription info into one type, adding no members.
 */
package com.zalrobex.weplansdk;

public interface ConnectionStatus extends SimConnectionStatus, SubscriptionInfo2 {
}
