/*
 * Immutable holder of device, firmware and host-app descriptors prepared for Gson serialization.
 * Each stored field carries Expose and a SerializedName equal to its own name, so the JSON keys
 * match the field names. The class has no accessors, so its content reaches callers only through
 * serialization.
 */
package com.zalrobex.weplansdk;

public final class DeviceInfo2 {
    /**
     * Expose matters only to a Gson built with excludeFieldsWithoutExposeAnnotation; a default
     * Gson serializes every non-transient field anyway.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("brand")
    private final String brand;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("display")
    private final String display;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("manufacturer")
    private final String manufacturer;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("model")
    private final String model;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("tac")
    private final String tac;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("appPackage")
    private final String appPackage;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("appVersion")
    private final String appVersion;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("firmwareName")
    private final String firmwareName;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("firmwareVersion")
    private final String firmwareVersion;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("kernelVersion")
    private final String kernelVersion;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("osVersion")
    private final String osVersion;

    /**
     * The first argument is accepted but never stored, so it has no effect on the object, while
     * every other argument must be non-null.
     */
    public DeviceInfo2(String ignored, String brand, String display, String manufacturer, String model, String tac, String appPackage, String appVersion, String firmwareName, String firmwareVersion, String kernelVersion, String osVersion) {
        // Each check names the Kotlin parameter and runs before any field is assigned, so a
        // rejected argument stops construction before any state is set.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(brand, "brand");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(display, "display");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manufacturer, "manufacturer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "model");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tac, "tac");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appPackage, "appPackage");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(firmwareName, "firmwareName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(firmwareVersion, "firmwareVersion");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(kernelVersion, "kernelVersion");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(osVersion, "osVersion");
        this.brand = brand;
        this.display = display;
        this.manufacturer = manufacturer;
        this.model = model;
        this.tac = tac;
        this.appPackage = appPackage;
        this.appVersion = appVersion;
        this.firmwareName = firmwareName;
        this.firmwareVersion = firmwareVersion;
        this.kernelVersion = kernelVersion;
        this.osVersion = osVersion;
    }

    /**
     * Kotlin default-argument bridge. Bit 1 of mask marks the first argument as omitted and
     * substitutes null. No other bit is read, so the remaining arguments get no defaults and are
     * still null-checked.
     */
    public DeviceInfo2(String ignored, String brand, String display, String manufacturer, String model, String tac, String appPackage, String appVersion, String firmwareName, String firmwareVersion, String kernelVersion, String osVersion, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : ignored, brand, display, manufacturer, model, tac, appPackage, appVersion, firmwareName, firmwareVersion, kernelVersion, osVersion);
    }
}
