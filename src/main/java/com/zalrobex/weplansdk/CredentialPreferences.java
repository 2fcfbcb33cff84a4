/*
 * Persists a stream credential to a SharedPreferences file and rebuilds it on request.
 * onCredential first writes the access key id, the secret and the expiry millis. It then writes,
 * for each KpiType value, the stream name under the entry key that StreamKeys picks for that
 * value. get reads the key id and secret back and wraps them, with the same preferences object, in
 * a StoredCredential, which resolves each stream name only when it is first asked for and falls
 * back to a built-in name. The file is opened lazily on the first read or write, so constructing
 * this class touches no storage.
 */
package com.zalrobex.weplansdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalrobex.utils.date.WeplanDate;

public final class CredentialPreferences implements CredentialListener<CredentialPreferences.StoredCredential> {
    /**
     * Entry keys under which the per-stream names are stored. StreamKeys and StoredCredential both
     * reach them through the static getters below, so one edit here moves the writes and the reads
     * together.
     */
    private static final String sensorListWindowStream = "StreamSensorListWindow";
    private static final String mobilityIntervalStream = "StreamMobilityInterval";
    /**
     * Names the SharedPreferences file itself, not an entry inside it; getCredentialKey passes it
     * to getSharedPreferences.
     */
    private static final String credentialKey = "WeplanUserCredential";
    /**
     * Entry keys for the credential fields that onCredential writes and get reads back; renaming
     * one leaves values already stored under the old name unreachable.
     */
    private static final String accessKeyIdKey = "AccessKeyId";
    private static final String keySecretKey = "KeySecret";
    private static final String expireTimeKey = "CredentialExpireTime";
    private static final String appCellTrafficStream = "StreamAppCellTraffic";
    private static final String appMarketShareStream = "StreamAppMarketShare";
    private static final String appThroughputStream = "StreamAppThrouhput";
    private static final String globalThroughputStream = "StreamGlobalThrouhput";
    private static final String appUsageStream = "StreamAppUsage";
    private static final String batteryStream = "StreamBatteryUsage";
    private static final String pingStream = "StreamPing";
    private static final String cellDataStream = "StreamCellData";
    private static final String heartbeatStream = "StreamHeartbeat";
    private static final String callStream = "StreamCall";
    private static final String phoneCallStream = "StreamPhoneCall";
    private static final String simRecordStream = "StreamSimRecord";
    private static final String wifiScanStream = "StreamWifiScan";
    private static final String locationGroupStream = "StreamLocationGroup";
    private static final String mobilityStream = "StreamMobility";
    private static final String screenUsageStream = "ScreenUsage";
    private static final String indoorOutdoorStream = "IndoorOutdoor";
    private static final String activeSnapshotStream = "ActiveSnapshot";
    private static final String networkDevicesStream = "NetworkDevices";
    private static final String appStatsStream = "AppStats";
    private static final String locationCellStream = "LocationCell";
    /**
     * The only StreamKeys instance, since its constructor is private; onCredential passes it to
     * StreamKeys.keyOf.
     */
    public static final StreamKeys streamKeys = new StreamKeys();

    /**
     * A kotlin Lazy of SharedPreferences, set up in the constructor and resolved on the first
     * getPreferences call.
     */
    private final kotlin.Lazy preferences;

    public static final String getCredentialKey() {
        return credentialKey;
    }

    /**
     * These public static accessors expose the key strings, so StreamKeys and the StoredCredential
     * closures use identical keys; the values are constants and never change at runtime.
     */
    public static final String getActiveSnapshotStream() {
        return activeSnapshotStream;
    }

    public static final String getAppCellTrafficStream() {
        return appCellTrafficStream;
    }

    public static final String getAppMarketShareStream() {
        return appMarketShareStream;
    }

    public static final String getAppStatsStream() {
        return appStatsStream;
    }

    public static final String getAppThroughputStream() {
        return appThroughputStream;
    }

    public static final String getAppUsageStream() {
        return appUsageStream;
    }

    public static final String getBatteryStream() {
        return batteryStream;
    }

    public static final String getCallStream() {
        return callStream;
    }

    public static final String getCellDataStream() {
        return cellDataStream;
    }

    public static final String getGlobalThroughputStream() {
        return globalThroughputStream;
    }

    public static final String getHeartbeatStream() {
        return heartbeatStream;
    }

    public static final String getIndoorOutdoorStream() {
        return indoorOutdoorStream;
    }

    public static final String getLocationCellStream() {
        return locationCellStream;
    }

    public static final String getLocationGroupStream() {
        return locationGroupStream;
    }

    public static final String getMobilityIntervalStream() {
        return mobilityIntervalStream;
    }

    public static final String getMobilityStream() {
        return mobilityStream;
    }

    public static final String getNetworkDevicesStream() {
        return networkDevicesStream;
    }

    public static final String getPhoneCallStream() {
        return phoneCallStream;
    }

    public static final String getPingStream() {
        return pingStream;
    }

    public static final String getScreenUsageStream() {
        return screenUsageStream;
    }

    public static final String getSensorListWindowStream() {
        return sensorListWindowStream;
    }

    public static final String getSimRecordStream() {
        return simRecordStream;
    }

    public static final String getWifiScanStream() {
        return wifiScanStream;
    }

    /**
     * Forces the Lazy on the first call, which opens the file at that point; later calls return
     * the same cached SharedPreferences instance.
     */
    private final SharedPreferences getPreferences() {
        return (SharedPreferences) preferences.getValue();
    }

    /**
     * Only records how to open the preferences. A null context fails at once through the Kotlin
     * null check, not later when the file is opened.
     */
    public CredentialPreferences(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");

        // kotlin.LazyKt.lazy uses the synchronized mode by default, so concurrent first calls open
        // the file only once.
        preferences = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<SharedPreferences>() {
            @Override
            public SharedPreferences invoke() {
                // Mode 0 is Context.MODE_PRIVATE, the default private file mode.
                return context.getSharedPreferences(getCredentialKey(), 0);
            }
        });
    }

    /**
     * Saves a newly received credential so that a later get can rebuild it. The argument must be
     * non-null, and its getExpireDate must not return null, or reading the millis throws.
     */
    @Override
    public void onCredential(StreamCredentials amazonCredential) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(amazonCredential, "amazonCredential");
        // commit blocks until the value is written, so the key id, the secret and the expiry are
        // stored in that order, each through its own edit, before any stream name is queued.
        this.getPreferences().edit().putString(accessKeyIdKey, amazonCredential.getAccessKeyId()).commit();
        this.getPreferences().edit().putString(keySecretKey, amazonCredential.getKeySecret()).commit();
        // Expiry is stored as the long from getMillis; get passes that long back to the WeplanDate
        // constructor.
        this.getPreferences().edit().putLong(expireTimeKey, amazonCredential.getExpireDate().getMillis()).commit();
        // Walks every KpiType constant, so each one needs a case in StreamKeys.getStreamKey.
        // Otherwise the loop throws NoWhenBranchMatchedException at that constant, after the
        // earlier names are written and before the later ones are.
        KpiType[] streams = KpiType.values();
        int count = streams.length;

        for(int index = 0; index < count; ++index) {
            KpiType firehoseStream = streams[index];
            // Uses apply, which queues the write asynchronously, unlike the commits above. For
            // example, the name for KpiType.Ping goes under StreamPing. A null name from
            // getStreamName makes putString remove the entry, so StoredCredential later falls back
            // to its default, which is ping here.
            this.getPreferences().edit().putString(StreamKeys.keyOf(streamKeys, firehoseStream), amazonCredential.getStreamName(firehoseStream)).apply();
        }

    }

    /**
     * Returns null unless both the access key id and the secret are stored. The expiry is not
     * checked here, so an expired credential is still returned and callers must test isExpired.
     */
    @Override
    public StoredCredential get() {
        // getString throws ClassCastException if the entry holds a value that is not a String.
        String accessKey = this.getPreferences().getString(accessKeyIdKey, (String)null);
        String keySecret = this.getPreferences().getString(keySecretKey, (String)null);
        // With no stored expiry, the date is built from 0L rather than left null, which satisfies
        // the non-null check in the StoredCredential constructor.
        WeplanDate expireDate = new WeplanDate(this.getPreferences().getLong(expireTimeKey, 0L));
        // Each call builds a new StoredCredential on the same SharedPreferences, so a call made
        // after onCredential sees the new fields and names.
        return accessKey != null && keySecret != null ? new StoredCredential(this.getPreferences(), accessKey, keySecret, expireDate) : null;
    }

    /**
     * Maps each KpiType to the preference entry key that holds its stream name; onCredential uses
     * it when writing.
     */
    public static final class StreamKeys {
        private StreamKeys() {
        }

        /**
         * For example, KpiType.ScanWifi gives StreamWifiScan and KpiType.Indoor gives
         * IndoorOutdoor. These cases must match the keys that StoredCredential reads for the same
         * KpiType, or a name is written under one key and read from another.
         */
        private final String getStreamKey(KpiType stream) {
            String key;
            // Switching on a null KpiType throws NullPointerException before any case is tried.
            switch(stream) {
                case AppCellTraffic:
                    key = CredentialPreferences.getAppCellTrafficStream();
                    break;

                case AppThroughput:
                    key = CredentialPreferences.getAppThroughputStream();
                    break;

                case GlobalThroughput:
                    key = CredentialPreferences.getGlobalThroughputStream();
                    break;

                case AppUsage:
                    key = CredentialPreferences.getAppUsageStream();
                    break;

                case Battery:
                    key = CredentialPreferences.getBatteryStream();
                    break;

                case Ping:
                    key = CredentialPreferences.getPingStream();
                    break;

                case CellData:
                    key = CredentialPreferences.getCellDataStream();
                    break;

                case PhoneCall:
                    key = CredentialPreferences.getPhoneCallStream();
                    break;

                case ScanWifi:
                    key = CredentialPreferences.getWifiScanStream();
                    break;

                case LocationGroup:
                    key = CredentialPreferences.getLocationGroupStream();
                    break;

                case MobilitySnapshot:
                    key = CredentialPreferences.getMobilityStream();
                    break;

                case ScreenUsage:
                    key = CredentialPreferences.getScreenUsageStream();
                    break;

                case Indoor:
                    key = CredentialPreferences.getIndoorOutdoorStream();
                    break;

                case ActiveSnapshot:
                    key = CredentialPreferences.getActiveSnapshotStream();
                    break;

                case NetworkDevices:
                    key = CredentialPreferences.getNetworkDevicesStream();
                    break;

                case AppStats:
                    key = CredentialPreferences.getAppStatsStream();
                    break;

                case LocationCell:
                    key = CredentialPreferences.getLocationCellStream();
                    break;

                case SensorListWindow:
                    key = CredentialPreferences.getSensorListWindowStream();
                    break;

                case MobilityInterval:
                    key = CredentialPreferences.getMobilityIntervalStream();
                    break;
                // Any KpiType without a case ends here, and the onCredential loop over all
                // constants then stops with this exception.
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }

            return key;
        }

        /**
         * Static entry point that takes the instance explicitly; callers pass
         * CredentialPreferences.streamKeys.
         */
        public static final String keyOf(StreamKeys streamKeys, KpiType stream) {
            return streamKeys.getStreamKey(stream);
        }
    }

    // Stream names are read lazily from the preferences, falling back to a default name.
    public static final class StoredCredential implements StreamCredentials {
        /**
         * The credential fields are fixed at construction. The stored name entries are not copied
         * here but are read later through the Lazy fields.
         */
        private final String accessKeyId;
        private final String keySecret;
        private final WeplanDate expireDate;
        /**
         * Each Lazy reads its preference entry once, on the first getStreamName call for that
         * stream, and keeps the result. Entries changed after that are not seen by this instance,
         * only by a new one from get.
         */
        private final kotlin.Lazy appCellTrafficName;
        private final kotlin.Lazy appThroughputName;
        private final kotlin.Lazy globalThroughputName;
        private final kotlin.Lazy appUsageName;
        private final kotlin.Lazy batteryName;
        private final kotlin.Lazy pingName;
        private final kotlin.Lazy cellDataName;
        private final kotlin.Lazy phoneCallName;
        private final kotlin.Lazy wifiScanName;
        private final kotlin.Lazy locationName;
        private final kotlin.Lazy mobilityName;
        private final kotlin.Lazy screenUsageName;
        private final kotlin.Lazy indoorName;
        private final kotlin.Lazy activeSnapshotName;
        private final kotlin.Lazy networkDevicesName;
        private final kotlin.Lazy appStatsName;
        private final kotlin.Lazy locationCellName;
        private final kotlin.Lazy sensorListWindowName;
        private final kotlin.Lazy mobilityIntervalName;

        /**
         * Each private getter forces its Lazy and casts the result to String.
         */
        private final String getAppCellTrafficName() {
            return (String) appCellTrafficName.getValue();
        }

        private final String getAppUsageName() {
            return (String) appUsageName.getValue();
        }

        private final String getAppThroughputName() {
            return (String) appThroughputName.getValue();
        }

        private final String getGlobalThroughputName() {
            return (String) globalThroughputName.getValue();
        }

        private final String getBatteryName() {
            return (String) batteryName.getValue();
        }

        private final String getPingName() {
            return (String) pingName.getValue();
        }

        private final String getPhoneCallName() {
            return (String) phoneCallName.getValue();
        }

        private final String getWifiScanName() {
            return (String) wifiScanName.getValue();
        }

        private final String getLocationName() {
            return (String) locationName.getValue();
        }

        private final String getScreenUsageName() {
            return (String) screenUsageName.getValue();
        }

        private final String getIndoorName() {
            return (String) indoorName.getValue();
        }

        private final String getActiveSnapshotName() {
            return (String) activeSnapshotName.getValue();
        }

        private final String getNetworkDevicesName() {
            return (String) networkDevicesName.getValue();
        }

        private final String getAppStatsName() {
            return (String) appStatsName.getValue();
        }

        private final String getLocationCellName() {
            return (String) locationCellName.getValue();
        }

        private final String getSensorListWindowName() {
            return (String) sensorListWindowName.getValue();
        }

        private final String getMobilityIntervalName() {
            return (String) mobilityIntervalName.getValue();
        }

        /**
         * Returns the key id exactly as get read it; it is never null, because the constructor
         * checks it.
         */
        @Override
        public String getAccessKeyId() {
            return this.accessKeyId;
        }

        @Override
        public WeplanDate getExpireDate() {
            // Holds the date built from the stored millis, or from 0L when none was saved.
            return this.expireDate;
        }

        @Override
        public String getKeySecret() {
            return this.keySecret;
        }

        /**
         * Resolves a KpiType to its stream name through the matching Lazy, so the first call for
         * each stream reads the preferences. For example, LocationGroup reads the entry
         * StreamLocationGroup and yields location when that entry is absent. MobilitySnapshot
         * reads StreamMobility and falls back to mobility.
         */
        @Override
        public String getStreamName(KpiType firehoseStream) {
            // A null argument fails here with the Kotlin null-check exception rather than in the
            // switch.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(firehoseStream, "firehoseStream");
            String streamName;
            switch(firehoseStream) {
                case AppCellTraffic:
                    streamName = this.getAppCellTrafficName();
                    break;

                case AppThroughput:
                    streamName = this.getAppThroughputName();
                    break;

                case GlobalThroughput:
                    streamName = this.getGlobalThroughputName();
                    break;

                case AppUsage:
                    streamName = this.getAppUsageName();
                    break;

                case Battery:
                    streamName = this.getBatteryName();
                    break;

                case Ping:
                    streamName = this.getPingName();
                    break;

                case CellData:
                    streamName = this.getCellDataName();
                    break;

                case PhoneCall:
                    streamName = this.getPhoneCallName();
                    break;

                case ScanWifi:
                    streamName = this.getWifiScanName();
                    break;

                case LocationGroup:
                    streamName = this.getLocationName();
                    break;

                case MobilitySnapshot:
                    streamName = this.getMobilityName();
                    break;

                case ScreenUsage:
                    streamName = this.getScreenUsageName();
                    break;

                case Indoor:
                    streamName = this.getIndoorName();
                    break;

                case ActiveSnapshot:
                    streamName = this.getActiveSnapshotName();
                    break;

                case NetworkDevices:
                    streamName = this.getNetworkDevicesName();
                    break;

                case AppStats:
                    streamName = this.getAppStatsName();
                    break;

                case LocationCell:
                    streamName = this.getLocationCellName();
                    break;

                case SensorListWindow:
                    streamName = this.getSensorListWindowName();
                    break;

                case MobilityInterval:
                    streamName = this.getMobilityIntervalName();
                    break;
                // Reached for a KpiType with no case; the exception propagates to the caller
                // instead of a null name being returned.
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }

            return streamName;
        }

        /**
         * Placed after getStreamName, but works like the other getters: it forces the Lazy and
         * casts the result to String.
         */
        private final String getCellDataName() {
            return (String) cellDataName.getValue();
        }

        private final String getMobilityName() {
            return (String) mobilityName.getValue();
        }

        /**
         * Availability, validity and expiry are all decided by
         * StreamCredentials.StreamCredentialsHelper from this object's getters; none of them is
         * computed in this class.
         */
        @Override
        public boolean isAvailable() {
            return StreamCredentials.StreamCredentialsHelper.hasCredentials(this);
        }

        @Override
        public boolean isValid() {
            return StreamCredentials.StreamCredentialsHelper.isUsable(this);
        }

        @Override
        public boolean isExpired() {
            return StreamCredentials.StreamCredentialsHelper.isDateExpired(this);
        }

        /**
         * Static bridge that the constructor's Lazy closures call to reach the private
         * readStringOrDefault on the given instance.
         */
        public static final String readStoredString(StoredCredential credential, SharedPreferences preferences, String key, String defaultValue) {
            return credential.readStringOrDefault(preferences, key, defaultValue);
        }

        /**
         * All four arguments are checked for null up front. The Lazy fields are only set up here,
         * and no preference entry is read until a stream name is requested.
         */
        public StoredCredential(SharedPreferences preferences, String accessKey, String keySecret, WeplanDate expireDate) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferences, "preferences");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accessKey, "accessKey");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keySecret, "keySecret");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expireDate, "expireDate");
            this.accessKeyId = accessKey;
            this.keySecret = keySecret;
            this.expireDate = expireDate;
            // Reads the entry StreamAppCellTraffic when AppCellTraffic is first requested, and
            // returns appCellTraffic if that entry is absent.
            this.appCellTrafficName = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<String>() {
                @Override
                public final String invoke() {
                    return StoredCredential.readStoredString(StoredCredential.this, preferences, CredentialPreferences.getAppCellTrafficStream(), "appCellTraffic");
                }
            });
            kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<String>() {
                @Override
                public final String invoke() {
                    return StoredCredential.readStoredString(StoredCredential.this, preferences, CredentialPreferences.getAppMarketShareStream(), "appMarketShare");
                }
            });
            this.appThroughputName = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<String>() {
                @Override
                public final String invoke() {
                    return StoredCredential.readStoredString(StoredCredential.this, preferences, CredentialPreferences.getAppThroughputStream(), "appThroughput");
                }
            });
            this.globalThroughputName = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<String>() {
                @Override
                public final String invoke() {
                    return StoredCredential.readStoredString(StoredCredential.this, preferences, CredentialPreferences.getGlobalThroughputStream(), "globalThroughput");
                }
            });
            this.appUsageName = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<String>() {
                @Override
                public final String invoke() {
                    return StoredCredential.readStoredString(StoredCredential.this, preferences, CredentialPreferences.getAppUsageStream(), "appUsage");
                }
            });
            this.batteryName = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<String>() {
                @Override
                public final String invoke() {
                    return StoredCredential.readStoredString(StoredCredential.this, preferences, CredentialPreferences.getBatteryStream(), "battery");
                }
            });
            // For example, with no StreamPing entry saved, getStreamName(Ping) returns ping. It
            // keeps returning ping for this instance even after onCredential stores a name.
            this.pingName = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<String>() {
                @Override
                public final String invoke() {
                    return StoredCredential.readStoredString(StoredCredential.this, preferences, CredentialPreferences.getPingStream(), "ping");
                }
            });
            this.cellDataName = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<String>() {
                @Override
                public final String invoke() {
                    return StoredCredential.readStoredString(StoredCredential.this, preferences, CredentialPreferences.getCellDataStream(), "cellData");
                }
            });
            kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<String>() {
                @Override
                public final String invoke() {
                    return StoredCredential.readStoredString(StoredCredential.this, preferences, CredentialPreferences.getHeartbeatStream(), "heartBeat");
                }
            });
            kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<String>() {
                @Override
                public final String invoke() {
                    return StoredCredential.readStoredString(StoredCredential.this, preferences, CredentialPreferences.getCallStream(), "call");
                }
            });
            this.phoneCallName = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<String>() {
                @Override
                public final String invoke() {
                    return StoredCredential.readStoredString(StoredCredential.this, preferences, CredentialPreferences.getPhoneCallStream(), "phoneCall");
                }
            });
            kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<String>() {
                @Override
                public final String invoke() {
                    return StoredCredential.readStoredString(StoredCredential.this, preferences, CredentialPreferences.getSimRecordStream(), "simRecord");
                }
            });
            this.wifiScanName = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<String>() {
                @Override
                public final String invoke() {
                    return StoredCredential.readStoredString(StoredCredential.this, preferences, CredentialPreferences.getWifiScanStream(), "wifiScan");
                }
            });
            // The value is stored under the LocationGroup key, yet the fallback is location, which
            // getStreamName returns for LocationGroup.
            this.locationName = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<String>() {
                @Override
                public final String invoke() {
                    return StoredCredential.readStoredString(StoredCredential.this, preferences, CredentialPreferences.getLocationGroupStream(), "location");
                }
            });
            this.mobilityName = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<String>() {
                @Override
                public final String invoke() {
                    return StoredCredential.readStoredString(StoredCredential.this, preferences, CredentialPreferences.getMobilityStream(), "mobility");
                }
            });
            // The entry key here is ScreenUsage itself, with no Stream prefix, so the name must be
            // stored under that exact key.
            this.screenUsageName = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<String>() {
                @Override
                public final String invoke() {
                    return StoredCredential.readStoredString(StoredCredential.this, preferences, CredentialPreferences.getScreenUsageStream(), "screenUsage");
                }
            });
            this.indoorName = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<String>() {
                @Override
                public final String invoke() {
                    return StoredCredential.readStoredString(StoredCredential.this, preferences, CredentialPreferences.getIndoorOutdoorStream(), "indoor");
                }
            });
            this.activeSnapshotName = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<String>() {
                @Override
                public final String invoke() {
                    return StoredCredential.readStoredString(StoredCredential.this, preferences, CredentialPreferences.getActiveSnapshotStream(), "activeSnapshor");
                }
            });
            this.networkDevicesName = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<String>() {
                @Override
                public final String invoke() {
                    return StoredCredential.readStoredString(StoredCredential.this, preferences, CredentialPreferences.getNetworkDevicesStream(), "networkDevices");
                }
            });
            this.appStatsName = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<String>() {
                @Override
                public final String invoke() {
                    return StoredCredential.readStoredString(StoredCredential.this, preferences, CredentialPreferences.getAppStatsStream(), "appStats");
                }
            });
            this.locationCellName = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<String>() {
                @Override
                public final String invoke() {
                    return StoredCredential.readStoredString(StoredCredential.this, preferences, CredentialPreferences.getLocationCellStream(), "locationCell");
                }
            });
            this.sensorListWindowName = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<String>() {
                @Override
                public final String invoke() {
                    return StoredCredential.readStoredString(StoredCredential.this, preferences, CredentialPreferences.getSensorListWindowStream(), "sensorListWindow");
                }
            });
            // Every Lazy field must be set in this constructor because the fields are final.
            // Adding a KpiType means adding a field, an assignment here, a case in getStreamName
            // and a case in StreamKeys.getStreamKey.
            this.mobilityIntervalName = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<String>() {
                @Override
                public final String invoke() {
                    return StoredCredential.readStoredString(StoredCredential.this, preferences, CredentialPreferences.getMobilityIntervalStream(), "mobilityInterval");
                }
            });
        }

        /**
         * getString already returns defaultValue for a missing key. The null check also maps any
         * null result to defaultValue, so the result is null only when defaultValue is null.
         */
        private final String readStringOrDefault(SharedPreferences preferences, String key, String defaultValue) {
            String value = preferences.getString(key, defaultValue);
            return value != null ? value : defaultValue;
        }
    }
}
