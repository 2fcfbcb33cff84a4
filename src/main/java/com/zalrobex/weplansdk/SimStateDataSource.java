/*
 * Watches SIM state broadcasts and publishes the current SIM slot list when it changes. The slots
 * come from a provider chosen by API level when the object is built. startMonitoring registers a
 * lazily created receiver for SIM_STATE_CHANGED. On each broadcast the receiver reads the current
 * slots, compares them with the stored data from getData, and calls notifyNewEvent only if they
 * differ. stopMonitoring unregisters that same receiver instance, so it must come after a
 * startMonitoring.
 */
package com.zalrobex.weplansdk;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zalrobex.utils.logger.Logger;

import java.util.Iterator;
import java.util.List;

public final class SimStateDataSource extends BaseEventSource<SimSlotSource> {
    private final Context context;
    /**
     * Chosen once in the constructor: NoPhonePermissionSimProvider on Q and later, otherwise
     * SdkComponents.SingleSimInfoProvider.
     */
    private final ItemList simProvider;
    /**
     * Lazy, so that startMonitoring and stopMonitoring both work with one BroadcastReceiver
     * object. unregisterReceiver needs the exact instance that was registered.
     */
    private final kotlin.Lazy receiver;

    // True when the stored data has the same size and holds an identical slot for every new one
    private final boolean matchesCurrentData(SimSlotSource simStateInfo) {
        SimSlotSource data = getData();
        // With no stored data, the result is false, so the first broadcast always publishes. Each
        // new slot is searched for in the stored list by slot index, serial, subscription id,
        // state and carrier name; MCC and MNC are not compared. For example, stored [slot0, slot1]
        // against new [slot0]: slot0 is found, but the sizes are 2 and 1, so the result is false
        // and an event goes out.
        if (data != null) {
            boolean missingSlot = false;
            Iterator<SimSlot> it = simStateInfo.getItems().iterator();
            while (it.hasNext()) {
                SimSlot newSlot = it.next();
                Iterator<SimSlot> itData = data.getItems().iterator();
                SimSlot matchingSlot = null;
                while (itData.hasNext()) {
                    SimSlot simSlot = itData.next();
                    if (simSlot.getSlotIndex() == newSlot.getSlotIndex()
                            && kotlin.jvm.internal.Intrinsics.areEqual(simSlot.getSimSerial(), newSlot.getSimSerial())
                            && simSlot.getSubscriptionId() == newSlot.getSubscriptionId()
                            && simSlot.getSimState() == newSlot.getSimState()
                            && kotlin.jvm.internal.Intrinsics.areEqual(simSlot.getCarrierName(), newSlot.getCarrierName())) {
                        matchingSlot = simSlot;
                        break;
                    }
                }
                if (matchingSlot == null) {
                    missingSlot = true;
                    // The scan stops at the first new slot with no stored match, because the
                    // result is already false.
                    break;
                }
            }
            return data.getItems().size() == simStateInfo.getItems().size() && !missingSlot;
        }
        return false;
    }

    private final BroadcastReceiver getReceiver() {
        return (BroadcastReceiver) this.receiver.getValue();
    }

    public SimStateDataSource(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.simProvider = AndroidVersion.isAtLeastQ() ? new NoPhonePermissionSimProvider(this.context) : new SdkComponents.SingleSimInfoProvider(this.context);

        final class ReceiverFactory extends kotlin.jvm.internal.Lambda<BroadcastReceiver> implements kotlin.jvm.functions.Function0<BroadcastReceiver> {
            ReceiverFactory() {
                super(0);
            }

            public final BroadcastReceiver create() {
                return new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        Logger.Log.info("Receive sim status change");
                        SimStateDataSource simStateDataSource = SimStateDataSource.this;
                        SimSlotSource data = simStateDataSource.getCurrentData();
                        // Nothing is published when the slots read now equal the stored ones, so
                        // repeated broadcasts with no real change stay silent.
                        if (data != null && !SimStateDataSource.isSameState(SimStateDataSource.this, data)) {
                            SimStateDataSource.updateState(SimStateDataSource.this, data);
                        }
                    }
                };
            }

            @Override
            public BroadcastReceiver invoke() {
                return create();
            }
        }
        this.receiver = kotlin.LazyKt.lazy(new ReceiverFactory());
    }

    @SuppressLint("MissingPermission")
    @Override
    public SimSlotSource getCurrentData() {
        ItemList simProvider = this.simProvider;
        // The provider is asked for its items on every call, and the list is wrapped as a new
        // PhoneSimSubscriptionState. The lint warning is suppressed for the permission check.
        return simProvider != null ? new PhoneSimSubscriptionState(simProvider.getItems()) : null;
    }

    @Override
    public void startMonitoring() {
        Logger.Log.info("Registering receiver");
        Context context = this.context;
        BroadcastReceiver myReceiver = getReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SIM_STATE_CHANGED");
        // The receiver is first created here, through the Lazy, and registered for the
        // SIM_STATE_CHANGED action.
        context.registerReceiver(myReceiver, intentFilter);
    }

    @Override
    public void stopMonitoring() {
        Logger.Log.info("Unregistering receiver");
        // Android throws IllegalArgumentException if this receiver was never registered, so this
        // call must follow startMonitoring.
        this.context.unregisterReceiver(getReceiver());
    }

    private static final class PhoneSimSubscriptionState implements SimSlotSource {
        private final List<SimSlot> phoneSimSubscriptionList;

        public PhoneSimSubscriptionState(List<? extends SimSlot> list) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "phoneSimSubscriptionList");
            // Keeps the given list reference. The cast only changes its generic type so that
            // getItems can return List<SimSlot>.
            this.phoneSimSubscriptionList = (List<SimSlot>) list;
        }

        @Override
        public List<SimSlot> getItems() {
            return this.phoneSimSubscriptionList;
        }

        @Override
        public String toString() {
            String str = "Current PhoneSimSubscriptionState:\n";
            for (SimSlot simSlot : getItems()) {
                // Writes one line per slot with index, carrier, MCC, MNC and serial, for logging.
                str = str + " - Slot: " + simSlot.getSlotIndex() + ", Carrier: " + simSlot.getCarrierName() + ", MCC: " + simSlot.getMcc() + ", MNC: " + simSlot.getMnc() + ", iccId: " + simSlot.getSimSerial() + "\n";
            }
            return str;
        }
    }

    /**
     * Static entry point that the receiver uses to publish a new state through notifyNewEvent.
     */
    public static final void updateState(SimStateDataSource simStateDataSource, SimSlotSource simStateInfo) {
        simStateDataSource.notifyNewEvent(simStateInfo);
    }

    /**
     * Static entry point that the receiver uses to reach the private matchesCurrentData.
     */
    public static final boolean isSameState(SimStateDataSource simStateDataSource, SimSlotSource simStateInfo) {
        return simStateDataSource.matchesCurrentData(simStateInfo);
    }
}
