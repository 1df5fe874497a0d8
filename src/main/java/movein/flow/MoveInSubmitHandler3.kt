/*
 * Acts on a move-in submit response by the name of the screen that sent it: the summary screen
 * emits the transaction number as success, and the upload-file screen pops back to the root route.
 */
package movein.flow

import movein.MoveInViewModel as MoveInFlowViewModel

import com.belvavex.clp_revamp.modules.movein.models.MoveInHistoryUpdateModel
import com.belvavex.clp_revamp.modules.movein.models.MoveInSubmitResponse

internal class MoveInSubmitHandler3(
    private val screenName: String,
    private val owner: MoveInFlowViewModel,
    private val historyUpdate: MoveInHistoryUpdateModel,
) : (MoveInSubmitResponse?) -> Unit {
    override fun invoke(response: MoveInSubmitResponse?) {
        // A null response or any code other than 200 stops here with no output.
        if (response?.code != 200) return
        val screen = screenName
        // Any other screen name falls through with no effect.
        when (screen) {
            "MoveInSummaryScreen" -> {
                owner.output.submitSuccess.accept(historyUpdate.txnNum)
            }
            "MiUploadFileScreen" -> {
                owner.router.popToRoot()
            }
        }
    }
}
