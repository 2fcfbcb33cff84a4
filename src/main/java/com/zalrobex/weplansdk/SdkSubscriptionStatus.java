/*
 * Extends the account state with ways to pick a subscription: the active one, the default, the
 * main, the newest and the whole active list. NullSdkSubscriptionStatus is a singleton that
 * reports no account: empty subscriptions, a zero id and date, null credentials and no opt-in.
 * SdkSubscriptionDefaults holds the shared logic. In it, main maps to default, newest is picked by
 * creation time, and the validity checks delegate to SdkAccountState's defaults.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public interface SdkSubscriptionStatus extends SdkAccountState {
    SdkSubscription getActiveSubscription();

    @Override // com.zalrobex.weplansdk.SdkAccountState
    List<SdkSubscription> getActiveSdkSubscriptionList();

    SdkSubscription getDefaultSubscription();

    SdkSubscription getMainSubscription();

    SdkSubscription getNewestSubscription();

    public static final class NullSdkSubscriptionStatus implements SdkSubscriptionStatus {
        public static final NullSdkSubscriptionStatus INSTANCE = new NullSdkSubscriptionStatus();

        @Override // com.zalrobex.weplansdk.SdkAccountState
        public WeplanDate getCreationDate() {
            // The creation date is at zero millis, and a new WeplanDate object is made on each
            // call.
            return new WeplanDate(0L);
        }

        @Override // com.zalrobex.weplansdk.SdkAccountState
        public int getWeplanAccountId() {
            return 0;
        }

        @Override // com.zalrobex.weplansdk.SdkAccountState
        public boolean hasValidWeplanAccount() {
            // The validity checks go through SdkSubscriptionDefaults to SdkAccountState's shared
            // defaults, which receive this instance with its zero id, null credentials and false
            // opt-in.
            return SdkSubscriptionStatus.SdkSubscriptionDefaults.hasValidWeplanAccount(this);
        }

        @Override // com.zalrobex.weplansdk.SdkAccountState
        public boolean isValidOptIn() {
            return SdkSubscriptionStatus.SdkSubscriptionDefaults.isValidOptIn(this);
        }

        private NullSdkSubscriptionStatus() {
        }

        @Override // com.zalrobex.weplansdk.SdkSubscriptionStatus
        public SdkSubscription getMainSubscription() {
            // Through the defaults this resolves to getDefaultSubscription, so it also yields the
            // empty subscription.
            return SdkSubscriptionStatus.SdkSubscriptionDefaults.getMainSubscription(this);
        }

        @Override // com.zalrobex.weplansdk.SdkSubscriptionStatus
        public SdkSubscription getDefaultSubscription() {
            return SdkSubscription.EmptySdkSubscription.INSTANCE;
        }

        @Override // com.zalrobex.weplansdk.SdkSubscriptionStatus
        public SdkSubscription getNewestSubscription() {
            // The active list has one element, so the newest search returns it without reading any
            // creation date: the empty subscription.
            return SdkSubscriptionStatus.SdkSubscriptionDefaults.getNewestSubscription(this);
        }

        @Override // com.zalrobex.weplansdk.SdkSubscriptionStatus
        public SdkSubscription getActiveSubscription() {
            return SdkSubscription.EmptySdkSubscription.INSTANCE;
        }

        @Override // com.zalrobex.weplansdk.SdkSubscriptionStatus
        public List<SdkSubscription> getActiveSdkSubscriptionList() {
            // The list is never empty; it holds one entry, the empty subscription, so code
            // iterating it still finds an entry.
            return CollectionsKt.listOf(SdkSubscription.EmptySdkSubscription.INSTANCE);
        }

        @Override // com.zalrobex.weplansdk.SdkAccountState
        public String getPassword() {
            return null;
        }

        @Override // com.zalrobex.weplansdk.SdkAccountState
        public String getUsername() {
            return null;
        }

        @Override
        public boolean isOptIn() {
            return false;
        }

        @Override // com.zalrobex.weplansdk.SdkAccountState
        public boolean isValid() {
            return SdkSubscriptionStatus.SdkSubscriptionDefaults.isValid(this);
        }
    }

    public static final class SdkSubscriptionDefaults {
        public static SdkSubscription getMainSubscription(SdkSubscriptionStatus sdkSubscriptionStatus) {
            // Main is defined as the default subscription for any implementer that routes through
            // here.
            return sdkSubscriptionStatus.getDefaultSubscription();
        }

        public static SdkSubscription getNewestSubscription(SdkSubscriptionStatus sdkSubscriptionStatus) {
            // Finds the latest creation time in a single linear pass, with no sorting.
            Iterator<SdkSubscription> it = sdkSubscriptionStatus.getActiveSdkSubscriptionList().iterator();
            Object next;
            if (!it.hasNext()) {
                next = null;
            } else {
                next = it.next();
                // Dates are compared only when there are at least two entries. Strict less-than
                // keeps the first of equal dates, so millis 50, 90, 90 pick the second entry, not
                // the third.
                if (it.hasNext()) {
                    long millis = ((SdkSubscription) next).getCreationDate().getMillis();
                    do {
                        Object next2 = it.next();
                        long millis2 = ((SdkSubscription) next2).getCreationDate().getMillis();
                        if (millis < millis2) {
                            next = next2;
                            millis = millis2;
                        }
                    } while (it.hasNext());
                }
            }
            SdkSubscription sdkSubscription = (SdkSubscription) next;
            Object obj;
            // An empty active list yields the empty subscription instead of null.
            if (sdkSubscription != null) {
                obj = sdkSubscription;
            } else {
                obj = SdkSubscription.EmptySdkSubscription.INSTANCE;
            }
            return (SdkSubscription) obj;
        }

        public static boolean hasValidWeplanAccount(SdkSubscriptionStatus sdkSubscriptionStatus) {
            // These three checks forward unchanged to SdkAccountState's shared defaults.
            return SdkAccountState.SdkAccountStateDefaults.hasValidWeplanAccount(sdkSubscriptionStatus);
        }

        public static boolean isValid(SdkSubscriptionStatus sdkSubscriptionStatus) {
            return SdkAccountState.SdkAccountStateDefaults.isValid(sdkSubscriptionStatus);
        }

        public static boolean isValidOptIn(SdkSubscriptionStatus sdkSubscriptionStatus) {
            return SdkAccountState.SdkAccountStateDefaults.isValidOptIn(sdkSubscriptionStatus);
        }
    }
}
