// Stand-in for MPAndroidChart's ScatterData (com.github.PhilJay:MPAndroidChart, not served by Maven Central): the data sets
// of a scatter chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class ScatterData extends ChartData<ScatterDataSet> {

    public ScatterData(List<ScatterDataSet> dataSets) {
        super(dataSets);
    }
}
