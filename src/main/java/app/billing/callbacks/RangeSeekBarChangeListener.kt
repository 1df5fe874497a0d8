package app.billing.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.billing.screen.ChangePreferredBillDateScreen

class RangeSeekBarChangeListener(
    private val screen: ChangePreferredBillDateScreen
):((Dialog, View) -> Unit){
    /**
     * Ignores both arguments and passes only the screen's router to a_2.p.
     */
    override fun invoke(dialog: Dialog, view: View) {
        kotlin.collections.a_2.p(screen.router)
    }
}
