/*
 * Joins the phone's SIM slots with stored SDK subscription records to produce subscriptions for
 * the SDK. resolveSubscription pairs one phone SIM with the newest matching record and wraps both
 * in SdkBackedSubscription, or wraps the SIM with the current extra data in ReadOnlySubscription
 * when no record matches; getAll keeps only the backed ones, while getCurrent, getNext and getLast
 * resolve single snapshots. update and syncAccount save records for SIMs, and matching itself can
 * rewrite a stored record's subscription id through insertAt, so reads may write. Every read
 * recomputes from the two data sources; nothing is cached here.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.user.domain.auth.model.AccountExtraDataReadable;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public final class SimSubscriptionManager implements SimStatusProvider {

    /**
     * Source of the phone's SIM slots and of the primary, current and secondary snapshots.
     */
    private final SnapshotProvider3 phoneSimDataSource;
    /**
     * Store of SDK subscription records; read by getRelations and written by update, syncAccount
     * and the two update checks.
     */
    private final AccountDataWriter<SessionInfo> sdkSimDataSource;
    /**
     * Called each time a SIM has no matching record, to supply the account data of the read-only
     * wrapper.
     */
    private final kotlin.jvm.functions.Function0<AccountExtraDataReadable> getCurrentExtraData;
    private final kotlin.jvm.functions.Function1<Integer, Boolean> isSdkSubscription;

    public SimSubscriptionManager(SnapshotProvider3 phoneSimDataSource,
                                  AccountDataWriter<SessionInfo> sdkSimDataSource,
                                  kotlin.jvm.functions.Function0<? extends AccountExtraDataReadable> getCurrentExtraData) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(phoneSimDataSource, "phoneSimDataSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sdkSimDataSource, "sdkSimDataSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(getCurrentExtraData, "getCurrentExtraData");
        this.phoneSimDataSource = phoneSimDataSource;
        this.sdkSimDataSource = sdkSimDataSource;
        this.getCurrentExtraData = (kotlin.jvm.functions.Function0<AccountExtraDataReadable>) getCurrentExtraData;
        // Always the shared default-data predicate; both wrappers use it to answer isActive from
        // the phone SIM's subscription id.
        this.isSdkSubscription = SdkSubscriptionPredicate.instance;
    }

    @Override
    public boolean isDualSim() {
        // Answers with the phone source's readiness flag.
        return phoneSimDataSource.isReady();
    }

    /**
     * Matches a phone SIM against the stored SDK subscriptions: by SIM serial when it is known,
     * otherwise by subscription id, then by operator data, then by MNC alone.
     */
    private final SdkSubscription resolveSubscription(SimSlot phoneSim) {

        String simSerial = phoneSim.getSimSerial();
        int subscriptionId = phoneSim.getSubscriptionId();
        SessionInfo sdkSub = null;
        // A non-empty serial is decisive: only serial matching is tried, and a SIM whose serial
        // matches no record goes straight to the read-only wrapper without trying ids or operator
        // data.
        if (simSerial.length() > 0) {
            // Records arrive newest first from getRelations, so the newest record with this serial
            // wins.
            for (SessionInfo relation : getRelations()) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(relation.getSimSerial(), simSerial)) {
                    sdkSub = relation;
                    break;
                }
            }
            if (sdkSub != null) {
                // Only a serial match can lead to checkSdkUpdate, which stores the SIM's new
                // subscription id in the record.
                checkSdkUpdate(sdkSub, phoneSim);
            }
        } else {
            // A match on subscription id needs no update check, since the ids already agree.
            for (SessionInfo relation : getRelations()) {
                if (relation.getSubscriptionId() == subscriptionId) {
                    sdkSub = relation;
                    break;
                }
            }
            if (sdkSub == null) {
                for (SessionInfo relation : getRelations()) {
                    // All four operator fields must match; e.g. a record with equal MCC, MNC and
                    // country but a different carrier name is skipped here.
                    if (relation.getMcc() == phoneSim.getMcc() &&
                            relation.getMnc() == phoneSim.getMnc() &&
                            kotlin.jvm.internal.Intrinsics.areEqual(relation.getCountryIso(), phoneSim.getCountryIso()) &&
                            kotlin.jvm.internal.Intrinsics.areEqual(relation.getCarrierName(), phoneSim.getCarrierName())) {
                        sdkSub = relation;
                        break;
                    }
                }
                if (sdkSub != null) {
                    // A match found on operator data may get the SIM's subscription id written
                    // into the record.
                    checkSdkUpdateWithoutPermission(sdkSub, phoneSim);
                }
            }
            if (sdkSub == null) {
                for (SessionInfo relation : getRelations()) {
                    // Last resort: the first, and so newest, record with the same MNC, whatever
                    // its MCC, country and carrier; no update check follows.
                    if (relation.getMnc() == phoneSim.getMnc()) {
                        sdkSub = relation;
                        break;
                    }
                }
            }
        }
        if (sdkSub != null) {
            return new SdkBackedSubscription(phoneSim, sdkSub, isSdkSubscription);
        } else {
            // getCurrentExtraData is invoked on each unmatched call, so the wrapper holds the
            // account data of that moment.
            return new ReadOnlySubscription(phoneSim, getCurrentExtraData.invoke(), isSdkSubscription);
        }
    }

    private final void checkSdkUpdate(SessionInfo sdkSub, SimSlot phoneSim) {
        Logger.Log.tag("sim_").info("SdkSim checking update");
        // Updates only when the serials agree but the subscription ids differ; e.g. stored id 3
        // and phone id 5 call insertAt with 5.
        if (kotlin.jvm.internal.Intrinsics.areEqual(sdkSub.getSimSerial(), phoneSim.getSimSerial()) && sdkSub.getSubscriptionId() != phoneSim.getSubscriptionId()) {
            Logger.Log.info("SdkSim request update");
            sdkSimDataSource.insertAt(sdkSub, phoneSim.getSubscriptionId());
        }
    }

    private final void checkSdkUpdateWithoutPermission(SessionInfo sdkSub, SimSlot phoneSim) {
        Logger.Log.tag("sim_").info("SdkSim checking update without permission");
        // Only a record without a positive id is updated: e.g. stored 0 with phone 2 updates,
        // while a stored 4 or a phone -1 never does.
        if (sdkSub.getSubscriptionId() <= 0 && sdkSub.getSubscriptionId() != phoneSim.getSubscriptionId() &&
            phoneSim.getSubscriptionId() > -1) {
            Logger.Log.info("SdkSim request update without permission");
            sdkSimDataSource.insertAt(sdkSub, phoneSim.getSubscriptionId());
        }
    }

    @Override
    public List<SimSlot> getPhoneSims() {
        return phoneSimDataSource.getItems();
    }

    @Override
    public List<SlotRelation> getSimInfoList() {
        // This and the next two take their logic from SimStatusProvider's default implementations,
        // given this manager.
        return SimStatusProvider.DefaultImpls.getSimInfoList(this);
    }

    @Override
    public List<SimSlot> getAvailableSims() {
        return SimStatusProvider.DefaultImpls.getAvailableSims(this);
    }

    @Override
    public boolean isReadyForSync() {
        return SimStatusProvider.DefaultImpls.isReadyForSync(this);
    }

    @Override
    public List<SessionInfo> getRelations() {
        List<SessionInfo> relations = new ArrayList<>();
        for (SessionInfo relation : sdkSimDataSource.getItems()) {
            // Records without a positive plan id are left out of every lookup and of the card id
            // set in update.
            if (relation.getRelationLinePlanId() > 0) {
                relations.add(relation);
            }
        }
        // Newest first, which decides the record that each matching loop picks when several
        // qualify.
        return kotlin.collections.CollectionsKt.sortedWith(relations, new SubscriptionCreationComparator<>());
    }

    @Override
    public List<SdkSubscription> getAll() {
        List<SimSlot> phoneSims = phoneSimDataSource.getItems();
        List<SdkSubscription> subs = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(phoneSims, 10));
        for (SimSlot phoneSim : phoneSims) {
            subs.add(resolveSubscription(phoneSim));
        }
        List<SdkSubscription> result = new ArrayList<>();
        for (SdkSubscription sub : subs) {
            // SIMs that matched no record are dropped, so the result can be shorter than the
            // phone's SIM list, or empty.
            if (!(sub instanceof ReadOnlySubscription)) {
                result.add(sub);
            }
        }
        return result;
    }

    @Override
    public SdkSubscription getCurrent() {
        // getCurrent, getNext and getLast resolve the primary, current and secondary snapshot in
        // that order, each through the same matching, which may write updates.
        return resolveSubscription(phoneSimDataSource.getPrimarySnapshot());
    }

    @Override
    public SdkSubscription getNext() {
        return resolveSubscription(phoneSimDataSource.getCurrentSnapshot());
    }

    @Override
    public SdkSubscription getLast() {
        return resolveSubscription(phoneSimDataSource.getSecondarySnapshot());
    }

    @Override
    public void update(int weplanAccountId, List<? extends SdkSubscription> deviceSimList) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceSimList, "deviceSimList");
        List<SimSlot> phoneSims = phoneSimDataSource.getItems();
        List<SessionInfo> simList = getRelations();
        // Card ids of the stored records with a positive plan id; a phone SIM whose card id is
        // among them is not saved again.
        List<String> simCardIdList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(simList, 10));
        for (SessionInfo relation : simList) {
            simCardIdList.add(relation.getSimCardId());
        }
        for (SdkSubscription sim : deviceSimList) {
            SimSlot phoneSim = null;
            // Device SIM and phone SIM are paired by slot index, first match; a device SIM with no
            // phone SIM in its slot is skipped.
            for (SimSlot candidate : phoneSims) {
                if (candidate.getSlotIndex() == sim.getSlotIndex()) {
                    phoneSim = candidate;
                    break;
                }
            }
            if (phoneSim != null && !simCardIdList.contains(phoneSim.getSimCardId())) {
                // The record's account id is the one passed in, while its plan and device ids come
                // from the device SIM through SimExtraData; e.g. a new card in slot 1 is saved
                // with the plan of the device SIM for slot 1.
                SimExtraData simExtraData = new SimExtraData(sim, this, phoneSims, simCardIdList, weplanAccountId);
                // The card id set is built once before the loop, so it does not include cards
                // saved earlier in this loop.
                sdkSimDataSource.save(phoneSim, simExtraData);
            }
        }
    }

    @Override
    public void syncAccount(SimSlot phoneSimSubscription, AccountExtraDataReadable accountExtraData) {
        SimSlot subscription;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(phoneSimSubscription, "phoneSimSubscription");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountExtraData, "accountExtraData");
        // An empty card id is filled in from the phone SIMs through DerivedPhoneSubscription;
        // otherwise the given subscription is saved as is.
        if (phoneSimSubscription.getSimCardId().length() == 0) {
            subscription = new DerivedPhoneSubscription(getPhoneSims(), phoneSimSubscription);
        } else {
            subscription = phoneSimSubscription;
        }
        sdkSimDataSource.save(subscription, accountExtraData);
    }

    /**
     * Card id, carrier name and display name come from the first phone subscription with an equal
     * subscription id, and are empty strings when there is none. All other fields come from the given
     * subscription.
     */
    private static final class DerivedPhoneSubscription implements SimSlot {

        /**
         * The phone SIM with the same subscription id, or null when there is none; fixed at
         * construction.
         */
        private final SimSlot rawSubscription;
        private final String simCardId;
        private final SimSlot  phoneSimSubscription;
        private final String carrierName;
        private final String displayName;

        public DerivedPhoneSubscription(List<? extends SimSlot> rawPhoneSubscriptionList,
                                        SimSlot phoneSimSubscription) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rawPhoneSubscriptionList, "rawPhoneSubscriptionList");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(phoneSimSubscription, "phoneSimSubscription");
            this.phoneSimSubscription = phoneSimSubscription;
            SimSlot match = null;
            // Looked up once, at construction, so later changes to the phone SIM list are not
            // seen.
            for (SimSlot raw : rawPhoneSubscriptionList) {
                if (raw.getSubscriptionId() == phoneSimSubscription.getSubscriptionId()) {
                    match = raw;
                    break;
                }
            }
            this.rawSubscription = match;
            String rawSimCardId = this.rawSubscription != null ? this.rawSubscription.getSimCardId() : null;
            // A missing match and a null value both become an empty string, so these three getters
            // never return null.
            this.simCardId = rawSimCardId != null ? rawSimCardId : "";
            String rawCarrierName = this.rawSubscription != null ? this.rawSubscription.getCarrierName() : null;
            this.carrierName = rawCarrierName != null ? rawCarrierName : "";
            String rawDisplayName = this.rawSubscription != null ? this.rawSubscription.getDisplayName() : null;
            this.displayName = rawDisplayName != null ? rawDisplayName : "";
        }


        /**
         * Reports the resolved card id as the operator value.
         */
        @Override
        public String getSimOperator() {
            return simCardId;
        }

        @Override
        public String getSimSerial() {
            return phoneSimSubscription.getSimSerial();
        }

        @Override
        public SimState getSimState() {
            return phoneSimSubscription.getSimState();
        }

        @Override
        public int getSlotIndex() {
            return phoneSimSubscription.getSlotIndex();
        }

        @Override
        public String getCarrierName() {
            return carrierName;
        }

        @Override
        public int getSubscriptionId() {
            return phoneSimSubscription.getSubscriptionId();
        }

        @Override
        public String getCountryIso() {
            return phoneSimSubscription.getCountryIso();
        }

        @Override
        public int getMcc() {
            return phoneSimSubscription.getMcc();
        }

        @Override
        public int getMnc() {
            return phoneSimSubscription.getMnc();
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public int getTintColor() {
            return phoneSimSubscription.getTintColor();
        }
    }

    /**
     * Device fields come from the phone SIM, and account fields (plan, device and account ids,
     * creation date, opt-in and validity) from the matched stored record; both are read on each
     * call.
     */
    private static final class SdkBackedSubscription implements SdkSubscription,
            SimSlot, AccountExtraDataReadable {

        private final SessionInfo sdkSubscription;
        private final SimSlot phoneSimSubscription;
        private final kotlin.jvm.functions.Function1<Integer, Boolean> isSdkSubscription;

        public SdkBackedSubscription(SimSlot phoneSimSubscription,
                                     SessionInfo sdkSubscription,
                                     kotlin.jvm.functions.Function1<? super Integer, Boolean> isSdkSubscription) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(phoneSimSubscription, "phoneSimSubscription");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sdkSubscription, "sdkSubscription");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(isSdkSubscription, "isSdkSubscription");
            this.sdkSubscription = sdkSubscription;
            this.phoneSimSubscription = phoneSimSubscription;
            this.isSdkSubscription = (kotlin.jvm.functions.Function1<Integer, Boolean>) isSdkSubscription;
        }

        @Override
        public boolean isActive() {
            // Active when the phone SIM's subscription id passes the default-data predicate, e.g.
            // always before Nougat.
            return this.isSdkSubscription.invoke(getSubscriptionId());
        }

        @Override
        public String getSimOperator() {
            // The operator value is the phone SIM's card id.
            return phoneSimSubscription.getSimCardId();
        }

        @Override
        public String getSimSerial() {
            return phoneSimSubscription.getSimSerial();
        }

        @Override
        public String getCarrierName() {
            return phoneSimSubscription.getCarrierName();
        }

        @Override
        public WeplanDate getCreationDate() {
            return sdkSubscription.getCreationDate();
        }

        @Override
        public String getCountryIso() {
            return phoneSimSubscription.getCountryIso();
        }

        @Override
        public String getDisplayName() {
            return phoneSimSubscription.getDisplayName();
        }

        @Override
        public int getMcc() {
            return phoneSimSubscription.getMcc();
        }

        @Override
        public int getMnc() {
            return phoneSimSubscription.getMnc();
        }

        @Override
        public int getRelationLinePlanId() {
            return sdkSubscription.getRelationLinePlanId();
        }

        @Override
        public int getRelationWeplanDeviceId() {
            return sdkSubscription.getRelationWeplanDeviceId();
        }

        @Override
        public SimState getSimState() {
            return phoneSimSubscription.getSimState();
        }

        @Override
        public int getSlotIndex() {
            return phoneSimSubscription.getSlotIndex();
        }

        @Override
        public int getSubscriptionId() {
            return phoneSimSubscription.getSubscriptionId();
        }

        @Override
        public String getSubscriptionLabel() {
            // The label is computed by the SdkSubscription helper from this wrapper's own fields.
            return SdkSubscription.SdkSubscriptionKt.getSubscriptionLabel(this);
        }

        @Override
        public int getTintColor() {
            return phoneSimSubscription.getTintColor();
        }

        @Override
        public int getWeplanAccountId() {
            return sdkSubscription.getWeplanAccountId();
        }

        @Override
        public boolean isOptIn() {
            return sdkSubscription.isOptIn();
        }

        @Override
        public boolean isValid() {
            return sdkSubscription.isValid();
        }

        @Override
        public boolean isValidOptIn() {
            return sdkSubscription.isValidOptIn();
        }

    }

    /**
     * Same device fields as SdkBackedSubscription, but the account fields come from the extra data
     * supplied when it was built; getAll recognises it by type and drops it.
     */
    private static final class ReadOnlySubscription implements SdkSubscription,
            SimSlot, AccountExtraDataReadable, SessionInfo {

        private final AccountExtraDataReadable accountExtraData;
        private final SimSlot phoneSimSubscription;
        private final kotlin.jvm.functions.Function1<Integer, Boolean> isSdkSubscription;

        public ReadOnlySubscription(SimSlot phoneSimSubscription,
                                    AccountExtraDataReadable accountExtraData,
                                    kotlin.jvm.functions.Function1<? super Integer, Boolean> isSdkSubscription) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(phoneSimSubscription, "phoneSimSubscription");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountExtraData, "accountExtraData");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(isSdkSubscription, "isSdkSubscription");
            this.phoneSimSubscription = phoneSimSubscription;
            this.accountExtraData = accountExtraData;
            this.isSdkSubscription = (kotlin.jvm.functions.Function1<Integer, Boolean>) isSdkSubscription;
        }

        @Override
        public String getSimOperator() {
            return phoneSimSubscription.getSimCardId();
        }

        @Override
        public boolean isActive() {
            return this.isSdkSubscription.invoke(getSubscriptionId());
        }

        @Override
        public String getSimSerial() {
            return phoneSimSubscription.getSimSerial();
        }

        @Override
        public String getCarrierName() {
            return phoneSimSubscription.getCarrierName();
        }

        @Override
        public WeplanDate getCreationDate() {
            return accountExtraData.getCreationDate();
        }

        @Override
        public String getCountryIso() {
            return phoneSimSubscription.getCountryIso();
        }

        @Override
        public String getDisplayName() {
            return phoneSimSubscription.getDisplayName();
        }

        @Override
        public int getMcc() {
            return phoneSimSubscription.getMcc();
        }

        @Override
        public int getMnc() {
            return phoneSimSubscription.getMnc();
        }

        @Override
        public int getRelationLinePlanId() {
            return accountExtraData.getRelationLinePlanId();
        }

        @Override
        public int getRelationWeplanDeviceId() {
            return accountExtraData.getRelationWeplanDeviceId();
        }

        @Override
        public SimState getSimState() {
            return phoneSimSubscription.getSimState();
        }

        @Override
        public int getSlotIndex() {
            return phoneSimSubscription.getSlotIndex();
        }

        @Override
        public int getSubscriptionId() {
            return phoneSimSubscription.getSubscriptionId();
        }

        @Override
        public String getSubscriptionLabel() {
            return SdkSubscription.SdkSubscriptionKt.getSubscriptionLabel(this);
        }

        @Override
        public int getTintColor() {
            return phoneSimSubscription.getTintColor();
        }

        @Override
        public int getWeplanAccountId() {
            return accountExtraData.getWeplanAccountId();
        }

        @Override
        public boolean isOptIn() {
            return accountExtraData.isOptIn();
        }

        @Override
        public boolean isValid() {
            return accountExtraData.isValid();
        }

        @Override
        public boolean isValidOptIn() {
            return accountExtraData.isValidOptIn();
        }
    }
}
