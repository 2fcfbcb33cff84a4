/*
 * Reacts to sticky-header position changes by setting each header's elevation to 4 when it is
 * pinned and 0 for every other position, including null. As an object, one stateless instance can
 * serve any list.
 */
package com.zalrobex.phonestats.ui.stats.data.fragment

import android.view.View
import org.zakariya.stickyheaders.StickyHeaderLayoutManager.HeaderPosition
import org.zakariya.stickyheaders.StickyHeaderLayoutManager.HeaderPositionChangedCallback

object HeaderElevationListener: HeaderPositionChangedCallback {

    override fun onHeaderPositionChanged(
        itemPosition: Int,
        header: View,
        oldPosition: HeaderPosition?,
        newPosition: HeaderPosition?
    ) {

        // Only a header stuck to the top casts a shadow
        header.elevation = when (newPosition) {
            HeaderPosition.STICKY -> 4F
            else -> 0F
        }
    }

}
