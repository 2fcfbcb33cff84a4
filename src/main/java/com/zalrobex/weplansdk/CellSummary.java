/*
 * Summarises a list of CellSignal3 readings: the count, the largest getMax, the smallest getMin,
 * the mean of percentages and the mean of non-null values. Implementations supply only getCells,
 * and the default methods route through the static helpers in SummaryCalculator. EmptyCellSummary
 * is a shared implementation with no cells.
 */
package com.zalrobex.weplansdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CellSummary {

    /**
     * The shared no-cell summary: count 0, max and min null, and getMeanValue 0.0 because the
     * divisor is clamped to 1. getMeanOfCells is NaN, because 0.0 is divided by 0.
     */
    public final class EmptyCellSummary implements CellSummary {
        public static final EmptyCellSummary INSTANCE = new EmptyCellSummary();

        private EmptyCellSummary() {
        }

        @Override
        public int getCount() {
            return SummaryCalculator.countCells(this);
        }

        @Override
        public double getMeanValue() {
            return SummaryCalculator.averageOfCells(this);
        }

        @Override
        @Nullable
        public Integer getMaxValue() {
            return SummaryCalculator.maxCellValue(this);
        }

        @Override
        @Nullable
        public Integer getMinValue() {
            return SummaryCalculator.minCellValue(this);
        }

        @Override
        public double getMeanOfCells() {
            return SummaryCalculator.averageOfValues(this);
        }

        @Override
        @NotNull
        public List<CellSignal3> getCells() {
            return CollectionsKt.emptyList();
        }
    }

    public final class SummaryCalculator {
        @Nullable
        public static Integer maxCellValue(CellSummary summary) {
            Object maxElem;
            Iterator it = summary.getCells().iterator();
            if (!it.hasNext()) {
                maxElem = null;
            } else {
                maxElem = it.next();
                if (it.hasNext()) {
                    CellSignal3 first = (CellSignal3) maxElem;
                    int maxValue = first.getMax();
                    do {
                        Object e = it.next();
                        CellSignal3 cell = (CellSignal3) e;
                        int v1 = cell.getMax();
                        if (maxValue < v1) {
                            maxElem = e;
                            maxValue = v1;
                        }
                    } while (it.hasNext());
                }
            }
            CellSignal3 maxCell = (CellSignal3) maxElem;
            if (maxCell != null) {
                return Integer.valueOf(maxCell.getMax());
            }
            return null;
        }

        @Nullable
        public static Integer minCellValue(CellSummary summary) {
            Object minElem;
            Iterator it = summary.getCells().iterator();
            if (!it.hasNext()) {
                minElem = null;
            } else {
                minElem = it.next();
                if (it.hasNext()) {
                    CellSignal3 first = (CellSignal3) minElem;
                    int minValue = first.getMin();
                    do {
                        Object e = it.next();
                        CellSignal3 cell = (CellSignal3) e;
                        int v1 = cell.getMin();
                        if (minValue > v1) {
                            minElem = e;
                            minValue = v1;
                        }
                    } while (it.hasNext());
                }
            }
            CellSignal3 minCell = (CellSignal3) minElem;
            if (minCell != null) {
                return Integer.valueOf(minCell.getMin());
            }
            return null;
        }

        public static int countCells(CellSummary summary) {
            return summary.getCells().size();
        }

        /**
         * Only cells with a non-null getNullableValue count, in both the sum and the divisor.
         * Values -80, null, -100 give -90, and with no non-null values the result is NaN.
         */
        public static double averageOfValues(CellSummary summary) {
            Iterable cells = summary.getCells();
            Collection values = new ArrayList();
            for (Object element : cells) {
                Integer it = ((CellSignal3) element).getNullableValue();
                if (it != null) {
                    values.add(it);
                }
            }
            double sum = 0.0d;
            for (Object value : values) {
                sum += ((Number) value).doubleValue();
            }
            return sum / ((double) values.size());
        }

        /**
         * Every cell contributes its percentage. Math.max(1, size) turns an empty list into 0.0
         * rather than NaN. Percentages 40 and 60 give 50.
         */
        public static double averageOfCells(CellSummary summary) {
            Iterable cells = summary.getCells();
            Collection percentages = new ArrayList(CollectionsKt.collectionSizeOrDefault(cells, 10));
            for (Object item : cells) {
                percentages.add(((CellSignal3) item).getPercentage());
            }
            List percentageList = (List) percentages;
            double sum = 0.0d;
            for (Object element : percentageList) {
                sum += ((Number) element).doubleValue();
            }
            return sum / ((double) Math.max(1, percentageList.size()));
        }
    }

    /**
     * The only method an implementation must provide. Each default method calls it again rather
     * than caching the list.
     */
    @NotNull
    List<CellSignal3> getCells();

    default int getCount() { return SummaryCalculator.countCells(this); }

    @Nullable
    default Integer getMaxValue() { return SummaryCalculator.maxCellValue(this); }

    /**
     * Averages the non-null cell values, not percentages.
     */
    default double getMeanOfCells() { return SummaryCalculator.averageOfValues(this); }

    /**
     * Averages the cell percentages, not the values.
     */
    default double getMeanValue() { return SummaryCalculator.averageOfCells(this); }

    @Nullable
    default Integer getMinValue() { return SummaryCalculator.minCellValue(this); }
}
