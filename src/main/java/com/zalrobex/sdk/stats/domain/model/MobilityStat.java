/*
 * Lists mobility states, each with a readable name that toString returns and a validity flag; the
 * companion resolves a name back to a state, falling back to UNKNOWN, and lists the valid states.
 */
package com.zalrobex.sdk.stats.domain.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

public enum MobilityStat {
    UNINITIALIZED("Uninitialized", false),
    IN_VEHICLE("InVehicle"),
    ON_BICYCLE("OnBicycle"),
    ON_FOOT("OnFoot"),
    RUNNING("Running"),
    STILL("Still"),
    TILTING("Tilting", false),
    UNKNOWN("Unknown", false),
    WALKING("Walking");
    
    public static final Companion Companion = new Companion(null);
    private final String readableName;
    private final boolean isValid;

    MobilityStat(String str) {
        // Passes false but sets mask bit 2, so the marker constructor substitutes true; every
        // constant declared with a name alone is therefore valid.
        this(str, false, 2, null);
    }

    public final String getReadableName() {
        return this.readableName;
    }

    public final boolean isValid() {
        return this.isValid;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Because toString returns the readable name, get(state.toString()) returns the same
         * state; an unknown or null name gives UNKNOWN, which is itself invalid.
         */
        public final MobilityStat get(String str) {
            MobilityStat mobilityStat;
            MobilityStat[] values = MobilityStat.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    mobilityStat = null;
                    break;
                }
                mobilityStat = values[i];
                if (mobilityStat.getReadableName().equals(str)) {
                    break;
                }
                i++;
            }
            MobilityStat mobilityStat2 = mobilityStat;
            return mobilityStat2 == null ? MobilityStat.UNKNOWN : mobilityStat2;
        }

        /**
         * Filters in declaration order, giving IN_VEHICLE, ON_BICYCLE, ON_FOOT, RUNNING, STILL and
         * WALKING; UNINITIALIZED, TILTING and UNKNOWN are left out. Each call builds a new list.
         */
        public final List<MobilityStat> getValidList() {
            MobilityStat[] values = MobilityStat.values();
            ArrayList<MobilityStat> arrayList = new ArrayList<>();
            for (MobilityStat mobilityStat : values) {
                if (mobilityStat.isValid()) {
                    arrayList.add(mobilityStat);
                }
            }
            return arrayList;
        }
    }

    MobilityStat(String str, boolean z) {
        this.readableName = str;
        this.isValid = z;
    }

    @Override
    public String toString() {
        return this.readableName;
    }

    // Bit 2 of the mask marks the validity flag as defaulted, which then is true
    MobilityStat(String str, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(str, (i & 2) != 0 ? true : z);
    }
}
