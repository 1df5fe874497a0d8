/*
 * Removes an uploaded document from the screen's shared state, then republishes one value of the
 * document-list input as the selection.
 */
package app.cytador.callbacks

import app.rx.disposedBy
import com.belvavex.clp_revamp.modules.common.models.FileUploadDocModel
import com.belvavex.clp_revamp.modules.eeus.screen.EeusAppScreen

class DeleteDocumentAction(val screen: EeusAppScreen) : Function1<FileUploadDocModel, Unit> {
    override fun invoke(item: FileUploadDocModel) {
        screen.stateHolder.uploadedDocuments.remove(item)
        // take(1) ends the subscription after the first value.
        screen.input.inputDocumentList
            .take(1L)
            .subscribe(PublishSelectionAction(screen))
            .disposedBy(screen.disposeBag)
    }
}
