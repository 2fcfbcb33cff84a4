/*
 * Slides each list item up from below the screen into place, but only when its position is past
 * the highest position animated so far, so items scrolled back into view appear without motion.
 * The duration grows with position up to the constructor's limit. The screen height is read once
 * from the window manager and then cached.
 */
package com.zalrobex.phonestats.ui.util.animation

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator

class BottomToTopItemAnimation(private val duration: Int = 600) : AdapterItemAnimation {
    private var lastAnimatedPosition: Int = -1
    private var screenHeight: Int = 0

    /**
     * Each position adds 100 ms, with the configured duration as the ceiling. With the default of
     * 600, position 0 runs 100 ms, position 3 runs 400 ms, and every position from 5 onward runs
     * 600 ms.
     */
    private fun calculateDuration(position: Int): Long {
        return minOf(
            (position + 1) * 100,
            duration
        ).toLong()
    }

    private fun doTranslationAnimation(target: View, startDuration: Long) {
        target.apply {
            translationY = getScreenHeight(context).toFloat()
            animate().translationY(0f)
                .setInterpolator(DecelerateInterpolator(3f))
                .setDuration(startDuration).start()
        }
    }

    private fun getScreenHeight(context: Context): Int {
        // Zero means the height has not been measured yet, so only the first animation queries the
        // display.
        if(screenHeight == 0) {
            val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = manager.defaultDisplay
            val size = Point()
            display.getSize(size)
            screenHeight = size.y
        }

        return screenHeight
    }

    override fun animateItem(item: View, lastAnimatedPosition: Int) {
        if(lastAnimatedPosition > this.lastAnimatedPosition) {
            this.lastAnimatedPosition = lastAnimatedPosition
            doTranslationAnimation(item, calculateDuration(lastAnimatedPosition))
        }
    }
}
