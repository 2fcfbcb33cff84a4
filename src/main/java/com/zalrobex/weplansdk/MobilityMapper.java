/*
 * Translates each ActivityType constant into the MobilityStat constant of the same name.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.stats.domain.model.MobilityStat;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class MobilityMapper {
    public static final MobilityStat toMobilityStat(ActivityType $this$toMobilityStat) {
        Intrinsics.checkNotNullParameter($this$toMobilityStat, "$this$toMobilityStat");
        // The nine cases map one to one, so UNINITIALIZED becomes MobilityStat.UNINITIALIZED and
        // WALKING becomes MobilityStat.WALKING. Any constant not listed reaches the default branch
        // and throws NoWhenBranchMatchedException, so a new ActivityType value needs a matching
        // case here.
        switch ($this$toMobilityStat) {
            case UNINITIALIZED:
                return MobilityStat.UNINITIALIZED;
            case IN_VEHICLE:
                return MobilityStat.IN_VEHICLE;
            case ON_BICYCLE:
                return MobilityStat.ON_BICYCLE;
            case ON_FOOT:
                return MobilityStat.ON_FOOT;
            case RUNNING:
                return MobilityStat.RUNNING;
            case STILL:
                return MobilityStat.STILL;
            case TILTING:
                return MobilityStat.TILTING;
            case UNKNOWN:
                return MobilityStat.UNKNOWN;
            case WALKING:
                return MobilityStat.WALKING;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
