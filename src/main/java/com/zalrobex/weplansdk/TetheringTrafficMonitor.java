/*
 * Tracks tethering state from TETHER_STATE_CHANGED broadcasts and splits device-wide TrafficStats
 * byte counts by the tethering type active in each interval. The receiver is registered when
 * addOnScreenOffListener adds the first callback, and unregistered when addOnScreenOnListener
 * removes the last one. Each broadcast and each getConsumptionList call first charges the byte
 * delta since the previous sample to the current type, then moves the baselines forward. Callbacks
 * fire only when a broadcast changes the type.
 */
package com.zalrobex.weplansdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.TrafficStats;

import com.zalrobex.utils.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public final class TetheringTrafficMonitor implements ScreenStateSource {

    private final Context context;
    /**
     * These callbacks fire on each change of tethering type. The receiver stays registered while
     * this list is non-empty.
     */
    private final List<kotlin.jvm.functions.Function0<kotlin.Unit>> listeners = new ArrayList();
    private TetheringType currentType = TetheringType.UNKNOWN;
    private boolean isRegistered;
    // Last valid tethering type seen by the receiver
    private TetheringType lastType;

    private long lastRxBytes;
    private long lastTxBytes;

    /**
     * Cumulative bytes per tethering type since construction. They are never reset, so
     * getConsumptionList reports running totals.
     */
    private long wifiRx, wifiTx, usbRx, usbTx, bluetoothRx, bluetoothTx;
    private long totalRxBytes;
    private long totalTxBytes;

    public TetheringTrafficMonitor(Context context) {
        this.context = context;

        // Seeding both baselines from the current totals means the first delta counts only bytes
        // moved after construction.
        totalTxBytes = TrafficStats.getTotalTxBytes();
        totalRxBytes = TrafficStats.getTotalRxBytes();
        lastTxBytes = totalTxBytes;
        lastRxBytes = totalRxBytes;
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context _ctx, Intent intent) {

            TetheringType previousType = currentType;

            // Traffic is sampled before currentType changes, so bytes since the last sample are
            // charged to the type that was active during that interval.
            updateTraffic();

            List<String> ifaces = readActiveInterfaces(intent);
            // A null list (no extras, or neither key present) leaves the type unchanged. An empty
            // list means no active tethering and sets DISABLED. Otherwise only the first interface
            // decides the type.
            if (ifaces != null) {
                currentType = !ifaces.isEmpty() ? parseType(ifaces.get(0)) : TetheringType.DISABLED;
            }

            if (currentType != previousType) {
                notifyListeners();
            }

            if (currentType.isValid()) lastType = currentType;
        }
    };

    // Maps the tethered interface name to its tethering type
    private TetheringType parseType(String name) {
        // Prefix matches are case-sensitive. For example, wlan0 maps to WIFI, rndis0 to USB, and
        // any other name to UNKNOWN.
        if (kotlin.text.StringsKt.startsWith(name, "wlan", false)) return TetheringType.WIFI;
        if (kotlin.text.StringsKt.startsWith(name, "rndis", false)) return TetheringType.USB;
        if (kotlin.text.StringsKt.startsWith(name, "bt", false)) return TetheringType.BLUETOOTH;
        return TetheringType.UNKNOWN;
    }

    private List<String> readActiveInterfaces(Intent intent) {
        android.os.Bundle ex = intent.getExtras();
        if (ex != null) {
            // The activeArray extra is preferred, and tetherArray is read only when activeArray is
            // absent.
            List<String> list = ex.getStringArrayList("activeArray");
            if (list == null) list = ex.getStringArrayList("tetherArray");
            return list;
        }
        return null;
    }

    private void updateTraffic() {
        totalRxBytes = TrafficStats.getTotalRxBytes();
        totalTxBytes = TrafficStats.getTotalTxBytes();

        // Example: with lastRx at 1000 and totalRx at 1500 while WIFI is active, wifiRx grows by
        // 500. For any other type the delta is dropped, but the baselines below still advance.
        switch (currentType) {
            case WIFI: accumulateWifi(); break;
            case USB: accumulateUsb(); break;
            case BLUETOOTH: accumulateBluetooth(); break;
            default: break;
        }

        lastRxBytes = totalRxBytes;
        lastTxBytes = totalTxBytes;
    }

    private boolean hasTraffic(TetheringSnapshot.TetheringConsumption consumption) {
        return consumption.getBytesIn() > 0 || consumption.getBytesOut() > 0;
    }

    private long getRxDelta() {
        return totalRxBytes - lastRxBytes;
    }

    private long getTxDelta() {
        return totalTxBytes - lastTxBytes;
    }

    private void accumulateWifi() {
        wifiRx += getRxDelta();
        wifiTx += getTxDelta();
    }

    private void accumulateUsb() {
        usbRx += getRxDelta();
        usbTx += getTxDelta();
    }

    private void accumulateBluetooth() {
        bluetoothRx += getRxDelta();
        bluetoothTx += getTxDelta();
    }

    @Override
    public TetheringType getTetheringStatus() {
        return currentType;
    }

    private void notifyListeners() {
        Logger.Log.info("Tethering DataGenerator Notify New Data!!!!! -> " + currentType);
        for (kotlin.jvm.functions.Function0<kotlin.Unit> listener : listeners) {
            listener.invoke();
        }
    }

    private void registerReceiver() {
        IntentFilter f = new IntentFilter();
        f.addAction("android.net.conn.TETHER_STATE_CHANGED");
        context.registerReceiver(receiver, f);
        isRegistered = true;
    }

    private void unregisterReceiver() {
        try {
            if (isRegistered) context.unregisterReceiver(receiver);
            // If unregistering throws, the flag stays true because the exception skips this
            // assignment.
            isRegistered = false;
        } catch (Exception e) {
            Logger.Log.error(e, "Error unregistering tethering receiver");
        }
    }

    @Override
    public void addOnScreenOnListener(kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        // Removes one occurrence of the callback and unregisters the receiver only once no
        // listener remains. A callback not in the list is ignored.
        if (listeners.contains(callback)) {
            listeners.remove(callback);
            if (listeners.size() == 0) unregisterReceiver();
        }
    }

    @Override
    public List<TetheringSnapshot.TetheringConsumption> getConsumptionList() {
        // Sampling first folds in the traffic since the last broadcast, so the current type's
        // counters are up to date.
        updateTraffic();

        Iterable<TetheringSnapshot.TetheringConsumption> result = kotlin.collections.CollectionsKt.mutableListOf(new TetheringSnapshot.TetheringConsumption[]{
                new TetheringSnapshot.TetheringConsumption(TetheringType.WIFI,      wifiRx,      wifiTx),
                new TetheringSnapshot.TetheringConsumption(TetheringType.USB,       usbRx,       usbTx),
                new TetheringSnapshot.TetheringConsumption(TetheringType.BLUETOOTH, bluetoothRx, bluetoothTx)
        });

        // Only types with bytes in or out above zero are returned, so the list may be empty.
        List<TetheringSnapshot.TetheringConsumption> withTraffic = new ArrayList<>();
        for (TetheringSnapshot.TetheringConsumption consumption : result) {
            if (hasTraffic(consumption)) {
                withTraffic.add(consumption);
            }
        }
        return withTraffic;
    }

    @Override
    public void addOnScreenOffListener(kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        // Duplicate callbacks are stored. The receiver is registered only when the list goes from
        // empty to one entry.
        listeners.add(callback);
        if (listeners.size() == 1) registerReceiver();
    }
}
