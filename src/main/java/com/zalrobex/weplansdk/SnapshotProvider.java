package com.zalrobex.weplansdk;

public interface SnapshotProvider extends ConfigStore {
   boolean isReady();

   PingTest getSnapshot(WebProbeConfig config);

   final class SnapshotProviderDefaults {
      /**
       * Bridge for a default argument. Bit 0 of mask means config was omitted and is replaced by
       * provider.getSettings(). A non-null handler marks a super call, which is rejected.
       */
      public static PingTest getSnapshotWithDefault(SnapshotProvider provider, WebProbeConfig config, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: get");
         } else {
            if ((mask & 1) != 0) {
               config = provider.getSettings();
            }

            return provider.getSnapshot(config);
         }
      }
   }
}
