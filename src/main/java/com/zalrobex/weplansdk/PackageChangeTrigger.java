/*
 * Watches package installs, removals and replacements with a broadcast receiver and turns each
 * broadcast into an app event for this source's listeners. startMonitoring registers the receiver
 * for the three package actions on the "package" data scheme. Each intent received is mapped to a
 * change type and paired with the package name taken from its data URI. stopMonitoring unregisters
 * the same lazily built receiver.
 */
package com.zalrobex.weplansdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PackageChangeTrigger extends BaseEventSource<AppEvent> {
    private final Context context;
    /**
     * Builds a single receiver on first use, so start and stop work on the same instance;
     * unregistering needs the exact object that was registered.
     */
    private final Lazy receiver$delegate;

    public PackageChangeTrigger(Context context) {
        Lazy lazy;
        this.context = context;
        lazy = LazyKt.lazy(new ReceiverProvider());
        this.receiver$delegate = lazy;
    }

    private final PackageChangeType toPackageAction(Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            // Checks the action's hash code first, then confirms with equals, since different
            // strings can share a hash; for example "android.intent.action.PACKAGE_REMOVED" passes
            // both checks and gives Remove.
            int hashCode = action.hashCode();
            if (hashCode != -810471698) {
                if (hashCode != 525384130) {
                    if (hashCode == 1544582882 && action.equals("android.intent.action.PACKAGE_ADDED")) {
                        return PackageChangeType.Install;
                    }
                } else if (action.equals("android.intent.action.PACKAGE_REMOVED")) {
                    return PackageChangeType.Remove;
                }
            } else if (action.equals("android.intent.action.PACKAGE_REPLACED")) {
                return PackageChangeType.Update;
            }
        }
        // A null action or any other action gives Unknown.
        return PackageChangeType.Unknown;
    }

    private final BroadcastReceiver getReceiver() {
        return (BroadcastReceiver) this.receiver$delegate.getValue();
    }

    @Override
    public void startMonitoring() {
        Context context = this.context;
        BroadcastReceiver receiver = getReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        intentFilter.addAction("android.intent.action.PACKAGE_REPLACED");
        // Package broadcasts carry a package: URI, so without this scheme the filter matches none
        // of them.
        intentFilter.addDataScheme("package");
        context.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void stopMonitoring() {
        try {
            // Any exception, such as one from unregistering a receiver that was never registered,
            // is swallowed, so stopping twice or before starting has no visible effect.
            this.context.unregisterReceiver(getReceiver());
        } catch (Exception unused) {
        }
    }

    private final class ReceiverProvider extends Lambda<BroadcastReceiver> implements Function0<BroadcastReceiver> {

        private final class Receiver extends BroadcastReceiver {
            Receiver() {
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    Uri data = intent.getData();
                    if (data != null) {
                        // For a package: URI this part is the package name, which goes to the
                        // factory together with the change type; intents with no data or name are
                        // dropped.
                        String encodedSchemeSpecificPart = data.getEncodedSchemeSpecificPart();
                        if (encodedSchemeSpecificPart != null) {
                            AppEvent.AppEventFactory companion = AppEvent.Factory;
                            PackageChangeTrigger packageChangeTrigger = PackageChangeTrigger.this;
                            PackageChangeType packageChangeType = packageChangeTrigger.toPackageAction(intent);
                            packageChangeTrigger.notifyNewEvent(companion.create(packageChangeType, encodedSchemeSpecificPart));
                        }
                    }
                }
            }
        }

        ReceiverProvider() {
            super(0);
        }

        @Override
        public final Receiver invoke() {
            return new Receiver();
        }
    }
}
