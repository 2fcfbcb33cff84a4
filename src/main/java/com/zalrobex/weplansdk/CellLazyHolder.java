/*
 * Zero-argument function that builds a Gson-based serializer for BatteryInfo through GsonProvider,
 * with one shared INSTANCE suited to lazy initialisation.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CellLazyHolder extends Lambda<Serializer<BatteryInfo>> implements Function0<Serializer<BatteryInfo>> {
  public static final CellLazyHolder INSTANCE = new CellLazyHolder();

  CellLazyHolder() {
    super(0);
  }

  @Override
  public final Serializer<BatteryInfo> invoke() {
    return GsonProvider.instance.createSerializer(BatteryInfo.class);
  }
}
