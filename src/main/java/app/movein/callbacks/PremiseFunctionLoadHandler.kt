/*
 * Receives the loaded premise function list for the trade class screen and stores it on the
 * screen. When the list has entries, it preselects the entry whose code matches the code saved on
 * the move-in request. It then hands two PremiseFunctionNamesCallback instances, built with
 * indexes 0 and 1, to ClpUtils.switchLanguageAction with the language manager.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.movein.models.PremiseFunctionModel
import com.belvavex.clp_revamp.modules.movein.screens.NRTTradeClazzScreen
import app.movein.callbacks.PremiseFunctionNamesCallback as ChildAccountErrorHandler

class PremiseFunctionLoadHandler(private val screen: NRTTradeClazzScreen) :
    (PremiseFunctionModel) -> Unit {
    override fun invoke(premiseFunction: PremiseFunctionModel) {
        screen.premiseFunction = premiseFunction
        // An empty list stops here, leaving selection and names untouched, though the model is
        // already stored.
        if (premiseFunction.premiseFunction.isNotEmpty()) {
            val m = screen.moveInModel.moveInRequest
            val tempCode = m.premiseFunction
            if (!tempCode.isNullOrEmpty()) {
                // If several items share the code, the last match wins; with no match the index
                // keeps its earlier value.
                screen.premiseFunction.premiseFunction.forEachIndexed { index, item ->
                    if (item.code == m.premiseFunction) {
                        screen.selectedPremiseIndex = index
                    }
                }
            }
            ClpUtils.switchLanguageAction(
                screen.languageManager,
                ChildAccountErrorHandler(premiseFunction, screen, 0),
                ChildAccountErrorHandler(premiseFunction, screen, 1)
            )
        }
    }
}
