/*
 * Fills the bill-extension screen's views from one GetExtensionDateData item. The action text is a
 * localized format string filled with more2DueDate, or with an empty string when that is null. The
 * outstanding amount is shown as a dollar string. The footer text comes from whichever of two
 * footer actions ClpUtils.switchLanguageAction runs for the screen's language manager.
 */
package app.billing.callbacks

import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.models.GetExtensionDateData
import com.belvavex.clp_revamp.modules.billing.screen.RequestForBillExtensionScreen
import com.belvavex.clp_revamp.modules.common.toDollarString
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import kotlin.jvm.internal.Ref

class ExtensionDateBinder(
    val screen: RequestForBillExtensionScreen
): Function1<GetExtensionDateData,Unit> {
    override fun invoke(item: GetExtensionDateData) {
        val binding =screen.binding
        binding.action.text= LanguageStrings.getString(2131759180)
            .format(item.more2DueDate?:"")
        binding.contactNameErrorTv.text = item.outstandingAmount?.toDollarString()
        // Filled in by whichever language-specific action runs
        val footerText = Ref.ObjectRef<String>()
        // Starts empty, so the footer gets an empty string if the chosen action leaves the value
        // unset.
        footerText.element = ""
        ClpUtils.switchLanguageAction(
            screen.languageManager,
            PrimaryFooterTextAction(footerText, item),
            SecondaryFooterTextAction(footerText, item)
        )
        binding.footer.text = footerText.element
    }
}
