/*
 * Shows the app's contact screen. onCreate inflates contact_activity first, because every later
 * init step looks up views from that layout. The screen has a toolbar with up navigation, and web
 * and support email links that open a chooser and then log a tracking event. It also has an
 * underlined terms link that opens a dialog, and labels for the version and the SDK user id.
 */
package com.zalrobex.phonestats.ui.contact

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.zalrobex.phonestats.R
import com.zalrobex.phonestats.commons.ActivityExtensionsKt
import com.zalrobex.phonestats.commons.trackEvent
import com.zalrobex.phonestats.tracking.TrackerConstants
import com.zalrobex.weplansdk.WeplanSdk

class ContactActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.contact_activity)
        initToolbar()
        initContactInfo()
        initTermsAndConditions()
        initVersion()
    }

    /**
     * The toolbar's up arrow behaves exactly like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.contactToolbar)
        setSupportActionBar(toolbar)
        // supportActionBar is nullable, so the up arrow is enabled only when an action bar was
        // actually set.
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }
    }

    private fun initContactInfo() {
        findViewById<TextView>(R.id.txtWeb).setOnClickListener {
            val url = getString(R.string.app_web)
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse("http://$url");
            startActivity(Intent.createChooser(i, getString(R.string.contact_txt_dialog_web)));
            trackEvent(TrackerConstants.Label.ContactScreen.SHOW_WEB.INSTANCE)
        }

        findViewById<TextView>(R.id.txtSupportEmail).setOnClickListener {
            val email = getString(R.string.app_email_support)
            // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email, and
            // the subject is prefilled.
            val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_support_email_subject))
            startActivity(Intent.createChooser(emailIntent, getString(R.string.contact_txt_dialog_email)))
            trackEvent(TrackerConstants.Label.ContactScreen.SEND_EMAIL.INSTANCE)
        }
    }

    private fun initTermsAndConditions() {
        val str = getString(R.string.contact_terms_and_conditions)
        val spanna = SpannableString(str)
        // The underline spans the whole string, from index 0 to its length.
        spanna.setSpan(UnderlineSpan(), 0, str.length, 0)
        findViewById<TextView>(R.id.txtTac).text = spanna
        findViewById<TextView>(R.id.txtTac).setOnClickListener {
            ActivityExtensionsKt.showTermsDialog(this)
            trackEvent(TrackerConstants.Label.ContactScreen.SHOW_TERMS_AND_CONDITIONS.INSTANCE)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initVersion() {
        findViewById<TextView>(R.id.txtVersion).let {
            // The version is a fixed literal passed into the app_version format string, not read
            // from the package, so it must be edited by hand on each release.
            it.text = getString(R.string.app_version, "1.4.9")
        }

        findViewById<TextView>(R.id.txtUserId).let {
            // The "Member: " prefix is hard-coded rather than a resource, which is why the
            // SetTextI18n lint warning is suppressed.
            it.text = "Member: ${WeplanSdk.Settings.Id(this).userId}"
        }
    }
}
