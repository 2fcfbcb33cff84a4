/*
 * Lists module kinds and restores one from a stored ordinal, with None as the fallback.
 */
package com.zalrobex.weplansdk;

public enum ModuleType {
    None,
    SDK,
    MultiSim,
    Legacy,
    Power,
    Device,
    Alarm,
    Action,
    Permission,
    Sensor;

    public static final ModuleTypeParser Companion = new ModuleTypeParser(null);

    public static final class ModuleTypeParser {
        private ModuleTypeParser() {
        }

        public ModuleTypeParser(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Scans values() for a constant with this ordinal, so the result depends on declaration
         * order. For example, 2 gives MultiSim, while -1 or 10 give None, and so does 0 because
         * None is declared first.
         */
        public final ModuleType fromOrdinal(int ordinal) {
            ModuleType[] types = ModuleType.values();
            ModuleType match = null;
            int index = 0;
            int length = types.length;
            while (index < length) {
                ModuleType t = types[index];
                if (t.ordinal() == ordinal) {
                    match = t;
                    break;
                }
                index++;
            }
            // Ordinals without a matching type fall back to None
            return match == null ? ModuleType.None : match;
        }
    }
}
