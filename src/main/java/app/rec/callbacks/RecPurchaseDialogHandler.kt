/*
 * Dialog callback that ignores both arguments, sets recViewModel.state to 3 and then pops the
 * router back to its root.
 */
package app.rec.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.rec.screens.RecPurchaseFormResultScreen

/**
 * 對話框按下後將 recViewModel 的狀態設為 3，並交由 router 處理
 */
class RecPurchaseDialogHandler(
    private val screen: RecPurchaseFormResultScreen
) : (Any?, Any?) -> Unit {

    override fun invoke(dialog: Any?, position: Any?) {
        screen.recViewModel.state = 3
        screen.router.popToRoot()
    }
}
