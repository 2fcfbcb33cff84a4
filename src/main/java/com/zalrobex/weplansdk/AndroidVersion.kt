package com.zalrobex.weplansdk

import android.os.Build

/**
 * API-level checks of the running device. Each name tells the feature it guards; the level is the
 * one that brought that platform API.
 */
object AndroidVersion {

    private val sdk: Int get() = Build.VERSION.SDK_INT

    // Releases
    @JvmStatic fun isKitKatOrAbove() = sdk >= Build.VERSION_CODES.KITKAT
    @JvmStatic fun isLollipopOrAbove() = sdk >= Build.VERSION_CODES.LOLLIPOP
    @JvmStatic fun isAtLeastLollipop() = isLollipopOrAbove()
    @JvmStatic fun isLollipopOrNewer() = isLollipopOrAbove()
    @JvmStatic fun isLollipopMr1OrAbove() = sdk >= Build.VERSION_CODES.LOLLIPOP_MR1
    @JvmStatic fun isMarshmallowOrAbove() = sdk >= Build.VERSION_CODES.M
    @JvmStatic fun isNougatOrAbove() = sdk >= Build.VERSION_CODES.N
    @JvmStatic fun isAtLeastNougat() = isNougatOrAbove()
    @JvmStatic fun isAndroidN() = isNougatOrAbove()
    @JvmStatic fun isOreoOrAbove() = sdk >= Build.VERSION_CODES.O
    @JvmStatic fun isOreoOrNewer() = isOreoOrAbove()
    @JvmStatic fun isOreoOrLater() = isOreoOrAbove()
    @JvmStatic fun isAtLeastOreo() = isOreoOrAbove()
    @JvmStatic fun isAndroidOOrAbove() = isOreoOrAbove()
    @JvmStatic fun isGreaterOrEqualThanO() = isOreoOrAbove()
    @JvmStatic fun isAtLeastPie() = sdk >= Build.VERSION_CODES.P
    @JvmStatic fun isPieOrAbove() = isAtLeastPie()
    @JvmStatic fun isPieOrLater() = isAtLeastPie()
    @JvmStatic fun isQOrAbove() = sdk >= Build.VERSION_CODES.Q
    @JvmStatic fun isAtLeastQ() = isQOrAbove()
    @JvmStatic fun isQOrLater() = isQOrAbove()
    @JvmStatic fun isAndroidQOrAbove() = isQOrAbove()
    @JvmStatic fun isAndroid10OrAbove() = isQOrAbove()

    // Platform features
    /** Usage stats, network callbacks and the cell event tracker. */
    @JvmStatic fun isSupported() = isLollipopOrAbove()
    @JvmStatic fun isUsageStatsSupported() = isLollipopOrAbove()
    @JvmStatic fun isRecentVersion() = isOreoOrAbove()
    @JvmStatic fun isNewDataAcquisitionAvailable() = isMarshmallowOrAbove()
    @JvmStatic fun supportsNetworkStats() = isMarshmallowOrAbove()
    @JvmStatic fun isBucketRoamingAvailable() = isNougatOrAbove()
    @JvmStatic fun isBucketMeteredAvailable() = isAtLeastPie()
    /** Activity recognition permission (targetSdk 29 is checked by the caller). */
    @JvmStatic fun isVersionSupported() = isQOrAbove()
    @JvmStatic fun isRunningAppsRestricted() = isLollipopMr1OrAbove()
    @JvmStatic fun isPermissionInfoSupported() = isMarshmallowOrAbove()
    @JvmStatic fun isRuntimePermissionSupported() = isMarshmallowOrAbove()
    @JvmStatic fun supportsRuntimePermissions() = isMarshmallowOrAbove()

    // Power and device
    @JvmStatic fun h() = isMarshmallowOrAbove()
    @JvmStatic fun supportsPowerSaveMode() = isLollipopOrAbove()
    @JvmStatic fun isInteractiveSupported() = sdk >= Build.VERSION_CODES.KITKAT_WATCH
    @JvmStatic fun supportsStatFsBytes() = sdk >= Build.VERSION_CODES.JELLY_BEAN_MR2
    @JvmStatic fun isElapsedRealtimeNanosAvailable() = sdk >= Build.VERSION_CODES.JELLY_BEAN_MR1

    // Telephony and subscriptions
    @JvmStatic fun isSubscriptionManagerSupported() = isLollipopMr1OrAbove()
    @JvmStatic fun supportsSubscriptionApi() = isLollipopMr1OrAbove()
    @JvmStatic fun isMultiSimSupported() = isLollipopMr1OrAbove()
    @JvmStatic fun isSubscriptionIdSupported() = isNougatOrAbove()
    @JvmStatic fun canCreateForSubscription() = isNougatOrAbove()
    @JvmStatic fun supportsDefaultDataSubscription() = isNougatOrAbove()
    @JvmStatic fun restrictsSubscriberId() = isQOrAbove()
    @JvmStatic fun isCarrierIdSupported() = isAtLeastPie()
    @JvmStatic fun isServiceStateSupported() = isOreoOrAbove()
    /** ServiceState parcel layouts: Pie, Q, and R on. */
    @JvmStatic fun isLegacy() = sdk == Build.VERSION_CODES.P
    @JvmStatic fun isMid() = sdk == Build.VERSION_CODES.Q
    @JvmStatic fun isModern() = sdk >= Build.VERSION_CODES.R

    // Cells and signal
    @JvmStatic fun supportsCellInfo() = sdk >= Build.VERSION_CODES.JELLY_BEAN_MR1
    @JvmStatic fun isCellInfoAvailable() = supportsCellInfo()
    @JvmStatic fun isCellInfoSupported() = isNougatOrAbove()
    @JvmStatic fun isEarfcnSupported() = isNougatOrAbove()
    @JvmStatic fun isBandwidthSupported() = isAtLeastPie()
    @JvmStatic fun canReadOperatorAlpha() = isAtLeastPie()
    @JvmStatic fun supportsCellConnectionStatus() = isAtLeastPie()
    @JvmStatic fun supportsSecondaryStatus() = isNougatOrAbove()
    @JvmStatic fun canRequestCellInfoUpdate() = isQOrAbove()
    @JvmStatic fun isSignalStrengthListSupported() = isQOrAbove()
    @JvmStatic fun isNrSupported() = isQOrAbove()
    @JvmStatic fun supportsNrCellIdentity() = isQOrAbove()
    @JvmStatic fun supportsCellIdentity() = sdk >= Build.VERSION_CODES.JELLY_BEAN_MR1
}

fun isOOrNewer(): Boolean = AndroidVersion.isOreoOrAbove()

fun isQOrNewer(): Boolean = AndroidVersion.isQOrAbove()

fun isSupported(): Boolean = AndroidVersion.isSupported()
