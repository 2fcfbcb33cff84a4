/*
 * Operations the alert presenter uses to update the alert screen: add one alert, remove one, or
 * replace the whole shown list.
 */
package com.zalrobex.phonestats.ui.alert;

import com.zalrobex.phonestats.domain.limit.alert.AlertLimit;
import com.zalrobex.phonestats.repository.limit.alert_limit.AlertModel;

import java.util.List;

public interface AlertView {
    void addAlert(AlertModel alertModel);

    void removeAlert(AlertLimit alertLimit);

    void showAlerts(List<? extends AlertModel> list);
}
