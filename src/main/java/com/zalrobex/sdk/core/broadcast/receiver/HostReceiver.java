/*
 * Carries SDK initialization results back to the app by broadcast. The Companion builds an
 * explicit intent to this receiver with a result type code, the client id and, on failure, an
 * error code. onReceive decodes these extras and ignores any client id other than the one stored
 * in the SDK auth settings. It forwards OK to SdkManager.initialize and Error to
 * SdkManager.onInitError.
 */
package com.zalrobex.sdk.core.broadcast.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalrobex.weplansdk.RepositoryProviderKt;
import com.zalrobex.weplansdk.SdkManager;
import com.zalrobex.weplansdk.init.InitError;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HostReceiver extends BroadcastReceiver {
    public static final Companion sender = new Companion(null);

    /**
     * These codes are written to and read from the sdkType extra: OK is 1, Error is 0 and Unknown
     * is -1.
     */
    enum SdkType {
        Unknown(-1),
        OK(1),
        Error(0);

        public static final Finder Finder2 = new Finder(null);
        private final int code;

        public static final class Finder {
            private Finder() {
            }

            public Finder(DefaultConstructorMarker marker) {
                this();
            }

            // Falls back to Unknown when no type has the given code
            public final SdkType fromCode(int code) {
                // A linear scan over the constants in which the first matching code wins;
                // fromCode(0) gives Error, and fromCode(7) matches nothing and gives Unknown.
                SdkType[] values = SdkType.values();
                int length = values.length;
                SdkType sdkType = null;
                int index = 0;
                while (true) {
                    if (index >= length) {
                        break;
                    } else if (values[index].getCode() == code) {
                        sdkType = values[index];
                        break;
                    } else {
                        index++;
                    }
                }
                return sdkType == null ? SdkType.Unknown : sdkType;
            }
        }

        private SdkType(int code) {
            this.code = code;
        }

        public final int getCode() {
            return this.code;
        }
    }

    private final String getClientId(Intent intent) {
        String stringExtra = intent.getStringExtra("sdkClientId");
        // A missing extra becomes the empty string, which must then equal the stored client id to
        // be processed.
        return stringExtra == null ? "" : stringExtra;
    }

    private final InitError getError(Intent intent) {
        // A missing error extra falls back to InitError.Default's code before conversion.
        return InitError.Companion.fromCode(intent.getIntExtra("sdkError", InitError.Default.INSTANCE.getCode()));
    }

    private final SdkType getSdkType(Intent intent) {
        // A missing type extra defaults to -1, which decodes to Unknown and is ignored by
        // onReceive.
        return SdkType.Finder2.fromCode(intent.getIntExtra("sdkType", SdkType.Unknown.getCode()));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null arguments end handling without any action.
        if (context != null && intent != null) {
            String clientId = getClientId(intent);
            // Only broadcasts whose client id equals the first element of the stored auth settings
            // are acted on; all others are dropped.
            if (Intrinsics.areEqual(RepositoryProviderKt.getRepository(context).getSdkAuthRepository().getSettings().getFirst(), clientId)) {
                SdkType sdkType = getSdkType(intent);
                switch (sdkType) {
                    case OK:
                        SdkManager.instance.initialize(context, clientId);
                        break;
                    case Error:
                        SdkManager.instance.onInitError(context, clientId, getError(intent));
                        break;
                    // Unknown results are ignored.
                    default:
                        break;
                }
            }
        }
    }

    // Sends the init result of a client back to this receiver
    public static final class Companion {
        /**
         * The component set by the constructor limits delivery to HostReceiver in this app.
         */
        private final Intent createHostIntent(Context context) {
            // Explicit intent to this receiver. Its action is prefixed with the app's package
            // name, e.g. com.example.app.zalrobex.weplansdk.hostReceiver.
            Intent andSetAction = new Intent(context, HostReceiver.class).setAction(context.getApplicationInfo().packageName + ".zalrobex.weplansdk.hostReceiver");
            Intrinsics.checkNotNullExpressionValue(andSetAction, "Intent(this, HostReceive….weplansdk.hostReceiver\")");
            return andSetAction;
        }

        public final void sendInitOk(Context context, String clientId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(clientId, "clientId");
            Intent intent = createHostIntent(context);
            intent.putExtra("sdkType", SdkType.OK.getCode());
            intent.putExtra("sdkClientId", clientId);
            context.sendBroadcast(intent);
        }

        public final void sendInitError(Context context, String clientId, InitError error) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(clientId, "clientId");
            Intrinsics.checkNotNullParameter(error, "error");
            Intent intent = createHostIntent(context);
            intent.putExtra("sdkType", SdkType.Error.getCode());
            intent.putExtra("sdkClientId", clientId);
            // Only the error variant carries sdkError, and onReceive reads it only for Error
            // results.
            intent.putExtra("sdkError", error.getCode());
            context.sendBroadcast(intent);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
