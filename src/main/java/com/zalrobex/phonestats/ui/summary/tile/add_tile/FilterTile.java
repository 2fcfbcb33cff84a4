/*
 * Pairs a DataFilter with the title, colour and icon that a TileRepository gives for it, so the
 * add-tile list can show the filter without querying the repository again.
 */
package com.zalrobex.phonestats.ui.summary.tile.add_tile;

import android.graphics.drawable.Drawable;

import com.zalrobex.phonestats.domain.data.filter.DataFilter;
import com.zalrobex.phonestats.domain.data.tile.TileRepository;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FilterTile {
    private final int color;
    @NotNull
    private final DataFilter<?> dataFilter;
    @NotNull
    private final Drawable icon;
    private final String title;

    /**
     * All three display values are read once here, so later repository changes don't reach an
     * existing FilterTile; build a new one to refresh it.
     */
    public FilterTile(@NotNull final DataFilter<?> dataFilter, @NotNull final TileRepository tileRepository) {
        Intrinsics.checkNotNullParameter(dataFilter, "dataFilter");
        Intrinsics.checkNotNullParameter(tileRepository, "tileRepository");
        this.dataFilter = dataFilter;
        this.title = tileRepository.getTitleByFilter(dataFilter);
        this.color = tileRepository.getColorByFilter(this.dataFilter);
        this.icon = tileRepository.getIconByFilter(this.dataFilter);
    }

    public final int getColor() {
        return this.color;
    }

    @NotNull
    public final DataFilter<?> getDataFilter() {
        return this.dataFilter;
    }

    @NotNull
    public final Drawable getIcon() {
        return this.icon;
    }

    public final String getTitle() {
        return this.title;
    }
}
