/*
 * View contract for the summary screen: callers push tile summaries, one LiveData per limit, the
 * app mode as LiveData and notification entries into it. Because it is also a LifecycleOwner, the
 * view supplies the lifecycle that those LiveData values can be observed against.
 */
package com.zalrobex.phonestats.ui.summary;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.zalrobex.phonestats.domain.limit.Limit;
import com.zalrobex.phonestats.domain.mode.AppMode;
import com.zalrobex.phonestats.ui.summary.notifications.SummaryNotificationData;
import com.zalrobex.phonestats.ui.summary.tile.TileSummary;

import java.util.List;

public interface SummaryView extends LifecycleOwner {

    void loadTiles(List<TileSummary> summaries);
    void addTile(TileSummary summary);
    void loadLimits(List<? extends LiveData<Limit>> pairs);
    void loadAppMode(LiveData<AppMode> appMode);
    void loadNotifications(List<? extends SummaryNotificationData> data);

    /**
     * Overrides the getLifecycle declared by LifecycleOwner, with the return type narrowed to Lifecycle.
     */
    @Override
    Lifecycle getLifecycle();

}
