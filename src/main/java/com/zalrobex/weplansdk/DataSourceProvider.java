/*
 * Turns an app usage resolver into a serializer that pairs the data with its Gson serializer.
 */
package com.zalrobex.weplansdk;

public interface DataSourceProvider {

    <DATA extends SdkVersionInfo> DataSerializer<DATA, com.google.gson.JsonSerializer<DATA>> createDataSource(
        final AppUsageResolver<?, DATA> resolver
    );

}
