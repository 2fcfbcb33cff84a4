// Stand-in for MPAndroidChart's BubbleChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central): a view
// that draws each bubble entry as a circle whose area follows its size, with the entry's icon inside when it has one.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.BubbleDataSet;
import com.github.mikephil.charting.data.BubbleEntry;

public class BubbleChart extends BarLineChartBase<BubbleData> {

    public BubbleChart(Context context) {
        super(context);
    }

    public BubbleChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float getXPaddingShare() {
        return 0.05f;
    }

    @Override
    protected void drawData(Canvas canvas, BubbleData data) {
        float maxSize = 0f;
        for (BubbleDataSet set : data.getDataSets()) {
            maxSize = Math.max(maxSize, set.getMaxSize());
        }
        float maxRadius = Math.min(viewPortHandler.contentWidth(), viewPortHandler.contentHeight()) / 12f;
        paint.setStyle(Paint.Style.FILL);
        for (BubbleDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            for (BubbleEntry e : set.getEntries()) {
                float share = maxSize > 0 ? Math.max(0f, e.getSize()) / maxSize : 1f;
                float radius = Math.max(dp(2f), maxRadius * (float) Math.sqrt(share));
                float x = toPixelX(e.getX());
                float y = toPixelY(e.getY());
                canvas.drawCircle(x, y, radius, paint);
                Drawable icon = e.getIcon();
                if (icon != null) {
                    int half = (int) (radius * 0.7f);
                    icon.setBounds((int) x - half, (int) y - half, (int) x + half, (int) y + half);
                    icon.draw(canvas);
                }
            }
        }
    }
}
