/*
 * Enumerates channel widths, each with an integer code and a display name; the Companion finder
 * maps either back to a constant, falling back to ChannelWidthUnknown.
 */
package com.zalrobex.weplansdk;

public enum ChannelWidth {
	ChannelWidthUnknown(-1, "Unknown"),
	ChannelWidth20Mhz(0, "20Mhz"),
	ChannelWidth40Mhz(1, "40Mhz"),
	ChannelWidth80Mhz(2, "80Mhz"),
	ChannelWidth160Mhz(3, "160Mhz"),
	ChannelWidth80PlusMhz(4, "80+Mhz"),
	;

	public static final ChannelWidthFinder Companion;
	private final int code;
	private final String readableName;

	static {
		// Companion is created in the static initializer, after all constants exist.
		Companion = new ChannelWidthFinder(null);
	}

	ChannelWidth(int code, String readableName) {
		this.code = code;
		this.readableName = readableName;
	}

	public final int getCode() {
		return this.code;
	}

	public final String getReadableName() {
		return this.readableName;
	}

	@Override
	public String toString() {
		return this.readableName;
	}

	public static final class ChannelWidthFinder {
		private ChannelWidthFinder() {
		}

		public /* synthetic */ ChannelWidthFinder(kotlin.jvm.internal.DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * Linear scan in declaration order; an unmatched code such as 7 gives ChannelWidthUnknown,
		 * as does -1 by direct match.
		 */
		public final ChannelWidth fromCode(int code) {
			ChannelWidth found = null;
			for (ChannelWidth channelWidth : ChannelWidth.values()) {
				if (channelWidth.getCode() == code) {
					found = channelWidth;
					break;
				}
			}
			return found != null ? found : ChannelWidth.ChannelWidthUnknown;
		}

		public final ChannelWidth fromReadableName(String readableName) {
			// Null names are rejected here; matching is exact and case-sensitive, so "20MHz" gives
			// ChannelWidthUnknown.
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(readableName, "readableName");
			Object obj = null;
			for (ChannelWidth channelWidth : ChannelWidth.values()) {
				if (kotlin.jvm.internal.Intrinsics.areEqual(channelWidth.getReadableName(), readableName)) {
					obj = channelWidth;
					break;
				}
			}
			ChannelWidth channelWidth2 = (ChannelWidth) obj;
			return channelWidth2 != null ? channelWidth2 : ChannelWidth.ChannelWidthUnknown;
		}
	}
}
