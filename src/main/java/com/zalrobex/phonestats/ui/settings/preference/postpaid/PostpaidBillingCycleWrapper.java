/*
 * Pairs a PeriodicityType with a ResourcesDataSource so that toString yields readable
 * billing-cycle text for that type. Monthly and CustomDays read string resources, while Unknown
 * returns fixed text.
 */
package com.zalrobex.phonestats.ui.settings.preference.postpaid;

import com.zalrobex.phonestats.R;
import com.zalrobex.phonestats.domain.period.postpaid.PeriodicityType;
import com.zalrobex.phonestats.repository.resources.ResourcesDataSource;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class PostpaidBillingCycleWrapper {

    private final PeriodicityType periodicityType;
    private final ResourcesDataSource resources;

    public PostpaidBillingCycleWrapper(PeriodicityType periodicityType, ResourcesDataSource resources) {
        Intrinsics.checkParameterIsNotNull(periodicityType, "periodicityType");
        Intrinsics.checkParameterIsNotNull(resources, "resources");
        this.periodicityType = periodicityType;
        this.resources = resources;
    }

    public final PeriodicityType getPeriodicityType() {
        return this.periodicityType;
    }

    /**
     * Monthly gives the billing_monthly string and CustomDays the billing_custom string, both read
     * from resources on each call. Unknown returns the literal "Unknown" without any resource
     * lookup.
     */
    @Override
    public String toString() {
        String string;
        ResourcesDataSource dataSource;
        int stringRes;
        switch (this.periodicityType) {
            case Monthly:
                dataSource = this.resources;
                stringRes = R.string.billing_monthly;
                break;

            case CustomDays:
                dataSource = this.resources;
                stringRes = R.string.billing_custom;
                break;

            case Unknown:
                return "Unknown";

            // Reached only by a PeriodicityType constant not handled above, which then throws
            // instead of returning text.
            default:
                throw new NoWhenBranchMatchedException();
        }
        string = dataSource.getString(stringRes);
        return string;
    }

}
