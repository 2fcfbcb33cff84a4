package com.zalrobex.sdk.stats.view.dashboard;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

/**
 * The dashboard's grid of KPI tiles. Tapping a tile opens that stat's screen.
 */
public final class DashboardStatsView extends RecyclerView {
    private static final int SPAN_COUNT = 3;

    public DashboardStatsView(Context context) {
        super(context);
    }

    public DashboardStatsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DashboardStatsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Fills the grid with KpiStat.Companion.getItems(), in that order.
     */
    public final void initStats() {
        setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        setAdapter(new KpiTileAdapter(KpiStat.Companion.getItems(), kpiStat -> {
            getContext().startActivity(new Intent(getContext(), kpiStat.getClazz()));
            return Unit.INSTANCE;
        }, 0, 0, 12, null));
    }
}
