/*
 * Marks an app usage snapshot type without adding any members.
 */
package com.zalrobex.weplansdk;

public interface Tagged extends AppUsageSnapshot {
}
