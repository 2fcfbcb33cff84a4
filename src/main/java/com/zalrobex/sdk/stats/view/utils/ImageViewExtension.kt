/*
 * Extension functions that bind stats-domain values to an ImageView. Most of them pick a drawable
 * resource with an exhaustive when over the value; the others tint the current image through
 * imageTintList or drive an Animatable2 drawable. Tinting needs API 21 and animation needs API 23,
 * and below those levels the calls do nothing, except setDbm, which hides the view. The animation
 * helpers act on whatever drawable is set when they are called, so an image setter must run before
 * startAnimation or animateOnce. setConnection and setCsfb set an icon first and then tint it
 * through setEnabledColor.
 */
package com.zalrobex.sdk.stats.view.utils

import android.graphics.Shader
import android.graphics.drawable.Animatable
import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.zalrobex.sdk.stats.R
import com.zalrobex.sdk.stats.domain.call.CallStatType
import com.zalrobex.sdk.stats.domain.cell.CellTypeStat
import com.zalrobex.sdk.stats.domain.cell.signal.CellSignalColor
import com.zalrobex.sdk.stats.domain.model.CallStatusStat
import com.zalrobex.sdk.stats.domain.model.ConnectionStat
import com.zalrobex.sdk.stats.domain.model.CoverageStat
import com.zalrobex.sdk.stats.domain.model.MobilityStat
import com.zalrobex.sdk.stats.domain.model.RingerModeStat
import com.zalrobex.sdk.stats.domain.model.ScreenStat
import com.zalrobex.sdk.stats.domain.throughput.ThroughputType

/**
 * Starts the current drawable once and registers no end callback, so it plays a single time. Below
 * API 23, or when the drawable is not an Animatable2, nothing happens.
 */
fun ImageView.animateOnce() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (drawable is Animatable2) {
            (drawable as Animatable).start()
        }
    }
}

fun ImageView.setCallStatus(callStatusStat: CallStatusStat) {
    setImageResource(
        when (callStatusStat) {
            CallStatusStat.Idle -> R.drawable.ic_phone_paused
            CallStatusStat.Offhook -> R.drawable.ic_phone_in_talk
            CallStatusStat.Ringing -> R.drawable.ic_phone_ringing
            // Unknown falls back to the generic call icon rather than a state icon.
            CallStatusStat.Unknown -> R.drawable.ic_call
        }
    )
}

fun ImageView.setCallType(callStatType: CallStatType) {
    setImageResource(
        when (callStatType) {
            // UNKNOWN shares the null-coverage icon that setCoverage uses for COVERAGE_NULL.
            CallStatType.UNKNOWN -> R.drawable.ic_coverage_null
            CallStatType.INCOMING -> R.drawable.ic_call_received
            CallStatType.OUTGOING -> R.drawable.ic_call_made
        }
    )
}

fun ImageView.setConnection(
    connectionStat: ConnectionStat,
    wifiEnabled: Boolean = true,
    cellEnabled: Boolean = true
) {
    // Every value other than WIFI shows the cell icon. The tint follows the flag that matches the
    // icon shown, so WIFI with wifiEnabled=false is drawn in the disabled color whatever
    // cellEnabled is.
    when (connectionStat) {
        ConnectionStat.WIFI -> {
            setImageResource(R.drawable.ic_wifi)
            setEnabledColor(wifiEnabled)
        }
        else -> {
            setImageResource(R.drawable.ic_network_cell)
            setEnabledColor(cellEnabled)
        }
    }
}

fun ImageView.setCoverage(coverageStat: CoverageStat) {
    setImageResource(
        when (coverageStat) {
            CoverageStat.COVERAGE_5G -> R.drawable.ic_coverage_5g
            CoverageStat.COVERAGE_4G -> R.drawable.ic_coverage_4g
            CoverageStat.COVERAGE_3G -> R.drawable.ic_coverage_3g
            CoverageStat.COVERAGE_2G -> R.drawable.ic_coverage_2g
            CoverageStat.COVERAGE_LIMITED -> R.drawable.ic_coverage_limited
            CoverageStat.COVERAGE_SIM_UNAVAILABLE -> R.drawable.ic_signal_cellular_no_sim
            CoverageStat.COVERAGE_UNKNOWN -> R.drawable.ic_coverage_unknown
            CoverageStat.COVERAGE_OFF -> R.drawable.ic_coverage_off
            CoverageStat.COVERAGE_NULL -> R.drawable.ic_coverage_null
        }
    )
}

/**
 * Chooses the same icon for each coverage value as setCoverage does.
 */
fun ImageView.setCoverageCell(coverageStat: CoverageStat, stat: CellTypeStat?) {
    setImageResource(
        when (coverageStat) {
            CoverageStat.COVERAGE_5G -> R.drawable.ic_coverage_5g
            CoverageStat.COVERAGE_4G -> R.drawable.ic_coverage_4g
            CoverageStat.COVERAGE_3G -> R.drawable.ic_coverage_3g
            CoverageStat.COVERAGE_2G -> R.drawable.ic_coverage_2g
            CoverageStat.COVERAGE_LIMITED -> R.drawable.ic_coverage_limited
            CoverageStat.COVERAGE_SIM_UNAVAILABLE -> R.drawable.ic_signal_cellular_no_sim
            CoverageStat.COVERAGE_UNKNOWN -> R.drawable.ic_coverage_unknown
            CoverageStat.COVERAGE_OFF -> R.drawable.ic_coverage_off
            CoverageStat.COVERAGE_NULL -> R.drawable.ic_coverage_null
        }
    )
}

/**
 * The icon is fixed, so only its tint shows the state.
 */
fun ImageView.setCsfb(enabled: Boolean) {
    setImageResource(R.drawable.ic_settings_input_component)
    setEnabledColor(enabled)
}

/**
 * Tints the image already set and does not change it. A non-null dbm is mapped by
 * CellSignalColor.getColorResource to a color resource, and null uses signalOpaqueBlack. Below API
 * 21 there is no imageTintList, so the view is hidden with GONE instead of being shown untinted.
 */
fun ImageView.setDbm(dbm: Int?) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        imageTintList = ContextCompat.getColorStateList(
            context, if (dbm != null) {
                CellSignalColor.getColorResource(dbm)
            } else R.color.signalOpaqueBlack
        )
    } else {
        visibility = View.GONE
    }
}

/**
 * enabled=true uses statTitle and false uses statTextDisable. Below API 21 any earlier tint is
 * left unchanged.
 */
fun ImageView.setEnabledColor(enabled: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        imageTintList =
            ContextCompat.getColorStateList(
                context,
                if (enabled) R.color.statTitle else R.color.statTextDisable
            )
    }
}

fun ImageView.setLocation(enabled: Boolean) {
    setImageResource(R.drawable.ic_gps_fixed)
    // A tint is applied only when enabled is true. With false, the icon keeps whatever tint an
    // earlier call gave it.
    if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        imageTintList =
            ContextCompat.getColorStateList(
                context,
                if (enabled) R.color.statTitle else R.color.statTextDisable
            )
    }
}

fun ImageView.setMobility(mobilityStat: MobilityStat) {
    setImageResource(
        when (mobilityStat) {
            MobilityStat.IN_VEHICLE -> R.drawable.ic_directions_car
            MobilityStat.ON_BICYCLE -> R.drawable.ic_directions_bike
            MobilityStat.RUNNING -> R.drawable.ic_directions_run
            MobilityStat.WALKING -> R.drawable.ic_directions_walk
            // WALKING and ON_FOOT share the walk icon.
            MobilityStat.ON_FOOT -> R.drawable.ic_directions_walk
            MobilityStat.STILL -> R.drawable.ic_airline_seat_recline_normal
            MobilityStat.UNKNOWN -> R.drawable.ic_not_listed_location
            // UNKNOWN, UNINITIALIZED and TILTING all share the not-listed-location icon.
            MobilityStat.UNINITIALIZED -> R.drawable.ic_not_listed_location
            MobilityStat.TILTING -> R.drawable.ic_not_listed_location
        }
    )
}

fun ImageView.setRingerMode(ringerMode: RingerModeStat) {
    setImageResource(
        when (ringerMode) {
            RingerModeStat.Normal -> R.drawable.ic_notifications_active
            RingerModeStat.Silent -> R.drawable.ic_notifications_off
            RingerModeStat.Vibrate -> R.drawable.ic_vibration
            RingerModeStat.Unknown -> R.drawable.ic_notifications
        }
    )
}

fun ImageView.setScreenStatus(screenStat: ScreenStat) {
    setImageResource(
        when (screenStat) {
            ScreenStat.On -> R.drawable.ic_screen_on
            ScreenStat.Off -> R.drawable.ic_twotone_stay_current_portrait
            ScreenStat.Unknown -> R.drawable.ic_screen_unknown
        }
    )
}

fun ImageView.setThroughputType(throughputType: ThroughputType) {
    setImageResource(
        when (throughputType) {
            // Only Download gets the download icon, and every other ThroughputType shows the
            // upload icon.
            ThroughputType.Download -> R.drawable.ic_cloud_download
            else -> R.drawable.ic_cloud_upload
        }
    )
}

/**
 * Starts the drawable and registers a callback that restarts it each time it ends. The animation
 * therefore loops until stopAnimation clears the callbacks.
 */
fun ImageView.startAnimation() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (drawable is Animatable2) {
            (drawable as Animatable).start()
            // Restart the animation every time it ends so it keeps looping
            (drawable as Animatable2).registerAnimationCallback(
                object : Animatable2.AnimationCallback() {
                    // The parameter is the drawable that just ended, and that is the one
                    // restarted.
                    override fun onAnimationEnd(drawable: Drawable) {
                        (drawable as Animatable).start()
                    }
                }
            )
        }
    }
}

/**
 * Clears every callback on the drawable without calling stop(), so the current run plays to its
 * end and is not restarted. The image must still hold the drawable that startAnimation registered
 * on.
 */
fun ImageView.stopAnimation() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (drawable is Animatable2) {
            (drawable as Animatable2).clearAnimationCallbacks()
        }
    }
}

/**
 * Loads resId, by default the calendar-day icon, and wraps it in a TileDrawable with REPEAT mode.
 * If the resource resolves to null, the current image is left in place.
 */
fun ImageView.tileImage(resId: Int = R.drawable.ic_calendar_view_day) {
    val drawable = ContextCompat.getDrawable(context, resId)
    if (drawable != null) {
        val tileDrawable = TileDrawable(
            drawable,
            Shader.TileMode.REPEAT
        )
        setImageDrawable(tileDrawable)
    }
}
