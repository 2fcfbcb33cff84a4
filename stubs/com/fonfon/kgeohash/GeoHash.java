// Stand-in for kgeohash's GeoHash (com.fonfon:kgeohash, not served by Maven Central): encodes a latitude and
// longitude to a geohash of the given number of characters, by the public geohash definition (bits alternate
// between longitude and latitude bisection, starting with longitude; five bits per base-32 character).
package com.fonfon.kgeohash;

public class GeoHash {

    private static final char[] BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz".toCharArray();

    private final String hash;

    public GeoHash(double latitude, double longitude, int charsCount) {
        double minLat = -90.0, maxLat = 90.0;
        double minLon = -180.0, maxLon = 180.0;
        StringBuilder builder = new StringBuilder(Math.max(charsCount, 0));
        boolean longitudeBit = true;
        int bits = 0;
        int value = 0;
        while (builder.length() < charsCount) {
            if (longitudeBit) {
                double mid = (minLon + maxLon) / 2;
                if (longitude >= mid) {
                    value = (value << 1) | 1;
                    minLon = mid;
                } else {
                    value = value << 1;
                    maxLon = mid;
                }
            } else {
                double mid = (minLat + maxLat) / 2;
                if (latitude >= mid) {
                    value = (value << 1) | 1;
                    minLat = mid;
                } else {
                    value = value << 1;
                    maxLat = mid;
                }
            }
            longitudeBit = !longitudeBit;
            if (++bits == 5) {
                builder.append(BASE32[value]);
                bits = 0;
                value = 0;
            }
        }
        this.hash = builder.toString();
    }

    @Override
    public String toString() {
        return hash;
    }
}
