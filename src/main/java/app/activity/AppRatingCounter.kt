package app.activity

import android.content.Context
import androidx.preference.PreferenceManager

/**
 * Counts app starts for the rating prompt: stores AppRatingCountKey = count + 1 (HomeScreen shows
 * the prompt once it reaches 4).
 */
class AppRatingCounter(private val context: Context, private val count: Int, private val kind: Int) : Runnable {
    override fun run() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("AppRatingCountKey", count + 1).apply()
    }
}
