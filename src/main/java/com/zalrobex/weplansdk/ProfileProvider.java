/*
 * Supplies EventSettings per connection type and coverage. ProfileResolver.resolveProfile picks
 * one profile: a WIFI connection always uses the WiFi profile whatever the coverage. Other
 * connections map 2G through 5G coverage to the matching getter, and every other coverage state
 * yields null.
 */
package com.zalrobex.weplansdk;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public interface ProfileProvider {
    EventSettings get(ConnectionType2 connection, CoverageNetworkType networkType);
    
    EventSettings getProfileWifi();
    
    EventSettings getProfile2G();
    
    EventSettings getProfile3G();
    
    EventSettings getProfile4G();

    EventSettings getProfile5G();

    final class ProfileResolver {

        /**
         * Callers must handle a null result. For example, a non-WIFI connection with COVERAGE_OFF
         * or COVERAGE_LIMITED returns null, while WIFI with COVERAGE_OFF still returns the WiFi
         * profile.
         */
        public static EventSettings resolveProfile(ProfileProvider provider, ConnectionType2 connectionType,
            CoverageNetworkType networkType) {
            Intrinsics.checkNotNullParameter(connectionType, "connection");
            Intrinsics.checkNotNullParameter(networkType, "network");
            EventSettings profile;
            // networkType is still null-checked for WIFI, although its coverage is not read in
            // that case.
            if (connectionType == ConnectionType2.WIFI) {
                profile = provider.getProfileWifi();
            } else {
                switch (networkType.getCoverage()) {
                    case COVERAGE_2G:
                        profile = provider.getProfile2G();
                        break;
                    case COVERAGE_3G:
                        profile = provider.getProfile3G();
                        break;
                    case COVERAGE_4G:
                        profile = provider.getProfile4G();
                        break;
                    case COVERAGE_5G:
                        profile = provider.getProfile5G();
                        break;
                    case COVERAGE_ON_UNKNOWN:
                    case COVERAGE_UNKNOWN:
                    case COVERAGE_SIM_UNAVAILABLE:
                    case COVERAGE_OFF:
                    case COVERAGE_NULL:
                    case COVERAGE_LIMITED:
                        profile = null;
                        break;
                    default:
                        // Reached only if the coverage enum has a value that is not listed above.
                        throw new NoWhenBranchMatchedException();
                }
            }

            return profile;

        }

    }

}
