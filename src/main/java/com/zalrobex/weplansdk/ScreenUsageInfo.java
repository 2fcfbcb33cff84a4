/*
 * Describes a screen-state interval with optional start and end times, and converts it to and from
 * JSON through one lazily built Gson serializer held by the Companion. UnknownScreenUsageInfo is
 * the shared placeholder when there is no data: both times are null and the state is UNKNOWN.
 */
package com.zalrobex.weplansdk;

import kotlin.Lazy;
import kotlin.LazyKt;

public interface ScreenUsageInfo {

    Long getStartTime();

    Long getEndTime();

    ScreenState getState();

    String toJsonString();

    public final static class UnknownScreenUsageInfo implements ScreenUsageInfo {

        public static final UnknownScreenUsageInfo instance = new UnknownScreenUsageInfo();

        private UnknownScreenUsageInfo() {
        }


        /**
         * Both times are null here, so code that reads the times from a ScreenUsageInfo has to
         * handle null Longs.
         */
        @Override
        public Long getStartTime() {
            return null;
        }

        @Override
        public Long getEndTime() {
            return null;
        }

        @Override
        public String toJsonString() {
            return ScreenUsageInfoHelper.toJson(this);
        }

        @Override
        public ScreenState getState() {
            return ScreenState.UNKNOWN;
        }
    }

    public static final class ScreenUsageInfoHelper {
        public static String toJson(ScreenUsageInfo $this) {
            return Companion.getSerializer(ScreenUsageInfo.companion).serialize($this);
        }
    }

    public static final Companion companion = Companion.instance;

    public static final class Companion {
        private Companion() {
        }

        private final Lazy serializerLazy = LazyKt.lazy(ScreenUsageSerializerProvider.instance);

        private final Serializer getSerializer() {
            return (Serializer) this.serializerLazy.getValue();
        }

        public static final Serializer getSerializer(Companion $this) {
            return $this.getSerializer();
        }

        public final ScreenUsageInfo fromJson(String json) {
            // A null string yields null without touching the serializer, so the serializer is not
            // built on that path.
            if (json == null) {
                return null;
            }
            return (ScreenUsageInfo) Companion.getSerializer(this).deserialize(json);
        }

        public static final Companion instance = new Companion();

    }
}
