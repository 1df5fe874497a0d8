package settings

import android.os.Bundle
import androidx.preference.EditTextPreference
import androidx.preference.PreferenceFragmentCompat

/**
 * Debug settings shown by SystemSettingActivity: the NSLogger host and port that the logger set-up
 * in DI reads from the default shared preferences.
 */
class SettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val context = preferenceManager.context
        val screen = preferenceManager.createPreferenceScreen(context)
        screen.addPreference(EditTextPreference(context).apply {
            key = "nsloggerIp"
            title = "NSLogger host"
            setDefaultValue("10.0.2.2")
            summaryProvider = EditTextPreference.SimpleSummaryProvider.getInstance()
        })
        screen.addPreference(EditTextPreference(context).apply {
            key = "nsloggerPort"
            title = "NSLogger port"
            setDefaultValue("50000")
            summaryProvider = EditTextPreference.SimpleSummaryProvider.getInstance()
        })
        preferenceScreen = screen
    }
}
