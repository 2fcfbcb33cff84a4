/*
 * Single-method listener that receives an ActivityType on each update.
 */
package com.zalrobex.weplansdk;

import org.jetbrains.annotations.NotNull;

public interface Callback {

    void onUpdate(@NotNull ActivityType activityType);
}
