package com.zalrobex.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.INetworkStatsService;
import android.net.NetworkTemplate;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.joda.time.DateTimeUtils;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Constructor;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone's services Robolectric has no answer for, fed by {@link PhoneState}: the per-app network statistics and
 * traffic counters, the apps' usage as of the phone's clock, and the fused location of Google Play services. AppHost
 * registers them.
 */
public final class PhoneShadows {

    /** The network statistics service: the data each app used, on mobile or Wi-Fi, in its time buckets. */
    @Implements(NetworkStatsManager.class)
    public static class NetworkStatsService {

        private record Use(int network, int uid, long start, long end, long rx, long tx) {
        }

        private static final List<Use> uses = new ArrayList<>();

        /** Robolectric publishes no "netstats" service: the phone's manager, whose queries this shadow answers. */
        static void install(Application app) {
            uses.clear();
            shadowOf(app).setSystemService(Context.NETWORK_STATS_SERVICE, ReflectionHelpers.callConstructor(
                    NetworkStatsManager.class, ClassParameter.from(Context.class, app),
                    ClassParameter.from(INetworkStatsService.class, null)));
        }

        static void add(int network, int uid, long start, long end, long rx, long tx) {
            if (rx != 0 || tx != 0) uses.add(new Use(network, uid, start, end, rx, tx));
        }

        /** One bucket per app over the whole interval, its data summed. */
        @Implementation
        protected NetworkStats querySummary(int networkType, String subscriberId, long start, long end) {
            Map<Integer, NetworkStats.Bucket> byUid = new LinkedHashMap<>();
            for (Use use : within(networkType, start, end)) {
                NetworkStats.Bucket sum = byUid.computeIfAbsent(use.uid(), uid -> bucket(networkType, uid, start, end, 0, 0,
                        NetworkStats.Bucket.STATE_DEFAULT));
                bytes(sum, ReflectionHelpers.<Long>getField(sum, "mRxBytes") + use.rx(),
                        ReflectionHelpers.<Long>getField(sum, "mTxBytes") + use.tx());
            }
            return stats(byUid.values());
        }

        /** Each app's buckets in the interval, as recorded. */
        @Implementation
        protected NetworkStats queryDetails(int networkType, String subscriberId, long start, long end) {
            List<NetworkStats.Bucket> buckets = new ArrayList<>();
            for (Use use : within(networkType, start, end)) {
                buckets.add(bucket(networkType, use.uid(), use.start(), use.end(), use.rx(), use.tx(), NetworkStats.Bucket.STATE_ALL));
            }
            return stats(buckets);
        }

        private static List<Use> within(int networkType, long start, long end) {
            List<Use> found = new ArrayList<>();
            for (Use use : uses) {
                if (use.network() == networkType && use.start() < end && use.end() > start) found.add(use);
            }
            return found;
        }

        private static NetworkStats.Bucket bucket(int networkType, int uid, long start, long end, long rx, long tx, int state) {
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();
            ReflectionHelpers.setField(bucket, "mUid", uid);
            ReflectionHelpers.setField(bucket, "mState", state);
            ReflectionHelpers.setField(bucket, "mRoaming", NetworkStats.Bucket.ROAMING_NO);
            ReflectionHelpers.setField(bucket, "mMetered", networkType == ConnectivityManager.TYPE_MOBILE
                    ? NetworkStats.Bucket.METERED_YES : NetworkStats.Bucket.METERED_NO);
            ReflectionHelpers.setField(bucket, "mBeginTimeStamp", start);
            ReflectionHelpers.setField(bucket, "mEndTimeStamp", end);
            bytes(bucket, rx, tx);
            return bucket;
        }

        /** Bytes, and the packets (of up to 1500 bytes) they took. */
        private static void bytes(NetworkStats.Bucket bucket, long rx, long tx) {
            ReflectionHelpers.setField(bucket, "mRxBytes", rx);
            ReflectionHelpers.setField(bucket, "mTxBytes", tx);
            ReflectionHelpers.setField(bucket, "mRxPackets", (rx + 1499) / 1500);
            ReflectionHelpers.setField(bucket, "mTxPackets", (tx + 1499) / 1500);
        }

        private static NetworkStats stats(Iterable<NetworkStats.Bucket> buckets) {
            NetworkStats stats = ReflectionHelpers.callConstructor(NetworkStats.class,
                    ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()),
                    ClassParameter.from(NetworkTemplate.class, null), ClassParameter.from(int.class, 0),
                    ClassParameter.from(long.class, 0L), ClassParameter.from(long.class, 0L),
                    ClassParameter.from(INetworkStatsService.class, null));
            for (NetworkStats.Bucket bucket : buckets) ((Statistics) Shadow.extract(stats)).buckets.add(bucket);
            return stats;
        }
    }

    /**
     * The kernel's per-app traffic counters: the bytes each app has moved (on any network) by the phone's clock, a use
     * in progress counted in proportion to the time passed.
     */
    @Implements(TrafficStats.class)
    public static class Traffic extends ShadowTrafficStats {

        @Implementation
        protected static long getUidRxBytes(int uid) {
            return bytes(uid, true);
        }

        @Implementation
        protected static long getUidTxBytes(int uid) {
            return bytes(uid, false);
        }

        private static long bytes(int uid, boolean rx) {
            long now = DateTimeUtils.currentTimeMillis(); // the phone's wall clock, moved on as time passes
            long sum = 0;
            for (NetworkStatsService.Use use : NetworkStatsService.uses) {
                if (use.uid() != uid || use.start() >= now) continue;
                double done = Math.min(1.0, (double) (now - use.start()) / (use.end() - use.start()));
                sum += (long) ((rx ? use.rx() : use.tx()) * done);
            }
            return sum;
        }
    }

    /**
     * Usage statistics as of the phone's clock: an app's stats once its time in the foreground has begun, that time
     * (from the stats' first time stamp on) counted up to the clock, and the resume and pause events up to the clock.
     */
    @Implements(UsageStatsManager.class)
    public static class Usage extends ShadowUsageStatsManager {

        @Implementation
        @Override
        protected List<UsageStats> queryUsageStats(int intervalType, long begin, long end) {
            long now = DateTimeUtils.currentTimeMillis();
            List<UsageStats> sofar = new ArrayList<>();
            for (UsageStats stats : super.queryUsageStats(intervalType, begin, end)) {
                if (stats.getFirstTimeStamp() >= now) continue;
                sofar.add(UsageStatsBuilder.newBuilder().setPackageName(stats.getPackageName())
                        .setFirstTimeStamp(stats.getFirstTimeStamp()).setLastTimeStamp(Math.min(stats.getLastTimeStamp(), now))
                        .setTotalTimeInForeground(Math.min(stats.getTotalTimeInForeground(), now - stats.getFirstTimeStamp()))
                        .setLastTimeUsed(Math.min(stats.getLastTimeUsed(), now)).build());
            }
            return sofar;
        }

        @Implementation
        @Override
        protected UsageEvents queryEvents(long begin, long end) {
            return super.queryEvents(begin, Math.max(begin, Math.min(end, DateTimeUtils.currentTimeMillis() + 1)));
        }
    }

    /** A query's result: its buckets, read once, in order. */
    @Implements(NetworkStats.class)
    public static class Statistics {

        private final Deque<NetworkStats.Bucket> buckets = new ArrayDeque<>();

        @Implementation
        protected void __constructor__(Context context, NetworkTemplate template, int flags, long start, long end,
                INetworkStatsService service) {
        }

        @Implementation
        protected boolean hasNextBucket() {
            return !buckets.isEmpty();
        }

        @Implementation
        protected boolean getNextBucket(NetworkStats.Bucket bucket) {
            NetworkStats.Bucket next = buckets.poll();
            if (next == null) return false;
            for (String field : new String[] {"mUid", "mState", "mRoaming", "mMetered", "mBeginTimeStamp", "mEndTimeStamp",
                    "mRxBytes", "mTxBytes", "mRxPackets", "mTxPackets"}) {
                ReflectionHelpers.setField(bucket, field, ReflectionHelpers.getField(next, field));
            }
            return true;
        }

        @Implementation
        protected void close() {
        }

        @Implementation
        protected void finalize() {
        }
    }

    /** Google Play services' fused location: the phone's fix, to an app holding a location permission. */
    @Implements(value = FusedLocationProviderClient.class, isInAndroidSdk = false)
    public static class FusedLocation {

        public static Location fix;

        @Implementation
        protected void __constructor__(Context context) {
        }

        @Implementation
        protected void __constructor__(Activity activity) {
        }

        @Implementation
        protected Task<Location> getLastLocation() {
            permitted();
            return Tasks.forResult(fix);
        }

        /** The updates asked for, by callback: each stops its own deliveries. */
        private static final Map<LocationCallback, Runnable> requests = new LinkedHashMap<>();

        /** The fix at once, then again each interval of the request (taken at that time), until removed. */
        @Implementation
        protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
            permitted();
            removeLocationUpdates(callback);
            if (fix != null) {
                Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
                Runnable delivery = new Runnable() {
                    @Override
                    public void run() {
                        Location now = new Location(fix);
                        now.setTime(DateTimeUtils.currentTimeMillis());
                        now.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                        callback.onLocationAvailability(available());
                        callback.onLocationResult(LocationResult.create(List.of(now)));
                        handler.postDelayed(this, Math.max(request.getInterval(), 1000));
                    }
                };
                requests.put(callback, () -> handler.removeCallbacks(delivery));
                handler.post(delivery);
            }
            return Tasks.forResult(null);
        }

        /** How many requests deliver updates now. */
        public static int requests() {
            return requests.size();
        }

        @Implementation
        protected Task<Void> removeLocationUpdates(LocationCallback callback) {
            Runnable stop = requests.remove(callback);
            if (stop != null) stop.run();
            return Tasks.forResult(null);
        }

        /** Available: every status 0 (its constructor is Play services' own: location, cell and Wi-Fi status, time, batches). */
        private static LocationAvailability available() {
            for (Constructor<?> constructor : LocationAvailability.class.getDeclaredConstructors()) {
                if (constructor.getParameterCount() == 5) {
                    try {
                        constructor.setAccessible(true);
                        return (LocationAvailability) constructor.newInstance(0, 0, 0, 0L, null);
                    } catch (ReflectiveOperationException e) {
                        throw new AssertionError(e);
                    }
                }
            }
            throw new AssertionError("no LocationAvailability constructor");
        }

        private static void permitted() {
            Context context = RuntimeEnvironment.getApplication();
            if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission");
            }
        }
    }
}
