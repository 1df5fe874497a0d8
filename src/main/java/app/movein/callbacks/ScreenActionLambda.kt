/*
 * Routes one-argument callbacks from move-in, move-out, billing, consumption and account screens
 * through a single Function1, where the constructor's kind picks the branch and target is cast to
 * the object that branch needs. Form branches read the screen's current fields, show or hide error
 * labels, report each shown error to AnalyticsReporter, and return a data object with a canNext
 * flag. Other branches forward a value to an emitter, callback or presenter, render a PDF or HTML,
 * or turn an RxJava Notification's error into an error-code handler call. Kinds 20 to 23 build the
 * reactive chain for the e-bill email check, and kind 23 creates kind 22 itself.
 */
package app.movein.callbacks
import movein.logError

import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible

import accountsearch.AccountSearchViewModel
import accountsearch.ErrorCodeHandler
import accountsearch.NotificationSettingsViewModel
import app.analytics.AnalyticsReporter
import app.api.UserInfoService2
import app.billing.flow.AccountListPresenter
import app.billing.flow.BillingErrorMapper
import app.billing.flow.CaValidationViewModel
import app.billing.flow.ErrorCodeConsumer
import app.billing.flow.FunctionDispatcher
import app.billing.flow.TerminateGroupBillViewModel
import app.consumption.components.ConsumptionGraphMode
import com.github.barteksc.pdfviewer.source.InputStreamSource as PdfStreamSource
import pdf.PdfRenderTask
import app.alravo.MoveOutRefundPresenter
import app.moveout.refund.RefundScreenCallbacks
import app.dorrinor.ActionConsumer
import movein.flow.AgentContactDetailData
import movein.flow.ClientProfileDetailData
import movein.flow.ErrorCodeHandler3
import movein.flow.FloorRoomStreet
import movein.flow.LinkCipRequestAction
import movein.flow.MoveInPresenter
import movein.MoveInViewModel
import movein.flow.NewMeterOrRecInoutData

import com.bumptech.glide.Glide
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.applicationStatus.screen.ApplicationDetailScreen
import com.belvavex.clp_revamp.modules.billing.models.BillingBreakdownResponse
import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryCAModel
import com.belvavex.clp_revamp.modules.billing.models.BillingTagInfoModel
import com.belvavex.clp_revamp.modules.billing.models.EmailInfoModel
import com.belvavex.clp_revamp.modules.billing.models.EmailInfoResponse
import com.belvavex.clp_revamp.modules.billing.models.RequestForBillExtensionModel
import com.belvavex.clp_revamp.modules.billing.screen.BillingPdfScreen
import com.belvavex.clp_revamp.modules.billing.screen.GroupBillLanguageScreen
import com.belvavex.clp_revamp.modules.billing.screen.LoadPdfScreen
import com.belvavex.clp_revamp.modules.billing.screen.RequestForBillExtensionScreen
import com.belvavex.clp_revamp.modules.billing.screen.TncScreen
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.common.utils.isEmail
import com.belvavex.clp_revamp.modules.common.utils.isValidMobile
import com.belvavex.clp_revamp.modules.consumption.components.ConsumptionHistoryCardView
import com.belvavex.clp_revamp.modules.consumption.components.chart.ConsumptionSavingsChartView
import com.belvavex.clp_revamp.modules.movein.models.ValidatePremiseResponse
import com.belvavex.clp_revamp.modules.movein.screens.AgentContactDetailsScreen
import com.belvavex.clp_revamp.modules.movein.screens.CantFindAddressScreen
import com.belvavex.clp_revamp.modules.movein.screens.ClientProfileDetailsScreen
import com.belvavex.clp_revamp.modules.movein.screens.MoveInLandingScreen
import com.belvavex.clp_revamp.modules.movein.screens.NewMeterOrRECInformationScreen
import com.belvavex.clp_revamp.modules.movein.screens.VerifyLaterScreen
import com.belvavex.clp_revamp.modules.profile.models.EBillingCheckEmailResponse
import com.belvavex.clp_revamp.modules.profile.models.SubmitEmailModel
import com.belvavex.clp_revamp.modules.profile.screen.ManageAccountsScreen
import com.github.barteksc.pdfviewer.PDFView

import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import java.io.InputStream

/**
 * Shared one-argument callback; [kind] selects which screen or flow action runs on [target].
 */
class ScreenActionLambda(
    val target: Any,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * The result type depends on the branch: a data object, Unit, an Observable, a Triple, a label
     * entry or an account count. A target or p1 whose type does not match the kind fails at the
     * cast with ClassCastException. Any kind without its own branch, including 18, 19 and 25,
     * falls through to the ManageAccountsScreen branch.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Name and email are required, but mobile is checked only when non-empty. With a valid
        // name and email and mobile "", no mobile check runs and canNext stays true.
        0 -> {
            val s = target as AgentContactDetailsScreen
            s.binding.nameErrorTv.isVisible = !s.isNameValid
            s.binding.emailErrorTv.isVisible = !s.email.isEmail()
            // The error label flags were set from these same two checks just above, so canNext is
            // true exactly when neither label is visible.
            var canNext = s.isNameValid && s.email.isEmail()

            if (s.binding.nameErrorTv.isVisible) {
                AnalyticsReporter.logError("98C1W1", "0", s.binding.nameErrorTv.text.toString())
            }
            if (s.binding.emailErrorTv.isVisible) {
                AnalyticsReporter.logError("MVV69B", "0", s.binding.emailErrorTv.text.toString())
            }
            if (s.mobileNumber.isNotEmpty()) {
                s.binding.mobileErrorTv.isVisible = !s.mobileNumber.isValidMobile(true).isValid()
                if (s.binding.mobileErrorTv.isVisible) {
                    AnalyticsReporter.logError("5MXRG4", "0", s.binding.mobileErrorTv.text.toString())
                }
                // isValidMobile(true) is evaluated a second time here, so a non-empty invalid
                // number both shows the label and clears canNext.
                canNext = canNext && s.mobileNumber.isValidMobile(true).isValid()
            }

            AgentContactDetailData(
                s.selectedContactType,
                s.agentName,
                s.email,
                s.mobileNumber,
                canNext,
            )
        }
        1 -> {
            val s = target as CantFindAddressScreen
            FloorRoomStreet(
                floor = s.floor,
                room = s.unit,
                street = s.street,
                refundType = s.refundType,
            )
        }
        // Each contact field must differ, case-sensitively, from the agent's value stored in
        // moveInRequest. A client name equal to the agent name shows account_common_text6 and
        // makes canNext false even when canCall is true.
        2 -> {
            val s = target as ClientProfileDetailsScreen

            // This check reads viewModel.userInfoService, while the label checks below read
            // userInfoServiceLazy. The two checks agree only if both point at the same
            // moveInRequest.
            val clientNameValid = s.clientName.equals(
                s.viewModel.userInfoService.moveInRequest.agentName,
                ignoreCase = false,
            ).not() && s.canCall
            // The agent-name message takes priority, so the canCall message is shown only when the
            // names differ. This branch sets labels visible but never hides them.
            if (s.clientName.equals((s.userInfoServiceLazy.value as UserInfoService2).moveInRequest.agentName)) {
                s.binding.nameErrorTv.text = LanguageStrings.getString(R.string.account_common_text6)
                s.binding.nameErrorTv.isVisible = true
                AnalyticsReporter.logError("QAX9Z2", "0", LanguageStrings.getString(R.string.account_common_text6))
            } else if (!s.canCall) {
                s.binding.nameErrorTv.text = LanguageStrings.getString(R.string.account_common_text7)
                s.binding.nameErrorTv.isVisible = true
                AnalyticsReporter.logError("2B2TCR", "0", LanguageStrings.getString(R.string.account_common_text7))
            }

            val emailValid = s.email
                .equals(s.viewModel.userInfoService.moveInRequest.agentEmail, ignoreCase = false)
                .not() && s.email.isEmail()
            if (s.email.equals((s.userInfoServiceLazy.value as UserInfoService2).moveInRequest.agentEmail)) {
                s.binding.emailErrorTv.text = LanguageStrings.getString(R.string.account_common_text4)
                s.binding.emailErrorTv.isVisible = true
                AnalyticsReporter.logError("4ETLR8", "0", LanguageStrings.getString(R.string.account_common_text4))
            } else if (!s.email.isEmail()) {
                s.binding.emailErrorTv.text = LanguageStrings.getString(R.string.client_detail_text6)
                s.binding.emailErrorTv.isVisible = true
                AnalyticsReporter.logError("K2A6JH", "0", LanguageStrings.getString(R.string.client_detail_text6))
            }

            // Mobile defaults to valid, so an empty number never blocks canNext. A non-empty
            // number must differ from agentMobile and pass isValidMobile(true).
            var mobileValid = true
            if (s.mobileNumber.isNotEmpty()) {
                if (s.mobileNumber.equals((s.userInfoServiceLazy.value as UserInfoService2).moveInRequest.agentMobile)) {
                    s.binding.mobileErrorTv.text = LanguageStrings.getString(R.string.account_common_text5)
                    s.binding.mobileErrorTv.isVisible = true
                    AnalyticsReporter.logError("4OQCQU", "0", LanguageStrings.getString(R.string.account_common_text5))
                } else if (!s.mobileNumber.isValidMobile(true).isValid()) {
                    s.binding.mobileErrorTv.text = LanguageStrings.getString(R.string.text_invalid_mobile_number)
                    s.binding.mobileErrorTv.isVisible = true
                    AnalyticsReporter.logError("WBSNKS", "0", LanguageStrings.getString(R.string.text_invalid_mobile_number))
                }

                mobileValid = s.mobileNumber
                    .equals(s.viewModel.userInfoService.moveInRequest.agentMobile, ignoreCase = false)
                    .not() &&
                    s.mobileNumber.isValidMobile(true).isValid()
            }

            val canNext = clientNameValid &&
                emailValid &&
                mobileValid

            ClientProfileDetailData(
                s.clientName,
                s.email,
                s.mobileNumber,
                canNext,
            )
        }
        // Picks a banner type for getBannerImageUrl. The type is 0 when logged out, 1 when logged
        // in, and 3 when logged in with clientSubmit or clientSubmitNrt set, which also switches
        // the placeholder image.
        3 -> {
            val items = p1 as List<*>
            val s = target as MoveInLandingScreen
            val isLogin = (s.utilityRepository.value as UserInfoService2).isLoggedIn()
            var type = 1
            var image = R.drawable.img_banner_login_default

            if (isLogin) {
                if (s.clientSubmit || s.clientSubmitNrt) {
                    type = 3
                    image = R.drawable.img_banner_important_default
                }
            } else {
                type = 0
            }

            val code = s.bannerViewModel.getBannerImageUrl(type, items)

            // The placeholder and the error fallback use the same drawable, so a failed load
            // leaves the default banner showing.
            Glide.with(s)
                .load("https://api.utility.example/ts1/mobile-proxy/" + code)
                .placeholder(image)
                .error(image)
                .into(s.binding.bannerImage)
            Unit
        }
        // The move-in date error tip is only ever switched on here, while the mobile tip is set
        // both ways. This branch uses the no-argument isValidMobile, unlike kinds 0 and 2.
        4 -> {
            val s = target as NewMeterOrRECInformationScreen
            val validMiDate = s.hasMiDateDone

            if (!validMiDate) {
                s.binding.nameErrorTip.isVisible = true
            }
            s.binding.mobileErrorTip.isVisible = !s.recMobile.isValidMobile().isValid()

            val validMobile = s.recMobile.isValidMobile().isValid()

            // Both the move-in date and the REC mobile must be valid, and no field is optional.
            val canNext = validMiDate && validMobile

            NewMeterOrRecInoutData(
                recEngName = s.recEngName,
                canCall = s.canCall,
                recMobile = s.recMobile,
                totalLoadingRequired = s.totalLoadingRequired,
                electricityDemand = s.electricityDemand,
                canNext = canNext,
                powerType = s.powerType,
            )
        }
        // Returns three values for the caller to unpack in order: last fragment name, filter flag
        // and identity status.
        5 -> {
            val s = target as VerifyLaterScreen
            val lastFragmentName = s.lastFragmentName

            val showFilter = (s.flowViewModel.userInfoServiceV2 as UserInfoService2).shouldShowFilter()

            val identityStatusData = s.identityStatusData

            Triple(lastFragmentName, showFilter, identityStatusData)
        }
        // Bridges the callback into an RxJava stream by emitting the received pair on the target
        // emitter without completing it.
        6 -> {
            val data = p1 as Pair<*, *>
            val s = target as ObservableEmitter<Pair<*, *>>
            s.onNext(data)
            Unit
        }
        // Only a 200 response updates the request, and any other code leaves moveInRequest
        // unchanged. Null data copies nulls into depositAmount and ami.
        7 -> {
            val s = target as MoveInPresenter
            val response = p1 as ValidatePremiseResponse
            if (response.code == 200) {
                val data = s.userInfoService.moveInRequest
                data.depositAmount = response.data?.depositAmount
                data.ami = response.data?.isAmi
                // Reassigns the same request object so the property setter runs with the updated
                // values.
                s.userInfoService.moveInRequest = data
            }
            Unit
        }
        // Notification.error is null for onNext and onComplete notifications, so only an onError
        // notification reaches the error-code handler.
        8 -> {
            val s = target as MoveInViewModel
            (p1 as Notification<*>).error?.getErrorCode(
                ErrorCodeHandler3(s),
            )
            Unit
        }
        // Each call flips the label's visibility, so two calls restore the original state.
        9 -> {
            val s = target as ApplicationDetailScreen

            s.applicationDetailApplicationDetailsBinding.labelText.isVisible =
                !s.applicationDetailApplicationDetailsBinding.labelText.isVisible
            Unit
        }
        10 -> {
            val data = p1 as List<String>
            val s = target as RefundScreenCallbacks
            s.invoke(data)
            Unit
        }
        // A null p1 is accepted and clears emailInfo.
        11 -> {
            val s = target as MoveOutRefundPresenter
            s.formData.emailInfo = p1 as EmailInfoModel?
            Unit
        }
        // Chains to another ScreenActionLambda, passing it only the data field of the email-info
        // response.
        12 -> {
            val s = target as ScreenActionLambda
            s.invoke((p1 as EmailInfoResponse).data)
            Unit
        }
        // Wraps the stream in a PDF viewer source and loads it into the screen's PDFView.
        13 -> {
            val stream = p1 as InputStream
            val binding = (target as BillingPdfScreen).binding

            PdfRenderTask(
                binding.pdfView as PDFView,
                PdfStreamSource(stream),
            ).load()
            Unit
        }
        // When the adapter is not yet set, the list is dropped. Otherwise the full list replaces
        // the items and notifyDataSetChanged redraws every row.
        14 -> {
            val itemList = p1 as List<String>
            val adapter = (target as GroupBillLanguageScreen).adapter
            if (adapter != null) {
                adapter.items = itemList
                adapter.notifyDataSetChanged()
            }
            Unit
        }
        // Works like kind 13, but the PDFView comes from the binding's state view on
        // LoadPdfScreen.
        15 -> {
            val stream = p1 as InputStream
            val s = target as LoadPdfScreen
            val binding = s.screenLoadPdfBinding

            PdfRenderTask(
                binding.state as PDFView,
                PdfStreamSource(stream),
            ).load()
            Unit
        }
        16 -> {
            val s = target as RequestForBillExtensionScreen
            RequestForBillExtensionModel(
                s.caNumber,
                s.caAddress,
                s.binding.footer.text.toString(),
                s.showAutoPay,
                s.bannerCategory,
            )
        }
        // Group-bill terms go to the WebView with a style block prepended so body text renders at
        // normal weight, and nothing is loaded if webView is null. Any other type parses the HTML
        // into the TextView in legacy mode.
        17 -> {
            val text = p1 as String
            val s = target as TncScreen
            if (s.tncType == "tnc_type_group_bill") {
                s.webView?.apply {
                    loadDataWithBaseURL(null, "<style>body { font-weight: normal; }</style>$text", "text/html", "UTF-8", null)
                }
            } else {
                s.binding.tncText.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            Unit
        }
        // Tags a successful breakdown with the account number held as the target and wraps it for
        // a flatMap. A non-200 or data-less response passes through untagged.
        20 -> {
            val response = p1 as BillingBreakdownResponse
            val account = target as String

            if (response.code == 200 && response.data != null) {
                response.data.ca = account
            }

            Observable.just(response)
        }
        // Ignores p1 and always returns the breakdown response captured as the target.
        21 -> {
            target as BillingBreakdownResponse
        }
        // Only a non-null code other than 200 marks the email invalid. A code of 409 sets valid to
        // false, while a null code or 200 leaves valid as it was.
        22 -> {
            val response = p1 as EBillingCheckEmailResponse
            val s = target as SubmitEmailModel

            if (response.code != null && response.code != 200) {
                s.valid = false
            }

            Observable.just(s)
        }
        // Builds the e-bill email check. The overlay action with kind 0 runs before the request,
        // and kind 1 runs after it succeeds or fails. onErrorReturn turns an error into a value so
        // the stream continues, and the last step is kind 22 with the submitted email as its
        // target.
        23 -> {
            val email = p1 as SubmitEmailModel
            val s = target as CaValidationViewModel
            val progressOverlay = s.progressOverlay

            Observable.just(email)
                .doOnNext(ActionConsumer(progressOverlay, 0))
                .flatMap(FunctionDispatcher(LinkCipRequestAction(19, email, s), 20))
                .doOnNext(ActionConsumer(progressOverlay, 1))
                .doOnError(ActionConsumer(progressOverlay, 1))
                .onErrorReturn(FunctionDispatcher(BillingErrorMapper.INSTANCE, 21))
                .flatMap(FunctionDispatcher(ScreenActionLambda(email, 22), 22))
        }
        // Same error-only pattern as kind 8, handled by ErrorCodeConsumer for the group-bill
        // termination model.
        24 -> {
            val s = target as TerminateGroupBillViewModel
            (p1 as Notification<*>).error?.getErrorCode(
                ErrorCodeConsumer(s),
            )
            Unit
        }
        // Same error-only pattern as kind 8, handled by ErrorCodeHandler for notification
        // settings.
        26 -> {
            val s = target as NotificationSettingsViewModel
            (p1 as Notification<*>).error?.getErrorCode(
                ErrorCodeHandler(s),
            )
            Unit
        }
        // True switches the card to the graph mode and false switches it to the list mode.
        27 -> {
            val isConsumptionView = p1 as Boolean
            val s = target as ConsumptionHistoryCardView

            if (isConsumptionView) {
                s.switchView(ConsumptionGraphMode.GRAPH)
            } else {
                s.switchView(ConsumptionGraphMode.LIST)
            }
            Unit
        }
        28 -> {
            // The position is converted to Float and then truncated toward zero, so 2.7 selects
            // label index 2.
            val currentPos = (p1 as Number).toFloat().toInt()
            val s = target as ConsumptionSavingsChartView

            s.labelsSecondary[currentPos]
        }
        else -> {
            val s = target as ManageAccountsScreen

            s.accountsRepo.value.getAccounts().size
        }
    }
}

/** The error code readers that take a non-null message ("" when there is none). */
private fun Throwable.getErrorCode(call: (String, String) -> Unit) = getErrorCode { code, message -> call(code, message ?: "") }

/** The bill extension page's due date line (kind 16). */
private val app.billing.binding.RequestForBillExtensionBinding.footer: android.widget.TextView get() = dueDateTv
/** The CA check's loading overlay (kind 23). */
private val CaValidationViewModel.progressOverlay get() = activityIndicator
/** A request step of the e-bill email check whose dispatcher returns the next stream (kind 23). */
@Suppress("UNCHECKED_CAST")
private fun <T : Any> Observable<T>.flatMap(step: FunctionDispatcher): Observable<Any> =
    flatMap { step.apply(it) as io.reactivex.ObservableSource<Any> }
