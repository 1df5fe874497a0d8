/*
 * Declares the Retrofit contract the app uses to reach its backend. Each abstract method maps to
 * one HTTP call, and its path, query string, form fields, JSON body and headers all come from the
 * annotations and parameters. Each returns an RxJava Observable that runs the call when subscribed
 * and delivers the parsed response model. Most methods carry a static Authorization header whose
 * literal value is Access, while registration, key, token-refresh and some content calls declare
 * none here. Content and terms text is read through a graphql execute.json route with the {lang}
 * value pasted into the path unescaped. Exactly two submit calls take a per-call C-Token header,
 * and getMoveInCsrfToken is documented as fetching a C_Token.
 */
package api

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

import okhttp3.RequestBody
import okhttp3.ResponseBody

import com.belvavex.clp_revamp.modules.billing.models.AccountDetailsByCaResponse
import com.belvavex.clp_revamp.modules.billing.models.AutoPaySubmitResponse
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountListResponse
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.billing.models.BillingBreakdownResponse
import com.belvavex.clp_revamp.modules.billing.models.BillingOutstandingBalanceInfoWithCaResponse
import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryModel
import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryResponse
import com.belvavex.clp_revamp.modules.billing.models.CaValidationModel
import com.belvavex.clp_revamp.modules.billing.models.CheckAutoPayAppliedResponse
import com.belvavex.clp_revamp.modules.billing.models.CheckViewBillingDetailResponse
import com.belvavex.clp_revamp.modules.billing.models.EmailInfoResponse
import com.belvavex.clp_revamp.modules.billing.models.ExtensionDateSubmitResponse
import com.belvavex.clp_revamp.modules.billing.models.GetBillingDateResponse
import com.belvavex.clp_revamp.modules.billing.models.GetExtensionDateResponse
import com.belvavex.clp_revamp.modules.billing.models.GetFPSCodeResponse
import com.belvavex.clp_revamp.modules.billing.models.GetFPSURLResponse
import com.belvavex.clp_revamp.modules.billing.models.GetReferenceIdResponse
import com.belvavex.clp_revamp.modules.billing.models.GovSubsidyInfoResponse
import com.belvavex.clp_revamp.modules.billing.models.GroupBillDetailChildResponse
import com.belvavex.clp_revamp.modules.billing.models.GroupBillDetailFilesResponse
import com.belvavex.clp_revamp.modules.billing.models.GroupBillDetailReportsResponse
import com.belvavex.clp_revamp.modules.billing.models.GroupBillInfoResponse
import com.belvavex.clp_revamp.modules.billing.models.InsightResponse
import com.belvavex.clp_revamp.modules.billing.models.PPSEnquiryResponse
import com.belvavex.clp_revamp.modules.billing.models.PPSRetrieveTokenResponse
import com.belvavex.clp_revamp.modules.billing.models.PayBillResultAPPResponse
import com.belvavex.clp_revamp.modules.billing.models.SetBillingDateResponse
import com.belvavex.clp_revamp.modules.billing.models.SubmitGroupBillModel
import com.belvavex.clp_revamp.modules.billing.models.TransactionHistoryResponse
import com.belvavex.clp_revamp.modules.common.GlobalResponse
import com.belvavex.clp_revamp.modules.common.models.AliveTrackingResponse
import com.belvavex.clp_revamp.modules.common.models.DeviceResponse
import com.belvavex.clp_revamp.modules.common.models.NormalSubmitResponse
import com.belvavex.clp_revamp.modules.common.models.StaticBannerResponse
import com.belvavex.clp_revamp.modules.common.models.SurveyTemplateResponse
import com.belvavex.clp_revamp.modules.common.models.UploadFileResponse
import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionEnergySavingResponse
import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionHistoryResponse
import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionInfoResponse
import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionRateCategoryResponse
import com.belvavex.clp_revamp.modules.consumption.models.ContractListResponse
import com.belvavex.clp_revamp.modules.discover.models.AssociationResponse
import com.belvavex.clp_revamp.modules.discover.models.CaListResponse
import com.belvavex.clp_revamp.modules.discover.models.DashboardChartResponse
import com.belvavex.clp_revamp.modules.velvivel.models.VelvivelSSOTokenResponse
import com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationSubmitResponse
import com.belvavex.clp_revamp.modules.eeus.models.EEUSAvailabilityStatusResponse
import com.belvavex.clp_revamp.modules.eeus.models.EEUSCAListResponse
import com.belvavex.clp_revamp.modules.eeus.models.EEUSCheckCaAndEnglishNameResponse
import com.belvavex.clp_revamp.modules.eeus.models.EEUSSalesOrderResponse
import com.belvavex.clp_revamp.modules.eeus.models.EEUSSearchProductDetailResponse
import com.belvavex.clp_revamp.modules.eeus.models.EEUSTotalRebateResponse
import com.belvavex.clp_revamp.modules.eeus.models.EEUSVerificationCaInfoModel
import com.belvavex.clp_revamp.modules.electricity.models.AddServiceCheckResponse
import com.belvavex.clp_revamp.modules.electricity.models.BPAddServiceResponse
import com.belvavex.clp_revamp.modules.electricity.models.CheckBpStatusResponse
import com.belvavex.clp_revamp.modules.electricity.models.CheckContactResponse
import com.belvavex.clp_revamp.modules.electricity.models.SubmitServiceResponse
import com.belvavex.clp_revamp.modules.fit.models.FITCADetailResponse
import com.belvavex.clp_revamp.modules.fit.models.FITCAListResponse
import com.belvavex.clp_revamp.modules.fit.models.FITSubmitResponse
import com.belvavex.clp_revamp.modules.fit.models.FitLetterModelResponse
import com.belvavex.clp_revamp.modules.fit.models.FitTrackingProgressResponse
import com.belvavex.clp_revamp.modules.fit.models.GeneralResponse
import com.belvavex.clp_revamp.modules.home.models.ApplyForServiceResponse
import com.belvavex.clp_revamp.modules.home.models.ClosePromptInfoResponse
import com.belvavex.clp_revamp.modules.home.models.DiscoverMenuResponse
import com.belvavex.clp_revamp.modules.home.models.EvMoveInTokenResponse
import com.belvavex.clp_revamp.modules.home.models.GetPromptInfoResponse
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaResponse
import com.belvavex.clp_revamp.modules.home.models.SaveTurnOnResponse
import com.belvavex.clp_revamp.modules.home.models.ServiceAvailableResponse
import com.belvavex.clp_revamp.modules.alravo.models.AlraVoSubmitResponse
import com.belvavex.clp_revamp.modules.login.models.CheckBpIdStatusResponse
import com.belvavex.clp_revamp.modules.login.models.CheckIdentityStatusResponse
import com.belvavex.clp_revamp.modules.login.models.ConsolidateCheckResponse
import com.belvavex.clp_revamp.modules.login.models.DoConsolidateResponse
import com.belvavex.clp_revamp.modules.login.models.EligibilityCheckAndLoginResponse
import com.belvavex.clp_revamp.modules.login.models.EligibilityCheckCreateResponse
import com.belvavex.clp_revamp.modules.login.models.EligibilityCheckLoginResponse
import com.belvavex.clp_revamp.modules.login.models.ForgotIdApiResponse
import com.belvavex.clp_revamp.modules.login.models.GetCaListResponse
import com.belvavex.clp_revamp.modules.login.models.GetRSAKeyResponse
import com.belvavex.clp_revamp.modules.login.models.GoogleCaptchaKeyResponse
import com.belvavex.clp_revamp.modules.login.models.GoogleCaptchaResponse
import com.belvavex.clp_revamp.modules.login.models.HCaptchaKeyResponse
import com.belvavex.clp_revamp.modules.login.models.IdTypeMappingModelListResponse
import com.belvavex.clp_revamp.modules.login.models.LoginLandingNotificationResponse
import com.belvavex.clp_revamp.modules.login.models.LoginVerifyResponse
import com.belvavex.clp_revamp.modules.login.models.LogoutResponse
import com.belvavex.clp_revamp.modules.login.models.PreConsolidateResponse
import com.belvavex.clp_revamp.modules.login.models.ProfileModelResponse
import com.belvavex.clp_revamp.modules.login.models.ProfileSubmitVerifyIdResponse
import com.belvavex.clp_revamp.modules.login.models.RefreshTokenResponse
import com.belvavex.clp_revamp.modules.login.models.SocialResponse
import com.belvavex.clp_revamp.modules.login.models.SubmitVerifyIdResponse
import com.belvavex.clp_revamp.modules.login.models.UpdateAndCompleteProfileResponse
import com.belvavex.clp_revamp.modules.login.models.VerifyAndUpdateProfileResponse
import com.belvavex.clp_revamp.modules.login.models.WelcomeGuideOneContentResponse
import com.belvavex.clp_revamp.modules.login.models.WelcomeGuideThreeContentResponse
import com.belvavex.clp_revamp.modules.login.models.WelcomeGuideTwoContentResponse
import com.belvavex.clp_revamp.modules.movein.models.AddressListResponseV2
import com.belvavex.clp_revamp.modules.movein.models.AesEncryptResponse
import com.belvavex.clp_revamp.modules.movein.models.BpNumberConsentResponse
import com.belvavex.clp_revamp.modules.movein.models.DistrictResponse
import com.belvavex.clp_revamp.modules.movein.models.DistrictTooltipsContentResponse
import com.belvavex.clp_revamp.modules.movein.models.MoveInAddressFloorResponse
import com.belvavex.clp_revamp.modules.movein.models.MoveInCSRFTokenResponse
import com.belvavex.clp_revamp.modules.movein.models.MoveInCheckDateResponse
import com.belvavex.clp_revamp.modules.movein.models.MoveInDateResponse
import com.belvavex.clp_revamp.modules.movein.models.MoveInHistoryResponse
import com.belvavex.clp_revamp.modules.movein.models.MoveInLinkCheckResponse
import com.belvavex.clp_revamp.modules.movein.models.MoveInSearchFloorResponse
import com.belvavex.clp_revamp.modules.movein.models.MoveInSubmitResponse
import com.belvavex.clp_revamp.modules.movein.models.MoveOutDateResponse
import com.belvavex.clp_revamp.modules.movein.models.ValidatePremiseResponse
import com.belvavex.clp_revamp.modules.movein.models.WorkDateResponse
import com.belvavex.clp_revamp.modules.moveout.models.BankInfoResponse
import com.belvavex.clp_revamp.modules.moveout.models.MoveOutSubmitResponse
import com.belvavex.clp_revamp.modules.notification.models.ConsumptionAlertPercentResponse
import com.belvavex.clp_revamp.modules.notification.models.EditPrimaryEmailOtpResponse
import com.belvavex.clp_revamp.modules.notification.models.NotificationCustomerInfoResponse
import com.belvavex.clp_revamp.modules.notification.models.NotificationSettingResponse
import com.belvavex.clp_revamp.modules.notification.models.UpdateBillLanguageResponse
import com.belvavex.clp_revamp.modules.notification.models.UpdatePostalAddressResponse
import com.belvavex.clp_revamp.modules.notification.models.VerifyPrimaryEmailResponse
import com.belvavex.clp_revamp.modules.profile.models.AddChildAccountResponse
import com.belvavex.clp_revamp.modules.profile.models.AvailableCaLIsResponse
import com.belvavex.clp_revamp.modules.profile.models.BindIAmSmartResponse
import com.belvavex.clp_revamp.modules.profile.models.ChangePwdResponse
import com.belvavex.clp_revamp.modules.profile.models.CheckGroupBillButtonByCaResponse
import com.belvavex.clp_revamp.modules.profile.models.DeleteAccountResponse
import com.belvavex.clp_revamp.modules.profile.models.EBillingCheckEmailResponse
import com.belvavex.clp_revamp.modules.profile.models.EBillingGetEmailsResponse
import com.belvavex.clp_revamp.modules.profile.models.EBillingSubmitEmailsResponse
import com.belvavex.clp_revamp.modules.profile.models.EditDisplayNameResponse
import com.belvavex.clp_revamp.modules.profile.models.EditEmailOtpResponse
import com.belvavex.clp_revamp.modules.profile.models.EditEmailOtpVerifyResponse
import com.belvavex.clp_revamp.modules.profile.models.EditMobileOtpResponse
import com.belvavex.clp_revamp.modules.profile.models.EditMobileOtpVerifyResponse
import com.belvavex.clp_revamp.modules.profile.models.ProfileCompleteRegisterResponse
import com.belvavex.clp_revamp.modules.profile.models.ProfileEligibilityCheckResponse
import com.belvavex.clp_revamp.modules.profile.models.ProfileRegisterResponse
import com.belvavex.clp_revamp.modules.profile.models.RegisterResendOTPResponse
import com.belvavex.clp_revamp.modules.profile.models.RegisterValidateCAResponse
import com.belvavex.clp_revamp.modules.profile.models.RegisterValidateIDResponse
import com.belvavex.clp_revamp.modules.profile.models.RemoveChildAccountResponse
import com.belvavex.clp_revamp.modules.profile.models.SearchChildAccountListResponse
import com.belvavex.clp_revamp.modules.profile.models.TncApiModel
import com.belvavex.clp_revamp.modules.profile.models.UnbindSocialAccountResponse
import com.belvavex.clp_revamp.modules.profile.models.UpdateOptionalFieldResponse
import com.belvavex.clp_revamp.modules.profile.models.UploadDocResponse
import com.belvavex.clp_revamp.modules.profile.models.UploadIdVerificationFileResponse
import com.belvavex.clp_revamp.modules.profile.models.ViewChildAccountDetailResponse
import com.belvavex.clp_revamp.modules.rec.models.CalculateCO2Response
import com.belvavex.clp_revamp.modules.rec.models.GetRECConfigurationResponse
import com.belvavex.clp_revamp.modules.rec.models.HallOfFameItemResponse
import com.belvavex.clp_revamp.modules.rec.models.RECCaListResponse
import com.belvavex.clp_revamp.modules.rec.models.RecSubmitResponse
import com.belvavex.clp_revamp.modules.services.api.AutoPayInfoResponse
import com.belvavex.clp_revamp.modules.services.api.Bodys.AddChildAccountReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.AddressReqBodyV2
import com.belvavex.clp_revamp.modules.services.api.Bodys.AesEncryptReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.AssociationReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.AutoPaySubmitReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.BPAddServiceRequest
import com.belvavex.clp_revamp.modules.services.api.Bodys.BillTransactionHistoryReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.BindIAmSmartReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.CaValidationReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.CalculateCO2Req
import com.belvavex.clp_revamp.modules.services.api.Bodys.ChangePwdReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.CheckAutoPayAppliedReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.CheckBpIdRequest
import com.belvavex.clp_revamp.modules.services.api.Bodys.CheckBpStatusRequest
import com.belvavex.clp_revamp.modules.services.api.Bodys.CheckContactInfoRequest
import com.belvavex.clp_revamp.modules.services.api.Bodys.CheckEmailReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.CheckMoveInDateReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.ClosePromptInfoRequest
import com.belvavex.clp_revamp.modules.services.api.Bodys.CompleteRegisterRequest
import com.belvavex.clp_revamp.modules.services.api.Bodys.ConsumptionHistoryReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.DashboardRequest
import com.belvavex.clp_revamp.modules.services.api.Bodys.DeviceInfoReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.DoConsolidateBody
import com.belvavex.clp_revamp.modules.services.api.Bodys.VelvivelSSOTokenReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.DownLoadLetterListReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.EBillingSubmitEmailsReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.EEUSAddApplicationReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.EEUSAvailabilityStatusReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.EEUSCaAndEnglishNameReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.EEUSGetSalesOrderReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.EEUSTotalRebateReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.EEUSVerificationCaInfoReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.EditEmailOtpReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.EditEmailOtpVerifyReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.EditPhoneOtpReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.EditPhoneOtpVerifyReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.EditPrimaryEmailOtpReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.EligibilityCheckAndLoginReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.EligibilityCheckCreateReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.EligibilityCheckRequest
import com.belvavex.clp_revamp.modules.services.api.Bodys.EvMoveInTokenReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.ExtensionDateSubmitReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.FITCaDetailReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.FPSCodeReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.FPSUrlReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.ForgetIdReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.ForgetPasswordReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.GetBillBreakdownReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.GetFloorAndUnitReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.GetNotificationCustomerInfoReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.GetOutstandingBalanceListPageReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.GetPromptInfoRequest
import com.belvavex.clp_revamp.modules.services.api.Bodys.GetReferenceIdReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.GoogleCaptchaReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.GroupBillButtonReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.GroupBillInfoReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.GroupBillTerminationReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.HallOfFameSearchReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.AlraVoSubmitReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.LetterListReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.LoginByIdReqBody
import com.belvavex.clp_revamp.modules.services.api.Bodys.LoginOtpVerifyRequestBody
import com.belvavex.clp_revamp.modules.services.api.Bodys.LoginSendOtpNewReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.LoginSocialRequestBody
import com.belvavex.clp_revamp.modules.services.api.Bodys.MoveInLinkCheckReqBody
import com.belvavex.clp_revamp.modules.services.api.Bodys.MoveInSubmitRequestBody
import com.belvavex.clp_revamp.modules.services.api.Bodys.MoveInUpdateHistoryBody
import com.belvavex.clp_revamp.modules.services.api.Bodys.MoveOutSubmitReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.PPSEnquiryReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.PPSRetrieveTokenReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.ProfileSubmitRequest
import com.belvavex.clp_revamp.modules.services.api.Bodys.ProgressTrackingReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.RecSubmitReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.RefreshTokenRequest
import com.belvavex.clp_revamp.modules.services.api.Bodys.RegisterRequest
import com.belvavex.clp_revamp.modules.services.api.Bodys.RegisterResendOTPRequest
import com.belvavex.clp_revamp.modules.services.api.Bodys.RegisterValidateCARequest
import com.belvavex.clp_revamp.modules.services.api.Bodys.RegisterValidateIDRequest
import com.belvavex.clp_revamp.modules.services.api.Bodys.RemoveChildAccountReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.SaveTurnOnReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.SearchChildAccountListReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.SearchFloorUnitReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.SearchProductDetailReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.SetBillingDateReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.SubmitGroupBillReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.SubmitServiceRequest
import com.belvavex.clp_revamp.modules.services.api.Bodys.SubmitVerifyIdRequest
import com.belvavex.clp_revamp.modules.services.api.Bodys.SurveySubmitReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.UnbindSocialAccountReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.UpdateAndCompleteProfileReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.UpdateBillLanguageReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.UpdateNotificationStatusReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.UpdatePostalAddressReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.UpdatedDisplayNameReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.ValidatePremiseReqBody
import com.belvavex.clp_revamp.modules.services.api.Bodys.VerifyAndUpdateProfileReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.VerifyEmailAndUpdateProfileReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.VerifyPhoneAndUpdateProfileReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.VerifyPrimaryEmailReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.WorkDateReq

import io.reactivex.Observable

interface ApiService {

    // 动态关联方名称使用此接口
    @GET("/ts1/ms/profile/identity/auth/account/sso/aem/graphql/execute.json/clphk-postlogin/getIDTypeMappingInfo%3BfolderPath=/content/dam/clphk-postlogin/contentfragment/{lang}/profile-management/id-type-mapping")
    fun getIdTypeMappingInfo(@Path("lang", encoded = true) lang: String): Observable<IdTypeMappingModelListResponse>

    /**
     * 获取RSA公钥API
     */
    @GET("/ts1/ms/admin/key/chgpwd_pii_rsa_key")
    fun getChangePwdRsaKey(): Observable<GetRSAKeyResponse>

    /**
     * 更新通知状态API
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/management/updateNotificationStatus")
    fun updateNotificationStatus(@Body request: UpdateNotificationStatusReq): Observable<NotificationSettingResponse>

    @Headers("Authorization:Access")
    @GET("/ts1/ms/consumption/info")
    fun getConsumptionInfo(
        @Query("ca") ca: String
    ): Observable<ConsumptionInfoResponse>

    /**
     * 修改名字API
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/accountdetails/info")
    fun updateDisplayName(@Body request: UpdatedDisplayNameReq): Observable<EditDisplayNameResponse>

    /*
     * 验证Premise
     */
    @Headers("Authorization:Access")
    @POST("/ts1/bapi/ms/move-in-route/sap/validatePremiseNew")
    fun validatePremise(
        @Body validatePremiseReqBody: ValidatePremiseReqBody
    ): Observable<ValidatePremiseResponse>

    /**
     * 获取邮箱code接口
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/customerOp/provideCustCtc/requestOTP")
    fun requestPrimaryEmailOtp(@Body request: EditPrimaryEmailOtpReq): Observable<EditPrimaryEmailOtpResponse>

    /**
     * 检查邮箱/短信是否有开启帐单服务
     */
    @POST("/ts1/ms/profile/creation/eligibilityCheck")
    fun checkProfileEligibility(@Body request: RegisterRequest): Observable<ProfileEligibilityCheckResponse>

    /**
     * 验证是否在工作日内
     */
    @Headers("Authorization:Access")
    @POST("/ts1/bapi/ms/move-in-route/sap/verify/work-day2")
    fun checkWorkDateV2(@Body request: WorkDateReq): Observable<WorkDateResponse>

    /**
     * The Boolean is written into the query string through toString, so the request ends in
     * caValidCheck=true or caValidCheck=false. getMyServicesVelvivelBilling parses its reply into
     * this same MyServicesCaResponse model, so both calls can share parsing and display code.
     */
    @GET("/ts1/ms/profile/accountdetails/myServicesCA")
    @Headers("Authorization:Access")
    fun getMyServicesCa(@Query("caValidCheck") caValidCheck: Boolean): Observable<MyServicesCaResponse>

    /**
     * This path has no leading slash, so it resolves under the base URL's path. All three queries
     * are encoded=true, which means Retrofit inserts the values exactly as given. The caller must
     * escape special characters itself: a name of a&b would reach the server as name=a followed by
     * a stray parameter b. The firstLogin value becomes true or false.
     */
    @GET("ts1/ms/content-management/survey/template")
    @Headers("Authorization:Access")
    fun getSurveyTemplate(
        @Query(value = "name", encoded = true) name: String,
        @Query(value = "firstLogin", encoded = true) firstLogin: Boolean,
        @Query(value = "uid", encoded = true) uid: String
    ): Observable<SurveyTemplateResponse>

    /**
     * The lookup is keyed by premiseNo, and the result is parsed into MoveInDateResponse, the same
     * model getSystemDate uses. getMoveOutDate is a separate route under /move-out that is keyed
     * by ca and parsed into MoveOutDateResponse, so the two calls are not interchangeable.
     */
    @GET("/ts1/bapi/ms/move-in-route/sap/getLastMoveOutDate")
    @Headers("Authorization:Access")
    fun getLastMoveOutDate(
        @Query("premiseNo") premiseNo: String
    ): Observable<MoveInDateResponse>

    /**
     * 修改账单语言API
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/management/bill/language")
    fun updateBillLanguage(@Body request: UpdateBillLanguageReq): Observable<UpdateBillLanguageResponse>

    /**
     * The lang value is joined directly onto the literal eBillTnC with no separator, so the caller
     * supplies any delimiter the query needs. Because encoded is true, characters such as ; or =
     * pass through unescaped. Every *Tnc and *Note method that returns TncApiModel follows this
     * suffix pattern.
     */
    @Headers("Authorization:Access")
    @GET("/ts1/ms/profile/identity/auth/account/sso/aem/graphql/execute.json/clphk-postlogin/eBillTnC{lang}")
    fun getEBillTnc(@Path("lang", encoded = true) lang: String): Observable<TncApiModel>

    /**
     * This is a parameterless authenticated GET. Its sibling calls, findValidBpForAddService and
     * submitIdVerifyFromAddService, sit under the same /profile/identity prefix and carry their
     * request data in JSON bodies instead of query parameters.
     */
    @Headers("Authorization:Access")
    @GET("/ts1/ms/profile/identity/addServiceCheck")
    fun getAddServiceCheck(): Observable<AddServiceCheckResponse>

    /**
     * 获取团体账单子账户的详情信息
     */
    @Headers("Authorization:Access")
    @GET("/ts1/ms/group-bill/data-bill")
    fun getGroupBillChildDetail(@Query("ca") ca: String): Observable<GroupBillDetailChildResponse>

    @POST("/ts1/ms/profile/identity/v2/submitIdVerifyFromAddService")
    @Headers("Authorization:Access")
    fun submitIdVerifyFromAddService(@Body request: SubmitServiceRequest): Observable<SubmitServiceResponse>

    /**
     * This call only fetches the terms text through the lang-suffix graphql route. The breakdown
     * figures themselves come from getBillBreakdown, which posts a GetBillBreakdownReq to
     * ts1/ms/billing/getBillBreakdown, a path without a leading slash.
     */
    @Headers("Authorization:Access")
    @GET("/ts1/ms/profile/identity/auth/account/sso/aem/graphql/execute.json/clphk-postlogin/billBreakdownInfo{lang}")
    fun getBillBreakdownTnc(@Path("lang", encoded = true) lang: String): Observable<TncApiModel>

    /**
     * The reply is parsed straight into CaValidationModel rather than a *Response type, as
     * submitGroupBillApplication does with SubmitGroupBillModel. Code reading these two results
     * should use the fields of those model types.
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/group-bill/caValidation")
    fun validateGroupBillCa(@Body request: CaValidationReq): Observable<CaValidationModel>

    // 查询EEUS称呼接口
    @Headers("Authorization:Access")
    @POST("/ts1/ms/eeus/verificationCaInfo")
    fun getEeusVerificationCaInfo(@Body request: EEUSVerificationCaInfoReq): Observable<EEUSVerificationCaInfoModel>

    // EEUS可用或不可用接口
    @Headers("Authorization:Access")
    @POST("/ts1/ms/eeus/availabilityStatus")
    fun getEeusAvailabilityStatus(@Body request: EEUSAvailabilityStatusReq): Observable<EEUSAvailabilityStatusResponse>

    /**
     * 新密码登录接口
     */
    @POST("/ts1/ms/profile/accountManagement/loginByPassword")
    @Headers("Authorization:Access")
    fun loginByPassword(@Body request: LoginByIdReqBody): Observable<LoginVerifyResponse>

    /**
     * 账号交易历史，创建账单后的交易历史
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/billing/transaction/historyBilling")
    fun getTransactionHistoryBilling(@Body request: BillTransactionHistoryReq): Observable<TransactionHistoryResponse>

    /**
     * 验证修改邮箱的otp
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/accountdetails/email/verify")
    fun verifyEditEmailOtp(@Body request: EditEmailOtpVerifyReq): Observable<EditEmailOtpVerifyResponse>

    /**
     * 解终团体账单
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/group-bill/termination")
    fun terminateGroupBill(@Body request: GroupBillTerminationReq): Observable<GlobalResponse>

    /**
     * FIT CA lists come from three routes. calist is parsed into FITCAListResponse, while
     * calist/all-applications (a path without a leading slash) and calist-unfilter are both parsed
     * into CaListResponse. A caller switching between them must account for the different result
     * type.
     */
    @GET("/ts1/ms/renew/fit/calist")
    @Headers("Authorization:Access")
    fun getFitCaList(): Observable<FITCAListResponse>

    /**
     * 获取Domeo的jwt
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/identity/auth/account/sso/token")
    fun getVelvivelSsoToken(@Body request: VelvivelSSOTokenReq): Observable<VelvivelSSOTokenResponse>

    /**
     * 获取FPSURL
     */
    @Headers(
        "Authorization:Access",
        "Content-Type: application/json"
    )
    @POST("/ts1/ms/fps/getFpsUrl")
    fun getFpsUrl(@Body request: FPSUrlReq): Observable<GetFPSURLResponse>

    /**
     *验证重复注册的ID字段
     */
    @POST("/ts1/ms/profile/creation/validateId")
    fun validateRegisterId(@Body request: RegisterValidateIDRequest): Observable<RegisterValidateIDResponse>

    /**
     * The history update posts a MoveInUpdateHistoryBody and is parsed into MoveInSubmitResponse,
     * the same model submitMoveIn returns. A saved record can be read back by its referenceId
     * through getMoveInHistoryByRefId.
     */
    @POST("/ts1/bapi/ms/move-in-route/sap/history")
    @Headers("Authorization:Access")
    fun updateMoveInHistory(@Body request: MoveInUpdateHistoryBody): Observable<MoveInSubmitResponse>

    /**
     * 获取是否新用户
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/identity/profile/management")
    fun checkProfileManagementStatus(): Observable<CheckIdentityStatusResponse>

    @Headers("Authorization:Access")
    @GET("/ts1/ms/profile/identity/auth/account/sso/aem/graphql/execute.json/clphk-postlogin/projectedConsumptionTnc{lang}")
    fun getProjectedConsumptionTnc(@Path(value = "lang", encoded = true) lang: String): Observable<TncApiModel>

    /**
     * The word patch is only part of the path, and the HTTP method is POST. The
     * BillingSummaryModel is sent as the body, and the reply is parsed into
     * BillingSummaryResponse, the same model as getOutstandingBalanceListPage, so both results can
     * feed one summary view.
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/billing/outstandingBalance/list/patch")
    fun patchOutstandingBalanceList(@Body request: BillingSummaryModel): Observable<BillingSummaryResponse>

    /**
     * 重新发送OTP
     */
    @POST("/ts1/ms/profile/creation/resendOTP")
    fun resendRegisterOtp(@Body request: RegisterResendOTPRequest): Observable<RegisterResendOTPResponse>

    /**
     * This GET is keyed only by ca and is parsed into ContractListResponse. It sits under the same
     * /consumption/info prefix as getConsumptionInfo, which takes the same single query argument.
     */
    @Headers("Authorization:Access")
    @GET("/ts1/ms/consumption/info/contractList")
    fun getContractList(
        @Query("ca") ca: String
    ): Observable<ContractListResponse>

    /**
     * 提交移出详细
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/move-out/idVerifySubmit")
    fun submitMoveOutIdVerify(@Body request: SubmitVerifyIdRequest): Observable<SubmitVerifyIdResponse>

    /**
     * 登录页无密登录提示
     */
    @Headers("Authorization:Access")
    @GET("/ts1/ms/profile/identity/auth/account/sso/aem/graphql/execute.json/clphk-postlogin/passwordlessNotification{lang}")
    fun getPasswordlessNotification(@Path("lang", encoded = true) lang: String): Observable<LoginLandingNotificationResponse>

    /**
     * 提交调研问卷页面计数
     */
    @Headers("Authorization:Access")
    @POST("ts1/ms/content-management/survey/page/counter")
    fun submitSurveyPageCounter(@Query("templateName") templateName: String): Observable<NormalSubmitResponse>

    /**
     * 提交调研问卷答案
     */
    @Headers("Authorization:Access")
    @POST("ts1/ms/content-management/survey/submit")
    fun submitSurvey(@Body request: SurveySubmitReq): Observable<NormalSubmitResponse>

    /**
     * 验证绑定邮箱otp
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/management/verifyOtpAndBindAccount")
    fun verifyAndBindPrimaryEmail(@Body request: VerifyPrimaryEmailReq): Observable<VerifyPrimaryEmailResponse>

    /**
     * 首页是否展示添加服务
     */
    @Headers("Authorization:Access")
    @GET("/ts1/ms/profile/accountdetails/serviceavailability")
    fun getServiceAvailability(): Observable<ServiceAvailableResponse>

    /**
     * 首页开通用水/开通用电状态报告接口
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/identity/saveTurnOn")
    fun saveTurnOn(@Body request: SaveTurnOnReq): Observable<SaveTurnOnResponse>

    /**
     * Three methods are parsed into ProfileModelResponse: getProfileInfo on info, this one on
     * info/v2, and getEcoFunInfo on ecofun/info. They share one model type, but which fields each
     * endpoint actually fills is decided server-side.
     */
    @Headers("Authorization:Access")
    @GET("/ts1/ms/profile/accountdetails/info/v2")
    fun getProfileInfoV2(): Observable<ProfileModelResponse>

    /**
     * 删除关联方
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/group-bill/child-account/remove")
    fun removeChildAccount(@Body request: RemoveChildAccountReq): Observable<RemoveChildAccountResponse>

    /**
     * 服务移出的前置接口
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/move-out/moveOutCheck")
    fun checkMoveOutStatus(): Observable<CheckIdentityStatusResponse>

    /**
     * 无密登录otp验证接口
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/accountManagement/passwordlesslogin/otpverify")
    fun verifyPasswordlessOtp(@Body request: LoginOtpVerifyRequestBody): Observable<LoginVerifyResponse>

    /**
     * 替换后网络错误发送的接口
     */
    @Headers("Authorization:Access")
    @GET("ts1/ms/renew/temporarily/get/errorCode")
    fun getTemporaryErrorCode(): Observable<GeneralResponse>

    /**
     * Device网络传输
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/communication/device")
    fun submitDeviceInfo(@Body deviceInfoReq: DeviceInfoReq): Observable<DeviceResponse>

    // 服务引导页内容
    @Headers("Authorization:Access")
    @GET("/ts1/ms/profile/identity/auth/account/sso/aem/graphql/execute.json/clphk-postlogin/getContentLinkServiceGuide{lang}")
    fun getServiceGuideContent(@Path("lang", encoded = true) lang: String): Observable<WelcomeGuideOneContentResponse>

    /**
     * 登录资格预检
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/login/eligibilityCheck")
    fun checkLoginEligibility(@Body request: EligibilityCheckRequest): Observable<EligibilityCheckLoginResponse>

    /**
     * The PPS calls form a group under /ts1/ms/pps. retrieveToken, orders (getPpsReferenceId) and
     * enquiry take JSON bodies, while resultapp (getPayBillResultApp) sends dr, msg and lang as
     * form fields. Each is parsed into its own response type.
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/pps/retrieveToken")
    fun retrievePpsToken(@Body request: PPSRetrieveTokenReq): Observable<PPSRetrieveTokenResponse>

    /**
     * EV GO移入接口
     */
    @POST("ts1/ms/encryption/v1/encrypt")
    fun encryptEvMoveInToken(
        @Body evMoveInTokenReq: EvMoveInTokenReq
    ): Observable<EvMoveInTokenResponse>

    /**
     * 创建团体账户
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/group-bill/application")
    fun submitGroupBillApplication(
        @Body request: SubmitGroupBillReq
    ): Observable<SubmitGroupBillModel>
    /**
     * 验证电邮
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/e-bill/email/verification")
    fun checkEBillEmail(@Body request: CheckEmailReq): Observable<EBillingCheckEmailResponse>

    @Headers("Authorization:Access")
    @FormUrlEncoded
    @POST("/ts1/ms/profile/management/alter/percent")
    fun updateAlertPercent(@FieldMap formMap: Map<String, String>): Observable<ConsumptionAlertPercentResponse>

    /**
     * 提交home move
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/home-move/submit")
    fun submitAlraVo(@Body request: AlraVoSubmitReq): Observable<AlraVoSubmitResponse>

    /**
     * The referenceId is a percent-encoded query parameter. The record it reads is the kind
     * written by updateMoveInHistory and submitMoveIn, and the reply is parsed into
     * MoveInHistoryResponse.
     */
    @GET("/ts1/bapi/ms/move-in-route/sap/getHistoryByRefId")
    @Headers("Authorization:Access")
    fun getMoveInHistoryByRefId(
        @Query("referenceId") referenceId: String
    ): Observable<MoveInHistoryResponse>

    /**
     * 验证谷歌otp
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/accountManagement/googleCaptcha")
    fun verifyGoogleCaptcha(@Body request: GoogleCaptchaReq): Observable<GoogleCaptchaResponse>

    /**
     * Although the method is named for a reference id, it posts GetReferenceIdReq to /pps/orders.
     * The reply is parsed into GetReferenceIdResponse, which is distinct from the PPS token and
     * enquiry models.
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/pps/orders")
    fun getPpsReferenceId(@Body request: GetReferenceIdReq): Observable<GetReferenceIdResponse>

    /**
     * 检查是否身份移入
     */
    @Headers("Authorization:Access")
    @POST("/ts1/bapi/ms/move-in-route/identity/checkStatus")
    fun checkMoveInIdentityStatus(): Observable<CheckIdentityStatusResponse>

    /**
     * This parameterless GET for maskCaList is parsed into GetCaListResponse. It shares the
     * /profile/accountdetails prefix with myServicesCA and byCa, but each of those uses its own
     * response model.
     */
    @GET("/ts1/ms/profile/accountdetails/maskCaList")
    @Headers("Authorization:Access")
    fun getMaskedCaList(): Observable<GetCaListResponse>

    /**
     * The comparison figures for one ca come from compare/info. The accompanying note text is
     * fetched separately by getEnergySavingNote through the lang-suffix graphql route.
     */
    @GET("/ts1/ms/consumption/compare/info")
    @Headers("Authorization:Access")
    fun getEnergySavingInfo(
        @Query("ca") ca: String
    ): Observable<ConsumptionEnergySavingResponse>

    /**
     * /ts1/ms/billing/date serves both directions, and the HTTP method selects which one. A POST
     * with a SetBillingDateReq body writes the date, while getBillingDate does a GET with a ca
     * query to read the billing cycle date.
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/billing/date")
    fun setBillingDate(@Body request: SetBillingDateReq): Observable<SetBillingDateResponse>

    /**
     * No Authorization header is declared for this call, and the reply is parsed into the generic
     * GlobalResponse rather than a dedicated OTP model.
     */
    @POST("/ts1/ms/profile/accountdetails/send/otp")
    fun sendOtp(@Body request: LoginSendOtpNewReq): Observable<GlobalResponse>

    /**
     * This is a parameterless GET. Its CheckViewBillingDetailResponse result is separate from the
     * viewBill flag that getOutstandingBalanceInfo takes as a query argument.
     */
    @GET("/ts1/ms/profile/accountdetails/canViewBillingDetail")
    @Headers("Authorization:Access")
    fun canViewBillingDetail(): Observable<CheckViewBillingDetailResponse>

    /**
     * The cToken parameter is sent per call as a C-Token header, alongside the static
     * Authorization header, so each request carries both. submitEeusApplication is the only other
     * method taking C-Token. getMoveInCsrfToken is documented as fetching a C_Token.
     */
    @Headers("Authorization:Access")
    @POST("/ts1/bapi/ms/move-in-route/submit")
    fun submitMoveIn(
        @Header("C-Token") cToken: String,
        @Body request: MoveInSubmitRequestBody
    ): Observable<MoveInSubmitResponse>

    /**
     * The list is sent as a JSON array, and element order in the list is exactly the order the
     * server receives. Group bill accounts are posted the same way to /account/group/sort by
     * sortGroupBillAccountListAPI.
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/billing/account/list/sort")
    fun sortBillingAccountList(@Body request: List<BillingAccountModel>): Observable<BillingAccountListResponse>

    // 团体账单查询是否有创建按钮和入口
    @Headers("Authorization:Access")
    @POST("/ts1/ms/group-bill/checkGroupBillButtonByCa")
    fun checkGroupBillButton(@Body request: GroupBillButtonReq): Observable<CheckGroupBillButtonByCaResponse>

    /**
     * Customer details for notifications are read with a POST that carries a
     * GetNotificationCustomerInfoReq body, not a GET with query parameters. The reply is parsed
     * into NotificationCustomerInfoResponse.
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/management/customer")
    fun getNotificationCustomerInfo(
        @Body request: GetNotificationCustomerInfoReq
    ): Observable<NotificationCustomerInfoResponse>

    /**
     * The ca argument is a percent-encoded query parameter. The result model is
     * AccountDetailsByCaResponse from the billing models, although the path sits under
     * /profile/accountdetails.
     */
    @GET("/ts1/ms/profile/accountdetails/byCa")
    @Headers("Authorization:Access")
    fun getAccountDetailsByCa(
        @Query("ca") ca: String
    ): Observable<AccountDetailsByCaResponse>

    /**
     * The chart data is parsed into DashboardChartResponse, a model from the discover package. The
     * page text for the same dashboard comes from getFitDashboardPageInfo.
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/renew/fit/dashboard")
    fun getFitDashboard(@Body request: DashboardRequest): Observable<DashboardChartResponse>

    /**
     * v1 is a literal path segment. The ca query is percent-encoded, and the reply is parsed into
     * InsightResponse.
     */
    @GET("/ts1/ms/billing-insight/v1/list")
    @Headers("Authorization:Access")
    fun getBillingInsights(
        @Query("ca") ca: String
    ): Observable<InsightResponse>

    /**
     * 提交移出填写表格
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/move-out/submit")
    fun submitMoveOut(@Body request: MoveOutSubmitReq): Observable<MoveOutSubmitResponse>

    /**
     * 确认登录
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/register/updateAndCompleteProfile")
    fun updateAndCompleteProfile(@Body request: UpdateAndCompleteProfileReq): Observable<UpdateAndCompleteProfileResponse>

    // 首页Banner
    @GET("/ts1/ms/profile/identity/auth/account/sso/aem/graphql/execute.json/clphk-postlogin/BannerByType%3BfolderPath=/content/dam/clphk-postlogin/contentfragment/{lang}/banner/staticbanner%3Bnow={date}")
    fun getStaticBanner(
        @Path("lang", encoded = true) lang: String,
        @Path("date") date: String
    ): Observable<StaticBannerResponse>

    /**
     * 获取HcaptchaKey
     */
    @GET("/ts1/ms/admin/key/hcaptcha_Android")
    fun getHCaptchaKey(): Observable<HCaptchaKeyResponse>

    /**
     * 提交navi后续信息
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/identity/profile/submit")
    fun submitProfileVerifyId(@Body request: ProfileSubmitRequest): Observable<ProfileSubmitVerifyIdResponse>

    /**
     * 找回密码接口
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/accountManagement/forgotPassword")
    fun forgotPassword(@Body request: ForgetPasswordReq): Observable<ForgotIdApiResponse>

    /**
     * 联系信息切换
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/management/updatepostaladdress")
    fun updatePostalAddress(@Body request: UpdatePostalAddressReq): Observable<UpdatePostalAddressResponse>

    /**
     * 完成注册
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/register/verifyAndUpdateProfile")
    fun verifyAndUpdateProfile(@Body request: VerifyAndUpdateProfileReq): Observable<VerifyAndUpdateProfileResponse>


    /**
     * 绑定iAM Smart
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/management/bindiamsmart")
    fun bindIAmSmart(@Body request: BindIAmSmartReq): Observable<BindIAmSmartResponse>

    /**
     * 账号交易历史，没创建账单的交易历史
     */
    @Headers("Authorization:Access")
    @GET("/ts1/ms/billing/transaction/history")
    fun getTransactionHistory(
        @Query("ca") ca: String,
        @Query("fromDate") fromDate: String,
        @Query("toDate") endDate: String
    ): Observable<TransactionHistoryResponse>

    /**
     * 修改手机号 发送 otp
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/accountdetails/phone/otp")
    fun sendPhoneOtp(@Body request: EditPhoneOtpReq): Observable<EditMobileOtpResponse>

    @Headers("Authorization:Access")
    @POST("/ts1/ms/move-out/home-move/alraVoCheck")
    fun checkAlraVoStatus(): Observable<CheckIdentityStatusResponse>

    /**
     * 登录页面编辑可选字段
     */
    @POST("/ts1/ms/profile/management/add-contact-to-externalIds")
    @Headers("Authorization:Access")
    fun addContactToExternalIds(@Body submitRequestBody: RequestBody): Observable<UpdateOptionalFieldResponse>

    /**
     * 延期缴费提交
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/payment/defer-date/status")
    fun submitExtensionDate(@Body request: ExtensionDateSubmitReq): Observable<ExtensionDateSubmitResponse>

    // EEUS的TNC
    @Headers("Authorization:Access")
    @GET("/ts1/ms/profile/identity/auth/account/sso/aem/graphql/execute.json/clphk-postlogin/eeusAppTnc{lang}")
    fun getEeusAppTnc(@Path("lang", encoded = true) lang: String): Observable<TncApiModel>

    // 新手指导内容(第三张)
    @Headers("Authorization:Access")
    @GET("/ts1/ms/profile/identity/auth/account/sso/aem/graphql/execute.json/clphk-postlogin/getContentGetStartedGuide{lang}")
    fun getGetStartedGuide(@Path("lang", encoded = true) lang: String): Observable<WelcomeGuideThreeContentResponse>

    /**
     * 创建注册资格预检
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/register/eligibilityCheckCreate")
    fun createEligibilityCheck(@Body request: EligibilityCheckCreateReq): Observable<EligibilityCheckCreateResponse>

    /**
     * The enquiry posts a PPSEnquiryReq, and the reply is parsed into PPSEnquiryResponse, separate
     * from the token and orders calls in the same /pps group.
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/pps/enquiry")
    fun enquirePps(@Body request: PPSEnquiryReq): Observable<PPSEnquiryResponse>

    /**
     * 注册验证CA
     */
    @POST("/ts1/ms/profile/creation/validateCA")
    fun validateRegisterCa(@Body request: RegisterValidateCARequest): Observable<RegisterValidateCAResponse>

    /**
     * Details for one FIT CA are fetched by POSTing FITCaDetailReq to customer-info-query. The
     * reply is parsed into FITCADetailResponse, separate from the FIT list and dashboard models.
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/renew/fit/customer-info-query")
    fun getFitCaDetail(@Body request: FITCaDetailReq): Observable<FITCADetailResponse>
    /**
     * This is a body-less GET returning ConsolidateCheckResponse. Related calls are
     * getPreConsolidate (documented as supplying paymentOption), doConsolidate with a
     * DoConsolidateBody, and checkBpStatusAndConsolidate, each parsed into its own model.
     */
    @GET("/ts1/ms/profile/accountdetails/consolidable")
    @Headers("Authorization:Access")
    fun checkConsolidable(): Observable<ConsolidateCheckResponse>

    /**
     * 获取GoogleKey
     */
    @GET("/ts1/ms/admin/key/google_Android")
    fun getGoogleCaptchaKey(): Observable<GoogleCaptchaKeyResponse>

    /**
     * 提交自动绑紧
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/management/autopay/submit")
    fun submitAutoPay(@Body request: AutoPaySubmitReq): Observable<AutoPaySubmitResponse>

    /**
     * 刷新token
     */
    @POST("/ts1/ms/profile/identity/manage/account/refresh_token")
    fun refreshToken(@Body request: RefreshTokenRequest): Observable<RefreshTokenResponse>

    /**
     * 下载团体账单PDF
     */
    @Headers("Authorization:Access")
    @GET("/ts1/ms/groupbill/download")
    @Streaming
    fun downloadGroupBill(
        @Query("ca") ca: String,
        @Query("printType") printType: String,
        @Query("fileName") fileName: String
    ): Observable<ResponseBody>

    /**
     * 进行consolidate测试验证
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/identity/doConsolidate")
    fun doConsolidate(@Body request: DoConsolidateBody): Observable<DoConsolidateResponse>

    /**
     * 完成注册
     */
    @POST("/ts1/ms/profile/creation/completeReg")
    fun completeRegistration(@Body request: CompleteRegisterRequest): Observable<ProfileCompleteRegisterResponse>

    /**
     * 获取账单cycle日期
     */
    @Headers("Authorization:Access")
    @GET("/ts1/ms/billing/date")
    fun getBillingDate(@Query("ca") ca: String): Observable<GetBillingDateResponse>

    // autopay的TNC
    @Headers("Authorization:Access")
    @GET("/ts1/ms/profile/identity/auth/account/sso/aem/graphql/execute.json/clphk-postlogin/autopayTnC{lang}")
    fun getAutopayTnc(@Path("lang", encoded = true) lang: String): Observable<TncApiModel>

    /**
     * 获取Profile信息
     */
    @Headers("Authorization:Access")
    @GET("/ts1/ms/profile/accountdetails/info")
    fun getProfileInfo(): Observable<ProfileModelResponse>

    /**
     * Child accounts are searched by POSTing to child-account/list. add, remove and detail under
     * the same prefix take an AddChildAccountReq, a RemoveChildAccountReq and a ca query,
     * respectively.
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/group-bill/child-account/list")
    fun searchChildAccounts(@Body request: SearchChildAccountListReq): Observable<SearchChildAccountListResponse>

    /**
     * 登录consolidate前置接口，获取paymentOption
     */
    @Headers("Authorization:Access")
    @GET("/ts1/ms/profile/identity/preConsolidate")
    fun getPreConsolidate(): Observable<PreConsolidateResponse>
    /**
     * The search sends a SearchProductDetailReq in a JSON body, and the reply is parsed into
     * EEUSSearchProductDetailResponse.
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/eeus/productdetails")
    fun searchEeusProductDetail(@Body request: SearchProductDetailReq): Observable<EEUSSearchProductDetailResponse>

    // 消费历史内容
    @Headers("Authorization:Access")
    @GET("/ts1/ms/profile/identity/auth/account/sso/aem/graphql/execute.json/clphk-postlogin/consumptionHistoryNote{lang}")
    fun getConsumptionHistoryNote(@Path("lang", encoded = true) lang: String): Observable<TncApiModel>

    /**
     * No Authorization header is declared for this call. The reply is parsed into
     * LoginVerifyResponse, the same model used by loginByPassword, verifyPasswordlessOtp and
     * verifyPhoneAndUpdateProfile.
     */
    @POST("/ts1/ms/profile/accountdetails/email/verifyAndUpdateProfile")
    fun verifyEmailAndUpdateProfile(@Body request: VerifyEmailAndUpdateProfileReq): Observable<LoginVerifyResponse>

    /**
     * 查询fit所有CA
     */
    @Headers("Authorization:Access")
    @GET("ts1/ms/renew/fit/calist/all-applications")
    fun getAllApplicationsCaList(): Observable<CaListResponse>

    /**
     * 提交e-bill邮箱
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/e-bill/email/info")
    fun submitEBillEmailInfo(@Body request: EBillingSubmitEmailsReq): Observable<GlobalResponse>

    /**
     * history/bulk and history/child both take a single ca query and are parsed into
     * ConsumptionRateCategoryResponse. The POST getConsumptionHistory returns a different model,
     * ConsumptionHistoryResponse.
     */
    @Headers("Authorization:Access")
    @GET("/ts1/ms/consumption/history/bulk")
    fun getConsumptionBulkHistory(
        @Query("ca") ca: String
    ): Observable<ConsumptionRateCategoryResponse>

    /**
     * The ecofun route is parsed into ProfileModelResponse, the same model used by the profile
     * info calls. Only the fields this endpoint returns are filled in.
     */
    @Headers("Authorization:Access")
    @GET("/ts1/ms/profile/ecofun/info")
    fun getEcoFunInfo(): Observable<ProfileModelResponse>

    /**
     * 找回ID
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/accountManagement/forgotId")
    fun forgotId(@Body request: ForgetIdReq): Observable<ForgotIdApiResponse>

    /**
     * 非舊戶口切換
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/azure/uploadVerification")
    fun uploadIdVerification(@Body request: RequestBody): Observable<UploadIdVerificationFileResponse>

    /**
     * 团体账单的TNC
     */
    @Headers("Authorization:Access")
    @GET("/ts1/ms/profile/identity/auth/account/sso/aem/graphql/execute.json/clphk-postlogin/groupBillTnc{lang}")
    fun getGroupBillTnc(@Path("lang", encoded = true) lang: String): Observable<TncApiModel>

    // 节能比较内容
    @Headers("Authorization:Access")
    @GET("/ts1/ms/profile/identity/auth/account/sso/aem/graphql/execute.json/clphk-postlogin/energySavingNote{lang}")
    fun getEnergySavingNote(@Path("lang", encoded = true) lang: String): Observable<TncApiModel>

    // 修改密码
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/accountdetails/password")
    fun changePassword(@Body request: ChangePwdReq): Observable<ChangePwdResponse>

    // EEUSAddApplication
    @Headers("Authorization:Access")
    @POST("/ts1/ms/eeus/submit/application")
    fun submitEeusApplication(
        @Header("C-Token") cToken: String,
        @Body requestBody: EEUSAddApplicationReq): Observable<EEUSApplicationSubmitResponse>

    /**
     * 获取帐务明细和Last Payment Details
     */
    @Headers("Authorization:Access")
    @GET("/ts1/ms/billing/outstandingBalance/info/v2")
    fun getOutstandingBalanceInfo(
        @Query("ca") ca: String,
        @Query("type") type: String,
        @Query("status") status: String,
        @Query("isGroup") isGroup: Boolean,
        @Query("userType") userType: String,
        @Query("viewBill") viewBill: Boolean
    ): Observable<BillingOutstandingBalanceInfoWithCaResponse>

    /**
     * The ca value is a percent-encoded query parameter, and the reply is parsed into
     * GovSubsidyInfoResponse.
     */
    @Headers("Authorization:Access")
    @GET("/ts1/ms/billing/gov/subsidy/info")
    fun getGovSubsidyInfo(@Query("ca") ca: String): Observable<GovSubsidyInfoResponse>

    /**
     * 获取FIT申请进度
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/renew/fit/progress-tracking")
    fun getFitProgressTracking(@Body progressTrackingReq: ProgressTrackingReq): Observable<FitTrackingProgressResponse>

    /**
     * The lang value is appended unescaped to eeusLandingTnc with no separator. getEeusAppTnc
     * reads a second EEUS text through eeusAppTnc in the same way.
     */
    @Headers("Authorization:Access")
    @GET("/ts1/ms/profile/identity/auth/account/sso/aem/graphql/execute.json/clphk-postlogin/eeusLandingTnc{lang}")
    fun getEeusLandingTnc(@Path("lang", encoded = true) lang: String): Observable<TncApiModel>

    @Headers("Authorization:Access")
    @GET("/ts1/ms/billing/transaction/pdf")
    fun downloadTransactionPdf(
        @Query("ca") ca: String,
        @Query("printDoc") printDoc: String,
        @Query("tranDate") tranDate: String
    ): Observable<ResponseBody>

    // 提交rec
    @Headers("Authorization:Access")
    @POST("/ts1/ms/renew/cert/purchase")
    fun submitRecPurchase(@Body request: RecSubmitReq): Observable<RecSubmitResponse>

    /**
     * 获取REC认购CA列表
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/renew/calist")
    fun getRecCaList(): Observable<RECCaListResponse>

    /**
     * 登出请求
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/login/logOut")
    fun logout(): Observable<LogoutResponse>

    /**
     * The move-out date is keyed by ca and parsed into MoveOutDateResponse. getLastMoveOutDate
     * under the move-in route is keyed by premiseNo instead.
     */
    @GET("/ts1/ms/move-out/getMoveOutDate")
    @Headers("Authorization:Access")
    fun getMoveOutDate(
        @Query("ca") ca: String
    ): Observable<MoveOutDateResponse>

    /**
     * 有绑定过社交媒体登录
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/accountManagement/loginBySocial")
    fun loginBySocial(@Body request: LoginSocialRequestBody): Observable<SocialResponse>

    /**
     * No Authorization header is declared for this call. The lang value is appended unescaped to
     * profileCreationInfoTnC, in the same way as getProfileCreationEBillTnc.
     */
    @GET("/ts1/ms/profile/identity/auth/account/sso/aem/graphql/execute.json/clphk-postlogin/profileCreationInfoTnC{lang}")
    fun getProfileCreationInfoTnc(@Path("lang", encoded = true) lang: String): Observable<TncApiModel>

    /**
     * 上传文件
     */
    @Headers("Authorization:Access")
    @POST("ts1/ms/azure/uploadFile")
    fun uploadFile(@Body request: RequestBody): Observable<UploadFileResponse>

    /**
     * 轮询获取EEUS销售单
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/eeus/salesorder")
    fun getEeusSalesOrder(@Body request: EEUSGetSalesOrderReq): Observable<EEUSSalesOrderResponse>

    // 获取创建团体账户账号历史数据
    @Headers("Authorization:Access")
    @GET("/ts1/ms/billing/group/calist")
    fun getGroupBillCaList(@Query("bpVerified") bpVerified: Boolean): Observable<BillingAccountListResponse>

    /**
     * Closing a prompt posts a ClosePromptInfoRequest to /profile/prompt/close. Its counterpart
     * getPromptInfo posts to /profile/prompt/getInfo, and each reply has its own model.
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/prompt/close")
    fun closePrompt(@Body request: ClosePromptInfoRequest): Observable<ClosePromptInfoResponse>

    /**
     * 获取关联方列表
     */
    @Headers("Authorization:Access")
    @GET("/ts1/ms/group-bill/availableCaList")
    fun getAvailableCaList(
        @Query("ca") ca: String,
        @Query("type") type: String
    ): Observable<AvailableCaLIsResponse>

    /**
     * 获取RSA公钥API
     */
    @GET("/ts1/ms/admin/key/pii_rsa_key")
    fun getPiiRsaKey(): Observable<GetRSAKeyResponse>


    /**
     * 获取帐务明细
     */
    @Headers("Authorization:Access")
    @POST("ts1/ms/billing/getBillBreakdown")
    fun getBillBreakdown(@Body request: GetBillBreakdownReq): Observable<BillingBreakdownResponse>

    /**
     * 获取DOMEO的CA列表
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/accountdetails/myServicesDomeoBilling")
    fun getMyServicesVelvivelBilling(@Body request: List<MyServicesCaDataItem>): Observable<MyServicesCaResponse>

    /**
     * 对现有团体账单账号排序
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/billing/account/group/sort")
    fun sortGroupBillAccountListAPI(@Body groupBillModelList: List<BillingAccountModel>): Observable<BillingAccountListResponse>

    // 获取账号历史数据
    @Headers("Authorization:Access")
    @GET("/ts1/ms/billing/account/calist")
    fun getBillingAccountList(@Query("bpVerified") bpVerified: Boolean): Observable<BillingAccountListResponse>

    /**
     * 验证主要联系信息
     */
    @POST("/ts1/ms/profile/identity/checkContactInfo")
    @Headers("Authorization:Access")
    fun checkContactInfo(@Body request: CheckContactInfoRequest): Observable<CheckContactResponse>

    /**
     * 验证绑定手机otp
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/accountdetails/phone/verify")
    fun verifyPhoneOtp(@Body request: EditPhoneOtpVerifyReq): Observable<EditMobileOtpVerifyResponse>

    /**
     * 消费下载的提示语
     */
    @Headers("Authorization:Access")
    @GET("/ts1/ms/profile/identity/auth/account/sso/aem/graphql/execute.json/clphk-postlogin/consumptionDownloadTnc{lang}")
    fun getConsumptionDownloadTnc(@Path("lang", encoded = true) lang: String): Observable<TncApiModel>

    /**
     * 提交调研问卷答案V2
     */
    @Headers("Authorization:Access")
    @POST("ts1/ms/content-management/survey/v2/submit")
    fun submitSurveyV2(@Body request: SurveySubmitReq): Observable<NormalSubmitResponse>

    /**
     * 获取电子邮件账单更多信息tnc
     */
    @GET("/ts1/ms/profile/identity/auth/account/sso/aem/graphql/execute.json/clphk-postlogin/profileCreationEBillTnC{lang}")
    fun getProfileCreationEBillTnc(@Path("lang", encoded = true) lang: String): Observable<TncApiModel>

    /**
     * 消费历史只有子账号数据
     */
    @Headers("Authorization:Access")
    @GET("/ts1/ms/consumption/history/child")
    fun getChildConsumptionHistory(
        @Query("ca") ca: String
    ): Observable<ConsumptionRateCategoryResponse>

    /**
     * The EEUS CA list comes from a body-less GET parsed into EEUSCAListResponse. The other EEUS
     * calls post request bodies.
     */
    @Headers("Authorization:Access")
    @GET("/ts1/ms/eeus/caList")
    fun getEeusCaList(): Observable<EEUSCAListResponse>

    /**
     * 获取C_Token令牌
     */
    @Headers("Authorization:Access")
    @GET("/ts1/bapi/ms/move-in-route/token")
    fun getMoveInCsrfToken(): Observable<MoveInCSRFTokenResponse>

    /**
     * 获取EEUS总钱包信息
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/eeus/totalRebate")
    fun getEeusTotalRebate(@Body request: EEUSTotalRebateReq): Observable<EEUSTotalRebateResponse>

    /**
     * 获取FPS码
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/payment/fps-code")
    fun getFpsCode(@Body request: FPSCodeReq): Observable<GetFPSCodeResponse>

    // 提交请愿书
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/accountManagement/association")
    fun submitAssociation(@Body request: AssociationReq): Observable<AssociationResponse>

    // 新手指导内容(第二张)
    @Headers("Authorization:Access")
    @GET("/ts1/ms/profile/identity/auth/account/sso/aem/graphql/execute.json/clphk-postlogin/getContentMoveInGuide{lang}")
    fun getMoveInGuideContent(@Path("lang", encoded = true) lang: String): Observable<WelcomeGuideTwoContentResponse>

    /**
     * 提交多个电邮
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/e-bill/email/info")
    fun updateEBillEmails(@Body request: EBillingSubmitEmailsReq): Observable<EBillingSubmitEmailsResponse>

    /**
     * The floor and unit list is posted as GetFloorAndUnitReq to the v2 route. searchFloorUnit
     * posts to floor-unit/freeSearch and returns MoveInSearchFloorResponse instead of
     * MoveInAddressFloorResponse.
     */
    @POST("/ts1/bapi/ms/move-in-route/addr/floor-unit/list/v2")
    @Headers("Authorization:Access")
    fun getFloorUnitList(@Body request: GetFloorAndUnitReq): Observable<MoveInAddressFloorResponse>

    /**
     * 获取REC配置
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/renew/rec/settings")
    fun getRecSettings(): Observable<GetRECConfigurationResponse>

    /**
     * 模糊搜索地址
     */
    @Headers("Authorization:Access")
    @POST("/ts1/bapi/ms/move-in-route/addr/search/v2")
    fun searchAddressV2(@Body addressReqBodyV2: AddressReqBodyV2): Observable<AddressListResponseV2>

    /**
     * 判断是否AutoPay Applied
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/management/checkAutoPayApplied")
    fun checkAutoPayApplied(@Body request: CheckAutoPayAppliedReq): Observable<CheckAutoPayAppliedResponse>

    /** The autopay eligibility of the logged-in customer's accounts (ProfileViewModel.loadInitialData). */
    @Headers("Authorization:Access")
    @GET("/ts1/ms/profile/management/autopay/info")
    fun getAutoPayInfo(): Observable<AutoPayInfoResponse>

    /**
     * 上传文件
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/azure/uploadDoc")
    fun uploadDoc(@Body request: RequestBody): Observable<UploadDocResponse>

    /**
     * 搜索地址,查询地区
     */
    @GET("/ts1/bapi/ms/addr/level1List")
    @Headers("Authorization:Access")
    fun getDistrictList(
        @Query("lang") lang: String,
        @Query("isClp") isClp: Boolean?
    ): Observable<DistrictResponse>

    /**
     * 下载信件
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/renew/fit/letter-download")
    fun downloadFitLetter(@Body request: DownLoadLetterListReq): Observable<ResponseBody>

    /**
     * 增加关联方
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/group-bill/child-account/add")
    fun addChildAccount(@Body request: AddChildAccountReq): Observable<AddChildAccountResponse>

    /**
     * Like getSurveyTemplate, this call takes name, firstLogin and uid as queries that are not
     * encoded, and it uses a path without a leading slash. Unlike getSurveyTemplate, it declares
     * no Authorization header. Answers for the v2 template are posted through submitSurveyV2.
     */
    @GET("ts1/ms/content-management/survey/v2/template")
    fun getSurveyTemplateV2(
        @Query(value = "name", encoded = true) name: String,
        @Query(value = "firstLogin", encoded = true) firstLogin: Boolean,
        @Query(value = "uid", encoded = true) uid: String
    ): Observable<SurveyTemplateResponse>

    /**
     * work-day takes a CheckMoveInDateReq and returns MoveInCheckDateResponse, while
     * checkWorkDateV2 posts a WorkDateReq to work-day2 and returns WorkDateResponse. The two
     * differ in path, body and result, so one cannot replace the other.
     */
    @Headers("Authorization:Access")
    @POST("/ts1/bapi/ms/move-in-route/sap/verify/work-day")
    fun checkWorkDate(@Body request: CheckMoveInDateReq): Observable<MoveInCheckDateResponse>

    /**
     * A page of outstanding balances is requested through a GetOutstandingBalanceListPageReq body.
     * The reply is parsed into BillingSummaryResponse, the same model patchOutstandingBalanceList
     * returns.
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/billing/outstandingBalance/list/page")
    fun getOutstandingBalanceListPage(
        @Body request: GetOutstandingBalanceListPageReq
    ): Observable<BillingSummaryResponse>

    /**
     * Full consumption history is requested through a ConsumptionHistoryReq body and parsed into
     * ConsumptionHistoryResponse. The ca-only GETs for bulk and child history use a different
     * model.
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/consumption/history")
    fun getConsumptionHistory(
        @Body request: ConsumptionHistoryReq
    ): Observable<ConsumptionHistoryResponse>

    /**
     * 获取银行信息
     */
    @GET("/ts1/ms/move-out/bankDetails")
    @Headers("Authorization:Access")
    fun getBankInfo(
        @Query("ca") ca: String,
        @Query("firstName") firstName: String
    ): Observable<BankInfoResponse>

    /**
     * The system date is read with a body-less GET and parsed into MoveInDateResponse, the same
     * model getLastMoveOutDate returns.
     */
    @GET("/ts1/bapi/ms/move-in-route/sap/sys-date")
    @Headers("Authorization:Access")
    fun getSystemDate(): Observable<MoveInDateResponse>

    /**
     *  网络未生效之前的注册接口
     */
    @POST("/ts1/ms/profile/creation/register")
    fun registerProfile(@Body request: RegisterRequest): Observable<ProfileRegisterResponse>

    /**
     * 获取邮箱code接口-for profile section
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/accountdetails/email/otp")
    fun sendEmailOtp(@Body request: EditEmailOtpReq): Observable<EditEmailOtpResponse>

    @Headers("Authorization:Access")
    @GET("/ts1/ms/profile/identity/auth/account/sso/aem/graphql/execute.json/clphk-postlogin/projectedConsumptionNote{lang}")
    fun getProjectedConsumptionNote(@Path(value = "lang", encoded = true) lang: String): Observable<TncApiModel>

    /**
     * Free-text floor and unit search posts a SearchFloorUnitReq. The structured list comes from
     * getFloorUnitList, which uses a different request and response model.
     */
    @Headers("Authorization:Access")
    @POST("/ts1/bapi/ms/move-in-route/addr/floor-unit/freeSearch")
    fun searchFloorUnit(
        @Body request: SearchFloorUnitReq
    ): Observable<MoveInSearchFloorResponse>

    @POST("/ts1/ms/profile/identity/findValidBPForAddService")
    @Headers("Authorization:Access")
    fun findValidBpForAddService(@Body request: BPAddServiceRequest): Observable<BPAddServiceResponse>

    /**
     * 查询新验证BP
     */
    @GET("ts1/bapi/ms/move-in-route/sap/getBpNumberConsent")
    @Headers("Authorization:Access")
    fun getBpNumberConsent(@Query("bpNumber") bpNumber: String): Observable<BpNumberConsentResponse>

    /**
     * 验证入紧链接连通性
     */
    @Headers("Authorization:Access")
    @POST("/ts1/bapi/ms/move-in-route/linkCheck")
    fun checkMoveInLink(@Body request: MoveInLinkCheckReqBody): Observable<MoveInLinkCheckResponse>

    /**
     * Both path values are encoded=true, so they are inserted raw. A path value containing /
     * therefore adds extra segments under apply-for-service-banner. The graphql parameter is
     * introduced by the literal %3B in the template, and the Kotlin parameter ptah is bound to
     * {path} through its annotation.
     */
    @GET("/ts1/ms/profile/identity/auth/account/sso/aem/graphql/execute.json/clphk-postlogin/getAFSButtonList%3Bpath=/content/dam/clphk-postlogin/contentfragment/{lang}/apply-for-service-banner/{path}")
    @Headers("Authorization:Access")
    fun getAfsButtonList(
        @Path("lang", encoded = true) lang: String,
        @Path("path", encoded = true) ptah: String
    ): Observable<ApplyForServiceResponse>

    /**
     * data-report, data-bill (getGroupBillChildDetail) and data-files (getGroupBillFiles) each
     * take one ca query, and each is parsed into its own GroupBillDetail model.
     */
    @GET("/ts1/ms/group-bill/data-report")
    @Headers("Authorization:Access")
    fun getGroupBillReports(@Query("ca") ca: String): Observable<GroupBillDetailReportsResponse>

    /**
     * 团体账单账单文件列表
     */
    @GET("/ts1/ms/group-bill/data-files")
    @Headers("Authorization:Access")
    fun getGroupBillFiles(@Query("ca") ca: String): Observable<GroupBillDetailFilesResponse>

    /**
     * Profile编辑验证 多SocialMedia
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/register/eligibilityCheckAndLogin")
    fun eligibilityCheckAndLogin(@Body request: EligibilityCheckAndLoginReq): Observable<EligibilityCheckAndLoginResponse>

    /**
     * Four methods use /ts1/ms/e-bill/email/info. This call and getEBillEmails send the same GET
     * but parse into EmailInfoResponse and EBillingGetEmailsResponse respectively.
     * submitEBillEmailInfo and updateEBillEmails send the same POST body but parse into
     * GlobalResponse and EBillingSubmitEmailsResponse.
     */
    @Headers("Authorization:Access")
    @GET("/ts1/ms/e-bill/email/info")
    fun getEmailInfo(@Query(value = "ca") ca: String): Observable<EmailInfoResponse>

    /**
     * 获取已经提交的E-Bill电邮
     */
    @GET("/ts1/ms/e-bill/email/info")
    @Headers("Authorization:Access")
    fun getEBillEmails(@Query(value = "ca") ca: String): Observable<EBillingGetEmailsResponse>

    @FormUrlEncoded
    @POST("/ts1/ms/profile/management/deleteAccount")
    @Headers("Authorization:Access")
    fun deleteAccount(@FieldMap formMap: Map<String, String>): Observable<DeleteAccountResponse>

    /**
     * 解绑社交媒体账号
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/management/unbindsocialaccount")
    fun unbindSocialAccount(@Body request: UnbindSocialAccountReq): Observable<UnbindSocialAccountResponse>

    /**
     * 提交FIT申请
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/renew/fit/submit")
    fun submitFit(@Body request: RequestBody): Observable<FITSubmitResponse>

    /**
     * 获取关联方详情
     */
    @GET("/ts1/ms/group-bill/child-account/detail")
    @Headers("Authorization:Access")
    fun getChildAccountDetail(@Query("ca") ca: String): Observable<ViewChildAccountDetailResponse>

    /**
     * The lang value is appended unescaped to biometricsTnC, and the reply is parsed into the
     * shared TncApiModel.
     */
    @GET("/ts1/ms/profile/identity/auth/account/sso/aem/graphql/execute.json/clphk-postlogin/biometricsTnC{lang}")
    @Headers("Authorization:Access")
    fun getBiometricsTnc(@Path("lang", encoded = true) lang: String): Observable<TncApiModel>

    /**
     * The HallOfFameSearchReq goes to cert/cert-query, and the reply is parsed into
     * HallOfFameItemResponse. Purchases go through cert/purchase and the CO2 calculation through
     * cert/co2-calc.
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/renew/cert/cert-query")
    fun searchHallOfFame(@Body request: HallOfFameSearchReq): Observable<HallOfFameItemResponse>

    /**
     * 提交缴费结果
     */
    @FormUrlEncoded
    @Headers("Authorization:Access")
    @POST("/ts1/ms/pps/resultapp")
    fun getPayBillResultApp(
        @Field("dr") dr: String,
        @Field("msg") msg: String,
        @Field("lang") lang: String
    ): Observable<PayBillResultAPPResponse>

    /**
     * Prompt data is requested through a GetPromptInfoRequest body. Dismissing a prompt goes
     * through closePrompt under the same /profile/prompt prefix.
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/prompt/getInfo")
    fun getPromptInfo(@Body request: GetPromptInfoRequest): Observable<GetPromptInfoResponse>

    /**
     * The CalculateCO2Req is posted to cert/co2-calc, and the reply is parsed into
     * CalculateCO2Response.
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/renew/cert/co2-calc")
    fun calculateCo2(@Body request: CalculateCO2Req): Observable<CalculateCO2Response>

    /**
     * The CheckBpStatusRequest body goes to checkBpStatusAndConsolidate, and the reply is parsed
     * into CheckBpStatusResponse. This is separate from doConsolidate and its
     * DoConsolidateResponse.
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/identity/checkBpStatusAndConsolidate")
    fun checkBpStatusAndConsolidate(@Body request: CheckBpStatusRequest): Observable<CheckBpStatusResponse>

    /**
     * Here lang is inserted as a folder segment inside folderPath, after a literal %3B, rather
     * than appended as a suffix. Because encoded is true, a value containing / would add path
     * segments. The page text is parsed into TncApiModel.
     */
    @GET("/ts1/ms/profile/identity/auth/account/sso/aem/graphql/execute.json/clphk-postlogin/getFeedInTariffDashboardPageInfo%3BfolderPath=/content/dam/clphk-postlogin/contentfragment/{lang}/fit/dashboard/feed-in-tariff-dashboard")
    @Headers("Authorization:Access")
    fun getFitDashboardPageInfo(@Path("lang", encoded = true) lang: String): Observable<TncApiModel>

    /**
     * No Authorization header is declared for this call. The reply is parsed into
     * LoginVerifyResponse, the same model as the email variant verifyEmailAndUpdateProfile.
     */
    @POST("/ts1/ms/profile/accountdetails/phone/verifyAndUpdateProfile")
    fun verifyPhoneAndUpdateProfile(@Body request: VerifyPhoneAndUpdateProfileReq): Observable<LoginVerifyResponse>

    /**
     * Group bill info is requested through a GroupBillInfoReq body and parsed into
     * GroupBillInfoResponse, separate from the data-* GETs.
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/group-bill/info")
    fun getGroupBillInfo(@Body request: GroupBillInfoReq): Observable<GroupBillInfoResponse>

    /**
     * The letter list is read with a LetterListReq body and parsed into FitLetterModelResponse.
     * The letters themselves are fetched through downloadFitLetter, which returns a raw, fully
     * buffered ResponseBody.
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/renew/fit/letter-list")
    fun getFitLetterList(@Body request: LetterListReq): Observable<FitLetterModelResponse>

    /**
     * The lang value is appended unescaped to districtAddressToolTip. getDistrictList sends isClp
     * as a nullable Boolean, and when that value is null Retrofit leaves the isClp parameter out
     * of the query entirely.
     */
    @GET("/ts1/ms/profile/identity/auth/account/sso/aem/graphql/execute.json/clphk-postlogin/districtAddressToolTip{lang}")
    @Headers("Authorization:Access")
    fun getDistrictTooltips(@Path("lang", encoded = true) lang: String): Observable<DistrictTooltipsContentResponse>

    /**
     * The EEUSCaAndEnglishNameReq is posted to /eeus/preLogin, and the reply is parsed into
     * EEUSCheckCaAndEnglishNameResponse.
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/eeus/preLogin")
    fun checkEeusCaAndEnglishName(@Body request: EEUSCaAndEnglishNameReq): Observable<EEUSCheckCaAndEnglishNameResponse>

    /**
     * calist-unfilter shares the CaListResponse model with calist/all-applications, whereas the
     * plain calist route uses FITCAListResponse.
     */
    @GET("/ts1/ms/renew/fit/calist-unfilter")
    @Headers("Authorization:Access")
    fun getUnfilteredFitCaList(): Observable<CaListResponse>

    /**
     * The URL pattern matches getAfsButtonList, with lang and path inserted raw after the literal
     * %3B. Unlike getAfsButtonList, this call declares no Authorization header.
     */
    @GET("/ts1/ms/profile/identity/auth/account/sso/aem/graphql/execute.json/clphk-postlogin/getDiscoverButtonList%3Bpath=/content/dam/clphk-postlogin/contentfragment/{lang}/discover-settings/{path}")
    fun getDiscoverButtonList(
        @Path("lang", encoded = true) lang: String,
        @Path("path", encoded = true) path: String
    ): Observable<DiscoverMenuResponse>

    /**
     * 下载用电数据
     */
    @GET("/ts1/ms/consumption/download")
    @Headers("Authorization:Access")
    @Streaming
    fun downloadConsumption(
        @Query("ca") ca: String,
        @Query("startDate") startDate: String,
        @Query("expireDate") expireDate: String,
        @Query("outputFormat") outputFormat: String,
        @Query("mode") mode: String
    ): Observable<ResponseBody>

    /**
     * The CheckBpIdRequest is posted under the move-in identity route, and the reply is parsed
     * into CheckBpIdStatusResponse. checkMoveInIdentityStatus, on the same prefix, takes no body.
     */
    @Headers("Authorization:Access")
    @POST("/ts1/bapi/ms/move-in-route/identity/checkBpIdStatus")
    fun checkBpIdStatus(@Body request: CheckBpIdRequest): Observable<CheckBpIdStatusResponse>

    @Headers("Authorization:Access")
    @POST("/ts1/ms/profile/accountManagement/aliveTracking")
    fun trackAlive(): Observable<AliveTrackingResponse>

    /**
     * 获取延期缴费日期
     */
    @GET("/ts1/ms/payment/defer-date")
    @Headers("Authorization:Access")
    fun getExtensionDate(@Query("ca") ca: String): Observable<GetExtensionDateResponse>

    /**
     * This authenticated call posts an AesEncryptReq to /admin/aes/encrypt. encryptEvMoveInToken
     * posts to a different route, encryption/v1/encrypt, which has no leading slash and declares
     * no Authorization header.
     */
    @Headers("Authorization:Access")
    @POST("/ts1/ms/admin/aes/encrypt")
    fun aesEncrypt(@Body request: AesEncryptReq): Observable<AesEncryptResponse>
}
