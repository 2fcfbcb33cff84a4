/*
 * Presents a device SIM and an account id as account extra data when a SIM record is saved: the
 * account id is the one passed in, the plan and device ids are read from the device SIM, and
 * opt-in, validity and creation date come from the interface's default implementations.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.user.domain.auth.model.AccountExtraDataReadable;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

public final class SimExtraData implements AccountExtraDataReadable {

    final SdkSubscription deviceSim;
    final int weplanAccountId;

    SimExtraData(SdkSubscription deviceSim, SimSubscriptionManager simSubscriptionManager,
                 List phoneSims, List sdkSimIds, int weplanAccountId) {
        this.deviceSim = deviceSim;
        this.weplanAccountId = weplanAccountId;
    }

    @Override
    public int getWeplanAccountId() {
        return weplanAccountId;
    }

    @Override
    public boolean isOptIn() {
        return AccountExtraDataReadable.DefaultImpls.isOptIn(this);
    }

    @Override
    public boolean isValid() {
        return AccountExtraDataReadable.DefaultImpls.isValid(this);
    }

    @Override
    public boolean isValidOptIn() {
        return AccountExtraDataReadable.DefaultImpls.isValidOptIn(this);
    }

    @Override
    public int getRelationLinePlanId() {
        // Read from the device SIM on each call, as is the device id below.
        return deviceSim.getRelationLinePlanId();
    }

    @Override
    public int getRelationWeplanDeviceId() {
        return deviceSim.getRelationWeplanDeviceId();
    }

    @Override
    public WeplanDate getCreationDate() {
        return AccountExtraDataReadable.DefaultImpls.getCreationDate(this);
    }
}
