/*
 * Binds customer-account detail data to the summary screen: it writes the English name and the
 * Chinese name into two text views of the scroll form binding.
 */
package app.rec.callbacks

import android.widget.TextView
import app.ui.binding.ScrollFormBinding
import com.belvavex.clp_revamp.modules.fit.models.FITCADetailResponse
import com.belvavex.clp_revamp.modules.rec.screens.RecPurchaseFormSummaryScreen

class SummaryCaDetailsBinder(private val screen: RecPurchaseFormSummaryScreen) : (FITCADetailResponse.Data) -> Unit {
    override fun invoke(data: FITCADetailResponse.Data) {
        ((screen.binding.spinner as ScrollFormBinding).panelView as TextView).text = data.englishName
        ((screen.binding.spinner as ScrollFormBinding).chineseNameView as TextView).text = data.chineseName
    }
}
