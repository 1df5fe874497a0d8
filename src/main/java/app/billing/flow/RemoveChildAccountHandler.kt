/*
 * After a child account removal response, navigates to the RemoveChildSubmit route only on code
 * 200; other codes do nothing, and a value of another type makes the cast throw.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.models.RemoveChildAccountResponse

class RemoveChildAccountHandler(val owner: AccountFilterViewModel) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        val response = o as RemoveChildAccountResponse
        if (response.code == 200) {
            this.owner.router.navigateTo(MainRoute.RemoveChildSubmit())
        }
    }
}
