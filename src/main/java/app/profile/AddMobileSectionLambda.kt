/*
 * Replaces the confirm-email presenter's sections with a one-item list: an AddMobile section built
 * around an EditAction.EditEmail action.
 */
package app.profile

import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.profile.components.EditAction

class AddMobileSectionLambda(private val sectionViewModel: ConfirmEmailPresenter) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        sectionViewModel.state.sections.accept(
                arrayListOf(SectionComponent.AddMobile(EditAction.EditEmail("")))
        )
    }
}
