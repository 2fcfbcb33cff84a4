/*
 * View contract for adding an alert: it receives the offered alert types as filter tiles and is
 * closed with a chosen DataFilterType.
 */
package com.zalrobex.phonestats.ui.alert.add;

import com.zalrobex.phonestats.domain.data.filter.DataFilterType;
import com.zalrobex.phonestats.ui.summary.tile.add_tile.FilterTile;

import java.util.List;

public interface AddAlertView {

    void loadAlertTypes(List<FilterTile> availableAlerts);

    void close(DataFilterType alertType);
}
