/*
 * Maps each ChannelWidth ordinal to a case number from 1 to 6, so code can switch on a width by
 * index.
 */
package com.zalrobex.weplansdk;

public final class ChannelWidthMapping {
    // Case index for each ChannelWidth ordinal, used when switching over channel widths.
    public static final int[] channelWidthCases = new int[ChannelWidth.values().length];

    static {
        // Any ChannelWidth constant not assigned below keeps the array's default of 0.
        channelWidthCases[ChannelWidth.ChannelWidth20Mhz.ordinal()] = 1;
        channelWidthCases[ChannelWidth.ChannelWidthUnknown.ordinal()] = 2;
        channelWidthCases[ChannelWidth.ChannelWidth40Mhz.ordinal()] = 3;
        channelWidthCases[ChannelWidth.ChannelWidth80Mhz.ordinal()] = 4;
        channelWidthCases[ChannelWidth.ChannelWidth80PlusMhz.ordinal()] = 5;
        channelWidthCases[ChannelWidth.ChannelWidth160Mhz.ordinal()] = 6;
    }
}
