// Stand-in for MPAndroidChart's Chart (com.github.PhilJay:MPAndroidChart, not served by Maven Central): the base of
// the chart views. It holds the data, description and legend it is given and draws them plainly on its canvas; the
// subclasses draw the data itself. There is no touch interaction, animation or marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    private static final String NO_DATA_TEXT = "No chart data available.";

    private T data;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private boolean drawMarkers = true;
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public T getData() {
        return data;
    }

    /** Sets the data to show and redraws. */
    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Markers pop up on touch in the library; these charts take no touch input, so this is only kept. */
    public void setDrawMarkers(boolean enabled) {
        this.drawMarkers = enabled;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected float sp(float value) {
        return value * getResources().getDisplayMetrics().scaledDensity;
    }

    /** Plain number label: whole numbers without decimals, others with one. */
    protected static String formatNumber(float value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e15f) {
            return String.valueOf((long) value);
        }
        return String.format(Locale.getDefault(), "%.1f", value);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewPortHandler.setChartDimens(getWidth(), getHeight());
        if (data == null || data.getEntryCount() == 0) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(sp(12f));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        drawChart(canvas, data);
        if (legend.isEnabled()) {
            drawLegend(canvas);
        }
    }

    /** Draws the data, axes and labels inside the view. */
    protected abstract void drawChart(Canvas canvas, T data);

    /** One legend line: a colour and its label. */
    protected static final class LegendItem {
        final String label;
        final int color;

        LegendItem(String label, int color) {
            this.label = label;
            this.color = color;
        }
    }

    /** The legend items: one per labelled data set. */
    protected List<LegendItem> getLegendItems() {
        List<LegendItem> items = new ArrayList<>();
        if (data != null) {
            for (DataSet<? extends Entry> set : data.getDataSets()) {
                if (set.getLabel() != null) {
                    items.add(new LegendItem(set.getLabel(), set.getColor()));
                }
            }
        }
        return items;
    }

    /** Lays the legend items out in rows no wider than the view (one row unless word wrap is on). */
    private List<List<LegendItem>> legendRows(List<LegendItem> items) {
        float formSize = dp(8f);
        float gap = dp(6f);
        float maxWidth = getWidth() - 2 * dp(5f);
        textPaint.setTextSize(sp(legend.getTextSize()));
        List<List<LegendItem>> rows = new ArrayList<>();
        List<LegendItem> row = new ArrayList<>();
        float rowWidth = 0f;
        for (LegendItem item : items) {
            float width = formSize + gap / 2 + textPaint.measureText(item.label) + gap;
            if (!row.isEmpty() && legend.isWordWrapEnabled() && rowWidth + width > maxWidth) {
                rows.add(row);
                row = new ArrayList<>();
                rowWidth = 0f;
            }
            row.add(item);
            rowWidth += width;
        }
        if (!row.isEmpty()) {
            rows.add(row);
        }
        return rows;
    }

    /** The height the legend takes, in pixels; 0 when it is off or empty. */
    protected float getLegendHeight() {
        if (!legend.isEnabled()) {
            return 0f;
        }
        int rows = legendRows(getLegendItems()).size();
        return rows == 0 ? 0f : rows * (sp(legend.getTextSize()) + dp(4f)) + dp(4f);
    }

    private void drawLegend(Canvas canvas) {
        List<List<LegendItem>> rows = legendRows(getLegendItems());
        if (rows.isEmpty()) {
            return;
        }
        float formSize = dp(8f);
        float gap = dp(6f);
        float lineHeight = sp(legend.getTextSize()) + dp(4f);
        float totalHeight = rows.size() * lineHeight;
        float top;
        switch (legend.getVerticalAlignment()) {
            case TOP:
                top = dp(4f);
                break;
            case CENTER:
                top = (getHeight() - totalHeight) / 2f;
                break;
            default:
                top = getHeight() - totalHeight - dp(4f);
                break;
        }
        textPaint.setTextSize(sp(legend.getTextSize()));
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
        for (List<LegendItem> row : rows) {
            float rowWidth = 0f;
            for (LegendItem item : row) {
                rowWidth += formSize + gap / 2 + textPaint.measureText(item.label) + gap;
            }
            float x;
            switch (legend.getHorizontalAlignment()) {
                case RIGHT:
                    x = getWidth() - rowWidth - dp(5f);
                    break;
                case CENTER:
                    x = (getWidth() - rowWidth) / 2f;
                    break;
                default:
                    x = dp(5f);
                    break;
            }
            float centerY = top + lineHeight / 2f;
            for (LegendItem item : row) {
                paint.setColor(item.color);
                canvas.drawRect(x, centerY - formSize / 2, x + formSize, centerY + formSize / 2, paint);
                x += formSize + gap / 2;
                canvas.drawText(item.label, x, centerY - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
                x += textPaint.measureText(item.label) + gap;
            }
            top += lineHeight;
        }
    }
}
