// Stand-in for MPAndroidChart's CandleDataSet (com.github.PhilJay:MPAndroidChart, not served by Maven Central): a
// series of candles, with the colours and paint styles of rising, falling and flat candles and of the shadows.
package com.github.mikephil.charting.data;

import android.graphics.Paint;

import java.util.List;

public class CandleDataSet extends DataSet<CandleEntry> {

    private Integer shadowColor;
    private float shadowWidth = 3f;
    private Integer increasingColor;
    private Integer decreasingColor;
    private Integer neutralColor;
    private Paint.Style increasingPaintStyle = Paint.Style.STROKE;
    private Paint.Style decreasingPaintStyle = Paint.Style.FILL;
    private boolean showCandleBar = true;

    public CandleDataSet(List<CandleEntry> entries, String label) {
        super(entries, label);
    }

    @Override
    protected float entryYMin(CandleEntry entry) {
        return Math.min(entry.getLow(), Math.min(entry.getOpen(), entry.getClose()));
    }

    @Override
    protected float entryYMax(CandleEntry entry) {
        return Math.max(entry.getHigh(), Math.max(entry.getOpen(), entry.getClose()));
    }

    /** The shadow (high-low line) colour; the data set colour until one is set. */
    public int getShadowColor() {
        return shadowColor != null ? shadowColor : getColor();
    }

    public void setShadowColor(int color) {
        this.shadowColor = color;
    }

    /** Shadow width in dp. */
    public float getShadowWidth() {
        return shadowWidth;
    }

    public void setShadowWidth(float width) {
        this.shadowWidth = width;
    }

    public int getIncreasingColor() {
        return increasingColor != null ? increasingColor : getColor();
    }

    public void setIncreasingColor(int color) {
        this.increasingColor = color;
    }

    public int getDecreasingColor() {
        return decreasingColor != null ? decreasingColor : getColor();
    }

    public void setDecreasingColor(int color) {
        this.decreasingColor = color;
    }

    public int getNeutralColor() {
        return neutralColor != null ? neutralColor : getColor();
    }

    public void setNeutralColor(int color) {
        this.neutralColor = color;
    }

    public Paint.Style getIncreasingPaintStyle() {
        return increasingPaintStyle;
    }

    public void setIncreasingPaintStyle(Paint.Style style) {
        this.increasingPaintStyle = style;
    }

    public Paint.Style getDecreasingPaintStyle() {
        return decreasingPaintStyle;
    }

    public void setDecreasingPaintStyle(Paint.Style style) {
        this.decreasingPaintStyle = style;
    }

    /** With the bar on, open and close span a body; with it off they are ticks left and right of the shadow. */
    public boolean getShowCandleBar() {
        return showCandleBar;
    }

    public void setShowCandleBar(boolean show) {
        this.showCandleBar = show;
    }
}
