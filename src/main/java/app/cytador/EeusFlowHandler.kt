/*
 * Builds the landing flow's steps as lambdas on the CA verification view model.
 * requestEeusAvailability and getCaList turn their input into a materialized service call, so a
 * failure arrives as a Notification item instead of ending the stream.
 * handleCheckCaAndEnglishNameResponse sends a check response to exactly one output relay.
 */
package app.cytador

import app.rx.RxUtils.wrap
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.eeus.models.EEUSCheckCaAndEnglishNameResponse
import com.belvavex.clp_revamp.modules.services.api.Bodys.EEUSAvailabilityStatusReq

/**
 * Each null field of the stored application request is sent as an empty string.
 */
internal fun EeusCaVerificationViewModel.requestEeusAvailability() = { ca: String ->
    val applicationReq = userInfoService.eeusApplicationReq
    val request = EEUSAvailabilityStatusReq(
        ca,
        applicationReq.customerType.orEmpty(),
        applicationReq.companyName.orEmpty(),
        applicationReq.businessRegistrationNo.orEmpty()
    )
    wrap(clpService.getEeusAvailabilityStatus(request))
        .materialize()
}

// Shows the verification methods if any, else the first verification status, else a generic message.
internal fun EeusCaVerificationViewModel.handleCheckCaAndEnglishNameResponse() = { response: EEUSCheckCaAndEnglishNameResponse ->
    if (response.code != 200) {
        // The code is sent as text, for example 404 becomes "404", paired with the CA number or ""
        // when none has been entered.
        output.showCheckEEUSCaAndEnglishNameError.accept(
            Pair(response.code.toString(), output.caNumber.value ?: "")
        )
    } else if (!response.data?.verificationMethod.isNullOrEmpty()) {
        output.verificationCaInfoList.accept(response.data!!.verificationMethod!!)
    } else if (!response.data?.firstStatus.isNullOrEmpty()) {
        output.firstVerificationStatus.accept(response.data?.firstStatus ?: "")
    } else {
        output.showErrorMessage.accept(LanguageStrings.getString(2131757153))
    }
}

internal fun EeusCaVerificationViewModel.getCaList() = { _: Unit ->
    wrap(clpService.getEeusCaList())
        .materialize()
}

/** The availability step of the landing flow (requestEeusAvailability): CA number -> the materialized call. */
typealias EeusFlowHandler = (String) -> io.reactivex.Observable<*>
