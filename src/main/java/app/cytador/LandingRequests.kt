package app.cytador

import android.widget.CheckBox
import com.belvavex.clp_revamp.modules.eeus.models.EEUSCheckCaAndEnglishNameResponse
import com.belvavex.clp_revamp.modules.eeus.models.EEUSVerificationCaInfoModel
import com.belvavex.clp_revamp.modules.services.api.Bodys
import com.jakewharton.rxbinding3.widget.checkedChanges
import io.reactivex.Notification
import io.reactivex.Observable

/** The agree box's changes (the box's state at subscription is not an event). */
fun checkBoxChanges(box: CheckBox): Observable<Boolean> = box.checkedChanges().skipInitialValue()

/** Checks the CA number and English name entered on the EEUS landing page (ms/eeus/preLogin). */
class CaAndNameRequest(
    private val ca: Any,
    private val bpName: Any,
    private val viewModel: EeusCaVerificationViewModel,
    private val kind: Int
) : (Unit) -> Observable<Notification<EEUSCheckCaAndEnglishNameResponse>> {
    override fun invoke(seed: Unit): Observable<Notification<EEUSCheckCaAndEnglishNameResponse>> =
        viewModel.clpService.checkEeusCaAndEnglishName(Bodys.EEUSCaAndEnglishNameReq(ca.toString(), bpName.toString()))
            .materialize()
}

/** Hands a successful CA and English name check on to handleCheckCaAndEnglishNameResponse. */
class CheckResultAction(private val viewModel: EeusCaVerificationViewModel, private val kind: Int) :
    (Notification<EEUSCheckCaAndEnglishNameResponse>) -> Unit {
    override fun invoke(notification: Notification<EEUSCheckCaAndEnglishNameResponse>) {
        notification.value?.let { viewModel.handleCheckCaAndEnglishNameResponse()(it) }
    }
}

/** Checks the chosen verification method and value for the entered account (ms/eeus/verificationCaInfo). */
class VerificationCaInfoRequest(private val viewModel: EeusCaVerificationViewModel) :
    (Unit) -> Observable<EEUSVerificationCaInfoModel> {
    override fun invoke(seed: Unit): Observable<EEUSVerificationCaInfoModel> {
        val output = viewModel.output
        return viewModel.clpService.getEeusVerificationCaInfo(
            Bodys.EEUSVerificationCaInfoReq(
                output.caNumber.value?.toString().orEmpty(),
                output.bpName.value?.toString().orEmpty(),
                output.inputType.value?.toString().orEmpty(),
                output.inputValue.value?.toString().orEmpty()
            )
        )
    }
}

/** Keeps the checked account in the application request once the verification answers. */
class VerificationCaInfoResultHandler(private val viewModel: EeusCaVerificationViewModel) :
    (EEUSVerificationCaInfoModel) -> Unit {
    override fun invoke(model: EEUSVerificationCaInfoModel) {
        val user = viewModel.userInfoService
        user.eeusApplicationReq = user.eeusApplicationReq.copy(ca = viewModel.output.caNumber.value?.toString().orEmpty())
    }
}
