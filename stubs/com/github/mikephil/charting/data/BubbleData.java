// Stand-in for MPAndroidChart's BubbleData (com.github.PhilJay:MPAndroidChart, not served by Maven Central): the data sets
// of a bubble chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class BubbleData extends ChartData<BubbleDataSet> {

    public BubbleData(List<BubbleDataSet> dataSets) {
        super(dataSets);
    }
}
