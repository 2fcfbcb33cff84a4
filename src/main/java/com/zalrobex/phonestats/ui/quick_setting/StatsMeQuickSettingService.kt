/*
 * A Quick Settings tile that opens SplashActivity when tapped and sends a tracking event under the
 * QUICK_SETTINGS section for each click, add and removal. The tile calls are gated on the
 * OSVersionUtils Nougat check, while events go out whenever baseContext and its tracker manager
 * are non-null.
 */
package com.zalrobex.phonestats.ui.quick_setting

import android.content.Intent
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import com.zalrobex.phonestats.commons.OSVersionUtils
import com.zalrobex.phonestats.commons.getTrackerManager
import com.zalrobex.phonestats.tracking.TrackerConstants
import com.zalrobex.phonestats.ui.splash.SplashActivity

class StatsMeQuickSettingService : TileService() {
    
    override fun onClick() {
        super.onClick()

        if(OSVersionUtils.isGreaterOrEqualThanNougat()) {
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service
            // context; startActivityAndCollapse also closes the shade.
            val activity = Intent(baseContext, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivityAndCollapse(activity)
        }

        baseContext?.getTrackerManager()?.sendEvent(
            TrackerConstants.Section.QUICK_SETTINGS.INSTANCE.value,
            label = TrackerConstants.Label.QuickSettingsTile.CLICK_TILE.INSTANCE.value
        )
    }

    override fun onTileAdded() {
        super.onTileAdded()

        if(OSVersionUtils.isGreaterOrEqualThanNougat()){
            qsTile?.run {
                // The system shows the new state only after updateTile pushes it.
                state = Tile.STATE_INACTIVE
                updateTile()
            }
        }

        baseContext?.getTrackerManager()?.sendEvent(
            TrackerConstants.Section.QUICK_SETTINGS.INSTANCE.value,
            label = TrackerConstants.Label.QuickSettingsTile.ADD_TILE.INSTANCE.value
        )
    }

    override fun onTileRemoved() {
        super.onTileRemoved()

        baseContext?.getTrackerManager()?.sendEvent(
            TrackerConstants.Section.QUICK_SETTINGS.INSTANCE.value,
            label = TrackerConstants.Label.QuickSettingsTile.REMOVE_TILE.INSTANCE.value
        )
    }
}
