/*
 * On a 200 response, navigates with a PopTo route to NotificationSetting, built from the CasItem
 * and notify flag given at construction.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.notification.models.VerifyPrimaryEmailResponse

class VerifyEmailHandler(
    val presenter: EmailVerifyViewModel,
    val item: CasItem,
    val notifyEnabled: Boolean
) : (VerifyPrimaryEmailResponse) -> Unit {
    override fun invoke(response: VerifyPrimaryEmailResponse) {
        val a = presenter
        // Any other code leaves navigation untouched, and this handler emits no error.
        if (response.code == 200) {
            a.router.navigate(
                MainRoute.PopTo(
                    MainRoute.NotificationSetting(item, notifyEnabled)
                )
            )
        }
    }
}
