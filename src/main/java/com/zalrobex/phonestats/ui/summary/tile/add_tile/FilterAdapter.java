/*
 * Shows a list of FilterTile entries in a RecyclerView and reports which filter the user taps. The
 * adapter holds the list and a single selection callback. Each time a row is bound, it passes both
 * to the row's FilterHolder. The holder paints the tile and wires a click handler that hands the
 * tile's DataFilter back to that callback.
 */
package com.zalrobex.phonestats.ui.summary.tile.add_tile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrobex.phonestats.R;
import com.zalrobex.phonestats.domain.data.filter.DataFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {

    /**
     * Row holder that looks up its icon and title views once, so later binds don't repeat the view
     * lookups.
     */
    public static final class FilterHolder extends RecyclerView.ViewHolder {

        private final ImageView icon;
        private final TextView title;

        public FilterHolder(@NotNull final View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            View findViewById = view.findViewById(R.id.tile_icon);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById<ImageView>(R.id.tile_icon)");
            this.icon = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.tile_title);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById<TextView>(R.id.tile_title)");
            this.title = (TextView) findViewById2;
        }
        /**
         * Called on every bind, so a recycled holder is fully repainted and its previous click
         * listener is replaced rather than stacked.
         */
        public final void update(@NotNull final FilterTile filterTile, @NotNull final Function1<? super DataFilter<?>, Unit> filterSelected) {
            Intrinsics.checkNotNullParameter(filterTile, "filterTile");
            Intrinsics.checkNotNullParameter(filterSelected, "filterSelected");
            // The tint is set before the drawable, and both come from the same tile, so the icon
            // shows in that tile's colour.
            icon.setColorFilter(filterTile.getColor());
            this.icon.setImageDrawable(filterTile.getIcon());
            this.title.setText(filterTile.getTitle());
            this.itemView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(@NotNull final View v) {
                    // The tile is captured when the row is bound, so a click reports the filter
                    // shown at that moment, not whatever the list holds later.
                    filterSelected.invoke(filterTile.getDataFilter());
                }
            });
        }
    }
    /**
     * Held by reference, so changes to the caller's list only appear once the adapter is notified.
     */
    private final List<FilterTile> filterList;
    @NotNull
    private final Function1<DataFilter<?>, Unit> filterSelected;

    public FilterAdapter(@NotNull final List<FilterTile> filterList,
                         @NotNull final Function1<? super DataFilter<?>, Unit> filterSelected) {
        super();
        Intrinsics.checkNotNullParameter(filterList, "filterList");
        Intrinsics.checkNotNullParameter(filterSelected, "filterSelected");

        this.filterList = filterList;
        // The wildcard-typed callback is narrowed so it can be passed on to each holder; it only
        // ever receives DataFilter values.
        this.filterSelected = (Function1<DataFilter<?>, Unit>)filterSelected;
    }

    public int getItemCount() {
        return this.filterList.size();
    }

    /**
     * The position must be within 0 to getItemCount()-1, or the list lookup throws.
     */
    public void onBindViewHolder(@NotNull FilterHolder holder, int position) {
        holder.update(filterList.get(position), this.filterSelected);
    }

    @NotNull
    public FilterHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; passing
        // the parent still applies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_tile_view, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare\u2026tile_view, parent, false)");
        return new FilterHolder(view);
    }
}
