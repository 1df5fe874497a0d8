/*
 * Wraps the number in an OTP edit action inside one add-mobile section. It then replaces the
 * presenter's section list with that single entry.
 */
package app.profile

import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.profile.components.EditAction

/**
 * Publishes an add-mobile section for the given mobile number.
 */
class MobileNumberAdder(
    private val presenter: ConfirmEmailPresenter
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        onMobileAdd(p1)
    }

    private fun onMobileAdd(mobileNum: String) {
        val arr = arrayOf(
            SectionComponent.AddMobile(
                EditAction.Otp(mobileNum)
            )
        )
        // The spread copies the one-element array into a new ArrayList, and that list is what the
        // relay receives.
        presenter.state.sectionComponents.accept(kotlin.collections.arrayListOf(*arr))
    }
}
