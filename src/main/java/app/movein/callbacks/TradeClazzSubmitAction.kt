/*
 * Submit callback for the trade class screen. It copies the codes of the selected category, class
 * and premise function into the move-in request, sets their labels through the two
 * TradeCategoryStrings instances, writes the request back to the screen's model and returns
 * screen.powerType to the caller.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.movein.screens.NRTTradeClazzScreen

internal class TradeClazzSubmitAction(
    private val screen: NRTTradeClazzScreen,
) : (Unit) -> Any? {
    override fun invoke(unit: Unit): Any? {
        val moveInModel = screen.getMoveInModel().moveInRequest
        moveInModel.tradeCategory = screen.tradeCategories[screen.selectedCategoryIndex].code
        // Null when the selected category has no child list.
        moveInModel.tradeClass =
            screen.tradeCategories[screen.selectedCategoryIndex].child?.get(screen.selectedClassIndex)?.code
        moveInModel.premiseFunction = screen.premiseFunction.premiseFunction[screen.selectedPremiseIndex].code
        ClpUtils.switchLanguageAction(
            screen.languageManager,
            TradeCategoryStrings(moveInModel, screen, 0),
            TradeCategoryStrings(moveInModel, screen, 1),
        )
        screen.getMoveInModel().moveInRequest = moveInModel
        return screen.powerType
    }
}
