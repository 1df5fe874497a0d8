/*
 * On each call, replaces the account manager's section list with a single add-account section.
 */
package app.profile

import com.belvavex.clp_revamp.modules.common.SectionComponent

class AddAccountHandler(
    private val owner: AccountManageViewModel
) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        owner.output.sectionComponents.accept(
            kotlin.collections.arrayListOf(SectionComponent.AddAccount)
        )
    }
}
