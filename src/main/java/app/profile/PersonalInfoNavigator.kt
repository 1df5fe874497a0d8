/*
 * Ignores the response body it is invoked with and pops the coordinator's router back to the
 * PersonalInfo route.
 */
package app.profile

import okhttp3.ResponseBody as ResponseBodyWrapper
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class PersonalInfoNavigator(private val coordinator: ConfirmEmailPresenter) : (ResponseBodyWrapper) -> Unit {
    override fun invoke(response: ResponseBodyWrapper) {
        coordinator.router.popTo(MainRoute.PersonalInfo())
    }
}
