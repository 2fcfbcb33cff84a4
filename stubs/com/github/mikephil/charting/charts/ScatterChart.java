// Stand-in for MPAndroidChart's ScatterChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central): a view
// that draws every point of each scatter data set as its shape, in its colour.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;

public class ScatterChart extends BarLineChartBase<ScatterData> {

    public enum ScatterShape {
        SQUARE, CIRCLE, TRIANGLE, X, CHEVRON_UP
    }

    public ScatterChart(Context context) {
        super(context);
    }

    public ScatterChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScatterChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawData(Canvas canvas, ScatterData data) {
        float half = dp(5f);
        for (ScatterDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(1.5f));
            for (Entry e : set.getEntries()) {
                float x = toPixelX(e.getX());
                float y = toPixelY(e.getY());
                switch (set.getScatterShape()) {
                    case CIRCLE:
                        paint.setStyle(Paint.Style.FILL);
                        canvas.drawCircle(x, y, half, paint);
                        break;
                    case TRIANGLE: {
                        paint.setStyle(Paint.Style.FILL);
                        Path triangle = new Path();
                        triangle.moveTo(x, y - half);
                        triangle.lineTo(x + half, y + half);
                        triangle.lineTo(x - half, y + half);
                        triangle.close();
                        canvas.drawPath(triangle, paint);
                        break;
                    }
                    case X:
                        paint.setStyle(Paint.Style.STROKE);
                        canvas.drawLine(x - half, y - half, x + half, y + half, paint);
                        canvas.drawLine(x - half, y + half, x + half, y - half, paint);
                        break;
                    case CHEVRON_UP:
                        paint.setStyle(Paint.Style.STROKE);
                        canvas.drawLine(x - half, y + half / 2, x, y - half / 2, paint);
                        canvas.drawLine(x, y - half / 2, x + half, y + half / 2, paint);
                        break;
                    default:
                        paint.setStyle(Paint.Style.FILL);
                        canvas.drawRect(x - half, y - half, x + half, y + half, paint);
                        break;
                }
            }
        }
    }
}
