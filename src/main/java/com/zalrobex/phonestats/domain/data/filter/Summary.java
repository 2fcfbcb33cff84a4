/*
 * Builds per-period totals for calls, SMS and app data, and separates the share that falls under a
 * free list. Each nested subclass does all its work in the constructor: it reduces the free list
 * to string keys (phone numbers or package names), picks the records whose key matches exactly,
 * sums totals and free amounts, and clamps total minus free at zero. Companion.get checks the
 * provider's runtime type and builds the matching subclass with the provider's current-period
 * interval. Time has no free list and is not produced by get.
 */
package com.zalrobex.phonestats.domain.data.filter;

import com.zalrobex.phonestats.commons.LongExtensionsKt;
import com.zalrobex.phonestats.domain.data.SummaryProvider;
import com.zalrobex.phonestats.domain.data.call.CallData;
import com.zalrobex.phonestats.domain.data.call.PhoneContact;
import com.zalrobex.phonestats.domain.data.internet.AppData;
import com.zalrobex.phonestats.domain.data.internet.FreeApp;
import com.zalrobex.phonestats.domain.data.sms.SmsData;
import com.zalrobex.utils.date.WeplanInterval;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

/**
 * The private constructor restricts subclasses to the nested types; each keeps the interval its
 * figures were computed for.
 */
public abstract class Summary {

    private final WeplanInterval interval;

    private Summary(WeplanInterval interval) {
        this.interval = interval;
    }

    public final WeplanInterval getInterval() {
        return this.interval;
    }

    public static final class Call extends Summary {

        private final long calculatedTimeInMillis;
        private final long calculatedTimeInSeconds;
        private final int callCount;
        /**
         * Subset of the call list whose numbers match a free contact's phone.
         */
        private final List<CallData> freeCalls;
        private final long freeInMillis;
        private final long freeInSeconds;
        private final List<String> freePhones;
        private final long totalInMillis;
        private final long totalInSeconds;

        public final long getCalculatedTimeInMillis() {
            return this.calculatedTimeInMillis;
        }

        public final long getCalculatedTimeInSeconds() {
            return this.calculatedTimeInSeconds;
        }

        /**
         * Counts every call passed in, free ones included.
         */
        public final int getNumberOfCalls() {
            return this.callCount;
        }

        public final long getTotalTimeInMillis() {
            return this.totalInMillis;
        }

        public final long getTotalTimeInSeconds() {
            return this.totalInSeconds;
        }

        public Call(WeplanInterval interval, List<? extends CallData> callList, List<? extends PhoneContact> freeContactList) {
            super(interval);
            this.callCount = callList.size();
            // Total sums each call's whole-second duration; millis is then derived as seconds
            // times 1000 so both units stay consistent.
            this.totalInSeconds = LongExtensionsKt.sumByLong(callList, new Function1<CallData, Long>() {
                public final Long invoke(CallData callData) {
                    return (long) callData.getDurationRealInSeconds();
                }
            });
            this.totalInMillis = this.totalInSeconds * 1000;
            // Free contacts are reduced to phone strings; duplicate contacts only repeat a key and
            // change no result.
            List<String> phones = new ArrayList<>(freeContactList.size());
            for (final PhoneContact contact : freeContactList) {
                phones.add(contact.getPhone());
            }
            this.freePhones = phones;
            List<CallData> calls = new ArrayList<>();
            for (final CallData callData : callList) {
                // A call is free when its number equals a free phone exactly, with no
                // reformatting; e.g. 600 s total with 240 s to free numbers leaves 360 s
                // calculated.
                if (this.freePhones.contains(callData.getNumber())) {
                    calls.add(callData);
                }
            }
            this.freeCalls = calls;
            this.freeInSeconds = LongExtensionsKt.sumByLong(this.freeCalls, new Function1<CallData, Long>() {
                public final Long invoke(CallData callData) {
                    return (long) callData.getDurationRealInSeconds();
                }
            });
            this.freeInMillis = this.freeInSeconds * 1000;
            // Both units are clamped at zero so the billable figure cannot go negative.
            this.calculatedTimeInSeconds = Math.max(0L, this.totalInSeconds - this.freeInSeconds);
            this.calculatedTimeInMillis = Math.max(0L, this.totalInMillis - this.freeInMillis);
        }
    }

    public static final class Sms extends Summary {

        private final int smsCount;
        private final List<SmsData> freeSms;
        private final List<String> freePhones;
        private final int freeCount;

        /**
         * Computed on each call from the stored counts and clamped at zero; e.g. 20 messages with
         * 5 to free numbers gives 15.
         */
        public final int getCalculatedCount() {
            return Math.max(0, this.smsCount - this.freeCount);
        }

        public final int getFreeCount() {
            return this.freeCount;
        }

        public final int getTotalCount() {
            return this.smsCount;
        }

        public Sms(WeplanInterval interval, List<? extends SmsData> smsList, List<? extends PhoneContact> freeContactList) {
            super(interval);
            this.smsCount = smsList.size();
            List<String> phones = new ArrayList<>(freeContactList.size());
            for (final PhoneContact contact : freeContactList) {
                phones.add(contact.getPhone());
            }
            this.freePhones = phones;
            List<SmsData> messages = new ArrayList<>();
            for (final SmsData smsData : smsList) {
                // Same exact-match rule as calls: a message is free when its number equals a free
                // contact's phone string.
                if (this.freePhones.contains(smsData.getNumber())) {
                    messages.add(smsData);
                }
            }
            this.freeSms = messages;
            this.freeCount = this.freeSms.size();
        }
    }

    public static final class App extends Summary {

        private final long calculatedConsumptionInBytes;
        private final List<AppData> freeAppsList;
        private final List<String> freeAppPackages;
        private final long freeConsumptionInBytes;
        private final long totalConsumptionInBytes;

        public final long getCalculatedConsumptionInBytes() {
            return this.calculatedConsumptionInBytes;
        }

        public final long getFreeConsumptionInBytes() {
            return this.freeConsumptionInBytes;
        }

        public final long getTotalConsumptionInBytes() {
            return this.totalConsumptionInBytes;
        }

        /**
         * getConsumption chooses which byte figure is summed for each app, so the same list can
         * give different totals depending on the function the caller passes.
         */
        public App(WeplanInterval interval, List<? extends AppData> appList, List<? extends FreeApp> freeAppRawList, final Function1<? super AppData, Long> getConsumption) {
            super(interval);
            List<String> packages = new ArrayList<>(freeAppRawList.size());
            for (final FreeApp freeApp : freeAppRawList) {
                packages.add(freeApp.getPackageName());
            }
            this.freeAppPackages = packages;
            List<AppData> apps = new ArrayList<>();
            for (final AppData appData : appList) {
                // An app is free when its package name matches an entry in the free list exactly.
                if (this.freeAppPackages.contains(appData.getPackageName())) {
                    apps.add(appData);
                }
            }
            this.freeAppsList = apps;
            long totalSum = 0;
            for (final AppData appData : appList) {
                // The function's boxed result is read through Number; a null return would throw
                // here.
                totalSum += ((Number) getConsumption.invoke(appData)).longValue();
            }
            this.totalConsumptionInBytes = totalSum;
            long freeSum = 0;
            // The free sum runs over the already-filtered list, so free bytes are always part of
            // the total.
            for (final AppData appData : this.freeAppsList) {
                freeSum += ((Number) getConsumption.invoke(appData)).longValue();
            }
            this.freeConsumptionInBytes = freeSum;
            // The literal 0 widens to long here; e.g. 5000 bytes total with 1500 free gives 3500.
            this.calculatedConsumptionInBytes = Math.max(0, this.totalConsumptionInBytes - this.freeConsumptionInBytes);
        }
    }

    /**
     * Usage-time summary with no free list: counts the apps and sums their usage time.
     */
    public static final class Time extends Summary {

        private final int appCount;
        private final long totalInMillis;
        private final long totalInSeconds;

        /**
         * Returns the number of apps in the list, not a call count.
         */
        public final int getNumberOfCalls() {
            return this.appCount;
        }

        public final long getTotalTimeInMillis() {
            return this.totalInMillis;
        }

        public final long getTotalTimeInSeconds() {
            return this.totalInSeconds;
        }

        public Time(WeplanInterval interval, List<? extends AppData> appList) {
            super(interval);
            this.appCount = appList.size();
            this.totalInMillis = LongExtensionsKt.sumByLong(appList, new Function1<AppData, Long>() {
                public final Long invoke(AppData appData) {
                    return appData.getTimeUsageInMillis();
                }
            });
            // Seconds come from millis by integer division, so 2500 ms becomes 2 s.
            this.totalInSeconds = this.totalInMillis / 1000;
        }
    }

    public static <TYPE, FREE_TYPE> Summary get(SummaryProvider<? extends TYPE, ? extends FREE_TYPE> summaryProvider) {
        return Companion.get(summaryProvider);
    }

    public static final Companion Companion = new Companion();
    public static final class Companion {
        private Companion() {}

        /**
         * Checks data, then SMS, then call providers in that order; any other provider type ends
         * in NoWhenBranchMatchedException. The raw casts drop the generic types, so the provider's
         * lists reach the constructors unchecked.
         */
        public final <TYPE, FREE_TYPE> Summary get(SummaryProvider<? extends TYPE, ? extends FREE_TYPE> summaryProvider) {
            if (summaryProvider instanceof SummaryProvider.DataSummaryProvider) {
                return new App(summaryProvider.getCurrentPeriodInterval(), ((SummaryProvider.DataSummaryProvider) summaryProvider).getItemList(), ((SummaryProvider.DataSummaryProvider) summaryProvider).getFreeItemList(), ((SummaryProvider.DataSummaryProvider) summaryProvider).getGetConsumption());
            }
            if (summaryProvider instanceof SummaryProvider.SmsSummaryProvider) {
                return new Sms(summaryProvider.getCurrentPeriodInterval(), ((SummaryProvider.SmsSummaryProvider) summaryProvider).getItemList(), ((SummaryProvider.SmsSummaryProvider) summaryProvider).getFreeItemList());
            }
            if (summaryProvider instanceof SummaryProvider.CallSummaryProvider) {
                return new Call(summaryProvider.getCurrentPeriodInterval(), ((SummaryProvider.CallSummaryProvider) summaryProvider).getItemList(), ((SummaryProvider.CallSummaryProvider) summaryProvider).getFreeItemList());
            }
            throw new NoWhenBranchMatchedException();
        }
    }
}
