// Stand-in for the sticky-headers RecyclerView library's SectioningAdapter (org.zakariya:stickyheaders, not served by
// Maven Central). The list is cut into sections, each an optional header row followed by its item rows; the adapter
// maps every adapter position to its section, header or item and hands creation and binding to the subclass.
// Headers are plain rows here, so no ghost-header rows are made.
package org.zakariya.stickyheaders;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SectioningAdapter extends RecyclerView.Adapter<SectioningAdapter.ViewHolder> {

    static final int TYPE_HEADER = 0;
    static final int TYPE_ITEM = 1;

    /** Row kind (TYPE_HEADER / TYPE_ITEM), section and index in section of each adapter position. */
    private int[] rowTypes;
    private int[] rowSections;
    private int[] rowIndexes;

    public SectioningAdapter() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                rowTypes = null;
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                rowTypes = null;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                rowTypes = null;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                rowTypes = null;
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                rowTypes = null;
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class HeaderViewHolder extends ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class GhostHeaderViewHolder extends ViewHolder {
        public GhostHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract int getNumberOfSections();

    public abstract int getNumberOfItemsInSection(int sectionIndex);

    public boolean doesSectionHaveHeader(int sectionIndex) {
        return false;
    }

    /** Footers are never laid out by this stand-in; no caller asks for one. */
    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    public abstract ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType);

    public abstract HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType);

    /** Kept for subclasses that supply one; headers are ordinary rows here, so it is never asked for. */
    public GhostHeaderViewHolder onCreateGhostHeaderViewHolder(ViewGroup parent) {
        return new GhostHeaderViewHolder(new View(parent.getContext()));
    }

    public void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemType) {
    }

    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerType) {
    }

    private void buildIndex() {
        if (rowTypes != null) {
            return;
        }
        int sections = getNumberOfSections();
        int count = 0;
        for (int s = 0; s < sections; s++) {
            count += (doesSectionHaveHeader(s) ? 1 : 0) + getNumberOfItemsInSection(s);
        }
        int[] types = new int[count];
        int[] sectionOf = new int[count];
        int[] indexOf = new int[count];
        int position = 0;
        for (int s = 0; s < sections; s++) {
            if (doesSectionHaveHeader(s)) {
                types[position] = TYPE_HEADER;
                sectionOf[position] = s;
                indexOf[position] = 0;
                position++;
            }
            int items = getNumberOfItemsInSection(s);
            for (int i = 0; i < items; i++) {
                types[position] = TYPE_ITEM;
                sectionOf[position] = s;
                indexOf[position] = i;
                position++;
            }
        }
        rowSections = sectionOf;
        rowIndexes = indexOf;
        rowTypes = types;
    }

    @Override
    public int getItemCount() {
        buildIndex();
        return rowTypes.length;
    }

    @Override
    public int getItemViewType(int position) {
        buildIndex();
        return rowTypes[position];
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? onCreateHeaderViewHolder(parent, 0) : onCreateItemViewHolder(parent, 0);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        buildIndex();
        if (rowTypes[position] == TYPE_HEADER) {
            onBindHeaderViewHolder((HeaderViewHolder) holder, rowSections[position], 0);
        } else {
            onBindItemViewHolder((ItemViewHolder) holder, rowSections[position], rowIndexes[position], 0);
        }
    }
}
