// Stand-in for the AWS Android SDK (com.amazonaws:aws-android-sdk-core, not served by Maven Central): a region,
// which gives a service its public endpoint (https://SERVICE.REGION.amazonaws.com).
package com.amazonaws.regions;

public final class Region {
    private final String name;

    private Region(String name) {
        this.name = name;
    }

    public static Region getRegion(Regions region) {
        return new Region(region.getName());
    }

    public String getName() {
        return name;
    }

    public String getServiceEndpoint(String service) {
        return service + "." + name + ".amazonaws.com";
    }
}
