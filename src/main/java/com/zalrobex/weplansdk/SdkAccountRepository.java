/*
 * Assembles the SDK account view from a basic account source and a SIM subscription store, caching
 * the result until connect or addListener clears it. getSdkAccount combines the basic account, two
 * subscriptions and the subscription list into SdkAccountImpl. SdkAccountImpl forwards account
 * fields to the basic account and subscription rules to SdkSubscriptionDefaults. The isRefreshing
 * flag, set by disconnect and cleared by addListener, is what isDisabled reports.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SdkAccountRepository implements SdkService {
    private final AccountProvider<WeplanAccount> accountDataSource;
    /**
     * Built lazily by getSdkAccount; null means the next call must rebuild it.
     */
    private SdkSubscriptionStatus cachedAccount;
    private boolean isRefreshing;
    private final CellGroupStore simRepository;

    /**
     * Fixed combination of an account and its subscriptions. The default subscription is the voice
     * one and the active subscription is the data one.
     */
    private static final class SdkAccountImpl implements SdkSubscriptionStatus, WeplanAccount {
        private final WeplanAccount basicAccount;
        private final SdkSubscription dataSubscription;
        private final List<SdkSubscription> simList;
        private final SdkSubscription voiceSubscription;

        public SdkAccountImpl(WeplanAccount basicSdkAccount, SdkSubscription voiceSdkSubscription, SdkSubscription dataSdkSubscription, List<? extends SdkSubscription> simList) {
            Intrinsics.checkNotNullParameter(basicSdkAccount, "basicSdkAccount");
            Intrinsics.checkNotNullParameter(voiceSdkSubscription, "voiceSdkSubscription");
            Intrinsics.checkNotNullParameter(dataSdkSubscription, "dataSdkSubscription");
            Intrinsics.checkNotNullParameter(simList, "sdkSimList");
            this.basicAccount = basicSdkAccount;
            this.voiceSubscription = voiceSdkSubscription;
            this.dataSubscription = dataSdkSubscription;
            this.simList = (List<SdkSubscription>) simList;
        }

        @Override
        public String getPassword() {
            return this.basicAccount.getPassword();
        }

        @Override
        public String getUsername() {
            return this.basicAccount.getUsername();
        }

        @Override
        public int getWeplanAccountId() {
            return this.basicAccount.getWeplanAccountId();
        }

        @Override
        public boolean hasValidWeplanAccount() {
            return this.basicAccount.hasValidWeplanAccount();
        }

        @Override
        public boolean isOptIn() {
            return this.basicAccount.isOptIn();
        }

        @Override
        public boolean isValid() {
            // Validity, opt-in validity and the main and newest subscriptions are all worked out
            // by SdkSubscriptionDefaults from this object's own getters.
            return SdkSubscriptionStatus.SdkSubscriptionDefaults.isValid(this);
        }

        @Override
        public boolean isValidOptIn() {
            return SdkSubscriptionStatus.SdkSubscriptionDefaults.isValidOptIn(this);
        }

        @Override
        public SdkSubscription getMainSubscription() {
            return SdkSubscriptionStatus.SdkSubscriptionDefaults.getMainSubscription(this);
        }

        @Override
        public SdkSubscription getNewestSubscription() {
            return SdkSubscriptionStatus.SdkSubscriptionDefaults.getNewestSubscription(this);
        }

        @Override
        public SdkSubscription getDefaultSubscription() {
            return this.voiceSubscription;
        }

        @Override
        public SdkSubscription getActiveSubscription() {
            return this.dataSubscription;
        }

        @Override
        public List<SdkSubscription> getActiveSdkSubscriptionList() {
            return this.simList;
        }

        @Override
        public WeplanDate getCreationDate() {
            return this.basicAccount.getCreationDate();
        }
    }

    public SdkAccountRepository(CellGroupStore cellGroupStore, AccountProvider<WeplanAccount> accountProvider) {
        Intrinsics.checkNotNullParameter(cellGroupStore, "sdkSimRepository");
        Intrinsics.checkNotNullParameter(accountProvider, "sdkAccountDataSource");
        this.simRepository = cellGroupStore;
        this.accountDataSource = accountProvider;
    }

    @Override
    public void addListener(SdkAccountState sdkAccountState) {
        Intrinsics.checkNotNullParameter(sdkAccountState, "sdkAccount");
        this.accountDataSource.setListener(sdkAccountState);
        this.simRepository.update(sdkAccountState.getWeplanAccountId(), sdkAccountState.getActiveSdkSubscriptionList());
        connect();
        this.isRefreshing = false;
    }

    @Override
    public void connect() {
        this.cachedAccount = null;
    }

    @Override
    public void disconnect() {
        this.isRefreshing = true;
    }

    @Override
    public SdkSubscriptionStatus getSdkAccount() {
        SdkSubscriptionStatus sdkAccountImpl;
        SdkSubscriptionStatus sdkSubscriptionStatus = this.cachedAccount;
        if (sdkSubscriptionStatus == null) {
            WeplanAccount basicAccount = this.accountDataSource.get();
            if (basicAccount != null) {
                SdkSubscription sdkSubscriptionLast = this.simRepository.getLast();
                SdkSubscription sdkSubscriptionNext = this.simRepository.getNext();
                List<SdkSubscription> all = this.simRepository.getAll();
                // Without known subscriptions, fall back to the current one
                if (all.isEmpty()) {
                    // This makes the subscription list in the built account always hold at least
                    // one element.
                    all = CollectionsKt.listOf(this.simRepository.getCurrent());
                }
                sdkAccountImpl = new SdkAccountImpl(basicAccount, sdkSubscriptionLast, sdkSubscriptionNext, all);
                this.cachedAccount = sdkAccountImpl;
            } else {
                sdkAccountImpl = null;
            }
            sdkSubscriptionStatus = sdkAccountImpl;
        }
        return sdkSubscriptionStatus == null ? SdkSubscriptionStatus.NullSdkSubscriptionStatus.INSTANCE : sdkSubscriptionStatus;
    }

    @Override
    public boolean isDisabled() {
        return this.isRefreshing;
    }
}
