/*
 * Shows one item per PermissionTab and ties the items to a ViewPager, so item i stands for page i.
 * Each holder sets the item's icon, its tints on API 21+, and a check mark shown when all of the
 * tab's permissions are granted. The item whose adapter position matches the pager's current page
 * is drawn at full opacity and the others at half. A page listener registered by each holder keeps
 * that opacity current, and tapping an item moves the pager to that item's page.
 */
package com.zalrobex.permissions.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalrobex.permissions.R;
import com.zalrobex.permissions.model.PermissionTab;
import com.zalrobex.utils.logger.Logger;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class PermissionStripAdapter extends RecyclerView.Adapter<PermissionStripAdapter.PermissionHolder> {

    /**
     * The list is kept as passed, so its index order is the page order the pager uses.
     */
    private final List<PermissionTab> permissionTabs;
    private final ViewPager viewPager;
    private final boolean smoothScroll;

    public PermissionStripAdapter(List<? extends PermissionTab> permissionTabs, ViewPager viewPager, boolean smoothScroll) {
        super();
        // Unchecked cast of the wildcard list; the adapter only reads from it.
        this.permissionTabs = (List<PermissionTab>)permissionTabs;
        this.viewPager = viewPager;
        this.smoothScroll = smoothScroll;
    }

    // Default-argument constructor: smoothScroll falls back to true when bit 4 of the mask is set
    public PermissionStripAdapter(List permissionTabs, ViewPager viewPager, boolean smoothScroll, int defaultsMask, DefaultConstructorMarker marker) {
        this(permissionTabs, viewPager, (defaultsMask & 4) != 0 ? true : smoothScroll);
    }

    @Override
    public int getItemCount() {
        return this.permissionTabs.size();
    }

    @Override
    public void onBindViewHolder(PermissionStripAdapter.PermissionHolder holder, int position) {
        // Binding goes by position, so page i shows permissionTabs[i].
        holder.bind(this.permissionTabs.get(position));
    }

    @Override
    public PermissionStripAdapter.PermissionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.permission_item, parent, false);
        // Each holder gets the shared pager and the scroll flag for its own listeners.
        return new PermissionStripAdapter.PermissionHolder(view, this.viewPager, this.smoothScroll);
    }

    public static final class PermissionHolder extends RecyclerView.ViewHolder {
        private final View check;
        private final ImageView icon;
        private final View background;
        private final ViewPager viewPager;
        private final boolean smoothScroll;

        public final void bind(PermissionTab permissionTab) {
            // Sets the starting opacity from the pager's current page; after this the page
            // listener updates it on each selection.
            if (this.viewPager.getCurrentItem() == this.getAdapterPosition()) {
                this.highlightItem();
            } else {
                this.dimItem();
            }

            this.icon.setImageResource(permissionTab.getStyle().getIconResourceId());
            // Tint lists need API 21; on older versions the icon resource is shown untinted. Each
            // ColorStateList has a single empty state set, which matches every view state, so one
            // color applies at all times.
            if (Build.VERSION.SDK_INT >= 21) {
                ImageView icon = this.icon;
                icon.setImageTintList(new ColorStateList(new int[][]{new int[0]}, new int[]{permissionTab.getStyle().getIconColor()}));
                View background = this.background;
                background.setBackgroundTintList(new ColorStateList(new int[][]{new int[0]}, new int[]{permissionTab.getStyle().getBackgroundColor()}));
            }

            View itemView = this.itemView;
            Context context = itemView.getContext();
            // INVISIBLE rather than GONE keeps the check's layout space, so the item's layout
            // stays the same whether or not all permissions are granted.
            if (permissionTab.areAllGranted(context)) {
                View check = this.check;
                check.setVisibility(View.VISIBLE);
            } else {
                this.check.setVisibility(View.INVISIBLE);
            }

        }

        private final void highlightItem() {
            View itemView = this.itemView;
            // Full opacity marks the selected page's item.
            itemView.setAlpha(1.0F);
        }

        private final void dimItem() {
            View itemView = this.itemView;
            // Half opacity marks every item that is not the current page.
            itemView.setAlpha(0.5F);
        }

        public PermissionHolder(View view, ViewPager viewPager, boolean smoothScroll) {
            super(view);
            this.viewPager = viewPager;
            this.smoothScroll = smoothScroll;
            this.icon = (ImageView)view.findViewById(R.id.itemPermissionIcon);
            this.background = view.findViewById(R.id.itemPermissionBackground);
            this.check = view.findViewById(R.id.itemPermissionCheck);
            // Every holder adds its own listener to the shared pager when it is built, so each
            // holder created reacts to every page selection.
            this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    Logger.Log.info("OnPageSelected: " + position);
                    // Compares against the holder's current adapter position, so a recycled holder
                    // is judged by the item it now shows.
                    if (PermissionHolder.this.getAdapterPosition() == position) {
                        PermissionHolder.this.highlightItem();
                    } else {
                        PermissionHolder.this.dimItem();
                    }

                }
            });
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Jumps the pager to this item's page; smoothScroll decides whether the change
                    // animates.
                    PermissionHolder.this.viewPager.setCurrentItem(PermissionHolder.this.getAdapterPosition(), PermissionHolder.this.smoothScroll);
                }
            });
        }
    }
}
