/*
 * A progress view that inflates weplan_progress into itself. Its loading flag switches both the
 * view's visibility and the looping animation of the logo inside that layout.
 */
package com.zalrobex.sdk.stats.view.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.zalrobex.sdk.stats.R

class WeplanProgress : FrameLayout {

    /**
     * Both shorter constructors chain to the three-argument one, so the layout is inflated exactly
     * once on any path.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.weplan_progress, this, true)
    }

    /**
     * Lazy, so the lookup runs on first use, after the constructor has inflated the layout.
     */
    private val logo: ImageView by lazy {
        findViewById<ImageView>(R.id.weplanProgressImageView)
    }

    /**
     * The initial true is stored without running the setter, so no animation starts until loading
     * is assigned.
     */
    var loading: Boolean = true
        set(value) {
            field = value
            // true starts the looping animation and shows the view, and false stops further
            // restarts and removes the view from layout with GONE.
            visibility = if (value) {
                logo.startAnimation()
                View.VISIBLE
            } else {
                logo.stopAnimation()
                View.GONE
            }
        }

}
