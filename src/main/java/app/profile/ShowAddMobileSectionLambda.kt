/*
 * Replaces the confirm-email presenter's sections with a single AddMobile section built from
 * ComponentCompanion rather than from an edit action; earlier sections are dropped.
 */
package app.profile

import com.belvavex.clp_revamp.modules.profile.components.ComponentCompanion
import com.belvavex.clp_revamp.modules.common.SectionComponent

class ShowAddMobileSectionLambda(private val sectionViewModel: ConfirmEmailPresenter) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        sectionViewModel.state.sections.accept(arrayListOf(SectionComponent.AddMobile(ComponentCompanion)))
    }
}
