/*
 * Produces five localized strings from LanguageStrings in the order of their ids, and offers a
 * shared INSTANCE.
 */
package app.ui.listeners

import com.belvavex.clp_revamp.language.LanguageStrings

/** Builds a mutable list of five localized option strings */
class LanguageOptionsProvider : () -> MutableList<String> {
    /**
     * Looks the strings up again and builds a fresh list on every call, so callers can change the
     * returned list without affecting later calls.
     */
    override fun invoke(): MutableList<String> {
        return mutableListOf(
            LanguageStrings.getString(2131757579),
            LanguageStrings.getString(2131757580),
            LanguageStrings.getString(2131757581),
            LanguageStrings.getString(2131757582),
            LanguageStrings.getString(2131757583),
        )
    }

    companion object {
        val INSTANCE = LanguageOptionsProvider()
    }
}
