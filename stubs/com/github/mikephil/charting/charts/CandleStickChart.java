// Stand-in for MPAndroidChart's CandleStickChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central): a
// view that draws each candle entry as a high-low shadow line and an open-close body (or open and close ticks),
// coloured as it rises, falls or stays flat.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;

public class CandleStickChart extends BarLineChartBase<CandleData> {

    public CandleStickChart(Context context) {
        super(context);
    }

    public CandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CandleStickChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float getXPaddingShare() {
        return 0.03f;
    }

    @Override
    protected void drawData(Canvas canvas, CandleData data) {
        // Bodies take 80% of the narrowest gap between neighbouring x values (one x unit when there is none).
        float step = Float.MAX_VALUE;
        for (CandleDataSet set : data.getDataSets()) {
            for (int i = 1; i < set.getEntries().size(); i++) {
                float gap = Math.abs(set.getEntries().get(i).getX() - set.getEntries().get(i - 1).getX());
                if (gap > 0) {
                    step = Math.min(step, gap);
                }
            }
        }
        if (step == Float.MAX_VALUE) {
            step = 1f;
        }
        float halfBody = Math.abs(toPixelX(xMin + step) - toPixelX(xMin)) * 0.4f;
        for (CandleDataSet set : data.getDataSets()) {
            for (CandleEntry e : set.getEntries()) {
                float x = toPixelX(e.getX());
                float open = toPixelY(e.getOpen());
                float close = toPixelY(e.getClose());
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(set.getShadowWidth()));
                paint.setColor(set.getShadowColor());
                canvas.drawLine(x, toPixelY(e.getHigh()), x, toPixelY(e.getLow()), paint);

                int color;
                Paint.Style style;
                if (e.getClose() > e.getOpen()) {
                    color = set.getIncreasingColor();
                    style = set.getIncreasingPaintStyle();
                } else if (e.getClose() < e.getOpen()) {
                    color = set.getDecreasingColor();
                    style = set.getDecreasingPaintStyle();
                } else {
                    color = set.getNeutralColor();
                    style = Paint.Style.STROKE;
                }
                paint.setColor(color);
                paint.setStrokeWidth(dp(1f));
                if (set.getShowCandleBar()) {
                    paint.setStyle(style);
                    if (open == close) {
                        canvas.drawLine(x - halfBody, open, x + halfBody, close, paint);
                    } else {
                        canvas.drawRect(x - halfBody, Math.min(open, close), x + halfBody, Math.max(open, close), paint);
                    }
                } else {
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawLine(x - halfBody, open, x, open, paint);
                    canvas.drawLine(x, close, x + halfBody, close, paint);
                }
            }
        }
    }
}
