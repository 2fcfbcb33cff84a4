/*
 * Describes a signal reading with bounds, a level, a percentage and a null marker, plus a helper
 * that turns bounds and level into a percentage and a zero-valued singleton for an absent signal.
 */
package com.zalrobex.weplansdk;

public interface CellSignal3 {
    int getMax();

    int getMin();

    int getLevel();

    double getPercentage();

    int getNullValue();

    Integer getNullableValue();

    public static final class CellSignalUtil {

        public static double calculatePercentage(CellSignal3 signal) {
            double max = (double) signal.getMax();
            double min = (double) signal.getMin();
            double level = (double) signal.getLevel();
            // The range is clamped to at least 1 so equal bounds do not divide by zero; e.g. min
            // -140, max -44, level -92 gives 48 / 96 * 100 = 50, and NullCellSignal's zeros give
            // 0.
            double range = Math.max(max - min, 1.0D);
            return (level - min) / range * 100.0D;

        }
    }

    public final static class NullCellSignal implements CellSignal3 {

        public final static CellSignal3.NullCellSignal unknown = new CellSignal3.NullCellSignal();

        private NullCellSignal() {
        }

        @Override
        public int getMax() {
            return 0;
        }

        @Override
        public int getMin() {
            return 0;
        }

        @Override
        public int getLevel() {
            return 0;
        }

        @Override
        public double getPercentage() {
            return CellSignalUtil.calculatePercentage(this);
        }

        @Override
        public int getNullValue() {
            return -1;
        }

        @Override
        public Integer getNullableValue() {
            return null;
        }

    }


}
