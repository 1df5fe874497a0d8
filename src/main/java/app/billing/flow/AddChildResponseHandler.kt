/*
 * Navigates the owner's router to the add-child submit route when an add-child account response
 * carries code 200; any other code is ignored.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.models.AddChildAccountResponse

class AddChildResponseHandler(val owner: ChildAccountRemovalViewModel) : Function1<AddChildAccountResponse, Unit> {
    override fun invoke(it: AddChildAccountResponse) {
        if (it.code == 200) {
            owner.router.navigateTo(MainRoute.AddChildSubmit())
        }
    }
}
