/*
 * Hosts the settings screen by putting a new SettingsFragment into the layout's container view
 * each time the activity is created.
 */
package com.belvavex.clp_revamp.setting

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belvavex.clp_revamp.R
import settings.SettingsFragment

class SystemSettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_system_setting)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, SettingsFragment())
            .commit()
    }
}
