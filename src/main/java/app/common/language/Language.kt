package app.common.language

import com.belvavex.clp_revamp.language.LocaleManager
import java.util.Locale

/**
 * The two app languages. The tag is what LocaleManager stores under "LanguageModuleKey" and keeps
 * in LocaleManager.currentLanguage ("en" or "zh"); the locale is the one applied to resources.
 */
enum class Language(val tag: String, val locale: Locale) {
    ENGLISH("en", Locale.forLanguageTag(LocaleManager.englishLocaleTag)),
    TRADITIONAL_CHINESE("zh", Locale.forLanguageTag(LocaleManager.chineseHkLocaleTag));

    val code: String get() = tag
    val keyword: String get() = tag
    val value: String get() = tag
    val apiValue: String get() = tag
    val urlPath: String get() = tag
    val selected: String get() = tag

    fun tag(): String = tag
    fun code(): String = tag
    fun keyword(): String = tag
    fun value(): String = tag
    fun apiValue(): String = tag
    fun apiCode(): String = tag
    fun getLanguageCode(): String = tag

    /** Upper-case short code for web page links: "EN", or "TC" for Traditional Chinese. */
    fun shortCode(): String = if (this == ENGLISH) "EN" else "TC"

    companion object {
        fun from(keyword: String): Language = LanguageResolver.fromKeyword(keyword)
        fun fromKeyword(keyword: String): Language = LanguageResolver.fromKeyword(keyword)
        fun fromTag(tag: String): Language = LanguageResolver.fromKeyword(tag)
        fun fromLanguageString(languageString: String): Language = LanguageResolver.fromLanguageString(languageString)

        /** Takes a code or a locale string such as "zh_HK" or "en-US"; the language part decides. */
        fun fromCode(code: String): Language = LanguageResolver.fromCode(code)
        fun fromLocale(locale: Locale): Language = fromCode(locale.language)

        fun codeOf(keyword: String): String = fromKeyword(keyword).code
        fun resolveLanguage(keyword: String): String = fromKeyword(keyword).tag
        fun getChartLanguage(keyword: String): String = fromKeyword(keyword).code
    }
}
