// Stand-in for MPAndroidChart's BubbleDataSet (com.github.PhilJay:MPAndroidChart, not served by Maven Central): a
// series of bubbles, with the largest bubble size among them.
package com.github.mikephil.charting.data;

import java.util.List;

public class BubbleDataSet extends DataSet<BubbleEntry> {

    public BubbleDataSet(List<BubbleEntry> entries, String label) {
        super(entries, label);
    }

    public float getMaxSize() {
        float max = 0f;
        for (BubbleEntry e : getEntries()) {
            max = Math.max(max, e.getSize());
        }
        return max;
    }
}
