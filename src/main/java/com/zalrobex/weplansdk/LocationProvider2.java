/*
 * A location source generic over its location type. It takes location settings, and both
 * setLocationCallback and addListener accept a callback that receives a LOCATION.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function1;

public interface LocationProvider2<LOCATION extends LocationInfo> extends LocationAware<LOCATION> {

    void setLocationSource(LocationSettings locationSettings);

    void setLocationCallback(Function1<? super LOCATION, kotlin.Unit> callback);

    void addListener(Function1<? super LOCATION, kotlin.Unit> callback);
}
