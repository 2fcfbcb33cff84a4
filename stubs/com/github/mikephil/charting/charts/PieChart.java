// Stand-in for MPAndroidChart's PieChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central): a view that
// draws the data set's entries as slices (or ring segments around a hole), clockwise from the top, with the entry
// labels, the values (as percentages when asked) and the centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PieChart extends Chart<PieData> {

    private boolean drawHoleEnabled = true;
    private float holeRadius = 50f;
    private int holeColor = Color.WHITE;
    private boolean drawEntryLabels = true;
    private boolean drawSlicesUnderHole = false;
    private boolean usePercentValues = false;
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private float centerTextSize = 12f;
    private boolean rotationEnabled = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isDrawHoleEnabled() {
        return drawHoleEnabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHoleEnabled = enabled;
    }

    /** Hole radius, in percent of the pie radius. */
    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    public void setDrawEntryLabels(boolean enabled) {
        this.drawEntryLabels = enabled;
    }

    /** With it on, whole slices are drawn and the hole painted over them; off, only the ring is drawn. */
    public void setDrawSlicesUnderHole(boolean enabled) {
        this.drawSlicesUnderHole = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterText(CharSequence text) {
        this.centerText = text != null ? text : "";
    }

    public void setCenterTextColor(int color) {
        this.centerTextColor = color;
    }

    /** Centre text size in sp. */
    public void setCenterTextSize(float size) {
        this.centerTextSize = size;
    }

    /** Touch rotation; these charts take no touch input, so this is only kept. */
    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    @Override
    protected List<LegendItem> getLegendItems() {
        List<LegendItem> items = new ArrayList<>();
        PieDataSet set = getData() != null ? getData().getDataSet() : null;
        if (set != null) {
            for (int i = 0; i < set.getEntries().size(); i++) {
                String label = set.getEntries().get(i).getLabel();
                if (label != null) {
                    items.add(new LegendItem(label, set.getColor(i)));
                }
            }
        }
        return items;
    }

    @Override
    protected void drawChart(Canvas canvas, PieData data) {
        PieDataSet set = data.getDataSet();
        if (set == null) {
            return;
        }
        float legendHeight = getLegendHeight();
        float top = getLegend().getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP ? legendHeight : 0f;
        float height = getHeight() - legendHeight;
        float cx = getWidth() / 2f;
        float cy = top + height / 2f;
        float radius = Math.max(0f, Math.min(getWidth(), height) / 2f - dp(10f));
        float holeR = drawHoleEnabled ? radius * holeRadius / 100f : 0f;
        RectF outer = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        RectF inner = new RectF(cx - holeR, cy - holeR, cx + holeR, cy + holeR);
        boolean ringOnly = drawHoleEnabled && !drawSlicesUnderHole && holeR > 0;

        float total = 0f;
        for (PieEntry e : set.getEntries()) {
            total += Math.abs(e.getValue());
        }
        if (total > 0f) {
            float angle = 270f;
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntries().size(); i++) {
                PieEntry e = set.getEntries().get(i);
                float sweep = 360f * Math.abs(e.getValue()) / total;
                if (sweep <= 0f) {
                    continue;
                }
                paint.setColor(set.getColor(i));
                Path slice = new Path();
                if (sweep >= 360f) {
                    slice.addCircle(cx, cy, radius, Path.Direction.CW);
                    if (ringOnly) {
                        slice.addCircle(cx, cy, holeR, Path.Direction.CCW);
                    }
                } else if (ringOnly) {
                    slice.arcTo(outer, angle, sweep);
                    slice.arcTo(inner, angle + sweep, -sweep);
                    slice.close();
                } else {
                    slice.moveTo(cx, cy);
                    slice.arcTo(outer, angle, sweep);
                    slice.close();
                }
                canvas.drawPath(slice, paint);
                angle += sweep;
            }
        }
        if (drawHoleEnabled && holeR > 0 && !ringOnly) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, holeR, paint);
        }

        if (total > 0f && (drawEntryLabels || set.isDrawValuesEnabled())) {
            textPaint.setTextSize(sp(10f));
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(Color.WHITE);
            float labelRadius = (radius + holeR) / 2f;
            float angle = 270f;
            for (PieEntry e : set.getEntries()) {
                float sweep = 360f * Math.abs(e.getValue()) / total;
                double mid = Math.toRadians(angle + sweep / 2f);
                float x = cx + (float) (labelRadius * Math.cos(mid));
                float y = cy + (float) (labelRadius * Math.sin(mid));
                if (drawEntryLabels && e.getLabel() != null) {
                    canvas.drawText(e.getLabel(), x, y, textPaint);
                    y += textPaint.getTextSize();
                }
                if (set.isDrawValuesEnabled()) {
                    String value = usePercentValues
                            ? String.format(Locale.getDefault(), "%.1f %%", 100f * Math.abs(e.getValue()) / total)
                            : formatNumber(e.getValue());
                    canvas.drawText(value, x, y, textPaint);
                }
                angle += sweep;
            }
        }

        if (drawHoleEnabled && centerText.length() > 0) {
            textPaint.setTextSize(sp(centerTextSize));
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(centerTextColor);
            String text = centerText.toString();
            float maxWidth = holeR > 0 ? holeR * 1.6f : radius * 1.6f;
            while (textPaint.measureText(text) > maxWidth && textPaint.getTextSize() > sp(6f)) {
                textPaint.setTextSize(textPaint.getTextSize() * 0.9f);
            }
            canvas.drawText(text, cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }
}
