package app.electricity.listeners

import api.ApiService
import app.profile.PrivacyPolicyUrlLambda
import com.belvavex.clp_revamp.modules.electricity.models.SubmitServiceResponse
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityServiceScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.services.api.Bodys.SubmitServiceRequest
import io.reactivex.Observable

/** Sends the identity documents of the electricity service flow. */
fun ApiService.submitServiceInfo(request: SubmitServiceRequest): Observable<SubmitServiceResponse> =
    submitIdVerifyFromAddService(request)

/** The collection-notice link of the add-service form: the privacy statement opens in the web view. */
class DueDateLayoutListener(private val screen: ElectricityServiceScreen) : () -> Unit {
    override fun invoke() {
        screen.router.navigate(MainRoute.Webview(PrivacyPolicyUrlLambda(Unit) ?: ""))
    }
}

/** The BP is verified already: the service is added and the added-services page follows. */
class ServiceSubmitHandler(private val screen: ElectricityServiceScreen) : (Any) -> Unit {
    override fun invoke(trigger: Any) {
        screen.router.navigate(MainRoute.ServicesAdded(null))
    }
}
