package app.common.language

/**
 * The app's language setting; LocaleManager implements it and is bound under this type.
 */
interface LanguageManager {
    fun getSavedLanguage(): String
}
