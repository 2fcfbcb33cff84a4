/*
 * A RecyclerView adapter that shows a list of apps as icon-and-name rows, where tapping a row asks
 * the overlay from SdkStats.Companion to show throughput for that app's uid. The adapter reads the
 * list it was given directly for both the count and each bound row. onCreateViewHolder inflates
 * one row layout per holder, and bind refills that holder and attaches a new click listener each
 * time it is reused for another position.
 */
package com.zalrobex.sdk.stats.view.overlay.activity;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrobex.sdk.stats.R;
import com.zalrobex.sdk.stats.SdkStats;

import java.util.List;

public final class AppThroughputOverlayAdapter extends RecyclerView.Adapter<AppThroughputOverlayAdapter.Holder> {

    /**
     * Stored by reference and not copied, so any change to this list must be followed by the
     * matching notify call before the RecyclerView sees it.
     */
    private final List<AppModel> data;

    public AppThroughputOverlayAdapter(List<AppModel> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        holder.bind(data.get(position));
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(parent);
    }

    public static final class Holder extends RecyclerView.ViewHolder {

        private final ImageView icon;
        private final TextView name;

        public Holder(@NonNull ViewGroup parent, @NonNull View view) {
            super(view);
            icon = view.findViewById(R.id.overlayItemIcon);
            name = view.findViewById(R.id.overlayItemName);
        }

        public Holder(@NonNull ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches the row itself; parent is still
            // passed so the row's layout params are resolved against it.
            this(parent, LayoutInflater.from(parent.getContext()).inflate(R.layout.app_overlay_item, parent, false));
        }

        public final void bind(AppModel appModel) {

            // The anonymous listener below captures this final reference, so a tap always opens
            // the app bound most recently to this holder.
            final AppModel app = appModel;

            name.setText(appModel.getName());

            Drawable drawable = appModel.getIcon();
            if (drawable != null) {
                icon.setImageDrawable(drawable);
            } else {
                // A null icon falls back to a fixed drawable, so a row that is reused never keeps
                // the previous app's icon.
                icon.setImageResource(R.drawable.ic_cactus);
            }

            // The listener is replaced on every bind; otherwise a recycled row would still request
            // the uid of the app it showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SdkStats.Companion.getOverlay().requestAppThroughputOverlay(app.getUid());
                }
            });
        }

        public final ImageView getIcon() {
            return icon;
        }

        public final TextView getName() {
            return name;
        }

    }

}
