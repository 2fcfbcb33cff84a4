/*
 * Extends SubscriptionInfo2 with a getter for the KPI settings, typed as PhoneCallState.
 */
package com.zalrobex.weplansdk;

public interface KpiSettingsProvider
extends SubscriptionInfo2 {
    public PhoneCallState getKpiSettings();
}
