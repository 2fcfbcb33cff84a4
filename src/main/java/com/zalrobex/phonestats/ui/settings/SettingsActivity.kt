/*
 * Hosts one settings fragment at a time, chosen by the DataType passed through getIntent, and lets
 * a bottom navigation bar switch between the general, call and data pages. onCreate runs
 * initToolbar, initBottomNavigation and initContent in that order, so the navigation listener
 * exists before initContent selects a tab. currentDataType lets selections that match the page
 * already shown skip a fragment transaction.
 */
package com.zalrobex.phonestats.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zalrobex.phonestats.R
import com.zalrobex.phonestats.domain.DataType
import com.google.android.material.bottomnavigation.BottomNavigationView

class SettingsActivity : AppCompatActivity() {

    companion object {
        private const val DATA_TYPE = "DATA_TYPE"

        /**
         * The DataType travels as its int value; dataType reads it back, falling back to Unknown
         * when the extra is absent.
         */
        fun getIntent(context: Context, filter: DataType = DataType.Unknown): Intent {
            return Intent(context, SettingsActivity::class.java).apply {
                putExtra(DATA_TYPE, filter.value)
            }
        }
    }

    private var currentDataType: DataType = DataType.Unknown

    /**
     * Internet and Time share AppPreferenceFragment. The replace runs only when the type changes
     * or force is set, but currentDataType is updated either way.
     */
    private fun changeSettingFragment(dataType: DataType, force: Boolean = false) {
        val fragment =
                when (dataType) {
                    DataType.Unknown -> SettingsPreferenceFragment.GeneralPreferenceFragment()
                    DataType.Call -> SettingsPreferenceFragment.CallPreferenceFragment()
                    DataType.Sms -> SettingsPreferenceFragment.SmsPreferenceFragment()
                    DataType.Internet,
                    DataType.Time -> SettingsPreferenceFragment.AppPreferenceFragment()
                }

        if(currentDataType != dataType || force) {
            supportFragmentManager.beginTransaction().also {
                it.replace(R.id.settingsContainer, fragment)
                it.commit()
            }
        }

        this.currentDataType = dataType
    }

    private fun initBottomNavigation() {
        // Items outside the three handled ids still return true, so they show as selected without
        // changing the fragment.
        findViewById<BottomNavigationView>(R.id.settingsBottomNavigation).setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.settings_general -> {
                    changeSettingFragment(DataType.Unknown)
                    true
                }
                R.id.settings_call -> {
                    changeSettingFragment(DataType.Call)
                    true
                }
                R.id.settings_data -> {
                    changeSettingFragment(DataType.Internet)
                    true
                }
                else -> true
            }
        }

        // If this fires the listener, changeSettingFragment(Unknown) does nothing because
        // currentDataType still starts as Unknown.
        findViewById<BottomNavigationView>(R.id.settingsBottomNavigation).selectedItemId =
            R.id.settings_general
    }

    private fun initToolbar(){
        setSupportActionBar(findViewById(R.id.settingsToolbar))
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    private fun initContent(){
        // force makes the first replace happen even for Unknown, which already equals
        // currentDataType. For Call, the later tab selection reaches the listener with Call again
        // and skips a second replace.
        changeSettingFragment(dataType, true)

        // Sms and Time have no tab of their own; they highlight the general and data tabs. The
        // general tab is selected already, and selecting it again would run its listener, which
        // replaces the Sms fragment.
        val itemId = when (dataType) {
            DataType.Call -> R.id.settings_call
            DataType.Sms -> return
            DataType.Unknown -> R.id.settings_general
            DataType.Internet,
            DataType.Time -> R.id.settings_data
        }

        findViewById<BottomNavigationView>(R.id.settingsBottomNavigation).selectedItemId =
            itemId
    }

    val dataType: DataType get() = DataType.get(intent.getIntExtra(DATA_TYPE, DataType.Unknown.value))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.settings_activity)

        initToolbar()
        initBottomNavigation()
        initContent()
    }

    /**
     * The toolbar's up arrow behaves like back; returning true marks the event handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
