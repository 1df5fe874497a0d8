package app.electricity.bp

import api.ApiService
import app.profile.callbacks.ActionFunction
import com.belvavex.clp_revamp.modules.services.api.Bodys.BPAddServiceRequest
import com.belvavex.clp_revamp.modules.services.api.Bodys.CheckBpStatusRequest
import com.belvavex.clp_revamp.modules.services.api.Bodys.CheckContactInfoRequest
import com.belvavex.clp_revamp.modules.services.api.Bodys.SubmitServiceRequest
import io.reactivex.Notification
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import io.reactivex.Observable

/**
 * A request step of ActionFunction (kinds 21 and 23: BP status check, BP add service) as a
 * flatMap stage. The response type is the handler's at the end of the chain.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Observable<T>.flatMap(step: ActionFunction): Observable<Notification<Nothing>> =
    flatMap { step(it) as Observable<Notification<Nothing>> }

/** The error emitters of this package take the message as non-null; a missing one is "". */
fun Throwable.getErrorCode(call: Function2<String, String, Unit>) =
    getErrorCode { code: String, message: String? -> call(code, message ?: "") }

/** The electricity service calls under the names the request steps (ActionFunction 21-24) use. */
class ElectricityApi(private val api: ApiService) {
    fun checkBpStatus(request: CheckBpStatusRequest) = api.checkBpStatusAndConsolidate(request)
    fun addService(request: BPAddServiceRequest) = api.findValidBpForAddService(request)
    fun submitService(request: SubmitServiceRequest) = api.submitIdVerifyFromAddService(request)
    fun checkContactInfo(request: CheckContactInfoRequest) = api.checkContactInfo(request)
}
