/*
 * Handles the reply to the add-service submit made by SubmitBpAction, whose overlay is still held
 * on success. A matching contact chains into the bp-status check with encrypted identity fields. A
 * mismatch releases the overlay and sends the user to enter contact details.
 */
package app.electricity.bp

import com.belvavex.clp_revamp.modules.common.utils.RSACryptUtils
import com.belvavex.clp_revamp.modules.electricity.models.AddServiceModel
import com.belvavex.clp_revamp.modules.electricity.models.BPAddServiceModel
import com.belvavex.clp_revamp.modules.electricity.models.BPAddServiceResponse
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.services.api.Bodys.CheckBpStatusRequest
import io.reactivex.disposables.CompositeDisposable

/**
 * Only code 200 is handled; any other code releases the overlay and goes to showErrorHandler.
 */
class BpAddServiceResponseHandler(private val viewModel: AddServiceViewModel, private val model: AddServiceModel, private val disposable: CompositeDisposable) :
    Function1<BPAddServiceResponse, Unit> {
    override fun invoke(response: BPAddServiceResponse) {
        if (response.code == 200) {
            if (response.data.contactInfoIsMatch) {
                // Null is replaced with an empty string before encrypt is called.
                val idNameEncrypted = RSACryptUtils.encrypt(model.idName ?: "")
                val idNumberEncrypted = RSACryptUtils.encrypt(model.idNumber ?: "")

                // Both come from the first bp entry; a null or empty bpList gives null for each,
                // and they travel on to CheckBpStatusHandler inside the request.
                val ranStr = response.data.bpList?.getOrNull(0)?.ranStr
                val sign = response.data.bpList?.getOrNull(0)?.sign
                AddServiceViewModel.checkBpStatus(
                    viewModel,
                    model,
                    CheckBpStatusRequest(
                        accountType = "RT",
                        idName = idNameEncrypted,
                        idNumber = idNumberEncrypted,
                        submitChannel = "App",
                        ranStr = ranStr,
                        sign = sign
                    ),
                    disposable)
            } else {
                // Released here because the submit chain releases only on error; serviceStatus
                // gets true before navigation. idType falls back to model.idType when bpList is
                // null or empty or its first idType is null.
                viewModel.activityIndicator.release()
                viewModel.output.serviceStatus.accept(true)
                viewModel.router.navigateTo(
                    MainRoute.ElectricityInputContact(
                        BPAddServiceModel(idNumber = model.idNumber, idType = response.data.bpList?.firstOrNull()?.idType ?: model.idType, idName = model.idName, sessionId = model.sessionId),
                        response.data
                    )
                )
            }
        } else {
            viewModel.activityIndicator.release()
            viewModel.output.showErrorHandler.accept(response.code.toString())
        }
    }
}
