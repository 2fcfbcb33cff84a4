package com.zalrobex.phonestats.commons;

import android.view.View;

public final class ViewExtensionsKt {

public static final void visible(View $this$visible) {
        $this$visible.setVisibility(View.VISIBLE);
}

public static final void gone(View $this$gone) {
        $this$gone.setVisibility(View.GONE);
}

/**
 * Unlike gone, the view still keeps its space in the layout.
 */
public static final void invisible(View $this$invisible) {
        $this$invisible.setVisibility(View.INVISIBLE);
}

}
