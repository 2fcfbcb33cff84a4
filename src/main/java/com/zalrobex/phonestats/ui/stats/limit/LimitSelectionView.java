/*
 * View contract for receiving a Limit to show as the default selection.
 */
package com.zalrobex.phonestats.ui.stats.limit;

import com.zalrobex.phonestats.domain.limit.Limit;

public interface LimitSelectionView {

    void loadDefaultValue(Limit limit);
}
