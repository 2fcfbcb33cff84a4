/*
 * Zero-argument function that builds the WifiScanResult serializer through GsonProvider;
 * WifiScanResult.Companion hands INSTANCE to a Kotlin lazy, so it runs once, on first use.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AdapterProvider extends Lambda<Serializer<WifiScanResult>> implements Function0<Serializer<WifiScanResult>> {
  public static final AdapterProvider INSTANCE = new AdapterProvider();

  AdapterProvider() {
    super(0);
  }

  @Override
  public final Serializer<WifiScanResult> invoke() {
    return GsonProvider.instance.createSerializer(WifiScanResult.class);
  }
}
