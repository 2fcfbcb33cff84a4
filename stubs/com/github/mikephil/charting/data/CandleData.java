// Stand-in for MPAndroidChart's CandleData (com.github.PhilJay:MPAndroidChart, not served by Maven Central): the data sets
// of a candle-stick chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class CandleData extends ChartData<CandleDataSet> {

    public CandleData(List<CandleDataSet> dataSets) {
        super(dataSets);
    }
}
