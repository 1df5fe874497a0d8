/*
 * Writes the labels of the screen's selected trade category, trade class and premise function into
 * the move-in request, taking the en text when mode is 0 and the zh text for any other mode.
 * TradeClazzSubmitAction builds one instance per mode and passes both to
 * ClpUtils.switchLanguageAction.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.belvavex.clp_revamp.modules.movein.screens.NRTTradeClazzScreen

internal class TradeCategoryStrings(
    private val moveInModel: MoveInRequestModel,
    private val screen: NRTTradeClazzScreen,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                moveInModel.tradeCategoryStr = screen.tradeCategories[screen.selectedCategoryIndex].en
                // Null when the selected category has no child list, so the class label can stay
                // empty while the category label is set.
                moveInModel.tradeClassStr =
                    screen.tradeCategories[screen.selectedCategoryIndex].child?.get(screen.selectedClassIndex)?.en
                moveInModel.premiseFunctionStr =
                    screen.premiseFunction.premiseFunction[screen.selectedPremiseIndex].en
            }
            else -> {
                moveInModel.tradeCategoryStr = screen.tradeCategories[screen.selectedCategoryIndex].zh
                moveInModel.tradeClassStr =
                    screen.tradeCategories[screen.selectedCategoryIndex].child?.get(screen.selectedClassIndex)?.zh
                moveInModel.premiseFunctionStr =
                    screen.premiseFunction.premiseFunction[screen.selectedPremiseIndex].zh
            }
        }
    }
}
