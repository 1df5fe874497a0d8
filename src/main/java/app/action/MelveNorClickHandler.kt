/*
 * Hands each MelveNorClickEvent to the home presenter's melveNorInteractor.handleClick, without
 * filtering or mapping it.
 */
package app.action

import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorClickEvent

class MelveNorClickHandler(private val viewModel: HomePresenter) : (MelveNorClickEvent) -> Unit {
    public override operator fun invoke(sectionClick: MelveNorClickEvent) {
        viewModel.melveNorInteractor.handleClick(sectionClick)
    }
}
