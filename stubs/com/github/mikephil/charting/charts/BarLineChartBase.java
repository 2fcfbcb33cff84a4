// Stand-in for MPAndroidChart's BarLineChartBase (com.github.PhilJay:MPAndroidChart, not served by Maven Central): the
// base of the charts drawn on an x axis and left and right y axes. It maps values to the content rectangle and
// draws grid, axis lines and labels around what the subclass draws; values belong to the left axis.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private float[] customOffsets;

    /** The value range shown, worked out on each draw. */
    protected float xMin, xMax, yMin, yMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Fixes the space (in pixels) left around the content instead of working it out from the labels. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        customOffsets = new float[]{left, top, right, bottom};
        invalidate();
    }

    /** Extra room on each side of the x range, as a share of it, so that wide marks are not cut. */
    protected float getXPaddingShare() {
        return 0f;
    }

    protected float toPixelX(float x) {
        return viewPortHandler.contentLeft() + (x - xMin) / (xMax - xMin) * viewPortHandler.contentWidth();
    }

    protected float toPixelY(float y) {
        return viewPortHandler.contentBottom() - (y - yMin) / (yMax - yMin) * viewPortHandler.contentHeight();
    }

    /** Draws the data sets inside the content rectangle. */
    protected abstract void drawData(Canvas canvas, T data);

    @Override
    protected void drawChart(Canvas canvas, T data) {
        computeRange(data);
        computeOffsets();

        float[] yLabels = yLabelValues(axisLeft);
        float[] xLabels = niceValues(xMin, xMax, xAxis);

        drawGrid(canvas, xLabels, yLabels);
        canvas.save();
        canvas.clipRect(viewPortHandler.getContentRect());
        drawData(canvas, data);
        canvas.restore();
        drawValues(canvas, data);
        drawAxisLabels(canvas, xLabels);
    }

    private void computeRange(T data) {
        xMin = data.getXMin();
        xMax = data.getXMax();
        if (xMax <= xMin) {
            float pad = widening(xMin);
            xMin -= pad;
            xMax += pad;
        }
        float xPadding = (xMax - xMin) * getXPaddingShare();
        xMin -= xPadding;
        xMax += xPadding;

        float dataYMin = data.getYMin();
        float dataYMax = data.getYMax();
        if (dataYMax <= dataYMin) {
            float pad = widening(dataYMin);
            dataYMin -= pad;
            dataYMax += pad;
        }
        float space = (dataYMax - dataYMin) * 0.1f;
        yMin = axisLeft.hasCustomAxisMinimum() ? axisLeft.getAxisMinimum() : dataYMin - space;
        yMax = dataYMax + space;
        if (yMax <= yMin) {
            yMax = yMin + widening(yMin);
        }
    }

    /** How far to open a one-value range so that it keeps a width in float (floats near epoch millis step by 2^17). */
    private static float widening(float value) {
        return Math.max(1f, Math.ulp(Math.abs(value)) * 1024f);
    }

    private boolean labelsOutside(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled()
                && axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
    }

    private void computeOffsets() {
        float legendHeight = getLegendHeight();
        if (customOffsets != null) {
            viewPortHandler.restrainViewPort(customOffsets[0], customOffsets[1], customOffsets[2], customOffsets[3]);
            return;
        }
        float minOffset = dp(10f);
        float left = minOffset;
        float right = minOffset;
        float top = minOffset;
        float bottom = minOffset;
        if (labelsOutside(axisLeft)) {
            left += widestYLabel(axisLeft) + Math.abs(dp(axisLeft.getXOffset()));
        }
        if (labelsOutside(axisRight)) {
            right += widestYLabel(axisRight) + Math.abs(dp(axisRight.getXOffset()));
        }
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            bottom += sp(xAxis.getTextSize()) + dp(4f);
        }
        if (getLegend().getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            top += legendHeight;
        } else {
            bottom += legendHeight;
        }
        viewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    private float widestYLabel(YAxis axis) {
        textPaint.setTextSize(sp(axis.getTextSize()));
        float widest = 0f;
        for (float value : yLabelValues(axis)) {
            widest = Math.max(widest, textPaint.measureText(label(axis, value)));
        }
        return widest;
    }

    private String label(AxisBase axis, float value) {
        return axis.getValueFormatter() != null
                ? axis.getValueFormatter().getFormattedValue(value, axis)
                : formatNumber(value);
    }

    private float[] yLabelValues(YAxis axis) {
        if (axis.isForceLabelsEnabled()) {
            int count = axis.getLabelCount();
            float step = (yMax - yMin) / (count - 1);
            float[] values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = yMin + i * step;
            }
            return values;
        }
        return niceValues(yMin, yMax, axis);
    }

    /** About labelCount round values between min and max. */
    private static float[] niceValues(float min, float max, AxisBase axis) {
        double range = max - min;
        if (range <= 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            return new float[]{min};
        }
        double rawStep = range / axis.getLabelCount();
        double magnitude = Math.pow(10, Math.floor(Math.log10(rawStep)));
        double normalized = rawStep / magnitude;
        double step = (normalized > 5 ? 10 : normalized > 2 ? 5 : normalized > 1 ? 2 : 1) * magnitude;
        if (axis.isGranularityEnabled() && step < 1) {
            step = 1;
        }
        double first = Math.ceil(min / step) * step;
        int count = 0;
        for (double v = first; v <= max + step * 1e-6; v += step) {
            count++;
        }
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = (float) (first + i * step);
        }
        return values;
    }

    private void drawGrid(Canvas canvas, float[] xLabels, float[] yLabels) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.5f));
        float left = viewPortHandler.contentLeft();
        float right = viewPortHandler.contentRight();
        float top = viewPortHandler.contentTop();
        float bottom = viewPortHandler.contentBottom();
        paint.setColor(Color.rgb(220, 220, 220));
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            for (float x : xLabels) {
                float px = toPixelX(x);
                canvas.drawLine(px, top, px, bottom, paint);
            }
        }
        if ((axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled())
                || (axisRight.isEnabled() && axisRight.isDrawGridLinesEnabled())) {
            for (float y : yLabels) {
                float py = toPixelY(y);
                canvas.drawLine(left, py, right, py, paint);
            }
        }
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(dp(1f));
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(left, top, left, bottom, paint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(right, top, right, bottom, paint);
        }
        if (((axisLeft.isEnabled() && axisLeft.isDrawZeroLineEnabled())
                || (axisRight.isEnabled() && axisRight.isDrawZeroLineEnabled())) && yMin <= 0 && yMax >= 0) {
            float py = toPixelY(0f);
            canvas.drawLine(left, py, right, py, paint);
        }
    }

    private void drawValues(Canvas canvas, T data) {
        textPaint.setTextSize(sp(9f));
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            textPaint.setColor(Color.DKGRAY);
            for (Entry e : set.getEntries()) {
                float px = toPixelX(e.getX());
                float py = toPixelY(e.getY());
                if (viewPortHandler.getContentRect().contains(px, py)) {
                    canvas.drawText(formatNumber(e.getY()), px, py - dp(5f), textPaint);
                }
            }
        }
    }

    private void drawAxisLabels(Canvas canvas, float[] xLabels) {
        float left = viewPortHandler.contentLeft();
        float right = viewPortHandler.contentRight();
        float bottom = viewPortHandler.contentBottom();
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            textPaint.setTextSize(sp(xAxis.getTextSize()));
            textPaint.setColor(xAxis.getTextColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            float baseline = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE
                    ? bottom - dp(3f)
                    : bottom + dp(2f) - textPaint.ascent();
            for (float x : xLabels) {
                canvas.drawText(label(xAxis, x), toPixelX(x), baseline, textPaint);
            }
        }
        drawYLabels(canvas, axisLeft, left);
        drawYLabels(canvas, axisRight, right);
    }

    private void drawYLabels(Canvas canvas, YAxis axis, float edge) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        boolean leftSide = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        boolean inside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        textPaint.setTextSize(sp(axis.getTextSize()));
        textPaint.setColor(axis.getTextColor());
        float offset = dp(axis.getXOffset());
        float x;
        if (leftSide == inside) {
            // Text starts at x and runs right: inside on the left, outside on the right.
            textPaint.setTextAlign(Paint.Align.LEFT);
            x = Math.max(0f, leftSide ? edge + offset : edge + Math.abs(offset));
        } else {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            x = Math.min(getWidth(), leftSide ? edge - Math.abs(offset) : edge - offset);
        }
        float[] values = yLabelValues(axis);
        int count = values.length;
        if (!axis.isDrawTopYLabelEntryEnabled() && count > 0) {
            count--;
        }
        float centerShift = -(textPaint.ascent() + textPaint.descent()) / 2;
        for (int i = 0; i < count; i++) {
            float py = toPixelY(values[i]);
            float baseline = inside ? py - dp(2f) : py + centerShift;
            canvas.drawText(label(axis, values[i]), x, baseline, textPaint);
        }
    }
}
