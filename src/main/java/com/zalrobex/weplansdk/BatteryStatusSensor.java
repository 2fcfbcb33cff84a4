/*
 * Listens for Android battery broadcasts and publishes BatteryInfo snapshots to the listeners of
 * BaseEventSource. startMonitoring resets the cached fields to their unknown values and registers
 * one lazily created receiver. BATTERY_CHANGED intents refresh every cached field from the intent
 * extras and then notify. Power connect and disconnect intents notify again with the values
 * already cached. getCurrentData turns the cached integer codes into enum values and packs them
 * into an immutable BatteryDataImpl, and stopMonitoring unregisters that same receiver, so it must
 * follow startMonitoring.
 */
package com.zalrobex.weplansdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BatteryStatusSensor
        extends BaseEventSource<BatteryInfo> {

    /**
     * Used only to register and unregister the receiver, and held for the sensor's whole lifetime.
     */
    private final Context context;

    /**
     * These fields cache the last broadcast's values; -1 and the UNKNOWN codes mean no
     * BATTERY_CHANGED intent has been read since construction or since the last startMonitoring.
     */
    private int batteryLevel;

    private float batteryLevelRatio;

    private int batteryStatus;

    /**
     * Raw temperature extra, which Android reports in tenths of a degree Celsius, e.g. 312 for
     * 31.2 degrees.
     */
    private int temperature;

    private int batteryHealth;

    private int pluggedStatus;

    /**
     * Holds the receiver built by ReceiverFactory on the first getReceiver call; lazy caches it,
     * so registerReceiver and unregisterReceiver are handed the same instance.
     */
    private final Lazy receiver$delegate;

    private final BroadcastReceiver getReceiver() {
        return (BroadcastReceiver) this.receiver$delegate.getValue();
    }

    /**
     * Level divided by scale, both taken from the intent, e.g. level 45 and scale 100 give 0.45.
     * Float division does not throw: a zero scale yields infinity or NaN, and each missing extra
     * falls back to -1, so both missing gives 1.0.
     */
    private final float calculateLevelRatio(Intent intent) {
        int level = intent.getIntExtra("level", -1);
        int scale = intent.getIntExtra("scale", -1);
        return (float) level / (float) scale;
    }

    private final int readStatus(Intent intent) {
        return intent.getIntExtra("status", -1);
    }

    private final int readHealth(Intent intent) {
        return intent.getIntExtra("health", 1);
    }

    private final int readLevel(Intent intent) {
        return intent.getIntExtra("level", -1);
    }

    private final int readPlugged(Intent intent) {
        // Defaults to the UNKNOWN charger code, so a missing extra maps back to
        // ChargerType.UNKNOWN in getCurrentData.
        return intent.getIntExtra("plugged", ChargerType.UNKNOWN.getCode());
    }

    private final int readTemperature(Intent intent) {
        return intent.getIntExtra("temperature", -1);
    }

    /**
     * Every extra is read and stored before notifying, so each notification carries fields from
     * the same broadcast.
     */
    private final void updateFromIntent(Intent intent) {
        this.batteryLevel = this.readLevel(intent);
        this.batteryStatus = this.readStatus(intent);
        this.temperature = this.readTemperature(intent);
        this.batteryHealth = this.readHealth(intent);
        this.pluggedStatus = this.readPlugged(intent);
        this.batteryLevelRatio = this.calculateLevelRatio(intent);
        this.notifyNewEvent(this.getCurrentData());
    }

    /**
     * Publishes the cached values unchanged, without reading any extras from the intent that
     * triggered it.
     */
    private final void notifyListeners() {
        this.notifyNewEvent(this.getCurrentData());
    }

    @Override
    public void startMonitoring() {
        // Resets to the constructor's unknown values, so after a restart getCurrentData reports
        // unknown rather than the previous session's data until a broadcast arrives.
        this.batteryLevel = -1;
        this.batteryLevelRatio = -1.0F;
        this.batteryStatus = BatteryStatus.UNKNOWN.getId();
        this.temperature = -1;
        this.batteryHealth = BatteryHealth.BATTERY_HEALTH_UNKNOWN.getCode();
        this.pluggedStatus = ChargerType.UNKNOWN.getCode();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.BATTERY_CHANGED");
        filter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
        filter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
        // BATTERY_CHANGED is a sticky broadcast, so Android delivers its latest intent to the
        // receiver right after registration, giving an initial update without waiting for a
        // change.
        this.context.registerReceiver(this.getReceiver(), filter);
    }

    @Override
    public void stopMonitoring() {
        // Android throws IllegalArgumentException for a receiver that is not currently registered,
        // so call this only after startMonitoring and once per start.
        this.context.unregisterReceiver(this.getReceiver());
    }

    @Override
    public BatteryInfo getCurrentData() {
        // temperatureValue holds the level ratio and temperatureTenths holds the raw temperature;
        // BatteryDataImpl stores them as levelRatio and level, which getCapacity and
        // getTemperatureTenths return.
        float temperatureValue = this.batteryLevelRatio;
        BatteryStatus batteryStatus = BatteryStatus.Companion.fromId(this.batteryStatus);
        int temperatureTenths = this.temperature;
        BatteryHealth health = BatteryHealth.Companion.fromCode(this.batteryHealth);
        ChargerType pluggedStatus = ChargerType.Companion.fromCode(this.pluggedStatus);
        return new BatteryDataImpl(temperatureValue, batteryStatus, temperatureTenths, health, pluggedStatus);
    }

    public BatteryStatusSensor(Context context) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        // Same unknown defaults as startMonitoring, so getCurrentData returns a valid object even
        // before monitoring starts.
        this.batteryLevel = -1;
        this.batteryLevelRatio = -1.0F;
        this.batteryStatus = BatteryStatus.UNKNOWN.getId();
        this.temperature = -1;
        this.batteryHealth = BatteryHealth.BATTERY_HEALTH_UNKNOWN.getCode();
        this.pluggedStatus = ChargerType.UNKNOWN.getCode();

        // Supplies the receiver to lazy; invoke runs once, on whichever of startMonitoring or
        // stopMonitoring first calls getReceiver.
        final class ReceiverFactory extends Lambda<BroadcastReceiver> implements Function0<BroadcastReceiver> {


            @Override
            public final BroadcastReceiver invoke() {
                return new BroadcastReceiver() {


                    @Override
                    public void onReceive(Context context, Intent intent) {
                        Intrinsics.checkParameterIsNotNull(intent, "intent");
                        String action = intent.getAction();
                        if (action != null) {
                            // Each hash case is confirmed with equals, so another action sharing a
                            // hash is ignored. BATTERY_CHANGED updates the fields and returns; the
                            // two power actions break out to notifyListeners; any other action
                            // returns without notifying.
                            switch (action.hashCode()) {
                                case -1886648615:
                                    if (!action.equals("android.intent.action.ACTION_POWER_DISCONNECTED")) {
                                        return;
                                    }
                                    break;
                                case -1538406691:
                                    if (action.equals("android.intent.action.BATTERY_CHANGED")) {
                                        updateFromIntent(intent);
                                        return;
                                    }
                                    return;
                                case 1019184907:
                                    if (!action.equals("android.intent.action.ACTION_POWER_CONNECTED")) {
                                        return;
                                    }
                                    break;
                                default:
                                    return;
                            }

                            notifyListeners();
                        }
                    }
                };
            }

            ReceiverFactory() {
                super(0);
            }
        }

        this.receiver$delegate = LazyKt.lazy(new ReceiverFactory());
    }

    /**
     * Immutable snapshot built by getCurrentData; its derived values (Celsius, charging,
     * availability, JSON) are computed by BatteryInfoUtils from the getters below.
     */
    private static final class BatteryDataImpl
            implements BatteryInfo {

        private final float levelRatio;

        private final BatteryStatus batteryStatus;

        private final int level;

        private final BatteryHealth health;

        private final ChargerType pluggedStatus;

        @Override
        public double getTemperatureCelsius() {
            return BatteryInfo.BatteryInfoUtils.getTemperatureCelsius(this);
        }

        @Override
        public float getCapacity() {
            return this.levelRatio;
        }

        @Override
        public boolean isCharging() {
            return BatteryInfo.BatteryInfoUtils.isCharging(this);
        }

        @Override
        public BatteryStatus getStatus() {
            return this.batteryStatus;
        }

        @Override
        public int getTemperatureTenths() {
            // Returns the raw temperature that was passed in as level, not a battery level.
            return this.level;
        }

        @Override
        public BatteryHealth getHealth() {
            return this.health;
        }

        @Override
        public ChargerType getPlugType() {
            return this.pluggedStatus;
        }

        @Override
        public boolean isAvailable() {
            return BatteryInfo.BatteryInfoUtils.hasStatus(this);
        }

        @Override
        public String toJsonString() {
            return BatteryInfo.BatteryInfoUtils.toJson(this);
        }

        @Override
        public String toString() {
            return "Battery: " + this.getCapacity() + "% - " + this.getStatus().getLabel() + " (" + this.getTemperatureTenths() + ") [" + this.getHealth().getLabel() + "]";
        }

        public BatteryDataImpl(float levelRatio, BatteryStatus batteryStatus, int level, BatteryHealth health, ChargerType pluggedStatus) {
            super();
            // Only the enum arguments are checked; the float and int may legitimately be -1 to
            // mean unknown.
            Intrinsics.checkParameterIsNotNull(batteryStatus, "batteryStatus");
            Intrinsics.checkParameterIsNotNull(health, "health");
            Intrinsics.checkParameterIsNotNull(pluggedStatus, "pluggedStatus");
            this.levelRatio = levelRatio;
            this.batteryStatus = batteryStatus;
            this.level = level;
            this.health = health;
            this.pluggedStatus = pluggedStatus;
        }
    }

}
