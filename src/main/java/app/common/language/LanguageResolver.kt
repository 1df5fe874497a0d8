package app.common.language

/**
 * Resolves a Language from a language string or a keyword, falling back to English.
 */
object LanguageResolver {

    fun fromLanguageString(languageString: String): Language {
        // Case is ignored here, and any unmatched string falls back to ENGLISH.
        return Language.values().find { languageString.equals(it.keyword, ignoreCase = true) }
            ?: Language.ENGLISH
    }

    fun fromKeyword(keyword: String): Language {
        // Unlike fromLanguageString, this match is case-sensitive, so a differently cased keyword
        // falls back to ENGLISH.
        return Language.values().find { it.keyword == keyword } ?: Language.ENGLISH
    }

    fun fromCode(code: String): Language {
        val languagePart = code.substringBefore('_').substringBefore('-')
        return Language.values().find { languagePart.equals(it.code, ignoreCase = true) } ?: Language.ENGLISH
    }
}
