/*
 * Moves the desert scene's layers at different speeds as a ViewPager page scrolls, which gives a
 * parallax effect. transformPage finds six views by id on each page and shifts five of them by a
 * fraction of the page's scroll. The tumbleweed both shifts and rotates. Each lookup is checked,
 * so a page layout lacking any of these views makes the call throw.
 */
package com.zalrobex.phonestats.ui.stats.data.fragment.animation;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class ParallaxDesertPageTransformer implements ViewPager.PageTransformer {
    /**
     * Shifts a layer against the scroll by width times position divided by the factor. For
     * example, width 900, position 0.5 and factor 3 give -150 px, so a larger factor moves a layer
     * less.
     */
    private final void setParallax(View parallaxView, View page, float position, int parallaxFactor) {
        parallaxView.setTranslationX(((float) (-page.getWidth()) * position) / ((float) parallaxFactor));
    }

    /**
     * Moves 1.5 page widths per unit of position and turns by half the width in degrees. For
     * example, width 900 and position 0.5 give -675 px and -225 degrees.
     */
    private final void setTumbleweedParallax(View tumbleweedView, View page, float position) {
        tumbleweedView.setTranslationX(((float) page.getWidth()) * (-position) * 1.5f);
        tumbleweedView.setRotation(((-position) * ((float) page.getWidth())) / 2);
    }

    @Override
    public void transformPage(View page, float position) {
        Intrinsics.checkParameterIsNotNull(page, "page");
        // Only the visible page and its neighbours (position -1 to 1) are adjusted; pages farther
        // off keep their last offsets.
        if (position >= -1 && position <= 1) {
            View nearRock = page.findViewById(com.zalrobex.phonestats.R.id.nearRock);
            Intrinsics.checkExpressionValueIsNotNull(nearRock, "page.findViewById<ImageView>(R.id.nearRock)");
            setParallax(nearRock, page, position, 3);
            View nearCactus = page.findViewById(com.zalrobex.phonestats.R.id.nearCactus);
            Intrinsics.checkExpressionValueIsNotNull(nearCactus, "page.findViewById<ImageView>(R.id.nearCactus)");
            setParallax(nearCactus, page, position, 3);
            View farRock = page.findViewById(com.zalrobex.phonestats.R.id.farRock);
            Intrinsics.checkExpressionValueIsNotNull(farRock, "page.findViewById<ImageView>(R.id.farRock)");
            setParallax(farRock, page, position, 4);
            View farCactus = page.findViewById(com.zalrobex.sdk.core.R.id.farCactus);
            Intrinsics.checkExpressionValueIsNotNull(farCactus, "page.findViewById<ImageView>(R.id.farCactus)");
            setParallax(farCactus, page, position, 2);
            View sun = page.findViewById(com.zalrobex.phonestats.R.id.sun);
            Intrinsics.checkExpressionValueIsNotNull(sun, "page.findViewById<View>(R.id.sun)");
            setParallax(sun, page, position, 5);
            View tumbleweed = page.findViewById(com.zalrobex.phonestats.R.id.tumbleweed);
            Intrinsics.checkExpressionValueIsNotNull(tumbleweed, "page.findViewById<ImageView>(R.id.tumbleweed)");
            setTumbleweedParallax(tumbleweed, page, position);
        }
    }
}
