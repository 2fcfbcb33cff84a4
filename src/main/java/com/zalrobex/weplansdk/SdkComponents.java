/*
 * Builds the SIM subscription manager and its SIM provider from a context. createSdk combines four
 * parts into a SimSubscriptionManager: a SIM data source, an account info repository with a Base64
 * string codec, a SIM provider chosen by Android version and phone permission, and an extra-data
 * supplier. When the caller gives no supplier, a DefaultAccountExtraDataProvider over the data
 * source and the account repository is used. SingleSimInfoProvider serves devices without
 * multi-SIM support by exposing one SIM slot built from the default telephony account.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.permissions.model.SdkPermission;
import com.zalrobex.user.domain.auth.model.AccountExtraDataReadable;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SdkComponents {
    /**
     * Static factory holder through which callers reach createSdk and createSimProvider.
     */
    public static final SdkComponentsFactory Companion = new SdkComponentsFactory(null);

    public static final class SdkComponentsFactory {
        private SdkComponentsFactory() {
        }

        public static SimStatusProvider createSdk$default(SdkComponentsFactory sdkComponentsFactory, Context context, Function0 function0, int mask, Object obj) {
            // Bit 2 of the mask means the supplier argument was omitted, so null is passed on and
            // createSdk picks the default supplier.
            if ((mask & 2) != 0) {
                function0 = null;
            }
            return sdkComponentsFactory.createSdk(context, function0);
        }

        public final SimStatusProvider createSdk(Context context, Function0<? extends AccountExtraDataReadable> function0) {
            Function0<? extends AccountExtraDataReadable> extraDataProvider;
            Intrinsics.checkNotNullParameter(context, "context");
            SdkSimDataSource sdkSimDataSource = new SdkSimDataSource(context);
            // Only the default supplier below reads this repository.
            AccountInfoRepository accountInfoRepository = new AccountInfoRepository(context, new Base64StringCodec());
            if (function0 != null) {
                extraDataProvider = function0;
            } else {
                extraDataProvider = new DefaultAccountExtraDataProvider(sdkSimDataSource, accountInfoRepository);
            }
            // The same data source object serves both as the manager's account data writer and as
            // the item source of the default supplier.
            return new SimSubscriptionManager(createSimProvider(context), (AccountDataWriter) sdkSimDataSource, extraDataProvider);
        }

        public SdkComponentsFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final SnapshotProvider3 createSimProvider(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Example: a device on Pie or later without READ_PHONE_STATE gets
            // NoPhonePermissionSimProvider. Below Pie the permission is not checked, and the
            // multi-SIM flag alone decides between SimInfoRepository and SingleSimInfoProvider.
            if (!AndroidVersion.isAtLeastPie() || PermissionChecker.INSTANCE.isPermissionGranted(context, SdkPermission.READ_PHONE_STATE.INSTANCE)) {
                return AndroidVersion.isMultiSimSupported() ? new SimInfoRepository(context) : new SingleSimInfoProvider(context);
            }
            return new NoPhonePermissionSimProvider(context);
        }
    }

    public static final class SingleSimInfoProvider implements SnapshotProvider3 {
        private final Context context;
        /**
         * The telephony repository is looked up from the context's repository provider on first
         * use and reused afterwards.
         */
        private final Lazy<TelephonyRepository> telephonyRepositoryLazy;

        @Override // com.zalrobex.weplansdk.SnapshotProvider3
        public boolean isReady() {
            // Returns false in every case, so callers checking readiness see this provider as not
            // ready.
            return false;
        }

        @Override // com.zalrobex.weplansdk.SnapshotProvider3
        public void insertAt(SimSlot simSlot, int slotIndex) {
            // Only null-checks the slot; nothing is stored, so neither the slot nor its index has
            // any effect.
            Intrinsics.checkNotNullParameter(simSlot, "sim");
        }

        public static final Context access$getContext$p(SingleSimInfoProvider singleSimInfoProvider) {
            return singleSimInfoProvider.context;
        }

        public SingleSimInfoProvider(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
            final class TelephonyRepositoryInitializer extends Lambda<TelephonyRepository> implements Function0<TelephonyRepository> {
                TelephonyRepositoryInitializer() {
                    super(0);
                }

                @Override // kotlin.jvm.functions.Function0
                public final TelephonyRepository invoke() {
                    return RepositoryProviderKt.getRepository(SingleSimInfoProvider.access$getContext$p(SingleSimInfoProvider.this)).getDefaultAccount();
                }
            }
            this.telephonyRepositoryLazy = LazyKt.lazy(new TelephonyRepositoryInitializer());
        }

        private final TelephonyRepository getTelephonyRepository() {
            return (TelephonyRepository) this.telephonyRepositoryLazy.getValue();
        }

        @Override // com.zalrobex.weplansdk.SnapshotProvider3
        public SimSlot getCurrentSnapshot() {
            // Each call builds a new slot from the current operator info with state Unknown, so
            // the SIM state is never read here.
            return new SimInfoRepository.NetworkSimInfo(getTelephonyRepository().getOperatorInfo(), SimState.Unknown);
        }

        @Override // com.zalrobex.weplansdk.SnapshotProvider3
        public List<SimSlot> getItems() {
            // Returns a one-element list holding a freshly built slot.
            return CollectionsKt.listOf(getCurrentSnapshot());
        }

        @Override // com.zalrobex.weplansdk.SnapshotProvider3
        public SimSlot getPrimarySnapshot() {
            // The primary slot comes from SnapshotProviderDefaults, while the secondary slot below
            // returns the current snapshot directly.
            return SnapshotProviderDefaults.getDefaultSnapshot(this);
        }

        @Override // com.zalrobex.weplansdk.SnapshotProvider3
        public SimSlot getSecondarySnapshot() {
            return getCurrentSnapshot();
        }
    }
}
