/*
 * Maps numeric network capability codes to named constants. UNKNOWN (-1) is the fallback that
 * companion.fromCode returns when no code matches.
 */
package com.zalrobex.weplansdk;

public enum NetworkCapability {
	UNKNOWN(-1),
	MMS(0),
	SUPL(1),
	DUN(2),
	FOTA(3),
	IMS(4),
	CBS(5),
	WIFI_P2P(6),
	IA(7),
	RCS(8),
	XCAP(9),
	EIMS(10),
	NOT_METERED(11),
	INTERNET(12),
	NOT_RESTRICTED(13),
	TRUSTED(14),
	NOT_VPN(15),
	VALIDATED(16),
	CAPTIVE_PORTAL(17),
	NOT_ROAMING(18),
	FOREGROUND(19),
	NOT_CONGESTED(20),
	NOT_SUSPENDED(21),
	MCX(23)
	;

	private final int code;

	NetworkCapability(int code) {
		this.code = code;
	}

	public final int getCode() {
		return this.code;
	}

	public static final class Companion {
		private Companion() { }

		public final NetworkCapability fromCode(int code) {
			// Scans every constant in declaration order; a code with no constant, such as 22 or
			// 99, falls through to UNKNOWN.
			for (NetworkCapability capability
						: NetworkCapability.values()) {
				if (capability.getCode() == code) {
					return capability;
				}
			}

			return UNKNOWN;
		}
	}

	public static final Companion companion = new Companion();
}
