/*
 * Builds a ping test metric from the target IP, a sequence number and the current time in
 * milliseconds, which is passed as a double.
 */
package com.zalrobex.weplansdk;

public interface MetricCreator<T extends PingTest> {
    T createMetric(String originalIp, int sequence, double currentTimeInMillis);
}
