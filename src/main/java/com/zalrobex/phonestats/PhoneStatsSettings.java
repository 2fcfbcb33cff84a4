/*
 * Connects the stats SDK to the app. Companion enables the SDK and registers two snapshot
 * listeners and a crash log listener with SnapshotListenerController. App usage snapshots become
 * AppData; from Oreo on they are stored, then the Internet and Time alerts are checked and the
 * limits refreshed, while older versions broadcast them to the app's own package through
 * notifySdkMessage. Call snapshots become CallData, are stored through a lazily resolved
 * repository, and then every Call alert limit is checked. logToCrashlytics reports SDK errors,
 * adding account keys when the account is valid.
 */
package com.zalrobex.phonestats;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.zalrobex.phonestats.commons.ConsumptionExtensionsKt;
import com.zalrobex.phonestats.commons.ContextExtensionsKt;
import com.zalrobex.phonestats.commons.OSVersionUtils;
import com.zalrobex.phonestats.domain.DataType;
import com.zalrobex.phonestats.domain.data.call.CallData;
import com.zalrobex.phonestats.domain.data.call.CallDataRepository;
import com.zalrobex.phonestats.domain.data.call.CallType;
import com.zalrobex.phonestats.domain.data.filter.DataFilterType;
import com.zalrobex.phonestats.domain.data.internet.AppData;
import com.zalrobex.phonestats.domain.data.unit.TimeConversion;
import com.zalrobex.phonestats.domain.limit.Limit;
import com.zalrobex.phonestats.domain.limit.alert.AlertLimit;
import com.zalrobex.phonestats.domain.limit.alert.NotificationController;
import com.zalrobex.phonestats.logger.Logger;
import com.zalrobex.phonestats.repository.sdk.ParcelableAppDataList;
import com.zalrobex.phonestats.repository.sdk.SdkMessage;
import com.zalrobex.sdk.stats.domain.call.CallStat;
import com.zalrobex.sdk.stats.domain.data.AppDataUsageStat;
import com.zalrobex.sdk.stats.domain.user.AccountData;
import com.zalrobex.sdk.stats.listener.SnapshotListener;
import com.zalrobex.sdk.stats.listener.SnapshotListenerController;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.weplansdk.WeplanSdk;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;

public final class PhoneStatsSettings {

    /**
     * Static entry point that forwards to the Companion, so Java callers need no Companion
     * reference.
     */
    public static void enableSdk(Context context) {
        Companion.enableSdk(context);
    }

    /**
     * Single shared Companion holding the SDK setup, broadcast and crash-reporting helpers.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Receives app data usage snapshots from the SDK and sends each one to storage or to a
     * broadcast, depending on the OS version.
     */
    static final class AppUsageStatsListener implements SnapshotListener<AppDataUsageStat> {
        /**
         * Used for repository and notification lookups and as the sender of broadcasts.
         */
        private final Context context;

        public AppUsageStatsListener(Context context) {
            this.context = context;
        }

        @Override
        public void onSnapshotReceived(AppDataUsageStat stat) {
            // Each snapshot becomes a one-element list, because both the repository call and the
            // parcelable wrapper take lists.
            List list = CollectionsKt.listOf(this.toAppData(stat));
            // From Oreo on the data is stored here; older versions broadcast it to the other process
            if (OSVersionUtils.isGreaterOrEqualThanOreo()) {
                this.updateDatabase(this.context, list);
            } else {
                // The list is wrapped in ParcelableAppDataList so it can travel as an Intent extra
                // tagged with APP_DATA.
                PhoneStatsSettings.Companion.notifySdkMessage(this.context, SdkMessage.APP_DATA, new ParcelableAppDataList(list));
            }

        }

        @Override
        public Class<AppDataUsageStat> getClazz() {
            // Tells the controller which stat type this listener accepts.
            return AppDataUsageStat.class;
        }

        /**
         * Stores the snapshot first, then runs the alert checks, then refreshes the limits, so the
         * checks and refreshes always come after the insert.
         */
        private final void updateDatabase(Context context, List<? extends AppData> list) {
            ContextExtensionsKt.getAppDataRepository(context).addSnapshotConsumption(list);
            this.checkDataAlerts(context);
            // Refreshes every filter type that belongs to the Internet or Time data types, with
            // one refresh call per filter type.
            Iterator iterator = DataFilterType.Companion.getByDataType(CollectionsKt.listOf(new DataType[]{DataType.Internet, DataType.Time})).iterator();

            while(iterator.hasNext()) {
                DataFilterType it = (DataFilterType)iterator.next();
                ContextExtensionsKt.getLimitRepository(context).refresh(it);
            }

        }

        /**
         * Adapts the SDK stat to AppData without copying it: each getter reads stat when called.
         * The byte, date and identity getters map stat fields directly, while the has and
         * consumption methods and getIcon fall back to AppData's default methods.
         */
        private final AppData toAppData(AppDataUsageStat stat) {
            return new AppData() {
                @Override
                public boolean hasMobileConsumption() {
                    return AppData.super.hasMobileConsumption();
                }

                @Override
                public boolean hasWifiConsumption() {
                    return AppData.super.hasWifiConsumption();
                }

                @Override
                public boolean hasRoamingConsumption() {
                    return AppData.super.hasRoamingConsumption();
                }

                @Override
                public boolean hasConsumption() {
                    return AppData.super.hasConsumption();
                }

                @Override
                public long getMobileConsumption() {
                    return AppData.super.getMobileConsumption();
                }

                @Override
                public long getWifiConsumption() {
                    return AppData.super.getWifiConsumption();
                }

                @Override
                public long getRoamingConsumption() {
                    return AppData.super.getRoamingConsumption();
                }

                @Override
                public long getTotalConsumption() {
                    return AppData.super.getTotalConsumption();
                }

                @Override
                public WeplanDate getDate() {
                    return stat.getDate();
                }

                @Override
                public long get4gMobileBytesOut() {
                    return stat.getMobileConsumptionUpload4G().getBytes();
                }

                @Override
                public long get4gMobileBytesIn() {
                    return stat.getMobileConsumptionDownload4G().getBytes();
                }

                @Override
                public long get3gMobileBytesOut() {
                    return stat.getMobileConsumptionUpload3G().getBytes();
                }

                @Override
                public long get3gMobileBytesIn() {
                    return stat.getMobileConsumptionDownload3G().getBytes();
                }

                @Override
                public long get2gMobileBytesOut() {
                    return stat.getMobileConsumptionUpload2G().getBytes();
                }

                @Override
                public long get2gMobileBytesIn() {
                    return stat.getMobileConsumptionDownload2G().getBytes();
                }

                @Override
                public long get4gRoamingBytesOut() {
                    return stat.getRoamingConsumptionUpload4G().getBytes();
                }

                @Override
                public long get4gRoamingBytesIn() {
                    return stat.getRoamingConsumptionDownload4G().getBytes();
                }

                @Override
                public long get3gRoamingBytesOut() {
                    return stat.getRoamingConsumptionUpload3G().getBytes();
                }

                @Override
                public long get3gRoamingBytesIn() {
                    return stat.getRoamingConsumptionDownload3G().getBytes();
                }

                @Override
                public long get2gRoamingBytesOut() {
                    return stat.getRoamingConsumptionUpload2G().getBytes();
                }

                @Override
                public long get2gRoamingBytesIn() {
                    return stat.getRoamingConsumptionDownload2G().getBytes();
                }

                @Override
                public long getWifiBytesOut() {
                    return stat.getWifiConsumptionUpload().getBytes();
                }

                @Override
                public long getWifiBytesIn() {
                    return stat.getWifiConsumptionDownload().getBytes();
                }

                @Override
                public <T> T getIcon(Class<T> clazz) {
                    return AppData.super.getIcon(clazz);
                }

                @Override
                public String getPackageName() {
                    return stat.getPackageName();
                }

                @Override
                public int getUid() {
                    return stat.getUid();
                }

                @Override
                public String getAppName() {
                    return stat.getAppName();
                }

                @Override
                public int getLaunches() {
                    // The launch count sums the five network buckets; for example 2 on 2G, 3 on
                    // 3G, 0 on 4G, 1 on Wi-Fi and 0 unknown gives 6.
                    return stat.getLaunches2G() + stat.getLaunches3G() + stat.getLaunches4G() + stat.getWifiLaunches() + stat.getLaunchesUnknown();
                }

                @Override
                public long getTimeUsageInMillis() {
                    // Usage time sums the same five buckets in millis; for example 1000 + 0 + 500
                    // + 2000 + 0 gives 3500 ms.
                    return stat.getTimeUsage2G().getMillis() + stat.getTimeUsage3G().getMillis() + stat.getTimeUsage4G().getMillis() + stat.getWifiTimeUsage().getMillis() + stat.getTimeUsageUnknown().getMillis();
                }

                @Override
                public boolean hasUsageStats() {
                    // Passes through the SDK's usage-stats permission flag for this snapshot.
                    return stat.hasUsageStatsPermission();
                }
            };
        }

        /**
         * Passes every Internet alert limit to the notification controller, logging each with its
         * filter type and readable value, and then passes every Time alert limit.
         */
        private final void checkDataAlerts(Context context) {
            NotificationController notificationController = ContextExtensionsKt.getNotificationController(context);
            List limits = ContextExtensionsKt.getAlertLimitRepository(context).getAlertsByDataType(DataType.Internet);
            Iterator iterator = limits.iterator();

            while(iterator.hasNext()) {
                Limit it = (Limit)iterator.next();
                Logger.Log.info("Check Data Alert: " + it.getDataFilterType() + " -> " +
                        ConsumptionExtensionsKt.parseToReadableDataConsumption(it.getValue(), ContextExtensionsKt.getDataResources(context)));
                // Items from the Internet alert query are cast to AlertLimit, because the
                // controller takes that type.
                notificationController.checkItem((AlertLimit)it);
            }

            // Time alerts are checked here too, as each snapshot carries usage time. This only
            // happens on the Oreo-and-later path, since only that path calls updateDatabase.
            Iterator timeIterator = ContextExtensionsKt.getAlertLimitRepository(context).getAlertsByDataType(DataType.Time).iterator();

            while(timeIterator.hasNext()) {
                AlertLimit it = (AlertLimit)timeIterator.next();
                notificationController.checkItem(it);
            }
        }
    }

    /**
     * Receives call snapshots: stores each one as CallData, then passes every Call alert limit to
     * the notification controller.
     */
    static final class PhoneCallStatsListener implements SnapshotListener<CallStat> {
        /**
         * The call repository is resolved through CallRepoProvider on first use, not when the
         * listener is built.
         */
        private final Lazy callRepoDelegate;
        private final Context context;

        @Override
        public void onSnapshotReceived(CallStat stat) {
            // The call is stored before the alert limits are checked.
            this.getCallRepo().addCall(this.toCallData(stat));
            NotificationController notificationController = ContextExtensionsKt.getNotificationController(this.context);
            List alertLimits = ContextExtensionsKt.getAlertLimitRepository(this.context).getAlertsByDataType(DataType.Call);
            Iterator iterator = alertLimits.iterator();

            while(iterator.hasNext()) {
                AlertLimit it = (AlertLimit)iterator.next();
                notificationController.checkItem(it);
            }

        }

        @Override
        public Class<CallStat> getClazz() {
            return CallStat.class;
        }

        private final CallDataRepository<CallData> getCallRepo() {
            return (CallDataRepository)this.callRepoDelegate.getValue();
        }

        /**
         * Adapts a CallStat to CallData; each getter reads stat when called.
         */
        private final CallData toCallData(CallStat stat) {
            return new CallData() {
                @Override
                public WeplanDate getDate() {
                    return stat.getDate();
                }

                @Override
                public int getDurationRealInSeconds() {
                    // Builds the seconds value from the stat's total duration in millis through
                    // TimeConversion.Second, then narrows it to int.
                    TimeConversion it = new TimeConversion.Second(stat.getTotalDuration().getMillis());
                    return (int) it.getValue();
                }

                @Override
                public int getDurationRealInMillis() {
                    // The millis duration uses CallData's default method.
                    return CallData.super.getDurationRealInMillis();
                }

                @Override
                public CallType getType() {
                    CallType callType;
                    // Maps each of the SDK's three call types to the CallType of the same name;
                    // any other value throws NoWhenBranchMatchedException.
                    switch(stat.getType()) {
                        case INCOMING:
                            callType = CallType.INCOMING;
                            break;
                        case OUTGOING:
                            callType = CallType.OUTGOING;
                            break;
                        case UNKNOWN:
                            callType = CallType.UNKNOWN;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }

                    return callType;
                }

                @Override
                public String getNumber() {
                    return stat.getPhoneNumber();
                }

                @Override
                public String getName() {
                    // No contact name is looked up, so the number is the only caller identity
                    // passed on.
                    return "";
                }

                @Override
                public <T> T getIcon(Class<T> clazz) {
                    return CallData.super.getIcon(clazz);
                }
            };
        }

        public PhoneCallStatsListener(Context context) {
            super();
            this.context = context;
            // Calls to getCallRepo go through this delegate, so the repository lookup waits until
            // the first snapshot arrives.
            this.callRepoDelegate = LazyKt.lazy(new CallRepoProvider());
        }

        // Lazily resolves the call repository for this listener's context
        final class CallRepoProvider extends Lambda<CallDataRepository<CallData>> implements Function0<CallDataRepository<CallData>> {
            @Override
            public final CallDataRepository<CallData> invoke() {
                // Uses the enclosing listener's context; as an inner class, each provider belongs
                // to one listener.
                return ContextExtensionsKt.getCallDataRepository(context);
            }

            CallRepoProvider() {
                // Arity 0 matches the Function0 contract.
                super(0);
            }
        }
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * This constructor only delegates to the private one; it is the one used to create the
         * shared Companion.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void enableSdk(Context context) {
            // Configures the SDK for this context with the client id and secret, then enables it.
            WeplanSdk.withContext(context).withClientId("YOUR_CLIENT_ID").withClientSecret("YOUR_CLIENT_SECRET").enable();
        }

        /**
         * Registers both snapshot listeners and the crash log listener on the shared controller;
         * PhoneStatsApp calls this only in the SDK process.
         */
        public final void initSdkListeners(Context context) {
            SnapshotListenerController.INSTANCE.addListener(new AppUsageStatsListener(context));
            SnapshotListenerController.INSTANCE.addListener(new PhoneCallStatsListener(context));
            SnapshotListenerController.INSTANCE.addLogListener(CrashlyticsLogListener.INSTANCE);
        }

        /**
         * Sends data from the SDK process to the app as a broadcast. The action, type and data
         * keys come from SdkMessage.Companion, so a receiver has to read the same keys.
         */
        public final void notifySdkMessage(Context context, SdkMessage sdkMessage, Parcelable parcelable) {
            try {
                Intent intent = new Intent();
                intent.setAction(SdkMessage.Companion.getACTION());
                // Setting the package limits delivery to receivers inside this app.
                intent.setPackage(context.getPackageName());
                intent.putExtra(SdkMessage.Companion.getTYPE(), sdkMessage.getType());
                intent.putExtra(SdkMessage.Companion.getDATA(), parcelable);
                context.sendBroadcast(intent);
            } catch (Exception e) {

                // Any exception while building or sending the broadcast is logged with the message
                // type and not rethrown, so the snapshot is dropped and the listener keeps
                // running.
                timber.log.Timber.e(e, "Error trying to send parcelable of " + sdkMessage.getType() + " to Weplan process");
            }

        }

        /**
         * Called through CrashlyticsLogListener for SDK errors; accountData is read without a null
         * check, so it must be non-null.
         */
        final void logToCrashlytics(Throwable error, String message, AccountData accountData) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            // Account details are attached as custom keys only when a valid account exists
            if (accountData.hasValidWeplanAccount()) {
                crashlytics.setCustomKey("optIn", accountData.isOptIn());
                crashlytics.setCustomKey("wa", accountData.getWeplanAccountId());
                crashlytics.setCustomKey("rwd", accountData.getRelationWeplanDeviceId());
                crashlytics.setCustomKey("rlp", accountData.getRelationLinePlanId());
                // The SDK version number and name are fixed values, set only together with the
                // account keys.
                crashlytics.setCustomKey("sdkVersion", 248);
                crashlytics.setCustomKey("sdkVersionName", "2.7.7-weplan-pro");
            }

            // With no Throwable, the message is wrapped in a new Exception so a report is still
            // recorded; for example (null, "sync failed") records an Exception with the message
            // "sync failed".
            crashlytics.recordException(error != null ? error : new Exception(message));
        }

    }
}
