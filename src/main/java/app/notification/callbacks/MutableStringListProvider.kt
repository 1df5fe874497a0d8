/*
 * Builds a new mutable list of three localized strings on each call, in the order shown, so each
 * caller can change its own list.
 */
package app.notification.callbacks

import com.belvavex.clp_revamp.language.LanguageStrings
import kotlin.jvm.internal.Lambda

object MutableStringListProvider : Lambda<MutableList<String>>(0), () -> MutableList<String> {
    override fun invoke(): MutableList<String> {
        return mutableListOf(LanguageStrings.getString(2131759230), LanguageStrings.getString(2131759231), LanguageStrings.getString(2131759229))
    }
}
