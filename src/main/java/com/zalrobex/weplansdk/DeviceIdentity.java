/*
 * Models a device by id and IP address and converts lists of them to and from JSON. The Companion
 * constant points at a single DeviceIdentityJsonParser. Its Serializer is built lazily by
 * ParserFactory on the first toJson or fromJson call and reused for every later call. Both
 * directions use one shared list TypeToken, so writing and reading go through the same element
 * type.
 */
package com.zalrobex.weplansdk;

import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public interface DeviceIdentity {
    public static final DeviceIdentityJsonParser Companion = DeviceIdentityJsonParser.INSTANCE;

    String getDeviceId();

    String getIp();

    public static final class DeviceIdentityJsonParser {
        private static final Lazy<Serializer<DeviceIdentity>> jsonParser;
        /**
         * The token captures List<? extends DeviceIdentity> and is cast so the same instance can
         * serve both toJson and fromJson.
         */
        @SuppressWarnings("unchecked")
        private static final TypeToken<List<DeviceIdentity>> deviceListType = (TypeToken<List<DeviceIdentity>>) (TypeToken) new TypeToken<List<? extends DeviceIdentity>>() {
        };
        static final DeviceIdentityJsonParser INSTANCE = new DeviceIdentityJsonParser();

        static {
            Lazy<Serializer<DeviceIdentity>> parserLazy;
            parserLazy = LazyKt.lazy(ParserFactory.INSTANCE);
            jsonParser = parserLazy;
        }

        private DeviceIdentityJsonParser() {
        }

        private final Serializer<DeviceIdentity> getParser() {
            return jsonParser.getValue();
        }

        public final String toJson(List<? extends DeviceIdentity> deviceList) {
            Intrinsics.checkNotNullParameter(deviceList, "deviceList");
            return getParser().toJson(deviceList, deviceListType);
        }

        public final List<DeviceIdentity> fromJson(String str) {
            List<DeviceIdentity> list;
            // A null input or a null parse result yields an immutable empty list, so callers never
            // receive null from this method.
            if (str == null || (list = getParser().fromJson(str, deviceListType)) == null) {
                List<DeviceIdentity> emptyList = Collections.emptyList();
                Intrinsics.checkNotNullExpressionValue(emptyList, "Collections.emptyList()");
                return emptyList;
            }
            return list;
        }

        private static final class ParserFactory extends Lambda<Serializer<DeviceIdentity>> implements Function0<Serializer<DeviceIdentity>> {
            static final ParserFactory INSTANCE = new ParserFactory();

            ParserFactory() {
                super(0);
            }

            @Override
            public final Serializer<DeviceIdentity> invoke() {
                // Runs once, through the Lazy in jsonParser, when the parser is first needed.
                return GsonProvider.INSTANCE.createSerializer(DeviceIdentity.class);
            }
        }
    }
}
