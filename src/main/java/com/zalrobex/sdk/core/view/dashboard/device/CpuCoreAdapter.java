package com.zalrobex.sdk.core.view.dashboard.device;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrobex.sdk.core.R;
import com.zalrobex.weplansdk.CellSignal3;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the cores sorted ascending by getNullValue(), the same value shown one-based as the core
 * number.
 */
public final class CpuCoreAdapter extends RecyclerView.Adapter<CpuCoreAdapter.CpuCoreViewHolder> {

    private final List<CellSignal3> cores = new ArrayList<>();


    public static final class CpuCoreViewHolder extends RecyclerView.ViewHolder {

        private final TextView coreIndexView;
        private final TextView minFreqView;
        private final TextView currentFreqView;
        private final TextView maxFreqView;
        private final TextView percentageView;
        private final ProgressBar progressBar;
        private final TextView tempView;

        /**
         * Finds the seven child views once so that bind does no lookups. The layout must contain
         * every id, or the field is null and bind fails.
         */
        public CpuCoreViewHolder(ViewGroup parent, View view) {
            super(view);
            coreIndexView = (TextView) view.findViewById(R.id.cpuIndex);
            minFreqView = (TextView) view.findViewById(R.id.cpuMinFreq);
            currentFreqView = (TextView) view.findViewById(R.id.cpuCurrentFreq);
            maxFreqView = (TextView) view.findViewById(R.id.cpuMaxFreq);
            percentageView = (TextView) view.findViewById(R.id.cpuPercentage);
            progressBar = (ProgressBar) view.findViewById(R.id.coreCpuProgress);
            tempView = (TextView) view.findViewById(R.id.cpuTemp);
        }

        public CpuCoreViewHolder(ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches the row itself. Passing parent
            // still gives the row its layout params.
            this(parent, LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cpu_core_item, parent, false));
        }

        /**
         * Integer division: 1512000 gives "1512MHz", and anything under 1000 shows as "0MHz".
         */
        private String formatFrequency(int freq) {
            return freq / 1000 + "MHz";
        }

        public final void bind(CellSignal3 cpuCore) {
            // A zero-based index is shown from one: index 0 reads "Core 1".
            coreIndexView.setText("Core " + (cpuCore.getNullValue() + 1));
            minFreqView.setText(formatFrequency(cpuCore.getMin()));
            currentFreqView.setText(formatFrequency(cpuCore.getLevel()));
            maxFreqView.setText(formatFrequency(cpuCore.getMax()));
            // The cast truncates, so 99.9 shows as 99%. The same int drives the progress bar.
            int percentage = (int) cpuCore.getPercentage();
            percentageView.setText(percentage + "%");
            progressBar.setProgress(percentage);
            Number temperature = cpuCore.getNullableValue();
            // With no temperature the text view is left as it was.
            if (temperature != null) {
                // Integer division by 1000: 45500 shows as "45º".
                tempView.setText(temperature.intValue() / 1000 + "\u00ba");
            }
        }
    }

    @Override
    public CpuCoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CpuCoreViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(CpuCoreViewHolder holder, int position) {
        holder.bind(cores.get(position));
    }

    /**
     * Replaces the whole list with a new sorted list, so the caller's list is not kept. Every row
     * is then redrawn.
     */
    public final void updateCores(List<? extends CellSignal3> currentCoreInfoStatusList) {
        cores.clear();
        cores.addAll(CollectionsKt.sortedWith(currentCoreInfoStatusList,
                (first, second) -> ComparisonsKt.compareValues(first.getNullValue(), second.getNullValue())));
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cores.size();
    }
}
