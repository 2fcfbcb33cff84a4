/*
 * Holds jitter statistics for a ping run. The minimum, maximum and average given to the
 * constructor are stored as they are and returned unchanged by the three getters.
 */
package com.zalrobex.weplansdk;

final class JitterStats implements PingTest.PingStats.PingJitter {

    @Override
    public double getAvg() {
        return this.avg;
    }

    @Override
    public double getMax() {
        return this.max;
    }

    @Override
    public double getMin() {
        return this.min;
    }

    final double min;
    final double max;
    final double avg;

    JitterStats(double minimum, double maximum, double average) {
        this.min = minimum;
        this.max = maximum;
        this.avg = average;
    }

}
