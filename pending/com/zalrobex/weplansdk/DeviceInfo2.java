package com.zalrobex.weplansdk;

/**
 * Describes the device and app. Every field is final and set once in the constructor.
 */
public final class DeviceInfo2 {
    @c.d.c.x.a
    @c.d.c.x.c_2("brand")
    private final String brand;
    @c.d.c.x.a
    @c.d.c.x.c_2("display")
    private final String display;
    @c.d.c.x.a
    @c.d.c.x.c_2("manufacturer")
    private final String manufacturer;
    @c.d.c.x.a
    @c.d.c.x.c_2("model")
    private final String model;
    @c.d.c.x.a
    @c.d.c.x.c_2("tac")
    private final String tac;
    @c.d.c.x.a
    @c.d.c.x.c_2("appPackage")
    private final String appPackage;
    @c.d.c.x.a
    @c.d.c.x.c_2("appVersion")
    private final String appVersion;
    @c.d.c.x.a
    @c.d.c.x.c_2("firmwareName")
    private final String firmwareName;
    @c.d.c.x.a
    @c.d.c.x.c_2("firmwareVersion")
    private final String firmwareVersion;
    @c.d.c.x.a
    @c.d.c.x.c_2("kernelVersion")
    private final String kernelVersion;
    @c.d.c.x.a
    @c.d.c.x.c_2("osVersion")
    private final String osVersion;

    /**
     * The first argument is accepted but never stored, so its value has no effect on the object.
     */
    public DeviceInfo2(String ignored, String brand, String display, String manufacturer, String model, String tac, String appPackage, String appVersion, String firmwareName, String firmwareVersion, String kernelVersion, String osVersion) {
        g.y.d.i_2.e(brand, "brand");
        g.y.d.i_2.e(display, "display");
        g.y.d.i_2.e(manufacturer, "manufacturer");
        g.y.d.i_2.e(model, "model");
        g.y.d.i_2.e(tac, "tac");
        g.y.d.i_2.e(appPackage, "appPackage");
        g.y.d.i_2.e(appVersion, "appVersion");
        g.y.d.i_2.e(firmwareName, "firmwareName");
        g.y.d.i_2.e(firmwareVersion, "firmwareVersion");
        g.y.d.i_2.e(kernelVersion, "kernelVersion");
        g.y.d.i_2.e(osVersion, "osVersion");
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
     * Bit 0 of mask replaces the first argument with null before delegating, and the marker is not
     * read. Since the first argument is ignored anyway, the result is the same either way.
     */
    public DeviceInfo2(String ignored, String brand, String display, String manufacturer, String model, String tac, String appPackage, String appVersion, String firmwareName, String firmwareVersion, String kernelVersion, String osVersion, int mask, g.y.d.g_2 marker) {
        this((mask & 1) != 0 ? null : ignored, brand, display, manufacturer, model, tac, appPackage, appVersion, firmwareName, firmwareVersion, kernelVersion, osVersion);
    }
}
