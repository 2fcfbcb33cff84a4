/*
 * Public entry point that forwards SDK control to SdkManager.instance. Starting the SDK is a
 * chain: withContext gives a ContextBuilder, withClientId a ClientIdBuilder and withClientSecret a
 * ClientSecretBuilder. enable then hands the client id, secret and callback to the runner from
 * SdkManager's Oreo settings. Settings groups helpers for the Oreo flag and the account id, and
 * each helper builds a fresh SdkManager config object per call.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import androidx.annotation.Keep;

import com.zalrobex.weplansdk.init.WeplanSdkException;

import java.util.UUID;

@Keep
public class WeplanSdk {

    public static WeplanSdk INSTANCE = new WeplanSdk();

    public static void disable(Context context) {
        SdkManager.instance.disableSdk(context);
    }

    /**
     * The user id is the string returned by SdkManager.getSdkInfo; ContextBuilder and Settings.Id
     * return the same value.
     */
    public static String getUserId(Context context) {
        return SdkManager.instance.getSdkInfo(context);
    }

    public static boolean isSdkProcess(Context context) {
        return SdkManager.instance.isServiceProcess(context);
    }

    public static ContextBuilder withContext(Context context) {
        return new ContextBuilder(context);
    }

    public static class Settings {

        public static class Oreo {

            private Context context;

            public Oreo(Context context) {
                this.context = context;
            }

            /**
             * Each call builds a new OreoSettings from the stored context.
             */
            public void enable() {
                new SdkManager.SdkConfig.OreoSettings(context).enableOreoAlways();
            }

            public void disable() {
                new SdkManager.SdkConfig.OreoSettings(context).disableOreoAlways();
            }

            public boolean isEnabled() {
                return new SdkManager.SdkConfig.OreoSettings(context).isOreoAlwaysEnabled();
            }
        }


        public static class Id {

            private Context context;

            public Id(Context context) {
                this.context = context;
            }

            public void setAppUserId(UUID uuId) {
                new SdkManager.SdkConfig.AccountManager(context).registerAppUser(uuId);
            }

            public interface BasicInfo {
                boolean isRegistered();

                boolean isActive();

                int getAccountId();
            }

            public String getUserId() {
                return SdkManager.instance.getSdkInfo(context);
            }

            /**
             * Uses its own context parameter rather than the stored field, and fetches a new
             * AccountState on every call. The returned BasicInfo forwards each query to that
             * AccountState.
             */
            public BasicInfo getBasicInfo(Context context) {

                final SdkManager.SdkConfig.AccountManager.AccountState accountState = new SdkManager.SdkConfig.AccountManager(context).getAccountState(context);

                return new NewBasicInfo(accountState);
            }

            private class NewBasicInfo implements BasicInfo {

                private SdkManager.SdkConfig.AccountManager.AccountState accountState;

                public NewBasicInfo(SdkManager.SdkConfig.AccountManager.AccountState accountState) {
                    this.accountState = accountState;
                }

                @Override
                public boolean isRegistered() {
                    return accountState.isRegistered();
                }

                @Override
                public boolean isActive() {
                    return accountState.isActive();
                }

                @Override
                public int getAccountId() {
                    return accountState.getAccountId();
                }
            }
        }
    }

    @Keep
    public static class ContextBuilder {

        private final Context context;

        public ContextBuilder(Context context) {
            this.context = context;
        }

        public void disable() {
            SdkManager.instance.disableSdk(context);
        }

        public ClientIdBuilder withClientId(String clientId) {
            return new ClientIdBuilder(context, clientId);
        }

        public String getUserId() {
            return SdkManager.instance.getSdkInfo(context);
        }
    }

    @Keep
    public static class ClientIdBuilder {

        private final Context context;
        private final String clientId;

        public ClientIdBuilder(Context context, String clientId) {
            this.context = context;
            this.clientId = clientId;
        }

        public ClientSecretBuilder withClientSecret(String clientSecret) {
            return new ClientSecretBuilder(context, clientId, clientSecret);
        }
    }

    @Keep
    public static class ClientSecretBuilder {

        private final Context context;
        private final String clientId;
        private final String clientSecret;

        /**
         * No-op default, so enable works without listening, and init or error results are then
         * dropped.
         */
        private WeplanSdkCallback callback = new WeplanSdkCallback() {
            @Override
            public void onSdkInit() { }

            @Override
            public void onSdkError(WeplanSdkException exception) { }
        };

        public ClientSecretBuilder(Context context, String clientId, String clientSecret) {
            this.context = context;
            this.clientId = clientId;
            this.clientSecret = clientSecret;
        }

        /**
         * The callback is read when enable runs, so listening must be called first to take effect.
         */
        public void enable() {
            SdkManager.instance.getOreoSettings(context)
                    .forClient(clientId)
                    .withSecret(clientSecret)
                    .withCallback(callback)
                    .run();
        }

        /**
         * Replaces the callback and returns this builder so the chain can continue.
         */
        public ClientSecretBuilder listening(WeplanSdkCallback callback) {
            this.callback = callback;
            return this;
        }
    }

}
