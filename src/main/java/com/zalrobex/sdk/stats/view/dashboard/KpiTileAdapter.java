/*
 * Feeds a RecyclerView with one tile per KpiStat, setting its icon, title and card background
 * colour from the stat's resource ids and reporting taps through the callback given to the
 * adapter. The adapter passes that callback to every holder it creates, and each holder inflates
 * tile_view itself through its defaults constructor. On the first bind of each position beyond the
 * furthest one reached so far, the holder plays a slide-in animation whose length grows with the
 * position, so tiles further down the list arrive later.
 */
package com.zalrobex.sdk.stats.view.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrobex.sdk.stats.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class KpiTileAdapter extends RecyclerView.Adapter<KpiTileAdapter.KpiTileHolder> {

    private final List<KpiStat> dataList;
    private final Function1<KpiStat, Unit> callback;
    private final int loadAnimationDurationInMillis;
    private final int loadAnimationOffsetDurationInMillis;
    /**
     * Highest position that has already played its entry animation; it starts at -1 so that
     * position 0 animates on its first bind.
     */
    private int lastPosition;

    public KpiTileAdapter(
            List<? extends KpiStat> dataList,
            Function1<? super KpiStat, Unit> callback,
            int loadAnimationDurationInMillis,
            int loadAnimationOffsetDurationInMillis
    ) {
        super();
        this.dataList = (List<KpiStat>) dataList;
        this.callback = (Function1<KpiStat, Unit>) callback;
        this.loadAnimationDurationInMillis = loadAnimationDurationInMillis;
        this.loadAnimationOffsetDurationInMillis = loadAnimationOffsetDurationInMillis;
        lastPosition = -1;
    }

    // Applies default durations (500 ms, 200 ms offset) for the arguments flagged in defaultsMask
    public KpiTileAdapter(List<? extends KpiStat> list, Function1<? super KpiStat, Unit> function1, int durationInMillis, int offsetDurationInMillis, int defaultsMask, DefaultConstructorMarker marker) {
        this(list, function1, (defaultsMask & 4) != 0 ? 500 : durationInMillis, (defaultsMask & 8) != 0 ? 200 : offsetDurationInMillis);
    }

    private final long calculateDuration(int position) {
        // Spreads animation lengths linearly from the offset up to just under offset plus the full
        // duration, using integer division before widening to long. With 500 ms, a 200 ms offset
        // and 10 items, position 4 gives 200 + 2000 / 10 = 400 ms. It is only reached from
        // onBindViewHolder, where the list holds at least the bound position, so the item count is
        // not zero there.
        return (long) (loadAnimationOffsetDurationInMillis + ((position * loadAnimationDurationInMillis) / getItemCount()));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(KpiTileHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(dataList.get(position));
        // Only forward progress animates: scrolling back rebinds earlier positions without a
        // second animation, and lastPosition never decreases.
        if (position > lastPosition) {
            holder.animate(calculateDuration(position));
            lastPosition = position;
        }
    }

    @Override
    public KpiTileHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Mask bit 4 with a null view makes the holder inflate tile_view into the parent's layout
        // params without attaching it, since RecyclerView attaches item views itself.
        return new KpiTileHolder(viewGroup, callback, null, 4, null);
    }

    public static final class KpiTileHolder extends RecyclerView.ViewHolder {

        private final Function1<KpiStat, Unit> onClick;
        private final ImageView icon;
        private final TextView title;
        private final CardView background;

            /**
             * When bit 4 of defaultsMask is set, the passed view is ignored and tile_view is
             * inflated unattached; otherwise the given view must be non-null, because the main
             * constructor checks it.
             */
            public KpiTileHolder(ViewGroup parent, Function1<? super KpiStat, Unit> onClick, View view, int defaultsMask, DefaultConstructorMarker marker) {
        this(parent, onClick,
                (defaultsMask & 4) != 0 ? LayoutInflater.from(parent.getContext()).inflate(R.layout.tile_view, parent, false) : view);
    }

        public KpiTileHolder(ViewGroup parent, Function1<? super KpiStat, Unit> onClick, View view) {
            super(view);
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            Intrinsics.checkNotNullParameter(view, "view");

            this.onClick = (Function1<KpiStat, Unit>) onClick;

            // The three views are looked up once per holder and reused on every rebind.
            icon = (ImageView) view.findViewById(R.id.tileIcon);
            title = (TextView) view.findViewById(R.id.tileTitle);
            background = (CardView) view.findViewById(R.id.tileCardView);
        }

        public final void animate(long duration) {
            View itemView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            // AnimationUtils builds a new Animation on each call, so setting this duration does
            // not change the animation of other holders.
            Animation animation = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.slide_in_bottom);
            Intrinsics.checkNotNullExpressionValue(animation, "animation");
            animation.setDuration(duration);
            this.itemView.startAnimation(animation);
        }

        public final void bind(final KpiStat kpiStat) {
            Intrinsics.checkNotNullParameter(kpiStat, "kpiStat");
            icon.setImageResource(kpiStat.getLogoResourceId());
            title.setText(kpiStat.getNameResourceId());

            CardView cardView = background;
            View itemView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            cardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), kpiStat.getBackgroundColorResourceId()));

            // A new listener is set on every bind so that a recycled view reports the stat it now
            // shows, not the one it was first bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    KpiTileAdapter.KpiTileHolder.this.onClick.invoke(kpiStat);
                }
            });
        }
    }
}
