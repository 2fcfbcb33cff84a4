/*
 * Exposes a list of channel items together with one primary summary channel.
 */
package com.zalrobex.weplansdk;

import java.util.List;

public interface ChannelInfo {
    List<CellChannel.Unknown> getItems();

    CellChannel.Primary getSummary();
}
