/*
 * Context extension functions that give any Context one place to open screens and links, build
 * repositories and read resources, themes, permissions, dates and contacts. Most getters just pass
 * the receiver to a factory or constructor and return what it builds. The no-argument
 * getPeriodRepository reads the current mode through getAppMode on every call, so its result
 * follows the mode at call time. The contact helpers both query ContactsContract.PhoneLookup by
 * phone number and differ in what they return and which errors they catch.
 */
@file:JvmName("ContextExtensionsKt")

package com.zalrobex.phonestats.commons

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.util.TypedValue
import android.widget.Toast

import androidx.annotation.ArrayRes
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.zalrobex.phonestats.PhoneStatsSettings
import com.zalrobex.phonestats.R
import com.zalrobex.phonestats.domain.Data
import com.zalrobex.phonestats.domain.DataType
import com.zalrobex.phonestats.domain.FreeData
import com.zalrobex.phonestats.domain.data.DataRepository
import com.zalrobex.phonestats.domain.data.FreeDataRepository
import com.zalrobex.phonestats.domain.data.LiveDataRepository
import com.zalrobex.phonestats.domain.data.call.CallData
import com.zalrobex.phonestats.domain.data.call.CallDataRepository
import com.zalrobex.phonestats.domain.data.filter.DataFilterType
import com.zalrobex.phonestats.domain.data.internet.AppData
import com.zalrobex.phonestats.domain.data.internet.AppDataRepository
import com.zalrobex.phonestats.domain.data.tile.TileRepository
import com.zalrobex.phonestats.domain.limit.LimitRepository
import com.zalrobex.phonestats.domain.limit.alert.AlertLimit
import com.zalrobex.phonestats.domain.limit.alert.AlertLimitRepository
import com.zalrobex.phonestats.domain.limit.alert.NotificationController
import com.zalrobex.phonestats.domain.mode.AppMode
import com.zalrobex.phonestats.domain.mode.AppModeRepository
import com.zalrobex.phonestats.domain.period.PeriodRepository
import com.zalrobex.phonestats.domain.period.postpaid.PostpaidRepository
import com.zalrobex.phonestats.domain.period.prepaid.PrepaidRepository
import com.zalrobex.phonestats.logger.Logger
import com.zalrobex.phonestats.repository.data.DataRepositoryFactory
import com.zalrobex.phonestats.repository.limit.LimitRepositoryFactory
import com.zalrobex.phonestats.repository.limit.alert_limit.AlertLimitRepositoryFactory
import com.zalrobex.phonestats.repository.limit.alert_limit.NotificationRepository
import com.zalrobex.phonestats.repository.mode.AppModeRepositoryFactory
import com.zalrobex.phonestats.repository.period.PeriodRepositoryFactory
import com.zalrobex.phonestats.repository.resources.ContextResourcesDataSource
import com.zalrobex.phonestats.repository.resources.ResourcesDataSource
import com.zalrobex.phonestats.repository.tile.TileRepositoryFactory
import com.zalrobex.phonestats.ui.alert.notification.AlertLimitNotificationController
import com.zalrobex.phonestats.ui.settings.SettingsActivity
import com.zalrobex.phonestats.ui.stats.data.DataStatsActivity
import com.zalrobex.sdk.core.extension.isNotificationPermissionGranted
import com.zalrobex.sdk.core.extension.isNotificationPermissionRequired
import com.zalrobex.sdk.core.permissions.model.SdkPermission
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.date.WeplanInterval

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

fun Context.openURL(url: String) {
    val builder = Intent(Intent.ACTION_VIEW)
    builder.data = Uri.parse(url)
    // The chooser makes the user pick an app each time, titled from a string resource; Uri.parse
    // does not validate the text, so a malformed url is only seen by whichever app handles it.
    startActivity(Intent.createChooser(builder, getString(R.string.open_link_with)))
}

fun Context.enableSdk() {
    // Passes applicationContext rather than the receiver, whatever kind of Context this is.
    PhoneStatsSettings.enableSdk(applicationContext)
}

/**
 * Without an argument the settings screen gets DataType.Unknown; the type name is logged before
 * the activity starts.
 */
fun Context.openSettingsActivity(dataType: DataType = DataType.Unknown) {
    Logger.Log.info("Opening Settings: ${dataType.name}")
    startActivity(SettingsActivity.getIntent(this, dataType))
}

fun Context.openActivity(clazz: Class<*>) {
    Logger.Log.info("Opening: ${clazz.simpleName}")
    startActivity(Intent(this, clazz))
}

fun Context.openDataActivity(data: DataFilterType) {
    Logger.Log.info("Opening: ${data.name}")
    startActivity(DataStatsActivity.getIntent(this, data))
}

fun Context.getDataResources(): ResourcesDataSource {
    return ContextResourcesDataSource(this)
}

fun Context.getAppDataRepository(): AppDataRepository<AppData> {
    return DataRepositoryFactory.getDataRepository(this)
}

fun Context.getCallDataRepository(): CallDataRepository<CallData> {
    return DataRepositoryFactory.getCallRepository(this)
}

fun <T> Context.getDataRepository(type: Data<T>): DataRepository<T> {
    return DataRepositoryFactory.getRepository(this, type)
}

fun getRange(): WeplanInterval {
    // Takes the start of tomorrow, so the range ends on the last millisecond of today: if now is
    // day D at 10:00, today here is D+1 at 00:00, the interval starts three months before that
    // midnight and ends at D+1 00:00 minus 1 ms.
    val today = WeplanDateUtils.now().plusDays(1).withTimeAtStartOfDay()
    return WeplanInterval(today.plusMonths(-3), today.minusMillis(1))
}

fun Context.getPrepaidRepository(): PrepaidRepository {
    return PeriodRepositoryFactory.getPrepaidRepository(this)
}

fun Context.getPostpaidRepository(): PostpaidRepository {
    return PeriodRepositoryFactory.getPostpaidRepository(this)
}

fun Context.getAppModeRepository(): AppModeRepository {
    return AppModeRepositoryFactory.getRepository(this)
}

fun Context.getPeriodRepository(mode: AppMode): PeriodRepository<Any> {
    return PeriodRepositoryFactory.getRepository(this, mode)
}

fun <T> Context.getPeriodRepository(mode: AppMode.Period<T>): PeriodRepository<T> {
    return PeriodRepositoryFactory.getRepository(this, mode)
}

fun Context.getPeriodRepository(): PeriodRepository<Any> {
    // The mode is read fresh from the app mode repository each call, so two calls can return
    // repositories for different modes if the mode changed between them.
    return PeriodRepositoryFactory.getRepository(this, getAppMode())
}

fun Context.getAppMode(): AppMode {
    // Also used by the no-argument getPeriodRepository to pick which period repository to build.
    return getAppModeRepository().getCurrentAppMode()
}

fun Context.getLimitRepository(): LimitRepository {
    return LimitRepositoryFactory.getLimitRepository(this)
}

fun Context.getAlertLimitRepository(): AlertLimitRepository {
    return AlertLimitRepositoryFactory.getLimitRepository(this)
}

fun Context.getNotificationRepository(): NotificationRepository {
    return NotificationRepository(getDataResources())
}

fun Context.getNotificationController(): NotificationController<AlertLimit> {
    return AlertLimitNotificationController(this)
}

// Access to tile Repository
fun Context.getTileRepository(): TileRepository {
    return TileRepositoryFactory.get(this)
}

fun Context.isAppInstalled(packageName: String): Boolean {
    return try {
        // getApplicationInfo throws NameNotFoundException when the package is unknown to this app,
        // which includes packages hidden by Android's package visibility rules; flags 0 requests
        // no extra info.
        this.packageManager.getApplicationInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

fun Context.getColorFromAttr(
        @AttrRes attrColor: Int,
        typedValue: TypedValue = TypedValue(),
        resolveRefs: Boolean = true
): Int {
    // resolveRefs true follows attribute references to the final value, so data holds the color
    // itself rather than a resource id; passing a TypedValue lets callers reuse one.
    theme.resolveAttribute(attrColor, typedValue, resolveRefs)
    return typedValue.data
}

fun Context.getStringArray(@ArrayRes stringArray: Int): Array<String> {
    return this.resources.getStringArray(stringArray)
}

/**
 * ContextCompat resolves the color against this context's theme across API levels.
 */
fun Context.color(@ColorRes color: Int): Int = ContextCompat.getColor(this, color)

fun Context.getLiveAppDataRepository(): LiveDataRepository<AppData> {
    return DataRepositoryFactory.getLiveDataRepository(this)
}

fun <T> Context.getFreeRepository(data: FreeData<T>): FreeDataRepository<T> {
    return DataRepositoryFactory.getFreeRepository(this, data)
}

fun Context.toast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}

fun Context.canGoToMainActivity(): Boolean {
    // Fine location must be granted before the main screen can open.
    val isMapPermissionForEnableAvailable = SdkPermission.ACCESS_FINE_LOCATION.isPermissionGranted(this)

    // Notification permission only counts where the OS requires it: granted location plus either
    // no requirement or a granted notification permission gives true; missing location always
    // gives false.
    return isMapPermissionForEnableAvailable && (!isNotificationPermissionRequired() || isNotificationPermissionGranted())
}

fun Context.getFormattedDate(date: WeplanDate): String {
    // The pattern comes from a string resource, so each locale can have its own layout.
    val dateFormat = DateTimeFormat.forPattern(getString(R.string.format_date_long))
    // capitalize uppercases only the first character, e.g. a month name printed in lower case at
    // the start.
    return dateFormat.print(date.millis).capitalize()
}

fun Context.getFormattedTime(date: WeplanDate): String {
    // Uses a fixed 24-hour pattern in the default time zone and ignores the receiver's resources.
    return DateTime(date.millis).toLocalTime().toString("HH:mm")
}

fun Context.getContactFromContentProviderByPhoneNumber(phone :String) : String {
    // Stays empty when the lookup finds nothing, returns a null cursor or throws, so callers
    // cannot tell those cases apart.
    var contactName = ""

    try {
        // Uri.encode keeps characters such as spaces or + from breaking the path segment appended
        // to the filter URI.
        val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone))
        // querying contacts content provider and storing it in cursor
        val cursor = contentResolver.query(uri, arrayOf(ContactsContract.Data.DISPLAY_NAME), null, null, null)

        // use closes the cursor even if reading it throws; a null cursor skips straight to the
        // return.
        cursor?.use {
            if(it.count > 0) {
                it.moveToFirst()
                // Only the first matching contact is used; a missing column makes getColumnIndex
                // return -1 and the getString failure is caught below.
                contactName=it.getString(it.getColumnIndex(ContactsContract.Data.DISPLAY_NAME))
            }
        }
    } catch (e:Exception){
        // Every exception, including a SecurityException when contacts permission is missing, is
        // logged and swallowed.
        timber.log.Timber.e(e, "Error to obtain Contact from Phone Number")
    }

    return contactName
}

fun Context.getContactPhotoByPhoneNumber(phoneNumber: String): Uri? {

    //An content URI as a table of phone numbers of contacts
    val uriPhone = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber))
    // Starts null so a failed query leaves no cursor to read or close.
    var cursor : Cursor? = null
    try {
        cursor = contentResolver.query(uriPhone, arrayOf(ContactsContract.Contacts._ID), null, null, null)
    } catch (e: IllegalArgumentException) {
        // Only IllegalArgumentException is caught here; any other exception from the query
        // propagates to the caller.
        Logger.Log.error(e, "Not valid phoneUri %s", uriPhone.toString())
    }
    var result: Uri?=null
    // No cursor means the function returns null.
    if (cursor!=null){
    //Query telephone number query result
    if (cursor.moveToFirst()) //move to first line of data
    {
        // Get the index of the ID column and then use this index to obtain the ID
        val id = cursor.getLong(cursor.getColumnIndex(ContactsContract.Contacts._ID))
        //Get the contacts URI and ID
        val uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id)

        if (uri!=null){
            // Appends the contact's photo sub-directory; the URI is built without checking that a
            // photo exists, so reading it can still find nothing.
            result = Uri.parse(uri.toString() + "/photo")
        }

    }
    //close the cursor
    cursor.close()}

    //return the photo URI
    return result
}

// Property forms of the getters above, for callers that read them as properties.
val Context.dataResources: ResourcesDataSource
    /**
     * Each property getter and its matching function would both compile to a static getX(Context)
     * in ContextExtensionsKt; the JvmName gives the getter a different JVM name so the two do not
     * clash.
     */
    @JvmName("dataResources") get() = getDataResources()

val Context.appModeRepository: AppModeRepository
    @JvmName("appModeRepository") get() = getAppModeRepository()

val Context.limitRepository: LimitRepository
    @JvmName("limitRepository") get() = getLimitRepository()

val Context.postpaidRepository: PostpaidRepository
    @JvmName("postpaidRepository") get() = getPostpaidRepository()

val Context.tileRepository: TileRepository
    @JvmName("tileRepository") get() = getTileRepository()
