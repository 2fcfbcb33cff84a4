/*
 * Stores throughput event settings for each network kind (2G, 3G, 4G, 5G, WiFi) as JSON strings in
 * a PreferenceStore, one key per kind. save writes only the profiles that are present. get returns
 * a ProfileProvider whose profiles are each read and parsed lazily on first access, then cached in
 * that returned object. A provider from get therefore sees a later save only for profiles it has
 * not read yet, so call get again for fresh values.
 */
package com.zalrobex.weplansdk;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ThroughputProfileRepository
        implements SettingsStore<ProfileProvider> {

    /**
     * Backing store shared by save and by the loaders inside get; the keys used are the five
     * ThroughputProfile strings.
     */
    private final PreferenceStore preferenceManager;


    @Override
    public void save(ProfileProvider settings) {
        Intrinsics.checkParameterIsNotNull(settings, "settings");
        // A null profile is skipped, so its previously saved JSON stays in place rather than being
        // cleared; e.g. saving with only 4G set rewrites only ThroughputProfile4G.
        EventSettings settings2G = settings.getProfile2G();
        if (settings2G != null) {
            this.preferenceManager.setStringPreference("ThroughputProfile2G", settings2G.toJsonString());
        }

        EventSettings settings3G = settings.getProfile3G();
        if (settings3G != null) {
            this.preferenceManager.setStringPreference("ThroughputProfile3G", settings3G.toJsonString());
        }

        EventSettings settings4G = settings.getProfile4G();
        if (settings4G != null) {
            this.preferenceManager.setStringPreference("ThroughputProfile4G", settings4G.toJsonString());
        }

        EventSettings settings5G = settings.getProfile5G();
        if (settings5G != null) {
            this.preferenceManager.setStringPreference("ThroughputProfile5G", settings5G.toJsonString());
        }

        EventSettings settingsWiFi = settings.getProfileWifi();
        if (settingsWiFi != null) {
            this.preferenceManager.setStringPreference("ThroughputProfileWifi", settingsWiFi.toJsonString());
        }

    }

    @Override
    public ProfileProvider get() {
        // Nothing is read from preferences here; the initializer block only creates the five Lazy
        // delegates.
        return new ProfileProvider() {

            // Each delegate is a Kotlin lazy in its default synchronized mode, so concurrent first
            // reads parse the JSON once.
            private final Lazy profile2G$delegate;

            private final Lazy profile3G$delegate;

            private final Lazy profile4G$delegate;

            private final Lazy profile5G$delegate;

            private final Lazy profileWifi$delegate;
            private final EventSettings loadProfile2G() {
                return (EventSettings) this.profile2G$delegate.getValue();
            }


            private final EventSettings loadProfile3G() {
                return (EventSettings) this.profile3G$delegate.getValue();
            }


            private final EventSettings loadProfile4G() {
                return (EventSettings) this.profile4G$delegate.getValue();
            }


            private final EventSettings loadProfile5G() {
                return (EventSettings) this.profile5G$delegate.getValue();
            }


            private final EventSettings loadProfileWifi() {
                return (EventSettings) this.profileWifi$delegate.getValue();
            }


            @Override
            public EventSettings getProfile2G() {
                return this.loadProfile2G();
            }


            @Override
            public EventSettings getProfile3G() {
                return this.loadProfile3G();
            }


            @Override
            public EventSettings getProfile4G() {
                return this.loadProfile4G();
            }


            @Override
            public EventSettings getProfile5G() {
                return this.loadProfile5G();
            }


            @Override
            public EventSettings getProfileWifi() {
                return this.loadProfileWifi();
            }

            @Override
            public EventSettings get(ConnectionType2 connection, CoverageNetworkType network) {
                Intrinsics.checkParameterIsNotNull(connection, "connection");
                Intrinsics.checkParameterIsNotNull(network, "network");
                // The choice of profile from the connection and network is delegated to
                // ProfileProvider.ProfileResolver.
                return ProfileProvider.ProfileResolver.resolveProfile(this, connection, network);
            }

            {

                final class Profile2GLoader extends Lambda<EventSettings> implements Function0<EventSettings> {


                    @Override
                    public final EventSettings invoke() {
                        // Reads ThroughputProfile2G using the store's default for a missing key;
                        // an empty string yields a null profile, and anything else is parsed by
                        // EventSettings.PARSER.
                        String json = PreferenceStore.PreferenceStoreDefaults.getStringPreferenceDefault(ThroughputProfileRepository.this.preferenceManager, "ThroughputProfile2G", null, 2, null);
                        // lazy caches a null result as well, so a profile that is missing at first
                        // read stays null for the rest of this provider's life.
                        EventSettings settings = json.length() > 0 ? EventSettings.PARSER.fromJson(json) : null;
                        return settings;
                    }

                    Profile2GLoader() {
                        super(0);
                    }
                }


                // Delegates are assigned in the initializer block, which runs when the anonymous
                // provider is created, before any getter can be called.
                this.profile2G$delegate = LazyKt.lazy(new Profile2GLoader());
                final class Profile3GLoader extends Lambda<EventSettings> implements Function0<EventSettings> {


                    @Override
                    public final EventSettings invoke() {
                        // Same steps as the 2G loader, under the ThroughputProfile3G key.
                        String json = PreferenceStore.PreferenceStoreDefaults.getStringPreferenceDefault(ThroughputProfileRepository.this.preferenceManager, "ThroughputProfile3G", null, 2, null);
                        EventSettings settings = json.length() > 0 ? EventSettings.PARSER.fromJson(json) : null;
                        return settings;
                    }

                    Profile3GLoader() {
                        super(0);
                    }
                }


                this.profile3G$delegate = LazyKt.lazy(new Profile3GLoader());
                final class Profile4GLoader extends Lambda<EventSettings> implements Function0<EventSettings> {


                    @Override
                    public final EventSettings invoke() {
                        // Same steps as the 2G loader, under the ThroughputProfile4G key.
                        String json = PreferenceStore.PreferenceStoreDefaults.getStringPreferenceDefault(ThroughputProfileRepository.this.preferenceManager, "ThroughputProfile4G", null, 2, null);
                        EventSettings settings = json.length() > 0 ? EventSettings.PARSER.fromJson(json) : null;
                        return settings;
                    }

                    Profile4GLoader() {
                        super(0);
                    }
                }


                this.profile4G$delegate = LazyKt.lazy(new Profile4GLoader());
                final class Profile5GLoader extends Lambda<EventSettings> implements Function0<EventSettings> {


                    @Override
                    public final EventSettings invoke() {
                        // Same steps as the 2G loader, under the ThroughputProfile5G key.
                        String json = PreferenceStore.PreferenceStoreDefaults.getStringPreferenceDefault(ThroughputProfileRepository.this.preferenceManager, "ThroughputProfile5G", null, 2, null);
                        EventSettings settings = json.length() > 0 ? EventSettings.PARSER.fromJson(json) : null;
                        return settings;
                    }

                    Profile5GLoader() {
                        super(0);
                    }
                }


                this.profile5G$delegate = LazyKt.lazy(new Profile5GLoader());
                final class ProfileWifiLoader extends Lambda<EventSettings> implements Function0<EventSettings> {


                    @Override
                    public final EventSettings invoke() {
                        // Same steps as the 2G loader, under the ThroughputProfileWifi key, which
                        // matches the key used by save.
                        String json = PreferenceStore.PreferenceStoreDefaults.getStringPreferenceDefault(ThroughputProfileRepository.this.preferenceManager, "ThroughputProfileWifi", null, 2, null);
                        EventSettings settings = json.length() > 0 ? EventSettings.PARSER.fromJson(json) : null;
                        return settings;
                    }

                    ProfileWifiLoader() {
                        super(0);
                    }
                }


                // Last of the five delegates; all of them exist before get returns the provider.
                this.profileWifi$delegate = LazyKt.lazy(new ProfileWifiLoader());
            }
        };
    }

    public ThroughputProfileRepository(PreferenceStore preferenceManager) {
        // The store is required because save and every provider that get returns read or write
        // through it.
        Intrinsics.checkParameterIsNotNull(preferenceManager, "preferenceManager");
        this.preferenceManager = preferenceManager;
    }
}
