/*
 * Maps AppInstallConfig to a JSON object and back. The object has four keys: installTypes and
 * appStates as integer arrays, maxDays as a number and sendAppName as a boolean. Serializing turns
 * each AppCategory into its uid value and each PackageChangeType into its code, then writes both
 * lists through one shared Gson with a List<Integer> type. Deserializing builds an SdkState, which
 * reads every key at construction time. It parses the two arrays through InstallTypesParser and
 * AppStatesParser, which map the integers back with fromUid and fromCode. The Gson instance and
 * the list Type are created lazily once and reached through Companion.
 */
package com.zalrobex.weplansdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class SdkStateSerializer implements JsonSerializerDeserializer<AppInstallConfig> {

    /**
     * Supplies the List<Integer> type; appStateListType calls it at most once.
     */
    private static final class ListTypeProvider extends Lambda<Type> implements Function0<Type> {
        public static final ListTypeProvider INSTANCE = new ListTypeProvider();

        ListTypeProvider() {
            super(0);
        }

        @Override
        public final Type invoke() {
            return new IntegerListTypeToken().getType();
        }
    }

    /**
     * Builds a default Gson. Wrapped in installTypeGson, it gives one instance shared by all
     * parsing and writing here.
     */
    private static final class GsonSingletonProvider extends Lambda<Gson> implements Function0<Gson> {
        public static final GsonSingletonProvider INSTANCE = new GsonSingletonProvider();

        GsonSingletonProvider() {
            super(0);
        }

        @Override
        public final Gson invoke() {
            return new GsonBuilder().create();
        }
    }

    public static final Companion Companion = new Companion(null);
    private static final String SDK_STATE_INSTALL_TYPES = "installTypes";
    private static final String SDK_STATE_APP_STATES = "appStates";
    private static final String MAX_DAYS = "maxDays";
    private static final String SEND_APP_NAME = "sendAppName";
    /**
     * LazyKt.lazy without a mode is synchronized, so concurrent first calls still produce a single
     * Gson.
     */
    private final static Lazy<Gson> installTypeGson = LazyKt.lazy(GsonSingletonProvider.INSTANCE);
    private final static Lazy<Type> appStateListType = LazyKt.lazy(ListTypeProvider.INSTANCE);

    /**
     * Reads the installTypes array into categories. A missing key makes json.get return null, and
     * getAsJsonArray then throws. A value that is not an array throws as well.
     */
    static final class InstallTypesParser extends Lambda<List<? extends AppInfo4.AppCategory>> implements Function0<List<? extends AppInfo4.AppCategory>> {
        final JsonObject json;

        InstallTypesParser(JsonObject jsonObject) {
            super(0);
            this.json = jsonObject;
        }

        @Override
        public final List<AppInfo4.AppCategory> invoke() {
            JsonElement appStatesElement = json.get(SDK_STATE_INSTALL_TYPES);
            Iterable recordJsonArray = appStatesElement.getAsJsonArray();
            // The size given here is only a capacity hint, and the list grows for longer arrays.
            ArrayList installTypeCodes = new ArrayList(CollectionsKt.collectionSizeOrDefault(recordJsonArray, 10));
            Iterator elementIterator = recordJsonArray.iterator();
            while (elementIterator.hasNext()) {
                // The first pass turns JSON elements into Integer codes. The second pass maps each
                // code with fromUid and keeps the order, so [1, 3] becomes [fromUid(1),
                // fromUid(3)].
                installTypeCodes.add(Companion.getGson().fromJson((JsonElement) elementIterator.next(), Integer.class));
            }
            ArrayList installTypes = new ArrayList(CollectionsKt.collectionSizeOrDefault(installTypeCodes, 10));
            Iterator codeIterator = installTypeCodes.iterator();
            while (codeIterator.hasNext()) {
                Integer installType = (Integer) codeIterator.next();
                AppInfo4.AppCategory.Companion companion = AppInfo4.AppCategory.Companion;
                // A JSON null entry becomes a null Integer, and unboxing it here throws.
                installTypes.add(companion.fromUid(installType.intValue()));
            }
            return installTypes;
        }
    }

    static final class AppStatesParser extends Lambda<List<? extends PackageChangeType>> implements Function0<List<? extends PackageChangeType>> {
        final JsonObject json;

        AppStatesParser(JsonObject jsonObject) {
            super(0);
            this.json = jsonObject;
        }

        @Override
        public final List<PackageChangeType> invoke() {
            JsonElement appStatesElement = json.get(SDK_STATE_APP_STATES);
            Iterable recordJsonArray = appStatesElement.getAsJsonArray();
            ArrayList appStateCodes = new ArrayList(CollectionsKt.collectionSizeOrDefault(recordJsonArray, 10));
            Iterator elementIterator = recordJsonArray.iterator();
            while (elementIterator.hasNext()) {
                appStateCodes.add(Companion.getGson().fromJson((JsonElement) elementIterator.next(), Integer.class));
            }
            ArrayList appStates = new ArrayList(CollectionsKt.collectionSizeOrDefault(appStateCodes, 10));
            Iterator codeIterator = appStateCodes.iterator();
            while (codeIterator.hasNext()) {
                Integer packageChangeType = (Integer) codeIterator.next();
                PackageChangeType.Companion companion = PackageChangeType.Companion;
                // Unlike the install types, the boxed Integer is passed straight to fromCode
                // without unboxing here.
                appStates.add(companion.fromCode(packageChangeType));
            }
            return appStates;
        }
    }

    /**
     * Immutable snapshot whose four fields are all read in the constructor, so a missing key fails
     * construction rather than a later getter. The interface names map as follows: getPeriod to
     * maxDays, getAppTypes to installTypes, getEventTypes to appStates, and isCollecting to
     * sendAppName.
     */
    static final class SdkState implements AppInstallConfig {
        private final List<AppInfo4.AppCategory> installTypes;
        private final List<PackageChangeType> appStates;
        private final int maxDays;
        private final boolean sendAppName;

        public SdkState(JsonObject jsonObject) {
            JsonElement maxDaysElement = jsonObject.get(SdkStateSerializer.MAX_DAYS);
            this.maxDays = maxDaysElement.getAsInt();
            this.installTypes = new InstallTypesParser(jsonObject).invoke();
            this.appStates = new AppStatesParser(jsonObject).invoke();
            JsonElement sendAppNameElement = jsonObject.get(SdkStateSerializer.SEND_APP_NAME);
            this.sendAppName = sendAppNameElement.getAsBoolean();
        }

        @Override
        public int getPeriod() {
            return this.maxDays;
        }

        @Override
        public List<AppInfo4.AppCategory> getAppTypes() {
            return this.installTypes;
        }

        @Override
        public List<PackageChangeType> getEventTypes() {
            return this.appStates;
        }

        @Override
        public boolean isCollecting() {
            return this.sendAppName;
        }
    }

    /**
     * Gives the outer class access to the two lazy singletons; both getters are private to this
     * file.
     */
    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private final Type getListType() {
            return (Type) appStateListType.getValue();
        }

        private final Gson getGson() {
            return (Gson) installTypeGson.getValue();
        }
    }

    @Override
    public JsonElement serialize(AppInstallConfig config, Type typeOfSrc, JsonSerializationContext context) {
        JsonElement appInfoState = null;

        // A null config gives a Java null result, not a JsonObject.
        if (config == null) {
            return appInfoState;
        }

        JsonObject jsonObject = new JsonObject();

        Gson gson1 = Companion.getGson();
        Iterable appTypes = config.getAppTypes();
        Collection installTypeCodes = new ArrayList(CollectionsKt.collectionSizeOrDefault(appTypes, 10));
        Iterator appTypeIterator = appTypes.iterator();
        while (appTypeIterator.hasNext()) {
            // Each category is stored as its getUidValue, the integer that deserialization passes
            // to fromUid.
            installTypeCodes.add(Integer.valueOf(((AppInfo4.AppCategory) appTypeIterator.next()).getUidValue()));
        }
        // Key literals here match the constants that SdkState reads, which keeps the output
        // readable by deserialize.
        jsonObject.add("installTypes", gson1.toJsonTree((Object) installTypeCodes, (Type) Companion.getListType()));

        Gson gson2 = Companion.getGson();
        Iterable appStates = config.getEventTypes();
        Collection appStateCodes = new ArrayList(CollectionsKt.collectionSizeOrDefault(appStates, 10));
        Iterator appStateIterator = appStates.iterator();
        while (appStateIterator.hasNext()) {
            appStateCodes.add(Integer.valueOf(((PackageChangeType) appStateIterator.next()).getCode()));
        }
        jsonObject.add("appStates", gson2.toJsonTree((Object) appStateCodes, (Type) Companion.getListType()));

        // With illustrative values, a result looks like
        // {"installTypes":[1,3],"appStates":[2],"maxDays":7,"sendAppName":true}, keys in insertion
        // order.
        jsonObject.addProperty("maxDays", config.getPeriod());
        jsonObject.addProperty("sendAppName", config.isCollecting());
        appInfoState = jsonObject;

        return appInfoState;
    }

    @Override
    public AppInstallConfig deserialize(JsonElement jsonElement, Type typeOfT, JsonDeserializationContext context) {
        AppInstallConfig state = null;

        // Only a Java null is returned as null. A JSON null or any non-object element fails the
        // cast below with a ClassCastException.
        if (jsonElement == null) {
            return state;
        }

        JsonObject jsonObject = (JsonObject) jsonElement;
        // Parsing happens now, in the SdkState constructor, so malformed input throws from
        // deserialize.
        state = new SdkState(jsonObject);

        return state;
    }
}
