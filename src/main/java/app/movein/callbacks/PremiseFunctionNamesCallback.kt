/*
 * Builds one display name per entry of `premiseFunctionModel.premiseFunction`, keeping their
 * order. Each list is handed to `screen.populatePremiseFunctions`. The `caseIndex` given at
 * construction picks the `en` field for 0 and the `zh` field for any other value, so one instance
 * always yields the same language.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.movein.models.PremiseFunctionModel
import com.belvavex.clp_revamp.modules.movein.screens.NRTTradeClazzScreen

class PremiseFunctionNamesCallback(
    private val premiseFunctionModel: PremiseFunctionModel,
    private val screen: NRTTradeClazzScreen,
    private val caseIndex: Int
) : () -> Unit {

    override fun invoke() {
        // 0 shows the English names, any other index the Chinese names
        when(caseIndex) {
            0 -> {
                val premiseFunctions = mutableListOf<String?>()
                // Null names are added as they are, so position i in the list still matches entry
                // i of `premiseFunction`.
                for (premFunction in premiseFunctionModel.premiseFunction) {
                    premiseFunctions.add(premFunction.en)
                }
                screen.populatePremiseFunctions(premiseFunctions)
            }

            else -> {
                val premiseFunctions = mutableListOf<String?>()
                for (premFunction in premiseFunctionModel.premiseFunction) {
                    premiseFunctions.add(premFunction.zh)
                }
                screen.populatePremiseFunctions(premiseFunctions)

            }
        }
    }
}
