/*
 * Draws a coloured background filled with a three-column grid of animated tile icons. The icon set
 * depends on a tile type, and the type picks a list built once when the enum class loads. Built in
 * code, the view uses fixed colours and the AppMode set. Built from XML, it reads the background
 * colour, tint and type code from styled attributes and then builds the same grid.
 */
package com.zalrobex.phonestats.ui.welcome.tile_background;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrobex.phonestats.R;
import com.zalrobex.phonestats.commons.ContextExtensionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class TileBackgroundView extends FrameLayout {
    public TileBackgroundView(@NotNull final Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // Coding defaults: the call-tile colour for the background, the welcome-confirm colour as
        // the icon tint, and the AppMode icons.
        this.setBackgroundColor(ContextExtensionsKt.color(context, R.color.summaryTileCall));
        int color = ContextExtensionsKt.color(context, R.color.summaryWelcomeConfirm);

        this.initLayout(color, TileBackgroundView.TileType.AppMode);
    }

    public TileBackgroundView(@NotNull final Context context, @NotNull final AttributeSet attrs) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");

        // Holds the values read from the layout; it must be recycled once they have been read.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TileBackgroundView, 0, 0);

        // Styleable indices: 0 background color, 1 tile color, 2 tile type.
        try {
            // Both colours fall back to -1 when an attribute is absent.
            this.setBackgroundColor(attributes.getColor(0, -1));
            initLayout(attributes.getColor(1, -1),
                    TileType.Companion.get(attributes.getInt(2, 0)));
        } finally {
            // Recycled in finally so the array is released even if reading or building the layout
            // throws.
            attributes.recycle();
        }
    }

    private final void initLayout(int tintColor, TileBackgroundView.TileType tileType) {
        // Inflated straight into this FrameLayout, so the recycler found next is its child;
        // calling this twice would add a second grid.
        FrameLayout.inflate(this.getContext(), R.layout.animated_tile_background, this);
        View findViewById = this.findViewById(R.id.animatedTilesRecycler);
        RecyclerView tilesRecycler = (RecyclerView)findViewById;
        // Three columns; the number of rows follows from the size of the chosen icon list.
        tilesRecycler.setLayoutManager(new GridLayoutManager(tilesRecycler.getContext(), 3));
        tilesRecycler.setAdapter(new TileBackgroundAdapter(tintColor, tileType.getTileList()));
    }

    /**
     * Maps the numeric codes 1 to 5, as used by the styled attribute, to the icon list for each
     * onboarding step. Each list is built once and shared by every view of that type.
     */
    private static enum TileType {
        AppMode(1, TileBackgroundAdapter.Companion.createAppMode()),
        Prepaid(2, TileBackgroundAdapter.Companion.createPrepaid()),
        BillingCycle(3, TileBackgroundAdapter.Companion.createBillingCycle()),
        BillingStartDate(4, TileBackgroundAdapter.Companion.createBillingStartDateCycle()),
        Confirm(5, TileBackgroundAdapter.Companion.createConfirm());

        private final int type;
        private final List<TileBackgroundAdapter.TileIcon> tileList;
        public static final TileBackgroundView.TileType.Companion Companion = new TileBackgroundView.TileType.Companion(null);

        private TileType(int type, List<? extends TileBackgroundAdapter.TileIcon> tileList) {
            this.type = type;
            this.tileList = (List<TileBackgroundAdapter.TileIcon>) tileList;
        }

        public final List<TileBackgroundAdapter.TileIcon> getTileList() {
            return this.tileList;
        }

        public final int getType() {
            return this.type;
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker constructorMarker) {
                this();
            }

            // Unknown types fall back to AppMode.
            @NotNull
            public final TileBackgroundView.TileType get(int type) {
                // Linear search over the five entries: get(3) returns BillingCycle, while get(0)
                // or get(9) finds nothing and drops through to the fallback.
                TileBackgroundView.TileType[] values = TileBackgroundView.TileType.values();
                int length = values.length;
                TileBackgroundView.TileType found = null;

                for (int index = 0; index < length; ++index) {
                    TileBackgroundView.TileType element = values[index];
                    if (element.getType() == type) {
                        found = element;
                        break;
                    }
                }

                return found != null ? found : TileBackgroundView.TileType.AppMode;
            }
        }
    }
}
