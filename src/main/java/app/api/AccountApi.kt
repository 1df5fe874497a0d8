/*
 * Declares Retrofit endpoints for account, contract-account, point-balance, activity and outage
 * calls. Each returns an RxJava Observable of the converted response or, for two calls, the raw
 * ResponseBody. Annotations fix each call's HTTP method, path and static headers, and the @Body
 * model is serialized into the request.
 */
package app.api

import com.belvavex.clp_revamp.modules.account.models.AddressDetailApiModel
import com.belvavex.clp_revamp.modules.billing.models.SecondaryContractAccountApiModel
import com.belvavex.clp_revamp.modules.melvenor.models.VelvivelPointDetailApiModel
import com.belvavex.clp_revamp.modules.melvenor.models.VelvivelPointStatusApiModel
import com.belvavex.clp_revamp.modules.login.models.CrmActivityApiModel
import com.belvavex.clp_revamp.modules.login.models.CrmActivityRequestModel
import com.belvavex.clp_revamp.modules.profile.models.AssociatedAccountApiModel
import com.belvavex.clp_revamp.modules.profile.models.AssociationValidateApiModel
import com.belvavex.clp_revamp.modules.profile.models.ContractAccountsBaseApiModel
import com.belvavex.clp_revamp.modules.profile.models.SecondaryAssociationApiModel
import com.belvavex.clp_revamp.modules.services.api.Bodys.AssociatedAccount
import com.belvavex.clp_revamp.modules.services.api.Bodys.AssociatedAccountSubmit
import com.belvavex.clp_revamp.modules.services.api.Bodys.AssociatedAccountValidate
import com.belvavex.clp_revamp.modules.services.api.Bodys.CaBody
import com.belvavex.clp_revamp.modules.services.api.Bodys.CheckPasswordExist
import com.belvavex.clp_revamp.modules.services.api.Bodys.VelvivelPointDetail
import com.belvavex.clp_revamp.modules.services.api.Bodys.VelvivelPointStatus
import com.belvavex.clp_revamp.modules.services.api.Bodys.UpdateInfo
import com.belvavex.clp_revamp.modules.splash.models.ClpCheckOutageModel
import okhttp3.ResponseBody
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Paths begin with a slash, so Retrofit resolves each against the root of the base URL's host and
 * discards any path the base URL itself carries.
 */
interface AccountApi {

    /**
     * These headers hold only the scheme word, and the annotations attach no credential. Basic
     * appears here, on crmactivities and on the outage call; Bearer appears on the rest.
     */
    @Headers("Authorization:Basic")
    @POST("/bp/ca/accountregistration/email/resend")
    fun resendEmailVerification(@Body body: CheckPasswordExist): Observable<ResponseBody>

    @Headers("Authorization:Basic")
    @POST("/bp/ca/crmactivities")
    fun postCrmActivity(@Body body: CrmActivityRequestModel): Observable<CrmActivityApiModel>

    /**
     * Fetches use POST, so the contract-account selector travels in the CaBody JSON rather than in
     * the URL; the address lookup below takes the same body type.
     */
    @Headers("Authorization:Bearer")
    @POST("/ca/secondary/contractaccounts")
    fun getSecondaryContractAccounts(@Body body: CaBody): Observable<SecondaryContractAccountApiModel>

    @Headers("Authorization:Bearer")
    @POST("/bp/ca/address/details")
    fun getAddressDetails(@Body body: CaBody): Observable<AddressDetailApiModel>

    /**
     * Returns the raw ResponseBody without conversion; as with resendEmailVerification, the
     * subscriber must read and close it.
     */
    @Headers("Authorization:Bearer")
    @POST("/bp/ca/accountinfo/base")
    fun updateAccountInfo(@Body body: UpdateInfo): Observable<ResponseBody>

    /**
     * Lookup and delink below share the AssociatedAccount body and response model, so changing
     * either model changes both calls.
     */
    @Headers("Authorization:Bearer")
    @POST("/ca/secondary/contractaccounts/email")
    fun getAssociatedAccountByEmail(@Body body: AssociatedAccount): Observable<AssociatedAccountApiModel>

    @Headers("Authorization:Bearer")
    @POST("/ca/secondary/contractaccounts/delink")
    fun delinkContractAccount(@Body body: AssociatedAccount): Observable<AssociatedAccountApiModel>

    @Headers("Authorization:Bearer")
    @POST("/customerOp/mgmtDigitalCommerce/getVelvivelBalance")
    fun getVelvivelBalance(@Body body: VelvivelPointDetail): Observable<VelvivelPointDetailApiModel>

    @Headers("Authorization:Bearer")
    @POST("/ca/secondary/association/validate")
    fun validateAssociation(@Body body: AssociatedAccountValidate): Observable<AssociationValidateApiModel>

    /**
     * Shares the AssociatedAccountSubmit body with submitSecondaryAssociation below, so one
     * payload object can feed both calls.
     */
    @Headers("Authorization:Bearer")
    @POST("/ca/secondary/contractaccounts/base")
    fun getSecondaryContractAccountsBase(@Body body: AssociatedAccountSubmit): Observable<ContractAccountsBaseApiModel>

    @Headers("Authorization:Bearer")
    @POST("/ca/secondary/association")
    fun submitSecondaryAssociation(@Body body: AssociatedAccountSubmit): Observable<SecondaryAssociationApiModel>

    @Headers("Authorization:Bearer")
    @POST("/bp/ca/domeoid/getdomeoid")
    fun getVelvivelPointStatus(@Body body: VelvivelPointStatus): Observable<VelvivelPointStatusApiModel>

    /**
     * The only GET and the only call without a body; all five headers are constants, so every call
     * sends identical header values.
     */
    @GET("/customerServices/mgmtChannels/getNewOutageInfo")
    @Headers(
        "Authorization:Basic",
        "x-clp-requesting-channel: Example App",
        "x-clp-entity: Example Utility",
        "x-clp-lob: COE_DIGITAL",
        "x-clp-request-id: [GUID]"
    )
    fun getNewOutageInfo(): Observable<ClpCheckOutageModel>
}
