/*
 * Stores SdkSim rows through the ORM base repository. A new row is built from a phone SIM slot and
 * account extra data, which PhoneSimAccountData merges into one object for SdkSim.invoke. An
 * existing row can be re-saved with a new subscription id, and all rows can be read back.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.repository.sqlite.user.model.SdkSim;
import com.zalrobex.user.domain.auth.model.AccountExtraDataReadable;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.logger.Logger;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SdkSimDataSource extends OrmRepository2<SdkSim> implements AccountDataWriter<SdkSim> {

    /**
     * Adapter with no state of its own. It answers SIM questions from the SIM slot: serial,
     * operator, carrier, country, display name, MCC, MNC, slot and subscription ids. It answers
     * account questions from the account data: creation date, plan, device and account ids, and
     * the opt-in and validity flags.
     */
    private static final class PhoneSimAccountData implements SimInfo, AccountExtraDataReadable, SessionInfo {

        private final AccountExtraDataReadable accountExtraData;
        private final SimSlot phoneSimSubscription;

        public PhoneSimAccountData(SimSlot phoneSimSubscription, AccountExtraDataReadable accountExtraData) {
            Intrinsics.checkNotNullParameter(phoneSimSubscription, "phoneSimSubscription");
            Intrinsics.checkNotNullParameter(accountExtraData, "accountExtraData");
            this.accountExtraData = accountExtraData;
            this.phoneSimSubscription = phoneSimSubscription;
        }

        @Override
        public String getSimSerial() {
            return this.phoneSimSubscription.getSimSerial();
        }

        @Override
        public String getSimOperator() {
            return this.phoneSimSubscription.getSimOperator();
        }

        @Override
        public String getCarrierName() {
            return this.phoneSimSubscription.getCarrierName();
        }

        @Override
        public String getCountryIso() {
            return this.phoneSimSubscription.getCountryIso();
        }

        @Override
        public WeplanDate getCreationDate() {
            return this.accountExtraData.getCreationDate();
        }

        @Override
        public String getDisplayName() {
            return this.phoneSimSubscription.getDisplayName();
        }

        @Override
        public int getMcc() {
            return this.phoneSimSubscription.getMcc();
        }

        @Override
        public int getMnc() {
            return this.phoneSimSubscription.getMnc();
        }

        @Override
        public int getRelationLinePlanId() {
            return this.accountExtraData.getRelationLinePlanId();
        }

        @Override
        public int getRelationWeplanDeviceId() {
            return this.accountExtraData.getRelationWeplanDeviceId();
        }

        @Override
        public int getSlotIndex() {
            return this.phoneSimSubscription.getSlotIndex();
        }

        @Override
        public int getSubscriptionId() {
            return this.phoneSimSubscription.getSubscriptionId();
        }

        @Override
        public int getWeplanAccountId() {
            return this.accountExtraData.getWeplanAccountId();
        }

        @Override
        public boolean isOptIn() {
            return this.accountExtraData.isOptIn();
        }

        @Override
        public boolean isValid() {
            return this.accountExtraData.isValid();
        }

        @Override
        public boolean isValidOptIn() {
            return this.accountExtraData.isValidOptIn();
        }
    }

    public SdkSimDataSource(Context context) {
        super(context, SdkSim.class);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void insertAt(SdkSim sdkSim, int i) {
        Intrinsics.checkNotNullParameter(sdkSim, "sim");
        Logger.Log.info("SdkSimSubscription is being updated");
        // The entity is changed in place before saving, so the caller's SdkSim also carries the
        // new subscription id.
        sdkSim.setSubscriptionId(i);
        save(sdkSim);
    }

    @Override
    public void save(SimSlot phoneSimSubscription, AccountExtraDataReadable accountExtraData) {
        Intrinsics.checkNotNullParameter(phoneSimSubscription, "phoneSimSubscription");
        Intrinsics.checkNotNullParameter(accountExtraData, "accountExtraData");
        // A fresh SdkSim is filled from the merged adapter and then stored through the base
        // repository's save.
        save(new SdkSim().invoke(new PhoneSimAccountData(phoneSimSubscription, accountExtraData)));
    }

    @Override
    public List<SdkSim> getItems() {
        try {
            // An unfiltered query, so every stored SdkSim row is returned.
            List<SdkSim> list = getDao().queryBuilder().query();
            Intrinsics.checkNotNullExpressionValue(list, "dao.queryBuilder().query()");
            return list;
        } catch (Exception e) {
            // Any failure is logged and turned into an empty list, so callers see the same result
            // for a failed query as for an empty table.
            Logger.Log.error(e, "Error getting SdkSim list");
            return CollectionsKt.emptyList();
        }
    }
}
