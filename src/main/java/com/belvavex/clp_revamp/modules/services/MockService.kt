/*
 * Implements the four API interfaces by answering each call inside the app, with no request built
 * from the arguments. In nearly every method the arguments are discarded, and the method passes a
 * fixed resource name plus the response type's kotlinx serializer to the one shared MockUtils,
 * returning the Observable it produces. A handful of download and update methods build a T_2 value
 * in place with Observable.just instead, and two methods return Observable.empty(). No method
 * writes state, so calls need no particular order and a submit never changes what a later get
 * returns.
 */
package com.belvavex.clp_revamp.modules.services

import app.api.AemContentApi
import app.api.AccountApi
import api.ApiService
import app.api.ExtendedApi

import A9.U_2

import a8.H_2
import a8.Q_2
import a8.T_2

import android.content.Context

import com.belvavex.clp_revamp.mock.MockUtils
import com.belvavex.clp_revamp.modules.account.models.AddressDetailApiModel
import com.belvavex.clp_revamp.modules.billing.models.AccountDetailsByCaResponse
import com.belvavex.clp_revamp.modules.billing.models.AutoPaySubmitResponse
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountApiModel
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountListResponse
import com.belvavex.clp_revamp.modules.billing.models.BillingBreakdownResponse
import com.belvavex.clp_revamp.modules.billing.models.BillingInsightCardResponse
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
import com.belvavex.clp_revamp.modules.billing.models.SecondaryContractAccountApiModel
import com.belvavex.clp_revamp.modules.billing.models.SetBillingDateResponse
import com.belvavex.clp_revamp.modules.billing.models.SubmitGroupBillModel
import com.belvavex.clp_revamp.modules.billing.models.TransactionHistoryResponse
import com.belvavex.clp_revamp.modules.common.GlobalResponse
import com.belvavex.clp_revamp.modules.common.models.AliveTrackingResponse
import com.belvavex.clp_revamp.modules.common.models.DeviceResponse
import com.belvavex.clp_revamp.modules.common.models.NormalSubmitResponse
import com.belvavex.clp_revamp.modules.common.models.StaticBannerResponse
import com.belvavex.clp_revamp.modules.common.models.SurveySubmitThankYouPageResponse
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
import com.belvavex.clp_revamp.modules.melvenor.models.VelvivelPointDetailApiModel
import com.belvavex.clp_revamp.modules.melvenor.models.VelvivelPointStatusApiModel
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorApiAEMCategoryModel
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorApiAEMModel
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorApiModel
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
import com.belvavex.clp_revamp.modules.fit.models.ClpFITAppFormModel
import com.belvavex.clp_revamp.modules.fit.models.ClpFITPickListModel
import com.belvavex.clp_revamp.modules.fit.models.ClpFITSummaryFormModel
import com.belvavex.clp_revamp.modules.fit.models.ClpFITThankPageFormModel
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
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaResponse
import com.belvavex.clp_revamp.modules.home.models.SaveTurnOnResponse
import com.belvavex.clp_revamp.modules.home.models.ServiceAvailableResponse
import com.belvavex.clp_revamp.modules.alravo.models.AlraVoSubmitResponse
import com.belvavex.clp_revamp.modules.login.models.CheckBpIdStatusResponse
import com.belvavex.clp_revamp.modules.login.models.CheckIdentityStatusResponse
import com.belvavex.clp_revamp.modules.login.models.ConsolidateCheckResponse
import com.belvavex.clp_revamp.modules.login.models.CrmActivityApiModel
import com.belvavex.clp_revamp.modules.login.models.CrmActivityRequestModel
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
import com.belvavex.clp_revamp.modules.login.models.NameTitleDropdownOptionsModel
import com.belvavex.clp_revamp.modules.login.models.PasswordLessLabelsResponse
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
import com.belvavex.clp_revamp.modules.profile.models.AssociationValidateApiModel
import com.belvavex.clp_revamp.modules.profile.models.AvailableCaLIsResponse
import com.belvavex.clp_revamp.modules.profile.models.BackendResponseEmailAssociatedApiModel
import com.belvavex.clp_revamp.modules.profile.models.BackendResponseGlobalResponseApi
import com.belvavex.clp_revamp.modules.profile.models.BindIAmSmartResponse
import com.belvavex.clp_revamp.modules.profile.models.ChangePwdResponse
import com.belvavex.clp_revamp.modules.profile.models.CheckGroupBillButtonByCaResponse
import com.belvavex.clp_revamp.modules.profile.models.ContractAccountsBaseApiModel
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
import com.belvavex.clp_revamp.modules.profile.models.SecondaryAssociationApiModel
import com.belvavex.clp_revamp.modules.profile.models.TncApiModel
import com.belvavex.clp_revamp.modules.profile.models.UnbindSocialAccountResponse
import com.belvavex.clp_revamp.modules.profile.models.UpdateOptionalFieldResponse
import com.belvavex.clp_revamp.modules.profile.models.UploadDocResponse
import com.belvavex.clp_revamp.modules.profile.models.UploadIdVerificationFileResponse
import com.belvavex.clp_revamp.modules.profile.models.ViewChildAccountDetailResponse
import com.belvavex.clp_revamp.modules.rec.models.CalculateCO2Response
import com.belvavex.clp_revamp.modules.rec.models.GetRECConfigurationResponse
import com.belvavex.clp_revamp.modules.rec.models.HallOfFameItemResponse
import com.belvavex.clp_revamp.modules.rec.models.RECAemModel
import com.belvavex.clp_revamp.modules.rec.models.RECCaListResponse
import com.belvavex.clp_revamp.modules.rec.models.RecSubmitResponse
import com.belvavex.clp_revamp.modules.services.api.Bodys.AddChildAccountReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.AddressReqBodyV2
import com.belvavex.clp_revamp.modules.services.api.Bodys.AesEncryptReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.AssociatedAccount
import com.belvavex.clp_revamp.modules.services.api.Bodys.AssociatedAccountSubmit
import com.belvavex.clp_revamp.modules.services.api.Bodys.AssociatedAccountValidate
import com.belvavex.clp_revamp.modules.services.api.Bodys.AssociationReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.AutoPaySubmitReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.BPAddServiceRequest
import com.belvavex.clp_revamp.modules.services.api.Bodys.BillTransactionHistoryReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.BindIAmSmartReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.CaBody
import com.belvavex.clp_revamp.modules.services.api.Bodys.CaValidationReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.CalculateCO2Req
import com.belvavex.clp_revamp.modules.services.api.Bodys.ChangePwdReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.CheckAutoPayAppliedReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.CheckBpIdRequest
import com.belvavex.clp_revamp.modules.services.api.Bodys.CheckBpStatusRequest
import com.belvavex.clp_revamp.modules.services.api.Bodys.CheckContactInfoRequest
import com.belvavex.clp_revamp.modules.services.api.Bodys.CheckEmailReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.CheckMoveInDateReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.CheckPasswordExist
import com.belvavex.clp_revamp.modules.services.api.Bodys.ClosePromptInfoRequest
import com.belvavex.clp_revamp.modules.services.api.Bodys.CompleteRegisterRequest
import com.belvavex.clp_revamp.modules.services.api.Bodys.ConsumptionHistoryReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.DashboardRequest
import com.belvavex.clp_revamp.modules.services.api.Bodys.DeviceInfoReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.DoConsolidateBody
import com.belvavex.clp_revamp.modules.services.api.Bodys.VelvivelPointDetail
import com.belvavex.clp_revamp.modules.services.api.Bodys.VelvivelPointStatus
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
import com.belvavex.clp_revamp.modules.services.api.Bodys.UpdateInfo
import com.belvavex.clp_revamp.modules.services.api.Bodys.UpdateNotificationStatusReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.UpdatePostalAddressReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.UpdatedDisplayNameReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.ValidatePremiseReqBody
import com.belvavex.clp_revamp.modules.services.api.Bodys.VerifyAndUpdateProfileReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.VerifyEmailAndUpdateProfileReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.VerifyPhoneAndUpdateProfileReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.VerifyPrimaryEmailReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.WorkDateReq
import com.belvavex.clp_revamp.modules.splash.models.CXSplashAdsModel
import com.belvavex.clp_revamp.modules.splash.models.ClpBannerModel
import com.belvavex.clp_revamp.modules.splash.models.ClpCheckAppVersionModel
import com.belvavex.clp_revamp.modules.splash.models.ClpCheckOutageModel
import com.belvavex.clp_revamp.modules.splash.models.ClpGlobalAlertModel
import com.belvavex.clp_revamp.modules.splash.models.ClpSlideShowModel

import io.reactivex.Observable

// Serves every API call from bundled mock JSON instead of the network.
class MockService(context: Context) : AccountApi, ExtendedApi, AemContentApi, ApiService {
    /**
     * Built once from the constructor's Context and shared by every loading method below. Holding
     * one instance means each call reuses the same loader instead of creating a new one per
     * request.
     */
    val mockUtils = MockUtils(context)
    /**
     * The request is never read. Whatever address the caller sends, the same
     * "update_postal_address" name and serializer reach loadMockJson, so to test another outcome
     * the file contents must change, not the request.
     */
    override fun updatePostalAddress(request: UpdatePostalAddressReq): Observable<UpdatePostalAddressResponse> = mockUtils.loadMockJson("update_postal_address", UpdatePostalAddressResponse.serializer())
    /**
     * The Q_2 parts are not read, so an upload with no parts and one with many get the same
     * "upload_doc" answer.
     */
    override fun uploadDoc(parts: Q_2): Observable<UploadDocResponse> = mockUtils.loadMockJson("upload_doc", UploadDocResponse.serializer())
    /**
     * Four methods pass this same "loginOtpVerify_response" name and LoginVerifyResponse
     * serializer: this one, loginByPassword, verifyEmailAndUpdateProfile and
     * verifyPhoneAndUpdateProfile. Editing that file changes the result of all four login and
     * verify flows together.
     */
    override fun verifyPasswordlessOtp(request: LoginOtpVerifyRequestBody): Observable<LoginVerifyResponse> = mockUtils.loadMockJson("loginOtpVerify_response", LoginVerifyResponse.serializer())
    /**
     * getEeusAesKey also loads "get_res_key_response" as GetRSAKeyResponse, so both key lookups
     * hand back the same key data.
     */
    override fun getPiiRsaKey(): Observable<GetRSAKeyResponse> = mockUtils.loadMockJson("get_res_key_response", GetRSAKeyResponse.serializer())
    /**
     * Takes no arguments; the availability answer is whatever the "service_availability_response"
     * file holds.
     */
    override fun getServiceAvailability(): Observable<ServiceAvailableResponse> = mockUtils.loadMockJson("service_availability_response", ServiceAvailableResponse.serializer())
    /**
     * The move-out request is ignored, so every submission gets the same "move_out_submit" result,
     * whatever dates or accounts it carries.
     */
    override fun submitMoveOut(request: MoveOutSubmitReq): Observable<MoveOutSubmitResponse> = mockUtils.loadMockJson("move_out_submit", MoveOutSubmitResponse.serializer())
    /**
     * Takes no arguments and loads its own file, separate from the "home_move_check_response" file
     * the move-out and AlraVo checks share.
     */
    override fun checkMoveInIdentityStatus(): Observable<CheckIdentityStatusResponse> = mockUtils.loadMockJson("check_identity_status_response", CheckIdentityStatusResponse.serializer())
    /**
     * checkAlraVoStatus returns the same "home_move_check_response" file, so both status checks
     * report the same state.
     */
    override fun checkMoveOutStatus(): Observable<CheckIdentityStatusResponse> = mockUtils.loadMockJson("home_move_check_response", CheckIdentityStatusResponse.serializer())
    /**
     * Returns the "ca_list_model" list as GetCaListResponse; no masking is done here, so any
     * masking seen comes from the file's contents.
     */
    override fun getMaskedCaList(): Observable<GetCaListResponse>  = mockUtils.loadMockJson("ca_list_model", GetCaListResponse.serializer())
    /**
     * The incoming list is not sorted or read. The answer is the shared "billing_account_list"
     * file, so the order the caller sees is the file's order, not one derived from the request.
     */
    override fun sortGroupBillAccountList(request: List<BillingAccountApiModel>): Observable<BillingAccountListResponse> = mockUtils.loadMockJson("billing_account_list", BillingAccountListResponse.serializer())
    /**
     * Same as sortGroupBillAccountList: the list argument is ignored and "billing_account_list" is
     * loaded. Four methods share that file, so editing it changes this sort, the group bill sort,
     * getGroupBillCaList and getBillingAccountList.
     */
    override fun sortBillingAccountList(request: List<BillingAccountApiModel>): Observable<BillingAccountListResponse> = mockUtils.loadMockJson("billing_account_list", BillingAccountListResponse.serializer())
    /**
     * The flag is not consulted, so true and false give the same "billing_account_list" result.
     */
    override fun getGroupBillCaList(flag: Boolean): Observable<BillingAccountListResponse> = mockUtils.loadMockJson("billing_account_list", BillingAccountListResponse.serializer())
    /**
     * The BillingSummaryModel is ignored, and getOutstandingBalanceListPage loads the same
     * "billing_summary" file, so a patch is never reflected in a later page request.
     */
    override fun patchOutstandingBalanceList(request: BillingSummaryModel): Observable<BillingSummaryResponse> = mockUtils.loadMockJson("billing_summary", BillingSummaryResponse.serializer())
    /**
     * Paging fields in the request are not read, so each page number returns the same
     * "billing_summary" content; code that pages until a short or empty page will never see one
     * unless the file itself is short or empty.
     */
    override fun getOutstandingBalanceListPage(request: GetOutstandingBalanceListPageReq): Observable<BillingSummaryResponse> = mockUtils.loadMockJson("billing_summary", BillingSummaryResponse.serializer())
    /**
     * Both ca and type are ignored, so each account and type combination shares one
     * "available_ca_list_response" answer.
     */
    override fun getAvailableCaList(ca: String, type: String): Observable<AvailableCaLIsResponse> = mockUtils.loadMockJson("available_ca_list_response", AvailableCaLIsResponse.serializer())
    /**
     * The breakdown request is not read; every bill gets the "billing_breakdown" content.
     */
    override fun getBillBreakdown(request: GetBillBreakdownReq): Observable<BillingBreakdownResponse> = mockUtils.loadMockJson("billing_breakdown", BillingBreakdownResponse.serializer())
    override fun getAccountDetailsByCa(ca: String): Observable<AccountDetailsByCaResponse> = mockUtils.loadMockJson("move_out_unaccountability_response", AccountDetailsByCaResponse.serializer())
    /**
     * Neither the ca nor the nullable dates are read, so passing null for startDate and endDate
     * gives the same result as a set range. This loads "billing_transaction_history_ca", a
     * different file from the one getTransactionHistoryBilling uses.
     */
    override fun getTransactionHistory(ca: String, startDate: String?, endDate: String?): Observable<TransactionHistoryResponse> = mockUtils.loadMockJson("billing_transaction_history_ca", TransactionHistoryResponse.serializer())
    /**
     * Loads "billing_transaction_history" rather than the "_ca" file used by
     * getTransactionHistory, so the two history calls can return different content for the same
     * account.
     */
    override fun getTransactionHistoryBilling(request: BillTransactionHistoryReq): Observable<TransactionHistoryResponse> = mockUtils.loadMockJson("billing_transaction_history", TransactionHistoryResponse.serializer())
    /**
     * The ca is ignored. setBillingDate writes nothing back, so the date here stays whatever
     * "get_billing_date" holds even after a set call.
     */
    override fun getBillingDate(ca: String): Observable<GetBillingDateResponse> = mockUtils.loadMockJson("get_billing_date", GetBillingDateResponse.serializer())
    /**
     * Returns the "set_billing_date" result without storing the chosen date, so a following
     * getBillingDate is unaffected.
     */
    override fun setBillingDate(request: SetBillingDateReq): Observable<SetBillingDateResponse> = mockUtils.loadMockJson("set_billing_date", SetBillingDateResponse.serializer())
    /**
     * Reads "get_extension_date" for any ca; submitExtensionDate stores nothing, so this answer
     * never moves after a submit.
     */
    override fun getExtensionDate(ca: String): Observable<GetExtensionDateResponse> = mockUtils.loadMockJson("get_extension_date", GetExtensionDateResponse.serializer())
    /**
     * The ca is not read; the savings comparison comes from "compare_consumption" as
     * ConsumptionEnergySavingResponse.
     */
    override fun getEnergySavingInfo(ca: String): Observable<ConsumptionEnergySavingResponse> = mockUtils.loadMockJson("compare_consumption", ConsumptionEnergySavingResponse.serializer())
    /**
     * Loads one fixed scenario file, "consumption_info_non_ami_not_enough_data_two", for any ca.
     * To exercise another consumption case, change this name to another resource.
     */
    override fun getConsumptionInfo(ca: String): Observable<ConsumptionInfoResponse> = mockUtils.loadMockJson("consumption_info_non_ami_not_enough_data_two", ConsumptionInfoResponse.serializer())
    /**
     * Bulk history for any ca comes from "bulk_consumption_history_response" as
     * ConsumptionRateCategoryResponse.
     */
    override fun getConsumptionBulkHistory(ca: String): Observable<ConsumptionRateCategoryResponse> = mockUtils.loadMockJson("bulk_consumption_history_response", ConsumptionRateCategoryResponse.serializer())
    /**
     * Same response type as the bulk call but a separate
     * "child_account_consumption_history_response" file, so child and bulk history can differ.
     */
    override fun getChildConsumptionHistory(ca: String): Observable<ConsumptionRateCategoryResponse> = mockUtils.loadMockJson("child_account_consumption_history_response", ConsumptionRateCategoryResponse.serializer())
    /**
     * Whatever period or interval the request asks for, the file named
     * "consumption_history_hourly" is loaded, so a daily or monthly view in the app shows this
     * same content.
     */
    override fun getConsumptionHistory(request: ConsumptionHistoryReq): Observable<ConsumptionHistoryResponse> = mockUtils.loadMockJson("consumption_history_hourly", ConsumptionHistoryResponse.serializer())
    /**
     * The form map is not read, so any percentage sent, including an empty map, gets the same
     * "consumption_alert_percent" answer.
     */
    override fun updateAlertPercent(formMap: MutableMap<String, String>): Observable<ConsumptionAlertPercentResponse> = mockUtils.loadMockJson("consumption_alert_percent", ConsumptionAlertPercentResponse.serializer())
    /**
     * The ca is ignored; every account shows the "contract_list_response" contracts.
     */
    override fun getContractList(ca: String): Observable<ContractListResponse> = mockUtils.loadMockJson("contract_list_response", ContractListResponse.serializer())
    /**
     * Child details for any group bill ca come from "group_bill_child_response".
     */
    override fun getGroupBillChildDetail(ca: String): Observable<GroupBillDetailChildResponse> = mockUtils.loadMockJson("group_bill_child_response", GroupBillDetailChildResponse.serializer())
    /**
     * Reports are the same "group_bill_report_response" content for each ca.
     */
    override fun getGroupBillReports(ca: String): Observable<GroupBillDetailReportsResponse> = mockUtils.loadMockJson("group_bill_report_response", GroupBillDetailReportsResponse.serializer())
    /**
     * Like every terms call below, the language is not read, so each language gets the same text
     * from "tnc_auto_pay".
     */
    override fun getAutopayTnc(language: String): Observable<TncApiModel> = mockUtils.loadMockJson("tnc_auto_pay", TncApiModel.serializer())
    /**
     * Language is ignored; the e-bill terms come from "tnc_eBill_pay", and that mixed-case name
     * must match the resource exactly.
     */
    override fun getEBillTnc(language: String): Observable<TncApiModel> = mockUtils.loadMockJson("tnc_eBill_pay", TncApiModel.serializer())
    /**
     * getFeedInTariffDashboardInfo loads this same "bill_breakdown_info_note" file as TncApiModel,
     * so editing it changes both texts.
     */
    override fun getBillBreakdownTnc(language: String): Observable<TncApiModel> = mockUtils.loadMockJson("bill_breakdown_info_note", TncApiModel.serializer())
    /**
     * Shares "bill_breakdown_info_note" with getBillBreakdownTnc; the language argument is not
     * read.
     */
    override fun getFeedInTariffDashboardInfo(language: String): Observable<TncApiModel> = mockUtils.loadMockJson("bill_breakdown_info_note", TncApiModel.serializer())
    /**
     * Projected consumption terms come from "tnc_consumption" for any language.
     */
    override fun getProjectedConsumptionTnc(language: String): Observable<TncApiModel> = mockUtils.loadMockJson("tnc_consumption", TncApiModel.serializer())
    /**
     * Download terms come from "tnc_consumption_download" for any language.
     */
    override fun getConsumptionDownloadTnc(language: String): Observable<TncApiModel> = mockUtils.loadMockJson("tnc_consumption_download", TncApiModel.serializer())
    /**
     * The projected consumption note comes from "tnc_consumption_note"; language is ignored.
     */
    override fun getProjectedConsumptionNote(language: String): Observable<TncApiModel> = mockUtils.loadMockJson("tnc_consumption_note", TncApiModel.serializer())
    /**
     * The history note comes from "tnc_consumption_history_note" for each language.
     */
    override fun getConsumptionHistoryNote(language: String): Observable<TncApiModel> = mockUtils.loadMockJson("tnc_consumption_history_note", TncApiModel.serializer())
    /**
     * The energy saving note comes from "tnc_consumption_energy_saving_note", whatever language is
     * passed.
     */
    override fun getEnergySavingNote(language: String): Observable<TncApiModel> = mockUtils.loadMockJson("tnc_consumption_energy_saving_note", TncApiModel.serializer())
    /**
     * Group bill terms come from "tnc_group_bill", whatever language is passed.
     */
    override fun getGroupBillTnc(language: String): Observable<TncApiModel> = mockUtils.loadMockJson("tnc_group_bill", TncApiModel.serializer())
    /**
     * The DashboardRequest is not read; each dashboard query returns the "dashboard_chart_list"
     * charts.
     */
    override fun getFitDashboard(request: DashboardRequest): Observable<DashboardChartResponse> = mockUtils.loadMockJson("dashboard_chart_list", DashboardChartResponse.serializer())
    /**
     * Loads "renew_fit_ca_list" as FITCAListResponse, a different file and type from the
     * unfiltered list below, so the two lists are not derived from each other.
     */
    override fun getFitCaList(): Observable<FITCAListResponse> = mockUtils.loadMockJson("renew_fit_ca_list", FITCAListResponse.serializer())
    /**
     * Shares "select_ca_list_model" with getAllApplicationsCaList, both read as CaListResponse.
     */
    override fun getFitCaListUnfiltered(): Observable<CaListResponse> = mockUtils.loadMockJson("select_ca_list_model", CaListResponse.serializer())
    /**
     * The FPS code request is ignored; the code is the content of "fps_code_response".
     */
    override fun getFpsCode(request: FPSCodeReq): Observable<GetFPSCodeResponse> = mockUtils.loadMockJson("fps_code_response", GetFPSCodeResponse.serializer())
    /**
     * Progress for any tracking request comes from "progress_tracking".
     */
    override fun getFitProgressTracking(request: ProgressTrackingReq): Observable<FitTrackingProgressResponse> = mockUtils.loadMockJson("progress_tracking", FitTrackingProgressResponse.serializer())
    /**
     * The VelvivelPointDetail body is not read; the balance is whatever "velvivelPointDetail"
     * holds.
     */
    override fun getVelvivelBalance(body: VelvivelPointDetail): Observable<VelvivelPointDetailApiModel>  = mockUtils.loadMockJson("velvivelPointDetail", VelvivelPointDetailApiModel.serializer())
    /**
     * Point status comes from "velvivelPointStatus" for any body.
     */
    override fun getVelvivelPointStatus(body: VelvivelPointStatus): Observable<VelvivelPointStatusApiModel> = mockUtils.loadMockJson("velvivelPointStatus", VelvivelPointStatusApiModel.serializer())
    /**
     * Six list methods, 373 to 378, all load "eco_feed_list" as MelveNorApiModel. contractAccount,
     * language and parameters are ignored, so paging or filter keys in the map return the same
     * feed each time.
     */
    override fun getMelveNorList(contractAccount: String, language: String, parameters: Map<String, String>): Observable<MelveNorApiModel> = mockUtils.loadMockJson("eco_feed_list", MelveNorApiModel.serializer())
    /**
     * Home feed: same "eco_feed_list" content as the other five list calls.
     */
    override fun getHomeMelveNorList(contractAccount: String, language: String, parameters: Map<String, String>): Observable<MelveNorApiModel> = mockUtils.loadMockJson("eco_feed_list", MelveNorApiModel.serializer())
    /**
     * Billing feed: same "eco_feed_list" content; the arguments are not read.
     */
    override fun getBillingMelveNorList(contractAccount: String, language: String, parameters: Map<String, String>): Observable<MelveNorApiModel> = mockUtils.loadMockJson("eco_feed_list", MelveNorApiModel.serializer())
    /**
     * Consumption feed: same "eco_feed_list" content; the arguments are not read.
     */
    override fun getConsumptionMelveNorList(contractAccount: String, language: String, parameters: Map<String, String>): Observable<MelveNorApiModel> = mockUtils.loadMockJson("eco_feed_list", MelveNorApiModel.serializer())
    /**
     * Discover feed: same "eco_feed_list" content; the arguments are not read.
     */
    override fun getDiscoverMelveNorList(contractAccount: String, language: String, parameters: Map<String, String>): Observable<MelveNorApiModel> = mockUtils.loadMockJson("eco_feed_list", MelveNorApiModel.serializer())
    /**
     * Takes no contract account, yet returns the same "eco_feed_list" as the signed-in variants,
     * so the public and account feeds match.
     */
    override fun getPublicMelveNorList(language: String, parameters: Map<String, String>): Observable<MelveNorApiModel> = mockUtils.loadMockJson("eco_feed_list", MelveNorApiModel.serializer())
    /**
     * language, path and now are not read, so each content path and each time give the single
     * "eco_feed_consumption" result.
     */
    override fun getMelveNorAemContent(language: String, path: String, now: String): Observable<MelveNorApiAEMModel> = mockUtils.loadMockJson("eco_feed_consumption", MelveNorApiAEMModel.serializer())
    /**
     * Categories come from "eco_feed_category_data" for any language.
     */
    override fun getMelveNorCategories(language: String): Observable<MelveNorApiAEMCategoryModel>  = mockUtils.loadMockJson("eco_feed_category_data", MelveNorApiAEMCategoryModel.serializer())
    /**
     * Loads "profile_info" as ProfileModelResponse, the same name and type getProfileInfo and
     * getProfileInfoV2 use.
     */
    override fun getEcoFunInfo(): Observable<ProfileModelResponse> = mockUtils.loadMockJson("profile_info", ProfileModelResponse.serializer())
    /**
     * name, flag and uid are ignored; getSurveyTemplateV2 loads the same
     * "get_survey_template_response", so both versions show one template.
     */
    override fun getSurveyTemplate(name: String, flag: Boolean, uid: String): Observable<SurveyTemplateResponse> = mockUtils.loadMockJson("get_survey_template_response", SurveyTemplateResponse.serializer())
    /**
     * The survey name is not read; the counter answer is the shared "survey_submit_response".
     */
    override fun submitSurveyPageCounter(name: String): Observable<NormalSubmitResponse> = mockUtils.loadMockJson("survey_submit_response", NormalSubmitResponse.serializer())
    /**
     * submitSurvey, submitSurveyV2 and submitSurveyPageCounter all load "survey_submit_response"
     * as NormalSubmitResponse, so editing it changes all three results.
     */
    override fun submitSurvey(request: SurveySubmitReq): Observable<NormalSubmitResponse> = mockUtils.loadMockJson("survey_submit_response", NormalSubmitResponse.serializer())
    /**
     * V2 gets the same answer as submitSurvey; the request body is ignored.
     */
    override fun submitSurveyV2(request: SurveySubmitReq): Observable<NormalSubmitResponse> = mockUtils.loadMockJson("survey_submit_response", NormalSubmitResponse.serializer())
    /**
     * Insights for any ca come from "get_insight_list".
     */
    override fun getBillingInsights(ca: String): Observable<InsightResponse> = mockUtils.loadMockJson("get_insight_list", InsightResponse.serializer())
    /**
     * The insight card is the "get_billing_insight_card" content for each language.
     */
    override fun getBillingInsightCard(language: String): Observable<BillingInsightCardResponse> = mockUtils.loadMockJson("get_billing_insight_card", BillingInsightCardResponse.serializer())
    /**
     * REC settings come from "get_rec_configuration".
     */
    override fun getRecSettings(): Observable<GetRECConfigurationResponse> = mockUtils.loadMockJson("get_rec_configuration", GetRECConfigurationResponse.serializer())
    /**
     * The eligible account list comes from "rec_eligibility_ca_list".
     */
    override fun getRecCaList(): Observable<RECCaListResponse> = mockUtils.loadMockJson("rec_eligibility_ca_list", RECCaListResponse.serializer())
    /**
     * The AssociatedAccountSubmit body is ignored; the base accounts come from
     * "contract_account_base".
     */
    override fun getSecondaryContractAccountsBase(body: AssociatedAccountSubmit): Observable<ContractAccountsBaseApiModel> = mockUtils.loadMockJson("contract_account_base", ContractAccountsBaseApiModel.serializer())
    /**
     * The resource name uses a hyphen, "address-detail", while most names here use underscores;
     * the string must match the resource exactly.
     */
    override fun getAddressDetails(body: CaBody): Observable<AddressDetailApiModel> = mockUtils.loadMockJson("address-detail", AddressDetailApiModel.serializer())
    /**
     * Each association validation answers with "association_validation", whatever accounts are
     * sent.
     */
    override fun validateAssociation(body: AssociatedAccountValidate): Observable<AssociationValidateApiModel> = mockUtils.loadMockJson("association_validation", AssociationValidateApiModel.serializer())
    /**
     * Association data comes from "association_response" for any request.
     */
    override fun getAssociation(request: AssociationReq): Observable<AssociationResponse> = mockUtils.loadMockJson("association_response", AssociationResponse.serializer())
    /**
     * The premise number is ignored. getMoveOutDate loads this same "move_in_last_metering_date"
     * file but decodes it as MoveOutDateResponse, so an edit to the file changes both calls.
     */
    override fun getLastMoveOutDate(premiseNo: String): Observable<MoveInDateResponse> = mockUtils.loadMockJson("move_in_last_metering_date", MoveInDateResponse.serializer())
    /**
     * Shares "move_in_last_metering_date" with getLastMoveOutDate, decoded as MoveOutDateResponse;
     * the ca is not read.
     */
    override fun getMoveOutDate(ca: String): Observable<MoveOutDateResponse> = mockUtils.loadMockJson("move_in_last_metering_date", MoveOutDateResponse.serializer())
    /**
     * Neither ca nor firstName is read, so each name returns the same "bank_info" record.
     */
    override fun getBankInfo(ca: String, firstName: String): Observable<BankInfoResponse> = mockUtils.loadMockJson("bank_info", BankInfoResponse.serializer())
    /**
     * The group bill button state comes from "check_group_bill_button_ca" for any request.
     */
    override fun checkGroupBillButton(request: GroupBillButtonReq): Observable<CheckGroupBillButtonByCaResponse> = mockUtils.loadMockJson("check_group_bill_button_ca", CheckGroupBillButtonByCaResponse.serializer())
    override fun canViewBillingDetail(): Observable<CheckViewBillingDetailResponse> = mockUtils.loadMockJson("child_account_consumption_history_response", CheckViewBillingDetailResponse.serializer())
    /**
     * The binding request is not read; the result is "bind_i_am_smart".
     */
    override fun bindIAmSmart(request: BindIAmSmartReq): Observable<BindIAmSmartResponse> = mockUtils.loadMockJson("bind_i_am_smart", BindIAmSmartResponse.serializer())
    /**
     * Unbinding returns "unbind_social_account" and changes no stored link, so later profile calls
     * are unaffected.
     */
    override fun unbindSocialAccount(request: UnbindSocialAccountReq): Observable<UnbindSocialAccountResponse> = mockUtils.loadMockJson("unbind_social_account", UnbindSocialAccountResponse.serializer())
    /**
     * Takes no arguments; the answer is "alive_tracking_response", so tracking calls repeat the
     * same reply.
     */
    override fun sendAliveTracking(): Observable<AliveTrackingResponse> = mockUtils.loadMockJson("alive_tracking_response", AliveTrackingResponse.serializer())
    /**
     * Device details in the request are ignored; "devices_info" is loaded.
     */
    override fun submitDeviceInfo(request: DeviceInfoReq): Observable<DeviceResponse> = mockUtils.loadMockJson("devices_info", DeviceResponse.serializer())
    /**
     * forgotPassword loads this same "forgot_id" file as ForgotIdApiResponse, so both recovery
     * flows show one result.
     */
    override fun forgotId(request: ForgetIdReq): Observable<ForgotIdApiResponse> = mockUtils.loadMockJson("forgot_id", ForgotIdApiResponse.serializer())
    /**
     * The now timestamp is not used, so no time-based filtering of ads happens here; the ad is
     * whatever "cx_splash_ad" holds.
     */
    override fun getActiveSplashAd(language: String, now: String): Observable<CXSplashAdsModel> = mockUtils.loadMockJson("cx_splash_ad", CXSplashAdsModel.serializer())
    /**
     * Alerts come from "global_alert" regardless of language or now.
     */
    override fun getActiveGlobalAlerts(language: String, now: String): Observable<ClpGlobalAlertModel>  = mockUtils.loadMockJson("global_alert", ClpGlobalAlertModel.serializer())
    /**
     * Landing terms come from "tnc_eeus_landing" for any language.
     */
    override fun getEeusLandingTnc(language: String): Observable<TncApiModel> = mockUtils.loadMockJson("tnc_eeus_landing", TncApiModel.serializer())
    /**
     * Application terms come from "tnc_eeus" for any language.
     */
    override fun getEeusAppTnc(language: String): Observable<TncApiModel> = mockUtils.loadMockJson("tnc_eeus", TncApiModel.serializer())
	/**
	 * Loads "renew_fit_aem_app_form" as ClpFITSummaryFormModel; language is ignored.
	 */
	override fun getFitSubmitPage(language: String): Observable<ClpFITSummaryFormModel> = mockUtils.loadMockJson("renew_fit_aem_app_form", ClpFITSummaryFormModel.serializer())
	/**
	 * The contact check always answers from "get_and_check_contact_info"; the request fields are
	 * not read.
	 */
	override fun checkContactInfo(request: CheckContactInfoRequest): Observable<CheckContactResponse> = mockUtils.loadMockJson("get_and_check_contact_info", CheckContactResponse.serializer())
	/**
	 * None of the six arguments, from ca through flag, is read, so each combination of filters and
	 * sort gives the "billing_summary_ca" result.
	 */
	override fun getOutstandingBalanceInfo(ca: String, type: String, status: String, sortWFlag: Boolean, userType: String, flag: Boolean): Observable<BillingOutstandingBalanceInfoWithCaResponse> = mockUtils.loadMockJson("billing_summary_ca", BillingOutstandingBalanceInfoWithCaResponse.serializer())
	/**
	 * The requested work date is ignored; "work_date" holds the answer.
	 */
	override fun checkWorkDateV2(request: WorkDateReq): Observable<WorkDateResponse> = mockUtils.loadMockJson("work_date", WorkDateResponse.serializer())
	/**
	 * The CRM activity body is not read; the result comes from "crm_activity".
	 */
	override fun postCrmActivity(body: CrmActivityRequestModel): Observable<CrmActivityApiModel> = mockUtils.loadMockJson("crm_activity", CrmActivityApiModel.serializer())
	/**
	 * Customer info for any request comes from "notification_customer_info".
	 */
	override fun getNotificationCustomerInfo(request: GetNotificationCustomerInfoReq): Observable<NotificationCustomerInfoResponse> = mockUtils.loadMockJson("notification_customer_info", NotificationCustomerInfoResponse.serializer())
	/**
	 * Title options come from "get_name_title_dropdown_options" in any language.
	 */
	override fun getNameTitleDropdownOptions(language: String): Observable<NameTitleDropdownOptionsModel> = mockUtils.loadMockJson("get_name_title_dropdown_options", NameTitleDropdownOptionsModel.serializer())
	/**
	 * Each application gets the "submit_group_bill" answer, whatever accounts the request lists.
	 */
	override fun submitGroupBillApplication(request: SubmitGroupBillReq): Observable<SubmitGroupBillModel> = mockUtils.loadMockJson("submit_group_bill", SubmitGroupBillModel.serializer())
	/**
	 * Validation does not look at the ca in the request; "ca_validation" decides the outcome for
	 * every account.
	 */
	override fun validateGroupBillCa(request: CaValidationReq): Observable<CaValidationModel> = mockUtils.loadMockJson("ca_validation", CaValidationModel.serializer())
	/**
	 * The email in the request is not checked; the verdict is the "ebilling_check_email" content.
	 */
	override fun checkEBillEmail(request: CheckEmailReq): Observable<EBillingCheckEmailResponse> = mockUtils.loadMockJson("ebilling_check_email", EBillingCheckEmailResponse.serializer())
	/**
	 * Subscribed emails for any ca come from "ebilling_subscribe_emails".
	 */
	override fun getEBillEmails(ca: String): Observable<EBillingGetEmailsResponse> = mockUtils.loadMockJson("ebilling_subscribe_emails", EBillingGetEmailsResponse.serializer())
	/**
	 * Takes the same request type as updateEBillEmails but loads "email_info_submit" as
	 * GlobalResponse, so the two submit paths answer from different files.
	 */
	override fun submitEBillEmailInfo(request: EBillingSubmitEmailsReq): Observable<GlobalResponse> = mockUtils.loadMockJson("email_info_submit", GlobalResponse.serializer())
	/**
	 * Loads "ebilling_submit_emails" and stores nothing, so getEBillEmails still returns its own
	 * file afterwards.
	 */
	override fun updateEBillEmails(request: EBillingSubmitEmailsReq): Observable<EBillingSubmitEmailsResponse> = mockUtils.loadMockJson("ebilling_submit_emails", EBillingSubmitEmailsResponse.serializer())
	/**
	 * sendOtp loads this same "submit_termination_response" as GlobalResponse, so editing the file
	 * changes both termination and OTP sending.
	 */
	override fun terminateGroupBill(request: GroupBillTerminationReq): Observable<GlobalResponse> = mockUtils.loadMockJson("submit_termination_response", GlobalResponse.serializer())
	/**
	 * Email info for any ca comes from "get_email_info".
	 */
	override fun getEmailInfo(ca: String): Observable<EmailInfoResponse> = mockUtils.loadMockJson("get_email_info", EmailInfoResponse.serializer())
	/**
	 * Group bill info comes from "group_bill_info_response".
	 */
	override fun getGroupBillInfo(request: GroupBillInfoReq): Observable<GroupBillInfoResponse> = mockUtils.loadMockJson("group_bill_info_response", GroupBillInfoResponse.serializer())
	/**
	 * Files for any ca come from "group_bill_files_response".
	 */
	override fun getGroupBillFiles(ca: String): Observable<GroupBillDetailFilesResponse> = mockUtils.loadMockJson("group_bill_files_response", GroupBillDetailFilesResponse.serializer())
	/**
	 * The CaBody is ignored; the linked accounts come from "secondary-contract-account", another
	 * hyphenated name.
	 */
	override fun getSecondaryContractAccounts(body: CaBody): Observable<SecondaryContractAccountApiModel> = mockUtils.loadMockJson("secondary-contract-account", SecondaryContractAccountApiModel.serializer())
	/**
	 * Observable.empty() completes at once with no item, so a subscriber's onNext never runs and
	 * only the completion callback fires.
	 */
	override fun delinkContractAccount(body: AssociatedAccount): Observable<BackendResponseGlobalResponseApi> = Observable.empty()
	/**
	 * The submit body is ignored; the result comes from "second_association".
	 */
	override fun submitSecondaryAssociation(body: AssociatedAccountSubmit): Observable<SecondaryAssociationApiModel> = mockUtils.loadMockJson("second_association", SecondaryAssociationApiModel.serializer())
	/**
	 * Like delinkContractAccount, this completes with no item, so callers that wait for onNext get
	 * only completion.
	 */
	override fun getAssociatedAccountByEmail(body: AssociatedAccount): Observable<BackendResponseEmailAssociatedApiModel> = Observable.empty()
	/**
	 * Shares "forgot_id" with forgotId; the password request is not read.
	 */
	override fun forgotPassword(request: ForgetPasswordReq): Observable<ForgotIdApiResponse> = mockUtils.loadMockJson("forgot_id", ForgotIdApiResponse.serializer())
	/**
	 * The prompt comes from "get_prompt_info_response"; closePromptInfo records nothing, so the
	 * prompt here does not go away after a close.
	 */
	override fun getPromptInfo(request: GetPromptInfoRequest): Observable<GetPromptInfoResponse> = mockUtils.loadMockJson("get_prompt_info_response", GetPromptInfoResponse.serializer())
	/**
	 * Returns "close_prompt_info_response" without changing what getPromptInfo returns later.
	 */
	override fun closePromptInfo(request: ClosePromptInfoRequest): Observable<ClosePromptInfoResponse> = mockUtils.loadMockJson("close_prompt_info_response", ClosePromptInfoResponse.serializer())
	/**
	 * Status updates are not stored; the answer comes from "update_notification_status".
	 */
	override fun updateNotificationStatus(request: UpdateNotificationStatusReq): Observable<NotificationSettingResponse> = mockUtils.loadMockJson("update_notification_status", NotificationSettingResponse.serializer())
	/**
	 * The registration steps from 433 to 438 each load their own PascalCase file and ignore the
	 * request, so every step succeeds or fails only as its file says.
	 */
	override fun checkProfileEligibility(request: RegisterRequest): Observable<ProfileEligibilityCheckResponse> = mockUtils.loadMockJson("ProfileEligibilityCheck", ProfileEligibilityCheckResponse.serializer())
	/**
	 * Registration result comes from "ProfileRegister" for any RegisterRequest.
	 */
	override fun registerProfile(request: RegisterRequest): Observable<ProfileRegisterResponse> = mockUtils.loadMockJson("ProfileRegister", ProfileRegisterResponse.serializer())
	/**
	 * Completion comes from "ProfileCompleteRegister".
	 */
	override fun completeRegistration(request: CompleteRegisterRequest): Observable<ProfileCompleteRegisterResponse> = mockUtils.loadMockJson("ProfileCompleteRegister", ProfileCompleteRegisterResponse.serializer())
	/**
	 * Each resend gets the "RegisterResendOTP" answer, however often it is called.
	 */
	override fun resendRegisterOtp(request: RegisterResendOTPRequest): Observable<RegisterResendOTPResponse> = mockUtils.loadMockJson("RegisterResendOTP", RegisterResendOTPResponse.serializer())
	/**
	 * The ID in the request is not checked; "RegisterValidateID" decides.
	 */
	override fun validateRegisterId(request: RegisterValidateIDRequest): Observable<RegisterValidateIDResponse> = mockUtils.loadMockJson("RegisterValidateID", RegisterValidateIDResponse.serializer())
	/**
	 * The contract account is not checked; "RegisterValidateCA" decides.
	 */
	override fun validateRegisterCa(request: RegisterValidateCARequest): Observable<RegisterValidateCAResponse> = mockUtils.loadMockJson("RegisterValidateCA", RegisterValidateCAResponse.serializer())
	/**
	 * Adding a child is not recorded, so searchChildAccounts keeps returning its own file content
	 * afterwards.
	 */
	override fun addChildAccount(request: AddChildAccountReq): Observable<AddChildAccountResponse> = mockUtils.loadMockJson("add_child_account_response", AddChildAccountResponse.serializer())
	/**
	 * Removal is not recorded either; the answer comes from "remove_child_account_response".
	 */
	override fun removeChildAccount(request: RemoveChildAccountReq): Observable<RemoveChildAccountResponse> = mockUtils.loadMockJson("remove_child_account_response", RemoveChildAccountResponse.serializer())
    /**
     * Pick list options come from "renew_fit_aem_pick_list" in any language.
     */
    override fun getFitPicklist(language: String): Observable<ClpFITPickListModel> = mockUtils.loadMockJson("renew_fit_aem_pick_list", ClpFITPickListModel.serializer())
    /**
     * The form comes from "renew_fit_app_form_response" in any language.
     */
    override fun getApplicationForm(language: String): Observable<ClpFITAppFormModel> = mockUtils.loadMockJson("renew_fit_app_form_response", ClpFITAppFormModel.serializer())
    override fun getFitThankPage(language: String): Observable<ClpFITThankPageFormModel> = mockUtils.loadMockJson("renew_fit_aem_app_form", ClpFITThankPageFormModel.serializer())
    /**
     * The account detail comes from "renew_fit_ca_detail"; the request is ignored.
     */
    override fun getFitCaDetail(request: FITCaDetailReq): Observable<FITCADetailResponse> = mockUtils.loadMockJson("renew_fit_ca_detail", FITCADetailResponse.serializer())
    /**
     * No resource is loaded: the value is built in place by T_2.b_2.b with "" and null and emitted
     * once through Observable.just.
     */
    override fun downloadFitLetter(request: DownLoadLetterListReq): Observable<T_2> = Observable.just(T_2.b_2.b("", null))
    /**
     * The letter list comes from "letter_list" for any request.
     */
    override fun getFitLetterList(request: LetterListReq): Observable<FitLetterModelResponse> = mockUtils.loadMockJson("letter_list", FitLetterModelResponse.serializer())
    /**
     * The Q_2 request is not read; the result comes from "renew_fit_submit_response_new".
     */
    override fun submitFitParts(request: Q_2): Observable<FITSubmitResponse> = mockUtils.loadMockJson("renew_fit_submit_response_new", FITSubmitResponse.serializer())
    /**
     * The enquiry answer comes from "pps_enquiry_response".
     */
    override fun enquirePps(request: PPSEnquiryReq): Observable<PPSEnquiryResponse> = mockUtils.loadMockJson("pps_enquiry_response", PPSEnquiryResponse.serializer())
    /**
     * dr, msg and lang are ignored, and the "_success" file is loaded, so a payment result here is
     * the success case unless the name is changed.
     */
    override fun getPayBillResult(dr: String, msg: String, lang: String): Observable<PayBillResultAPPResponse> = mockUtils.loadMockJson("pps_result_app_response_success", PayBillResultAPPResponse.serializer())
	/**
	 * Takes no arguments; returns "pre_consolidate_response".
	 */
	override fun getPreConsolidate(): Observable<PreConsolidateResponse> = mockUtils.loadMockJson("pre_consolidate_response", PreConsolidateResponse.serializer())
	/**
	 * Consolidation is not performed or stored; the answer comes from "do_consolidate_response".
	 */
	override fun doConsolidate(request: DoConsolidateBody): Observable<DoConsolidateResponse> = mockUtils.loadMockJson("do_consolidate_response", DoConsolidateResponse.serializer())
	/**
	 * Loads one fixed scenario file whose name ends in a numeric suffix; to exercise another
	 * premise result, point this name at another resource.
	 */
	override fun validatePremise(request: ValidatePremiseReqBody): Observable<ValidatePremiseResponse> = mockUtils.loadMockJson("validate_premise_new_response_100508", ValidatePremiseResponse.serializer())
	/**
	 * The extension is not stored, so getExtensionDate keeps returning its own file content.
	 */
	override fun submitExtensionDate(request: ExtensionDateSubmitReq): Observable<ExtensionDateSubmitResponse> = mockUtils.loadMockJson("extension_date_submit", ExtensionDateSubmitResponse.serializer())
	/**
	 * The system date is read from "move_in_date", not from the device clock, so it stays fixed
	 * across runs.
	 */
	override fun getSystemDate(): Observable<MoveInDateResponse> = mockUtils.loadMockJson("move_in_date", MoveInDateResponse.serializer())
	/**
	 * Social login answers from "social_login_response" for any provider data in the request.
	 */
	override fun loginBySocial(request: LoginSocialRequestBody): Observable<SocialResponse> = mockUtils.loadMockJson("social_login_response", SocialResponse.serializer())
	/**
	 * Sending an email OTP returns "edit_email"; nothing is sent and the address is not read.
	 */
	override fun sendEmailOtp(request: EditEmailOtpReq): Observable<EditEmailOtpResponse> = mockUtils.loadMockJson("edit_email", EditEmailOtpResponse.serializer())
	/**
	 * Sending a phone OTP returns "edit_mobile"; the number is not read.
	 */
	override fun sendPhoneOtp(request: EditPhoneOtpReq): Observable<EditMobileOtpResponse> = mockUtils.loadMockJson("edit_mobile", EditMobileOtpResponse.serializer())
	/**
	 * Any code in the request gets the "edit_mobile_verify_otp" verdict, so a wrong code is not
	 * rejected here.
	 */
	override fun verifyPhoneOtp(request: EditPhoneOtpVerifyReq): Observable<EditMobileOtpVerifyResponse> = mockUtils.loadMockJson("edit_mobile_verify_otp", EditMobileOtpVerifyResponse.serializer())
	/**
	 * Neither old nor new password is checked; "change_pwd" decides the outcome.
	 */
	override fun changePassword(request: ChangePwdReq): Observable<ChangePwdResponse> = mockUtils.loadMockJson("change_pwd", ChangePwdResponse.serializer())
	/**
	 * First guide page content from "welcome_guide_one_content".
	 */
	override fun getServiceGuideContent(language: String): Observable<WelcomeGuideOneContentResponse> = mockUtils.loadMockJson("welcome_guide_one_content", WelcomeGuideOneContentResponse.serializer())
	/**
	 * Second guide page content from "welcome_guide_two_content".
	 */
	override fun getMoveInGuideContent(language: String): Observable<WelcomeGuideTwoContentResponse> = mockUtils.loadMockJson("welcome_guide_two_content", WelcomeGuideTwoContentResponse.serializer())
	/**
	 * Third guide page content from "welcome_guide_three_content".
	 */
	override fun getGetStartedGuide(language: String): Observable<WelcomeGuideThreeContentResponse> = mockUtils.loadMockJson("welcome_guide_three_content", WelcomeGuideThreeContentResponse.serializer())
	/**
	 * getPostHomeBanner loads the same "banner_new" file; language, bannerType and now are
	 * ignored, so each banner type shows the same banners.
	 */
	override fun getHomeBanner(language: String, bannerType: String, now: String): Observable<ClpBannerModel> = mockUtils.loadMockJson("banner_new", ClpBannerModel.serializer())
	/**
	 * Shares "banner_new" with getHomeBanner.
	 */
	override fun getPostHomeBanner(language: String, bannerType: String, now: String): Observable<ClpBannerModel> = mockUtils.loadMockJson("banner_new", ClpBannerModel.serializer())
	/**
	 * The version verdict comes from "checkAppVersion", not from the installed version.
	 */
	override fun checkAppVersion(): Observable<ClpCheckAppVersionModel> = mockUtils.loadMockJson("checkAppVersion", ClpCheckAppVersionModel.serializer())
	/**
	 * The slide show comes from "slide_show".
	 */
	override fun getContentSlideShow(): Observable<ClpSlideShowModel> = mockUtils.loadMockJson("slide_show", ClpSlideShowModel.serializer())
	/**
	 * Outage status comes from "outage".
	 */
	override fun checkOutage(): Observable<ClpCheckOutageModel> = mockUtils.loadMockJson("outage", ClpCheckOutageModel.serializer())
	/**
	 * language and path are ignored; the menu comes from "discover_buttons_response".
	 */
	override fun getDiscoverMenu(language: String, path: String): Observable<DiscoverMenuResponse> = mockUtils.loadMockJson("discover_buttons_response", DiscoverMenuResponse.serializer())
	/**
	 * The apply menu comes from "apply_service_buttons_response" for any path.
	 */
	override fun getApplyForServiceMenu(language: String, path: String): Observable<ApplyForServiceResponse> = mockUtils.loadMockJson("apply_service_buttons_response", ApplyForServiceResponse.serializer())
	/**
	 * Shares "get_survey_template_response" with getSurveyTemplate.
	 */
	override fun getSurveyTemplateV2(name: String, flag: Boolean, uid: String): Observable<SurveyTemplateResponse> = mockUtils.loadMockJson("get_survey_template_response", SurveyTemplateResponse.serializer())
	/**
	 * The thank-you page is the same for each surveyType, from
	 * "get_survey_submit_thank_you_page_response".
	 */
	override fun getSurveyThankYouPage(language: String, surveyType: String): Observable<SurveySubmitThankYouPageResponse>  = mockUtils.loadMockJson("get_survey_submit_thank_you_page_response", SurveySubmitThankYouPageResponse.serializer())
	/**
	 * The password is not checked; the login result is the shared "loginOtpVerify_response".
	 */
	override fun loginByPassword(request: LoginByIdReqBody): Observable<LoginVerifyResponse> = mockUtils.loadMockJson("loginOtpVerify_response", LoginVerifyResponse.serializer())
	/**
	 * Labels come from "passwordless_label" in any language.
	 */
	override fun getPasswordlessLabels(language: String): Observable<PasswordLessLabelsResponse> = mockUtils.loadMockJson("passwordless_label", PasswordLessLabelsResponse.serializer())
	/**
	 * The notification comes from "login_landing_notication_content"; that spelling must stay as
	 * the resource is named.
	 */
	override fun getLoginLandingNotification(language: String): Observable<LoginLandingNotificationResponse> = mockUtils.loadMockJson("login_landing_notication_content", LoginLandingNotificationResponse.serializer())
	/**
	 * The ID type list comes from "profile_id_type_mapping_list".
	 */
	override fun getIdTypeMappingList(language: String): Observable<IdTypeMappingModelListResponse> = mockUtils.loadMockJson("profile_id_type_mapping_list", IdTypeMappingModelListResponse.serializer())
	/**
	 * The site key comes from "google_captcha_key".
	 */
	override fun getGoogleCaptchaKey(): Observable<GoogleCaptchaKeyResponse> = mockUtils.loadMockJson("google_captcha_key", GoogleCaptchaKeyResponse.serializer())
	/**
	 * The site key comes from "hcaptcha_key".
	 */
	override fun getHCaptchaKey(): Observable<HCaptchaKeyResponse> = mockUtils.loadMockJson("hcaptcha_key", HCaptchaKeyResponse.serializer())
	/**
	 * Loads the "_true" variant, so the consolidation check reports that case unless the name is
	 * switched to another resource.
	 */
	override fun checkConsolidable(): Observable<ConsolidateCheckResponse> = mockUtils.loadMockJson("check_consolidate_response_true", ConsolidateCheckResponse.serializer())
	/**
	 * The captcha token is not verified; "google_captcha_status" holds the verdict.
	 */
	override fun verifyGoogleCaptcha(request: GoogleCaptchaReq): Observable<GoogleCaptchaResponse> = mockUtils.loadMockJson("google_captcha_status", GoogleCaptchaResponse.serializer())
	/**
	 * Eligibility for any request comes from "eligibilityCheckLogin".
	 */
	override fun checkLoginEligibility(request: EligibilityCheckRequest): Observable<EligibilityCheckLoginResponse> = mockUtils.loadMockJson("eligibilityCheckLogin", EligibilityCheckLoginResponse.serializer())
	/**
	 * The create flow answers from "eligibility_check_create_response".
	 */
	override fun checkEligibilityAndCreate(request: EligibilityCheckCreateReq): Observable<EligibilityCheckCreateResponse> = mockUtils.loadMockJson("eligibility_check_create_response", EligibilityCheckCreateResponse.serializer())
	/**
	 * The combined check and login answers from "eligibility_check_and_login_response".
	 */
	override fun eligibilityCheckAndLogin(request: EligibilityCheckAndLoginReq): Observable<EligibilityCheckAndLoginResponse> = mockUtils.loadMockJson("eligibility_check_and_login_response", EligibilityCheckAndLoginResponse.serializer())
	/**
	 * The request's refresh token is not read, so each refresh hands back the same "refresh_token"
	 * content rather than a new token.
	 */
	override fun refreshToken(request: RefreshTokenRequest): Observable<RefreshTokenResponse> = mockUtils.loadMockJson("refresh_token", RefreshTokenResponse.serializer())
	/**
	 * Logout clears nothing here; it only returns "logout_response".
	 */
	override fun logout(): Observable<LogoutResponse> = mockUtils.loadMockJson("logout_response", LogoutResponse.serializer())
	/**
	 * Shares "select_ca_list_model" with getFitCaListUnfiltered.
	 */
	override fun getAllApplicationsCaList(): Observable<CaListResponse> = mockUtils.loadMockJson("select_ca_list_model", CaListResponse.serializer())
	/**
	 * The flag is ignored; true and false get the same "get_myservices_ca_List" content.
	 */
	override fun getMyServicesCaList(flag: Boolean): Observable<MyServicesCaResponse> = mockUtils.loadMockJson("get_myservices_ca_List", MyServicesCaResponse.serializer())
	/**
	 * The list of strings is not read, so an empty list and a full one get the same
	 * "get_myservices_velvivel_bill_List" content.
	 */
	override fun getMyServicesVelvivelBillList(request: List<String>): Observable<MyServicesCaResponse> = mockUtils.loadMockJson("get_myservices_velvivel_bill_List", MyServicesCaResponse.serializer())
	/**
	 * Status comes from "profile_management_response"; no arguments.
	 */
	override fun checkProfileManagementStatus(): Observable<CheckIdentityStatusResponse> = mockUtils.loadMockJson("profile_management_response", CheckIdentityStatusResponse.serializer())
	/**
	 * The OTP request is not read; the reply reuses "submit_termination_response" as
	 * GlobalResponse.
	 */
	override fun sendOtp(request: LoginSendOtpNewReq): Observable<GlobalResponse> = mockUtils.loadMockJson("submit_termination_response", GlobalResponse.serializer())
	/**
	 * No resource is loaded; a T_2.b_2.b value built from "" and null is passed to U_2.a, and that
	 * result's b member is emitted once.
	 */
	override fun resendEmailVerification(body: CheckPasswordExist): Observable<T_2> = Observable.just(U_2.a(T_2.b_2.b("", null)).b)
	/**
	 * Built the same way as resendEmailVerification; the UpdateInfo body is not read.
	 */
	override fun updateInfo(body: UpdateInfo): Observable<T_2> = Observable.just(U_2.a(T_2.b_2.b("", null)).b)
	/**
	 * The new name is not stored; the answer comes from "edit_nickname".
	 */
	override fun updateDisplayName(request: UpdatedDisplayNameReq): Observable<EditDisplayNameResponse> = mockUtils.loadMockJson("edit_nickname", EditDisplayNameResponse.serializer())
	/**
	 * Submission returns "home_move_submit"; checkAlraVoStatus still reads its own file
	 * afterwards.
	 */
	override fun submitAlraVo(request: AlraVoSubmitReq): Observable<AlraVoSubmitResponse> = mockUtils.loadMockJson("home_move_submit", AlraVoSubmitResponse.serializer())
	/**
	 * getEcoFunInfo, this method and getProfileInfoV2 share "profile_info" as
	 * ProfileModelResponse, so profile edits elsewhere never show up here.
	 */
	override fun getProfileInfo(): Observable<ProfileModelResponse> = mockUtils.loadMockJson("profile_info", ProfileModelResponse.serializer())
	/**
	 * Same file and type as getProfileInfo, so V1 and V2 return identical content.
	 */
	override fun getProfileInfoV2(): Observable<ProfileModelResponse> = mockUtils.loadMockJson("profile_info", ProfileModelResponse.serializer())
	/**
	 * Subsidy info for any ca comes from "gov_subsidy_info".
	 */
	override fun getGovSubsidyInfo(ca: String): Observable<GovSubsidyInfoResponse> = mockUtils.loadMockJson("gov_subsidy_info", GovSubsidyInfoResponse.serializer())
	/**
	 * The search terms are ignored; results come from "hall_of_fame_item_response".
	 */
	override fun searchHallOfFame(request: HallOfFameSearchReq): Observable<HallOfFameItemResponse> = mockUtils.loadMockJson("hall_of_fame_item_response", HallOfFameItemResponse.serializer())
	/**
	 * Biometrics terms come from "tnc_model" for any language.
	 */
	override fun getBiometricsTnc(language: String): Observable<TncApiModel> = mockUtils.loadMockJson("tnc_model", TncApiModel.serializer())
	/**
	 * No resource is loaded; for any ca, printDoc and tranDate the value is built from a fixed
	 * markup string with "text/html" passed through H_2.a_2.b, so each download yields those same
	 * characters.
	 */
	override fun downloadTransactionPdf(ca: String, printDoc: String, tranDate: String): Observable<T_2> =
			Observable.just(T_2.b_2.b("<input \"name\"=\"hiddenfield\" value=\"unique\">", H_2.a_2.b("text/html")))
	/**
	 * The link in the request is not checked; "move_in_link_check" decides.
	 */
	override fun checkMoveInLink(request: MoveInLinkCheckReqBody): Observable<MoveInLinkCheckResponse> = mockUtils.loadMockJson("move_in_link_check", MoveInLinkCheckResponse.serializer())
	/**
	 * The token comes from "move_in_csrf_token"; submitMoveIn does not compare its csrfToken
	 * against it.
	 */
	override fun getMoveInCsrfToken(): Observable<MoveInCSRFTokenResponse> = mockUtils.loadMockJson("move_in_csrf_token", MoveInCSRFTokenResponse.serializer())
	/**
	 * The referenceId is ignored; history comes from "get_history".
	 */
	override fun getMoveInHistoryByRefId(referenceId: String): Observable<MoveInHistoryResponse> = mockUtils.loadMockJson("get_history", MoveInHistoryResponse.serializer())
	/**
	 * BP status comes from "check_bp_status_response".
	 */
	override fun checkBpStatus(request: CheckBpStatusRequest): Observable<CheckBpStatusResponse> = mockUtils.loadMockJson("check_bp_status_response", CheckBpStatusResponse.serializer())
	/**
	 * BP ID status comes from "check_bp_id_status_response".
	 */
	override fun checkBpIdStatus(request: CheckBpIdRequest): Observable<CheckBpIdStatusResponse> = mockUtils.loadMockJson("check_bp_id_status_response", CheckBpIdStatusResponse.serializer())
	/**
	 * Consent for any bpNumber comes from "rec_bp_number_consent".
	 */
	override fun getBpNumberConsent(bpNumber: String): Observable<BpNumberConsentResponse> = mockUtils.loadMockJson("rec_bp_number_consent", BpNumberConsentResponse.serializer())
	/**
	 * The SSO token comes from "velvivel_ssotoken_response", the same each call.
	 */
	override fun getVelvivelSsoToken(request: VelvivelSSOTokenReq): Observable<VelvivelSSOTokenResponse> = mockUtils.loadMockJson("velvivel_ssotoken_response", VelvivelSSOTokenResponse.serializer())
	/**
	 * Orders come from "eeus_sales_order_list".
	 */
	override fun getEeusSalesOrder(request: EEUSGetSalesOrderReq): Observable<EEUSSalesOrderResponse> = mockUtils.loadMockJson("eeus_sales_order_list", EEUSSalesOrderResponse.serializer())
	/**
	 * Rebate totals come from "eeus_total_rebate".
	 */
	override fun getEeusTotalRebate(request: EEUSTotalRebateReq): Observable<EEUSTotalRebateResponse> = mockUtils.loadMockJson("eeus_total_rebate", EEUSTotalRebateResponse.serializer())
	/**
	 * No resource is loaded; for any ca, dates, outputFormat and mode the value is built from the
	 * text "Hello World" and null.
	 */
	override fun downloadConsumption(ca: String, startDate: String, expireDate: String, outputFormat: String, mode: String): Observable<T_2> = Observable.just(T_2.b_2.b("Hello World", null))
	/**
	 * Floor search results come from "move_in_search_floor".
	 */
	override fun searchFloorUnit(request: SearchFloorUnitReq): Observable<MoveInSearchFloorResponse> = mockUtils.loadMockJson("move_in_search_floor", MoveInSearchFloorResponse.serializer())
	/**
	 * The OTP request comes back as "edit_primary_email_otp"; nothing is sent.
	 */
	override fun requestPrimaryEmailOtp(request: EditPrimaryEmailOtpReq): Observable<EditPrimaryEmailOtpResponse> = mockUtils.loadMockJson("edit_primary_email_otp", EditPrimaryEmailOtpResponse.serializer())
	/**
	 * The code is not checked; "verify_primary_email" decides.
	 */
	override fun verifyAndBindPrimaryEmail(request: VerifyPrimaryEmailReq): Observable<VerifyPrimaryEmailResponse> = mockUtils.loadMockJson("verify_primary_email", VerifyPrimaryEmailResponse.serializer())
	/**
	 * csrfToken and request are both ignored, so any token, including one not from
	 * getMoveInCsrfToken, gets "move_in_submit".
	 */
	override fun submitMoveIn(csrfToken: String, request: MoveInSubmitRequestBody): Observable<MoveInSubmitResponse> = mockUtils.loadMockJson("move_in_submit", MoveInSubmitResponse.serializer())
	/**
	 * The language choice is not stored; the answer comes from "update_bill_language".
	 */
	override fun updateBillLanguage(request: UpdateBillLanguageReq): Observable<UpdateBillLanguageResponse> = mockUtils.loadMockJson("update_bill_language", UpdateBillLanguageResponse.serializer())
	/**
	 * Shares "loginOtpVerify_response" with the login and phone verify calls.
	 */
	override fun verifyEmailAndUpdateProfile(request: VerifyEmailAndUpdateProfileReq): Observable<LoginVerifyResponse> = mockUtils.loadMockJson("loginOtpVerify_response", LoginVerifyResponse.serializer())
	/**
	 * The code is not checked; the verdict comes from "edit_email_verify_otp".
	 */
	override fun verifyEditEmailOtp(request: EditEmailOtpVerifyReq): Observable<EditEmailOtpVerifyResponse> = mockUtils.loadMockJson("edit_email_verify_otp", EditEmailOtpVerifyResponse.serializer())
	/**
	 * Decodes "update_history" as MoveInSubmitResponse, the same type submitMoveIn uses, from a
	 * different file.
	 */
	override fun updateMoveInHistory(request: MoveInUpdateHistoryBody): Observable<MoveInSubmitResponse> = mockUtils.loadMockJson("update_history", MoveInSubmitResponse.serializer())
    /**
     * isDd is ignored; the list is the shared "billing_account_list".
     */
    override fun getBillingAccountList(isDd: Boolean): Observable<BillingAccountListResponse> = mockUtils.loadMockJson("billing_account_list", BillingAccountListResponse.serializer())
    /**
     * language and date are ignored; banners come from "static_banner_list".
     */
    override fun getStaticBanner(language: String, date: String): Observable<StaticBannerResponse> = mockUtils.loadMockJson("static_banner_list", StaticBannerResponse.serializer())
	/**
	 * The Q_2 parts are not read; the result comes from "upload_file".
	 */
	override fun uploadFile(parts: Q_2): Observable<UploadFileResponse> = mockUtils.loadMockJson("upload_file", UploadFileResponse.serializer())
	/**
	 * The Q_2 parts are not read; the result comes from "upload_id_verification_file".
	 */
	override fun uploadIdVerificationFile(parts: Q_2): Observable<UploadIdVerificationFileResponse> = mockUtils.loadMockJson("upload_id_verification_file", UploadIdVerificationFileResponse.serializer())
	/**
	 * Verification answers from "submit_verify_id_response".
	 */
	override fun submitVerifyId(request: SubmitVerifyIdRequest): Observable<SubmitVerifyIdResponse> = mockUtils.loadMockJson("submit_verify_id_response", SubmitVerifyIdResponse.serializer())
	/**
	 * Profile verification answers from "profile_submit_verify_id_response".
	 */
	override fun submitProfileVerifyId(request: ProfileSubmitRequest): Observable<ProfileSubmitVerifyIdResponse> = mockUtils.loadMockJson("profile_submit_verify_id_response", ProfileSubmitVerifyIdResponse.serializer())
	/**
	 * The form map is ignored and nothing is deleted; the result comes from "delete_account".
	 */
	override fun deleteAccount(formMap: MutableMap<String, String>): Observable<DeleteAccountResponse> = mockUtils.loadMockJson("delete_account", DeleteAccountResponse.serializer())
	/**
	 * Status comes from "move_in_process_status_response".
	 */
	override fun getHomeInfoForAddService(): Observable<AddServiceCheckResponse> = mockUtils.loadMockJson("move_in_process_status_response", AddServiceCheckResponse.serializer())
	/**
	 * The BP lookup answers from "valid_bp_for_add_service_response".
	 */
	override fun findBpForAddService(request: BPAddServiceRequest): Observable<BPAddServiceResponse> = mockUtils.loadMockJson("valid_bp_for_add_service_response", BPAddServiceResponse.serializer())
	/**
	 * Turn-on requests return "save_turn_on_response".
	 */
	override fun saveTurnOn(request: SaveTurnOnReq): Observable<SaveTurnOnResponse> = mockUtils.loadMockJson("save_turn_on_response", SaveTurnOnResponse.serializer())
	/**
	 * The date in the request is not checked; "move_in_check_date" decides.
	 */
	override fun checkMoveInDateAddService(request: CheckMoveInDateReq): Observable<MoveInCheckDateResponse> = mockUtils.loadMockJson("move_in_check_date", MoveInCheckDateResponse.serializer())
	/**
	 * The service submission returns "submit_electricity_service_response".
	 */
	override fun submitServiceIdVerify(request: SubmitServiceRequest): Observable<SubmitServiceResponse> = mockUtils.loadMockJson("submit_electricity_service_response", SubmitServiceResponse.serializer())
	/**
	 * lang and the nullable flag are ignored; null, true and false give the same
	 * "move_in_district_list".
	 */
	override fun getDistrictList(lang: String, flag: Boolean?): Observable<DistrictResponse> = mockUtils.loadMockJson("move_in_district_list", DistrictResponse.serializer())
	/**
	 * Tooltips come from "district_tooltips_content".
	 */
	override fun getDistrictTooltipsContent(language: String): Observable<DistrictTooltipsContentResponse> = mockUtils.loadMockJson("district_tooltips_content", DistrictTooltipsContentResponse.serializer())
	/**
	 * Floors and units come from "move_address_floor" for any request.
	 */
	override fun getFloorUnitList(request: GetFloorAndUnitReq): Observable<MoveInAddressFloorResponse> = mockUtils.loadMockJson("move_address_floor", MoveInAddressFloorResponse.serializer())
	/**
	 * Address search returns "move_in_search_address_list_new" for any query.
	 */
	override fun searchAddressV2(request: AddressReqBodyV2): Observable<AddressListResponseV2> = mockUtils.loadMockJson("move_in_search_address_list_new", AddressListResponseV2.serializer())
	/**
	 * No encryption happens here: any plain input returns the fixed "aes_encrypt_response"
	 * content.
	 */
	override fun aesEncrypt(request: AesEncryptReq): Observable<AesEncryptResponse> = mockUtils.loadMockJson("aes_encrypt_response", AesEncryptResponse.serializer())
	/**
	 * The token comes from "get_ev_move_in_token" regardless of the request.
	 */
	override fun encryptEvMoveInToken(request: EvMoveInTokenReq): Observable<EvMoveInTokenResponse> = mockUtils.loadMockJson("get_ev_move_in_token", EvMoveInTokenResponse.serializer())
	/**
	 * The profile update is not stored; the answer comes from
	 * "update_and_complete_profile_response".
	 */
	override fun updateAndCompleteProfile(request: UpdateAndCompleteProfileReq): Observable<UpdateAndCompleteProfileResponse> = mockUtils.loadMockJson("update_and_complete_profile_response", UpdateAndCompleteProfileResponse.serializer())
	/**
	 * The answer comes from "verify_and_update_profile_response".
	 */
	override fun verifyAndUpdateProfile(request: VerifyAndUpdateProfileReq): Observable<VerifyAndUpdateProfileResponse> = mockUtils.loadMockJson("verify_and_update_profile_response", VerifyAndUpdateProfileResponse.serializer())
	/**
	 * Autopay status comes from "check_auto_pay_applied".
	 */
	override fun checkAutoPayApplied(request: CheckAutoPayAppliedReq): Observable<CheckAutoPayAppliedResponse> = mockUtils.loadMockJson("check_auto_pay_applied", CheckAutoPayAppliedResponse.serializer())
	/**
	 * Submission is not stored, so checkAutoPayApplied keeps reading its own file.
	 */
	override fun submitAutoPay(request: AutoPaySubmitReq): Observable<AutoPaySubmitResponse> = mockUtils.loadMockJson("auto_pay_submit", AutoPaySubmitResponse.serializer())
	/**
	 * Shares "loginOtpVerify_response" with the other verify and login calls.
	 */
	override fun verifyPhoneAndUpdateProfile(request: VerifyPhoneAndUpdateProfileReq): Observable<LoginVerifyResponse> = mockUtils.loadMockJson("loginOtpVerify_response", LoginVerifyResponse.serializer())
	/**
	 * The Q_2 request is not read; the result comes from "update_optional_field".
	 */
	override fun addContactToExternalIds(request: Q_2): Observable<UpdateOptionalFieldResponse> = mockUtils.loadMockJson("update_optional_field", UpdateOptionalFieldResponse.serializer())
	/**
	 * Search terms are ignored; results come from "search_child_account_list".
	 */
	override fun searchChildAccounts(request: SearchChildAccountListReq): Observable<SearchChildAccountListResponse> = mockUtils.loadMockJson("search_child_account_list", SearchChildAccountListResponse.serializer())
	/**
	 * Detail for any ca comes from "view_child_account_detail".
	 */
	override fun getChildAccountDetail(ca: String): Observable<ViewChildAccountDetailResponse> = mockUtils.loadMockJson("view_child_account_detail", ViewChildAccountDetailResponse.serializer())
	/**
	 * The token comes from "get_retrieve_token_response".
	 */
	override fun retrievePpsToken(request: PPSRetrieveTokenReq): Observable<PPSRetrieveTokenResponse> = mockUtils.loadMockJson("get_retrieve_token_response", PPSRetrieveTokenResponse.serializer())
	/**
	 * No calculation is done; the CO2 figure is whatever "rec_calculate_co2" holds.
	 */
	override fun calculateCo2(request: CalculateCO2Req): Observable<CalculateCO2Response> = mockUtils.loadMockJson("rec_calculate_co2", CalculateCO2Response.serializer())
	/**
	 * The run block returns its last expression, so mockUtils is not consulted; the value is built
	 * from "" and null like downloadFitLetter.
	 */
	override fun downloadGroupBill(ca: String, startDate: String?, endDate: String?): Observable<T_2> = mockUtils.run { Observable.just(T_2.b_2.b("", null)) }
	/**
	 * Product detail comes from "search_product_detail".
	 */
	override fun searchEeusProductDetail(request: SearchProductDetailReq): Observable<EEUSSearchProductDetailResponse> = mockUtils.loadMockJson("search_product_detail", EEUSSearchProductDetailResponse.serializer())
	/**
	 * Neither csrfToken nor request is read; the result comes from "submit_application_response".
	 */
	override fun submitEeusApplication(
			csrfToken: String,
			request: EEUSAddApplicationReq
	): Observable<EEUSApplicationSubmitResponse> = mockUtils.loadMockJson("submit_application_response", EEUSApplicationSubmitResponse.serializer())
	override fun checkEeusCaAndEnglishName(request: EEUSCaAndEnglishNameReq): Observable<EEUSCheckCaAndEnglishNameResponse> = 	mockUtils.loadMockJson("compare_consumption", EEUSCheckCaAndEnglishNameResponse.serializer())
	/**
	 * The account list comes from "eeus_ca_list".
	 */
	override fun getEeusCaList(): Observable<EEUSCAListResponse> = mockUtils.loadMockJson("eeus_ca_list", EEUSCAListResponse.serializer())
	/**
	 * Availability comes from "eeus_availability_status".
	 */
	override fun getEeusAvailabilityStatus(request: EEUSAvailabilityStatusReq): Observable<EEUSAvailabilityStatusResponse> = mockUtils.loadMockJson("eeus_availability_status", EEUSAvailabilityStatusResponse.serializer())
	override fun getEeusVerificationCaInfo(request: EEUSVerificationCaInfoReq): Observable<EEUSVerificationCaInfoModel> = mockUtils.loadMockJson("eeus_availability_status", EEUSVerificationCaInfoModel.serializer())
	/**
	 * Content comes from "rec_content_fragment_response" for any language.
	 */
	override fun getRecPurchaseContentList(language: String): Observable<RECAemModel> = mockUtils.loadMockJson("rec_content_fragment_response", RECAemModel.serializer())
	/**
	 * Purchases return "rec_submit" as RecSubmitResponse.
	 */
	override fun submitRecPurchase(request: RecSubmitReq): Observable<RecSubmitResponse> = mockUtils.loadMockJson("rec_submit", RecSubmitResponse.serializer())
	/**
	 * Shares "get_res_key_response" with getPiiRsaKey as GetRSAKeyResponse.
	 */
	override fun getEeusAesKey(): Observable<GetRSAKeyResponse> = mockUtils.loadMockJson("get_res_key_response", GetRSAKeyResponse.serializer())
	/**
	 * The reference id comes from "get_reference_response".
	 */
	override fun getPpsReferenceId(request: GetReferenceIdReq): Observable<GetReferenceIdResponse> = mockUtils.loadMockJson("get_reference_response", GetReferenceIdResponse.serializer())
	/**
	 * The URL comes from "fps_url_response".
	 */
	override fun getFpsUrl(request: FPSUrlReq): Observable<GetFPSURLResponse> = mockUtils.loadMockJson("fps_url_response", GetFPSURLResponse.serializer())
	override fun checkAlraVoStatus(): Observable<CheckIdentityStatusResponse> = mockUtils.loadMockJson("home_move_check_response", CheckIdentityStatusResponse.serializer())
	/**
	 * Terms come from "tnc_profile_creation_info" for any language.
	 */
	override fun getProfileCreationInfoTnc(language: String): Observable<TncApiModel> = mockUtils.loadMockJson("tnc_profile_creation_info", TncApiModel.serializer())
	/**
	 * Terms come from "tnc_profile_creation_eBill" for any language.
	 */
	override fun getProfileCreationEBillTnc(language: String): Observable<TncApiModel> = mockUtils.loadMockJson("tnc_profile_creation_eBill", TncApiModel.serializer())

	override fun getTemporaryErrorCode(): Observable<GeneralResponse> = mockUtils.loadMockJson("rec_submit", GeneralResponse.serializer())
}
