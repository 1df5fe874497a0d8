/*
 * Replaces the account screen's section list with a single add-mobile section whose edit action
 * carries an empty label.
 */
package app.profile

import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.profile.components.EditAction

class AddMobileSectionHandler(private val owner: AccountManageViewModel) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        val item = SectionComponent.AddMobile(
            EditAction.EditAccountLabel("")
        )
        owner.output.sections.accept(arrayListOf(item))
    }
}
