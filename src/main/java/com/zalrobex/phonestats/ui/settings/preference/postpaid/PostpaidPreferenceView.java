/*
 * Callbacks that hand a postpaid preference screen its data: the app mode as observable LiveData,
 * the current Periodicity, and the list of billing-cycle types to offer.
 */
package com.zalrobex.phonestats.ui.settings.preference.postpaid;

import androidx.lifecycle.LiveData;

import com.zalrobex.phonestats.domain.mode.AppMode;
import com.zalrobex.phonestats.domain.period.postpaid.Periodicity;
import com.zalrobex.phonestats.domain.period.postpaid.PeriodicityType;

import java.util.List;

public interface PostpaidPreferenceView {

    void loadAppMode(LiveData<AppMode> liveData);

    void loadPeriodicity(Periodicity periodicity);

    void loadSpinnerBillingCycleValues(List<? extends PeriodicityType> billingCycleValues);

}
