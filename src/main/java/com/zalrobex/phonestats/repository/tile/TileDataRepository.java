/*
 * Resolves the color, icon and title resources shown for a summary tile from its filter's
 * DataFilterType through ResourcesDataSource. It passes storage of tiles on to a TileDataSource.
 * Each lookup switches on the type, and a type not handled throws Kotlin's
 * NoWhenBranchMatchedException. updateTileOrder rewrites storage by removing every stored tile by
 * filter and re-creating the given tiles in list order.
 */
package com.zalrobex.phonestats.repository.tile;

import android.graphics.drawable.Drawable;

import com.zalrobex.phonestats.R;
import com.zalrobex.phonestats.domain.data.filter.DataFilter;
import com.zalrobex.phonestats.domain.data.filter.DataFilterType;
import com.zalrobex.phonestats.domain.data.tile.Tile;
import com.zalrobex.phonestats.domain.data.tile.TileRepository;
import com.zalrobex.phonestats.repository.resources.ResourcesDataSource;

import kotlin.NoWhenBranchMatchedException;

import java.util.List;

public final class TileDataRepository implements TileRepository {
    private final ResourcesDataSource resourcesDataSource;
    private final TileDataSource<Tile> dataSource;

    @SuppressWarnings("unchecked")
    public TileDataRepository(ResourcesDataSource resourcesDataSource, TileDataSource<? extends Tile> dataSource) {
        this.resourcesDataSource = resourcesDataSource;
        // An unchecked cast, so getTileList can return the source's list as List<Tile>.
        this.dataSource = (TileDataSource<Tile>) dataSource;
    }

    @Override
    public void add(Tile tile) {
        dataSource.create(tile);
    }

    @Override
    public int getColorByFilter(DataFilter<?> filter) {
        // The default is kept for UsageTime and UsageLaunches, whose case only breaks.
        int colorRes = R.color.summaryTileAppUsage;
        // Example: WifiData gives summaryTileWifi, and CustomData is grouped with the mobile types
        // and gives summaryTileApp. A null type throws NullPointerException at the switch.
        switch (filter.getType()) {
            case MobileData:
            case CustomData:
            case RoamingData:
            case Mobile2GData:
            case Mobile3GData:
            case Mobile4GData:
                colorRes = R.color.summaryTileApp;
                break;
            case WifiData:
                colorRes = R.color.summaryTileWifi;
                break;
            case OutgoingSms:
            case IncomingSms:
                colorRes = R.color.summaryTileSms;
                break;
            case MissedCall:
            case OngoingCall:
            case IncomingCall:
            case ContactCall:
                colorRes = R.color.summaryTileCall;
                break;
            case UsageTime:
            case UsageLaunches:
                break;
            case None:
                colorRes = R.color.summaryTileUnknown;
                break;
            // Reached only by a DataFilterType constant not listed above.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return resourcesDataSource.getColor(colorRes);
    }

    @Override
    public Drawable getIconByFilter(DataFilter<?> filter) {
        // The hourglass default remains for UsageTime and UsageLaunches.
        int iconRes = R.drawable.ic_hourglass_empty_white_24px;
        switch (filter.getType()) {
            // Unlike the color mapping, ContactCall and None share the data-usage icon here, not
            // the call or unknown styling.
            case MobileData:
            case RoamingData:
            case ContactCall:
            case None:
                iconRes = R.drawable.ic_data_usage_white_24px;
                break;
            case CustomData:
            case Mobile2GData:
            case Mobile3GData:
            case Mobile4GData:
                iconRes = R.drawable.ic_network_cell_white_24px;
                break;
            case WifiData:
                iconRes = R.drawable.ic_network_wifi_white_24px;
                break;
            case OutgoingSms:
            case IncomingSms:
                iconRes = R.drawable.ic_sms_white_24px;
                break;
            case MissedCall:
            case OngoingCall:
            case IncomingCall:
                iconRes = R.drawable.ic_phone_white_24px;
                break;
            case UsageTime:
            case UsageLaunches:
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return resourcesDataSource.getDrawable(iconRes);
    }

    @Override
    public List<Tile> getTileList() {
        return dataSource.getAll();
    }

    @Override
    public String getTitleByFilter(DataFilter<?> filter) {
        DataFilterType type = filter.getType();
        // There is no initial value, so every case must assign it or throw. CustomData,
        // ContactCall and None all map to summaryTileUnknown.
        int titleRes;
        switch (type) {
            case WifiData:
                titleRes = R.string.summaryTileWifi;
                break;
            case CustomData:
                titleRes = R.string.summaryTileUnknown;
                break;
            case MobileData:
                titleRes = R.string.summaryTileMobileData;
                break;
            case RoamingData:
                titleRes = R.string.summaryTileRoamingData;
                break;
            case Mobile2GData:
                titleRes = R.string.summaryTileMobile2gData;
                break;
            case Mobile3GData:
                titleRes = R.string.summaryTileMobile3gData;
                break;
            case Mobile4GData:
                titleRes = R.string.summaryTileMobile4gData;
                break;
            case MissedCall:
                titleRes = R.string.summaryTileMissedCall;
                break;
            case OngoingCall:
                titleRes = R.string.summaryTileOngoingCall;
                break;
            case IncomingCall:
                titleRes = R.string.summaryTileIncomingCall;
                break;
            case OutgoingSms:
                titleRes = R.string.summaryTileOutgoingSms;
                break;
            case IncomingSms:
                titleRes = R.string.summaryTileIncomingSms;
                break;
            case ContactCall:
                titleRes = R.string.summaryTileUnknown;
                break;
            case UsageTime:
                titleRes = R.string.summaryTileTimeUsage;
                break;
            case UsageLaunches:
                titleRes = R.string.summaryTileUsageLaunches;
                break;
            case None:
                titleRes = R.string.summaryTileUnknown;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return resourcesDataSource.getString(titleRes);
    }

    @Override
    public void remove(DataFilter<?> dataFilter) {
        dataSource.remove(dataFilter);
    }

    @Override
    public void updateTileOrder(List<? extends Tile> tileList) {
        // Every tile currently stored is removed by its filter first, then the given tiles are
        // created in list order. Tiles missing from the new list are dropped, and an empty list
        // clears all tiles. These are separate data-source calls, so a failure during the second
        // loop leaves the earlier removals in place.
        for (Tile tile : getTileList()) {
            dataSource.remove(tile.getFilter());
        }
        for (Tile tile : tileList) {
            dataSource.create(tile);
        }
    }
}
