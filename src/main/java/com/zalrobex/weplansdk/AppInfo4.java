/*
 * Describes an installed app by category, display name, package name and uid, and makes every
 * description a Comparator of such apps. AppCategory pairs each category with an integer and turns
 * integers back into categories, falling back to UNKNOWN. Comparator2 holds the shared name
 * ordering that implementations delegate to. UserTetheringApp is a fixed singleton entry whose uid
 * comes from TetheringType.GLOBAL.
 */
package com.zalrobex.weplansdk;

import java.text.Collator;
import java.util.Comparator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface AppInfo4 extends Comparator<AppInfo4> {
    AppCategory getCategory();

    String getAppName();

    String getPackageName();

    int getUid();

    public enum AppCategory {
        UNKNOWN(-1),
        USER(1),
        PREINSTALLED(2),
        SYSTEM_SHELL(3),
        SYSTEM_RESERVED(4);
        
        public static final Companion Companion = new Companion(null);
        /**
         * Built once, on the first getAll call, from values(). Later calls return that same list
         * instead of copying the constant array again. Kotlin's lazy is synchronized by default,
         * so concurrent first calls still build it only once.
         */
        private static final Lazy lookupTable$delegate = LazyKt.lazy(new Function0<List<? extends AppCategory>>() {
            @Override
            public final List<AppCategory> invoke() {
                return ArraysKt.toList(AppCategory.values());
            }
        });
        private final int uid;

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Scans the constants in declaration order and returns the first whose value equals
             * uid, or UNKNOWN when none does. Example: fromUid(3) returns SYSTEM_SHELL, while
             * fromUid(0) and fromUid(7) both return UNKNOWN.
             */
            public final AppCategory fromUid(int uid) {
                AppCategory[] values = AppCategory.values();
                int length = values.length;
                int i = 0;
                while (true) {
                    AppCategory appCategory;
                    if (i < length) {
                        appCategory = values[i];
                        if (appCategory.getUidValue() != uid) {
                            i++;
                            continue;
                        }
                    } else {
                        appCategory = null;
                    }
                    return appCategory == null ? AppCategory.UNKNOWN : appCategory;
                }
            }

            public final List<AppCategory> getAll() {
                Lazy lookupTable = AppCategory.getLookupTable();
                Companion companion = AppCategory.Companion;
                return (List) lookupTable.getValue();
            }
        }

        private AppCategory(int i) {
            this.uid = i;
        }

        public static final Lazy getLookupTable() {
            return lookupTable$delegate;
        }

        /**
         * Every category, so per-app traffic covers user, preinstalled and system uids alike.
         */
        public static final List<AppCategory> getDefaultFlags() {
            return Companion.getAll();
        }

        public final int getUidValue() {
            return this.uid;
        }
    }

    public final class Comparator2 {
        /**
         * Orders two apps by display name with a Collator for the default locale, created anew on
         * each call. Strength 0 is PRIMARY, which ignores case and accent differences. So "apple"
         * and "Apple" compare equal, and "apple" sorts before "Zoom". Plain String.compareTo would
         * put "Zoom" first, because 'Z' (90) is below 'a' (97).
         */
        public static int compareByName(AppInfo4 comparator, AppInfo4 lhs, AppInfo4 rhs) {
            Intrinsics.checkNotNullParameter(lhs, "lhs");
            Intrinsics.checkNotNullParameter(rhs, "rhs");
            Collator instance = Collator.getInstance();
            Intrinsics.checkNotNullExpressionValue(instance, "Collator.getInstance()");
            instance.setStrength(0);
            return instance.compare(lhs.getAppName(), rhs.getAppName());
        }
    }

    public final class UserTetheringApp implements AppInfo4 {
        public static final UserTetheringApp INSTANCE = new UserTetheringApp();

        private UserTetheringApp() {
        }

        @Override
        public AppCategory getCategory() {
            return AppCategory.USER;
        }

        @Override
        public int compare(AppInfo4 lhs, AppInfo4 rhs) {
            Intrinsics.checkNotNullParameter(lhs, "lhs");
            Intrinsics.checkNotNullParameter(rhs, "rhs");
            return Comparator2.compareByName(this, lhs, rhs);
        }

        @Override
        public String getAppName() {
            return "Tethering Global";
        }

        @Override
        public String getPackageName() {
            return "com.tethering.global";
        }

        @Override
        public int getUid() {
            return TetheringType.GLOBAL.getValue();
        }
    }
}
