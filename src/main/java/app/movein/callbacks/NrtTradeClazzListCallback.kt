/*
 * Stores a non-empty trade-category list on the screen and selects the entry whose `code` equals
 * the request's saved `tradeCategory`. It then hands two NrtTradeSpinnerLambda instances, cases 2
 * and 3, to `ClpUtils.switchLanguageAction`. An empty list leaves the screen unchanged.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.movein.models.TradeCategoryModel
import com.belvavex.clp_revamp.modules.movein.screens.NRTTradeClazzScreen

class NrtTradeClazzListCallback(
    private val screen: NRTTradeClazzScreen
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val list = p1 as List<TradeCategoryModel>
        if (list.isNotEmpty()) {
            screen.tradeCategories = list
            val mi = screen.moveInModel.moveInRequest
            if (!mi.tradeCategory.isNullOrEmpty()) {
                // The loop does not stop early, so if several codes match, the last index wins.
                // With no match, the current `selectedCategoryIndex` is kept.
                for ((i, trade) in list.withIndex()) {
                    if (trade.code == mi.tradeCategory) {
                        screen.selectedCategoryIndex = i
                    }
                }
            }
            ClpUtils.switchLanguageAction(
                screen.languageManager,
                NrtTradeSpinnerLambda(screen, 2),
                NrtTradeSpinnerLambda(screen, 3)
            )

        }
    }
}
