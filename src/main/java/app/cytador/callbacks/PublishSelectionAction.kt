/*
 * Publishes a set of uploaded documents as the current selection by pushing it, cast to
 * MutableSet, into the view model's selection relay.
 */
package app.cytador.callbacks

import com.belvavex.clp_revamp.modules.common.models.FileUploadDocModel
import com.belvavex.clp_revamp.modules.eeus.screen.EeusAppScreen

class PublishSelectionAction(val screen: EeusAppScreen) : Function1<Set<FileUploadDocModel>, Unit> {
    override fun invoke(result: Set<FileUploadDocModel>) {
        screen.viewModel.output.selectionRelay.accept(result as MutableSet<FileUploadDocModel>)
    }
}
