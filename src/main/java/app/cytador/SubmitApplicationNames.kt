package app.cytador

import api.ApiService
import app.api.UserInfoService2
import app.rx.applySchedulers
import app.subscriptions.ProgressOverlay
import app.token.TokenService
import com.belvavex.clp_revamp.modules.common.models.FileUploadDocModel
import com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationSubmitResponse
import com.belvavex.clp_revamp.modules.login.models.RefreshTokenResponse
import com.belvavex.clp_revamp.modules.services.api.Bodys
import com.belvavex.clp_revamp.modules.services.api.Bodys.EEUSAddApplicationReq
import io.reactivex.Observable
import org.koin.java.KoinJavaComponent

// Names SubmitApplicationHandler (the EEUS submission) calls.

/**
 * The submission's calls run off the main thread and report on it; the subscription ends with the
 * disposeBag it is added to (the screen's, disposed when the screen is destroyed).
 */
fun <T : Any> Observable<T>.untilBeingDestroyed(): Observable<T> = applySchedulers()

/** The documents uploaded for the application (EeusApplicationViewModel.onUploadResult adds them). */
val UserInfoService2.uploadedDocs: List<FileUploadDocModel>
    get() = uploadedDocuments.filterIsInstance<FileUploadDocModel>()

/** The application request built on the landing page (account, business partner, verification input). */
val UserInfoService2.applicationBody: EEUSAddApplicationReq get() = eeusApplicationReq

val EEUSAddApplicationReq.businessPartnerName: String get() = bpName

/** True while the overlay is shown; setting it shows or hides the overlay once. */
var ProgressOverlay.loading: Boolean
    get() = pendingCount > 0
    set(value) = if (value) acquire() else release()

/** Refreshes the access token with the stored refresh token. */
fun ApiService.refreshToken(): Observable<RefreshTokenResponse> {
    val tokens = KoinJavaComponent.get<TokenService>(TokenService::class.java)
    return refreshToken(Bodys.RefreshTokenRequest(tokens.refreshToken ?: ""))
}

/** Submits the application with a one-time C-Token (the CSRF token call, as move-in does). */
fun ApiService.submitEEUSApplication(request: EEUSAddApplicationReq): Observable<EEUSApplicationSubmitResponse> =
    getMoveInCsrfToken().flatMap { submitEeusApplication(it.data, request) }

/** The request under the names of the form's fields. */
fun EEUSAddApplicationReq(
    eeusAccountNo: String?,
    eeusAppEmployeeName: String?,
    eeusAppEmployeeTelNo: String?,
    eeusAppEmployeeEmail: String?,
    exemptedFlag: String?,
    preferredContactMethod: String?,
    paymentMethod: String?,
    purchaseFrom: String?,
    natureofBusiness: String?,
    eeusDetailsApplication: List<Bodys.EEUSNavItemBody>?,
    supportingDocuments: List<String>?,
    businessPartnerName: String,
    inputType: String,
    inputValue: String
) = EEUSAddApplicationReq(
    ca = eeusAccountNo,
    contactName = eeusAppEmployeeName,
    contactNo = eeusAppEmployeeTelNo,
    emailID = eeusAppEmployeeEmail,
    sec88 = exemptedFlag,
    preferChannel = preferredContactMethod,
    paymentMethod = paymentMethod,
    purchaseFrom = purchaseFrom,
    natureofBusiness = natureofBusiness,
    navitem = eeusDetailsApplication,
    fileUrls = supportingDocuments,
    bpName = businessPartnerName,
    inputType = inputType,
    inputValue = inputValue
)
