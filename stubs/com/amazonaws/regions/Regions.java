// Stand-in for the AWS Android SDK (com.amazonaws:aws-android-sdk-core, not served by Maven Central): the regions
// the code names, by their AWS region name.
package com.amazonaws.regions;

public enum Regions {
    EU_WEST_1("eu-west-1");

    private final String name;

    Regions(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
