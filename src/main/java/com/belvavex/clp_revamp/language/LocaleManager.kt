/*
 * Persists a chosen language tag in the default shared preferences and applies its locale to the
 * JVM default and to a context held in the companion object. That context and currentLanguage live
 * in the companion, so every instance reads and changes the same values. Constructing an instance
 * stores its context there, and setLanguage then rebuilds it. currentLanguage starts as "en" and
 * changes only through setLanguage; it is never read back from preferences.
 */
package com.belvavex.clp_revamp.language

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import androidx.preference.PreferenceManager
import app.common.language.Language
import app.common.language.LanguageManager
import java.util.Locale

class LocaleManager(context: Context) : LanguageManager {

    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(
        context
    )

    override fun getSavedLanguage(): String {
        // Yields an empty string, not null, when no language has been stored yet.
        return preferences.getString("LanguageModuleKey", null).orEmpty()
    }

    val savedLanguage: String
        /**
         * JvmName keeps this getter from clashing on the JVM with the getSavedLanguage() method
         * above.
         */
        @JvmName("savedLanguageValue") get() = getSavedLanguage()

    fun getLanguageCode(): String = getSavedLanguage()

    fun currentLanguage(): String = currentLanguage

    fun setLanguage(language: Language) {
        val tag = language.tag
        currentLanguage = tag
        // commit() writes synchronously, so the tag is stored before the locale is applied.
        preferences.edit().putString("LanguageModuleKey", tag).commit()

        val locale = language.locale
        Locale.setDefault(locale)
        val config = Configuration(appContext?.resources?.configuration)

        config.setLocale(locale)
        // Swaps the shared context for one configured with the new locale, so later readers of
        // appContext get resources for that locale.
        appContext = appContext?.createConfigurationContext(config)

        appContext?.let { context ->
            context.resources?.updateConfiguration(config, appContext?.resources?.displayMetrics)
        }

        appContext = appContext
    }

    companion object {
        var appContext: Context? = null
        const val englishLocaleTag = "en-US"
        const val chineseHkLocaleTag = "zh-HK"
        /**
         * Renamed so the generated getter does not clash with getCurrentLanguage() below.
         */
        @get:JvmName("currentLanguageValue")
        var currentLanguage = "en"

        fun getCurrentLanguage(): String = currentLanguage

        fun getCurrentLocale(): String = currentLanguage

        val language: String get() = currentLanguage
    }

    init {
        // Each new instance overwrites the shared context, so setLanguage acts on the most
        // recently supplied one.
        LocaleManager.appContext = context
    }
}
