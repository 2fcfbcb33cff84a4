/*
 * Loads phone-number rows from the contacts provider and turns each one into a PhoneContact with
 * the display name, the number and a photo URI built from the contact id. get runs a single query,
 * walks every row, closes the cursor and logs how many milliseconds the work took. Because the
 * query runs over phone rows and not over contacts, a contact with several numbers yields one
 * entry for each number.
 */
package com.zalrobex.phonestats.repository.data.datasource

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import com.zalrobex.phonestats.domain.data.call.PhoneContact
import com.zalrobex.phonestats.logger.Logger
import com.zalrobex.utils.date.WeplanDateUtils

class ContactsDataSource(context: Context) : AllDataDataSource<PhoneContact> {

    private val contentResolver: ContentResolver = context.contentResolver

    /**
     * Builds the URI from the contact id without checking that a photo exists. For id 42 it is the
     * Contacts content URI with /42 and then the photo directory appended.
     */
    private fun getPhoto(contactId : Long): Uri {
        return Uri.withAppendedPath(
            ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,
                contactId),
            ContactsContract.Contacts.Photo.CONTENT_DIRECTORY)
    }

    override fun get(): List<PhoneContact> {
        // The start and end timestamps are used only for the duration log after the loop.
        val startTime = WeplanDateUtils.nowMillis()
        val phoneContactContactList = ArrayList<PhoneContact>()
        val cr = contentResolver
        val cur = cr.query(
            Phone.CONTENT_URI,
            arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER, Phone.CONTACT_ID),
            Phone.HAS_PHONE_NUMBER + " = 1",
            null,
            null
        )!!

        cur?.let {

            if (it.count > 0) {

                val idx_Name: Int = it.getColumnIndex(Phone.DISPLAY_NAME)
                val idx_Phone: Int = it.getColumnIndex(Phone.NUMBER)
                val idx_photo: Int = it.getColumnIndex(Phone.CONTACT_ID)

                // A fresh cursor sits before the first row, so moveToNext visits every row exactly
                // once.
                while (cur.moveToNext()) {
                    val phoneNo: String = cur.getString(idx_Phone)

                    val name: String = cur.getString(idx_Name)
                    val photoUri = getPhoto(cur.getLong(idx_photo))

                    phoneContactContactList.add(NewPhoneContact(
                        name = name,
                        phone = phoneNo,
                        photoUri = photoUri
                    ))
                }
            }
            // The cursor is closed here only after the loop has finished.
            it.close()

        }
        val endTime = WeplanDateUtils.nowMillis()
        Logger.info("Total time: ${endTime - startTime}")
        return phoneContactContactList
    }

    private class NewPhoneContact(
        private val name: String,
        private val phone: String,
        private val photoUri: Uri?
    ) : PhoneContact {
        override fun getName(): String = name
        override fun getPhone(): String = phone
        override fun getPhotoUri(): Uri? = photoUri
    }

}
