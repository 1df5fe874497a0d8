/*
 * Fills the NRT trade screen's dropdowns from its trade category list, using either the children
 * of the selected category or the top-level categories, in one of two languages.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.movein.models.TradeCategoryModel
import com.belvavex.clp_revamp.modules.movein.screens.NRTTradeClazzScreen
import com.skydoves.powerspinner.PowerSpinnerView
import kotlin.jvm.internal.Lambda

// 按 trType 以英文或中文名称填充下拉列表.
internal class NrtTradeSpinnerLambda(private val screen: NRTTradeClazzScreen, private val trType: Int) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Codes 0, 2 and 4 use en and code 1 uses zh, as does any other value through the else
        // branch; 0 and 4 fill the spinner identically.
        when (trType) {
            // selectedCategoryIndex must be a valid index into tradeCategories, and a null child
            // list gives an empty spinner.
            0 -> {
                (screen.binding.contentView as PowerSpinnerView).setItems(screen.tradeCategories[screen.selectedCategoryIndex].child.orEmpty().map { it.en })
            }
            1 -> {
                (screen.binding.contentView as PowerSpinnerView).setItems(screen.tradeCategories[screen.selectedCategoryIndex].child.orEmpty().map { it.zh })
            }
            2 -> {
                screen.populateTradeCategories(screen.tradeCategories.map { it.en })
            }
            3 -> {
                screen.populateTradeCategories(screen.tradeCategories.map { it.zh })
            }
            4 -> {
                (screen.binding.contentView as PowerSpinnerView).setItems(screen.tradeCategories[screen.selectedCategoryIndex].child.orEmpty().map { it.en })
            }
            else -> {
                (screen.binding.contentView as PowerSpinnerView).setItems(screen.tradeCategories[screen.selectedCategoryIndex].child.orEmpty().map { it.zh })
            }
        }
    }
}
