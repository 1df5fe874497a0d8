/*
 * Acts as a single-argument callback for EditBillLanguageScreen, with variant choosing the job.
 * Variant 0 shows which bill language is selected. The other variants take Unit and return the
 * selected account and multiple-account flag, adding the language code "EN" or "ZF" for variants 2
 * and 3.
 */
package app.notification.callbacks

import android.view.View
import com.belvavex.clp_revamp.modules.notification.screen.EditBillLanguageScreen

class EditBillLanguageAction constructor(
    private val screen: EditBillLanguageScreen,
    private val variant: Int
) : ((Any?) -> Any?) {

    override fun invoke(p1: Any?): Any? = with(screen) {
        when (variant) {
            // Marks the currently selected bill language
            0 -> {
                val language = p1 as String?
                if (language == "EN") {
                    screenEditBillLanguageBinding.ivBillLanguageEnglish.visibility = View.VISIBLE
                    screenEditBillLanguageBinding.ivBillLanguageChinese.visibility = View.GONE
                } else if (language == "ZF") {
                    screenEditBillLanguageBinding.ivBillLanguageEnglish.visibility = View.GONE
                    screenEditBillLanguageBinding.ivBillLanguageChinese.visibility = View.VISIBLE
                }
                Unit
            }
            1 -> {
                // Variants 1 to 3 cast their argument to Unit, so any other input throws
                // ClassCastException.
                p1 as Unit
                Pair(selectAccount, hasMultipleCa)
            }
            2 -> {
                p1 as Unit
                // Variants 2 and 3 build the same Triple and differ only in the language code.
                Triple(selectAccount, "EN", hasMultipleCa)
            }
            else -> {
                p1 as Unit
                Triple(selectAccount, "ZF", hasMultipleCa)
            }
        }
    }
}
