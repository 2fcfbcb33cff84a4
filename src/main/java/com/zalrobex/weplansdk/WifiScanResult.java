/*
 * Describes one Wi-Fi scan entry and converts lists of entries to and from JSON through a
 * serializer in Companion that is built on first use. WifiScanResultHelper supplies default
 * bodies: one maps a frequency in MHz to a channel number, another resolves the WifiBand from the
 * entry's own frequency.
 */
package com.zalrobex.weplansdk;

import com.google.gson.reflect.TypeToken;
import java.util.Collections;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;

public interface WifiScanResult {

	Companion companion = WifiScanResult.Companion.INSTANCE;
	WifiScanResult.Companion Companion = companion;

	final class Companion {
		static final Companion INSTANCE = new Companion();
		/**
		 * AdapterProvider runs once, on the first toJson or fromJson call.
		 */
		private static final Lazy adapterLazy = LazyKt.lazy(AdapterProvider.INSTANCE);
		/**
		 * The wildcard list token is cast to List<WifiScanResult> so one token serves both
		 * directions.
		 */
		private static final TypeToken<List<WifiScanResult>> listType = (TypeToken<List<WifiScanResult>>) (TypeToken) new TypeToken<List<? extends WifiScanResult>>() {

		};

		private Companion() { }

		private final Serializer<WifiScanResult> getAdapter() {
			return (Serializer) adapterLazy.getValue();
		}

		public final String toJson(List<? extends WifiScanResult> deviceList) {
			return getAdapter().toJson(deviceList, listType);
		}

		public final List<WifiScanResult> fromJson(String src) {
			List<WifiScanResult> list;
			// A null input, or a parse that returns null, yields an empty list rather than null.
			if (src != null) {
				list = getAdapter().fromJson(src, listType);
				if (list != null) {
					return list;
				}
			}

			list = Collections.emptyList();

			return list;
		}
	}

	String getBssid();

	long getElapsedTimeInMillis();

	String getCapabilities();

	int getFrequency();

	int getRssi();

	String getSsid();

	Integer getNetworkId();

	ChannelWidth getSecurity();

	int frequencyToChannel(int freq);

	final class WifiScanResultHelper {
		public static int frequencyToChannel(WifiScanResult scanResult, int freq) {

			if (freq == 2412) {
				return 1;
			} else if (freq == 2417) {
				return 2;
			} else if (freq == 2422) {
				return 3;
			} else if (freq == 2427) {
				return 4;
			} else if (freq == 2432) {
				return 5;
			} else if (freq == 2437) {
				return 6;
			} else if (freq == 2442) {
				return 7;
			} else if (freq == 2447) {
				return 8;
			} else if (freq == 2452) {
				return 9;
			} else if (freq == 2457) {
				return 10;
			} else if (freq == 2462) {
				return 11;
			} else if (freq == 2467) {
				return 12;
			} else if (freq == 2472) {
				return 13;
			} else if (freq == 2484) {
				return 14;
			} else {
				// An off-grid 2.4 GHz value rounds down to a channel: 2414 gives 2/5+1 = 1, and
				// 2480 gives 68/5+1 = 14, capped at 14.
				if (2412 <= freq && 2484 >= freq) {
					return Math.min(14, ((freq - 2412) / 5) + 1);
				} else if (5170 <= freq && 5825 >= freq) {
					return ((freq - 5170) / 5) + 34;
				} else {
					return -1;
				}
			}
		}

		// Uses the scan result's own frequency when the argument's bit is set in the mask.
		public static int frequencyToChannel$default(WifiScanResult scanResult, int freq, int mask, Object handler) {
			// A non-null handler throws. When mask bit 1 is set, freq is replaced with
			// getFrequency(), so the instance method then sees the entry's own frequency.
			if (handler != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getChannel");
			} else {
				if ((mask & 1) != 0) {
					freq = scanResult.getFrequency();
				}

				return scanResult.frequencyToChannel(freq);
			}
		}

		public static WifiBand getChannelInfo(WifiScanResult scanResult) {
			return WifiBand.companion.fromFrequency(scanResult.getFrequency());
		}
	}
}
