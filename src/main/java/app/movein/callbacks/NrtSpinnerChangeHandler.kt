/*
 * Handles a selection change on the NRT category spinner. When a different category is picked, it
 * stores the new index, calls f on the class spinner and clears the class selection. It then runs
 * the language switch with two NrtTradeSpinnerLambda variants (4 and 5) and refreshes the Next
 * button.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.movein.screens.NRTTradeClazzScreen
import com.skydoves.powerspinner.PowerSpinnerView
import app.analytics.AnalyticsReporter
import com.belvavex.clp_revamp.modules.eeus.components.f
import kotlin.jvm.internal.Lambda

class NrtSpinnerChangeHandler(
    val screen: NRTTradeClazzScreen,
) : Lambda<Unit>(4), (Int, String?, Int, String) -> Unit {

    override fun invoke(oldIndex: Int, oldText: String?, newIndex: Int, tappedText: String) {
        // Picking the current category again skips the reset, so the class choice survives; the
        // analytics event below is still sent either way with the tapped text.
        if (screen.selectedCategoryIndex != newIndex) {
            screen.selectedCategoryIndex = newIndex
            (screen.binding.classSpinner as PowerSpinnerView).f()
            // -1 marks that no class is chosen. For example, moving from category 1 to category 2
            // drops any class picked under category 1.
            screen.selectedClassIndex = -1
            ClpUtils.switchLanguageAction(
                screen.languageManager,
                NrtTradeSpinnerLambda(screen, 4),
                NrtTradeSpinnerLambda(screen, 5),
            )
            screen.updateNextButtonState()
        }
        AnalyticsReporter.send("E0HTBT", inputValue = tappedText)
    }
}
