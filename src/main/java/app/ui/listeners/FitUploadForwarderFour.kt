/*
 * Passes every file model it receives, unchanged, to the screen's view model uploadFile together
 * with the screen's disposeBag, adding no logic.
 */
package app.ui.listeners

import com.belvavex.clp_revamp.modules.common.components.UploadFileView
import com.belvavex.clp_revamp.modules.fit.screens.FITApplicationFormScreen

internal class FitUploadForwarderFour(private val screen: FITApplicationFormScreen) :
    (UploadFileView.FileModel) -> Unit {
    override fun invoke(model: UploadFileView.FileModel) {
        screen.viewModel().uploadFile(
            model,
            screen.disposeBag
        )
    }
}
