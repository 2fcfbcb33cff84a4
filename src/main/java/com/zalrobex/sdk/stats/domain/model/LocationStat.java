package com.zalrobex.sdk.stats.domain.model;

public interface LocationStat {

    double getLatitude();
    double getLongitude();
    boolean hasAccuracy();
    float getAccuracy();
    Float getSpeedInMetersPerSecond();
    String getProvider();
    long getElapsedTimeInMillis();
    boolean isValid();

    final class DefaultImpls {
        public static boolean isValid(LocationStat locationStat) {
            // A fix counts as valid only while its elapsed time is under 120000 ms, that is, two
            // minutes.
            return locationStat.getElapsedTimeInMillis() < ((long) 120000);
        }
    }

    /**
     * Placeholder when no location is known: zero coordinates, no accuracy and a null speed.
     */
    final class Unknown implements LocationStat {
        
        public static final LocationStat.Unknown INSTANCE = new LocationStat.Unknown();

        private Unknown() {
        }

        @Override // com.zalrobex.sdk.stats.domain.model.LocationStat
        public double getLatitude() {
            return 0.0d;
        }

        @Override // com.zalrobex.sdk.stats.domain.model.LocationStat
        public double getLongitude() {
            return 0.0d;
        }

        @Override // com.zalrobex.sdk.stats.domain.model.LocationStat
        public boolean hasAccuracy() {
            return false;
        }

        @Override // com.zalrobex.sdk.stats.domain.model.LocationStat
        public float getAccuracy() {
            return 0.0f;
        }

        @Override // com.zalrobex.sdk.stats.domain.model.LocationStat
        public Float getSpeedInMetersPerSecond() {
            return null;
        }

        @Override // com.zalrobex.sdk.stats.domain.model.LocationStat
        public String getProvider() {
            return "Unknown";
        }

        @Override // com.zalrobex.sdk.stats.domain.model.LocationStat
        public boolean isValid() {
            return false;
        }

        @Override // com.zalrobex.sdk.stats.domain.model.LocationStat
        public long getElapsedTimeInMillis() {
            return 0;
        }
    }
}
