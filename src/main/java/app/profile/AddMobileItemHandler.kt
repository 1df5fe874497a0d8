/*
 * On each emitted Unit, replaces the presenter's section list with one AddMobile section whose
 * edit action holds an empty mobile number.
 */
package app.profile

import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.profile.components.EditAction
import kotlin.jvm.internal.Lambda

class AddMobileItemHandler(@JvmField val presenter: ConfirmEmailPresenter) : Lambda<Unit>(1), (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        presenter.userInfoService
        presenter.state.sectionList.accept(arrayListOf(SectionComponent.AddMobile(EditAction.EditMobile(""))))
    }
}
