/*
 * Location settings are chosen in two steps. A ProfileConfig maps each mobility state to a
 * PriorityLevel, and a ProfileProvider maps that level to one of four WeplanLocationSettings.
 * ProfileResolver offers both steps as static helpers a provider can delegate to.
 * LocationSettingsHelper forwards a repository lookup to whichever provider is currently set, and
 * setProvider can replace that provider.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.location.domain.WeplanLocationRepository;
import com.zalrobex.utils.location.domain.model.WeplanLocationSettings;
import kotlin.NoWhenBranchMatchedException;

public interface LocationSettingsRepository extends WeplanLocationRepository {

    WeplanLocationSettings getProfile(ActivityType mobilityStatus);

    ProfileProvider getProvider();
    void setProvider(ProfileProvider profileProvider);

    void refresh();

    interface ProfileProvider {

        ProfileConfig getConfig();

        PriorityLevel getLocationProfile(ActivityType mobilityStatus);

        WeplanLocationSettings getProfile(ActivityType mobilityStatus);

        WeplanLocationSettings getNoneProfile();
        WeplanLocationSettings getLowProfile();
        WeplanLocationSettings getBalancedProfile();
        WeplanLocationSettings getHighProfile();

        final class ProfileResolver {

            /**
             * Each mobility state reads its own config getter, and UNKNOWN and UNINITIALIZED share
             * getUnknownProfile. A null status throws NullPointerException from the enum switch. A
             * constant with no case falls through to NoWhenBranchMatchedException.
             */
            public static PriorityLevel resolveProfileByMobility(ProfileProvider provider, ActivityType mobilityStatus) {

                switch(mobilityStatus) {

                    case STILL:
                        return provider.getConfig().getStillProfile();
                    case WALKING:
                        return provider.getConfig().getWalkingProfile();
                    case ON_FOOT:
                        return provider.getConfig().getOnFootProfile();
                    case RUNNING:
                        return provider.getConfig().getRunningProfile();
                    case IN_VEHICLE:
                        return provider.getConfig().getInVehicleProfile();
                    case ON_BICYCLE:
                        return provider.getConfig().getOnBicycleProfile();
                    case TILTING:
                        return provider.getConfig().getTiltingProfile();
                    case UNKNOWN:
                    case UNINITIALIZED:
                        return provider.getConfig().getUnknownProfile();
                }

                throw new NoWhenBranchMatchedException();
            }

            public static WeplanLocationSettings resolveSettingsByMobility(ProfileProvider provider, ActivityType mobilityStatus) {

                // The level comes from the provider's own getLocationProfile rather than from
                // resolveProfileByMobility directly, so a provider that maps levels differently is
                // honoured. For example, if WALKING maps to BALANCED, the call returns
                // getBalancedProfile().
                switch(provider.getLocationProfile(mobilityStatus)) {

                    case NONE:
                        return provider.getNoneProfile();
                    case LOW:
                        return provider.getLowProfile();
                    case BALANCED:
                        return provider.getBalancedProfile();
                    case HIGH:
                        return provider.getHighProfile();
                }

                throw new NoWhenBranchMatchedException();
            }
        }
    }

    interface ProfileConfig {
        PriorityLevel getUnknownProfile();
        PriorityLevel getStillProfile();
        PriorityLevel getWalkingProfile();
        PriorityLevel getOnFootProfile();
        PriorityLevel getRunningProfile();
        PriorityLevel getOnBicycleProfile();
        PriorityLevel getInVehicleProfile();
        PriorityLevel getTiltingProfile();
    }

    final class LocationSettingsHelper {

        /**
         * The provider is read at call time, so a later setProvider call changes what subsequent
         * lookups return.
         */
        public static WeplanLocationSettings profileFor(LocationSettingsRepository repository, ActivityType mobilityStatus) {
            return repository.getProvider().getProfile(mobilityStatus);
        }
    }
}
