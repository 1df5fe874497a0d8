/*
 * Stores the chosen document on the summary screen as selectedDocument. A null argument throws
 * NullPointerException at the !!.
 */
package app.ui.listeners

import com.belvavex.clp_revamp.modules.fit.screens.FITAppFormSummaryScreen
import app.dashboard.DocumentViewModel

class SelectionUpdateHandler(private val screen: FITAppFormSummaryScreen) :
    Function1<DocumentViewModel.DocumentData?, Unit> {
    override fun invoke(data: DocumentViewModel.DocumentData?) {
        screen.selectedDocument = data!!
    }
}
