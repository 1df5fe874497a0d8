/*
 * Launches a payment app for the code chosen on the pay-bill screen, or opens that app's store
 * page when its URI scheme cannot be resolved. A single intent, kept in a Ref holder, is built up
 * in the chosen branch. It is started there directly, or for PPS it is started later by
 * PpsPaymentLinkHandler, once an Rx chain has fetched a reference id and a token. That chain runs
 * its request on the IO scheduler, delivers on the main thread and is tied to the screen's dispose
 * bag.
 */
package app.billing.callbacks

import android.content.Intent
import android.net.Uri
import app.billing.flow.LambdaConsumer
import app.billing.flow.LambdaDispatcher
import app.billing.flow.PpsPaymentViewModel
import app.billing.flow.PpsTokenCallback
import app.billing.flow.PpsTokenRequestMapper
import app.billing.flow.PpsTokenResultHandler
import app.billing.flow.ReferenceIdNotificationHandler
import app.billing.flow.ResponseCheckFunction
import app.rx.RxUtils
import app.rx.elements
import app.dorrinor.ActionConsumer
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.billing.screen.BillingPayBillScreen
import com.belvavex.clp_revamp.modules.services.api.Bodys.GetReferenceIdReq
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref
import app.billing.flow.flatMap
import app.billing.flow.getReferenceId
import app.billing.callbacks.HyperLinkClickListener as ResultPredicate

class PaymentAppLauncher(
    private val billingScreen: BillingPayBillScreen
) : (String) -> Unit {

    override fun invoke(paymentCode: String) {
        // A blank code returns here, before any intent is built or the finished callback below
        // runs. An unrecognised code matches no branch and starts nothing, yet still reaches that
        // callback.
        val thisPaymentCode = paymentCode.takeIf { it.isNotEmpty() } ?: return
        val context = billingScreen.requireContext()
        // Kept in a holder so that PpsPaymentLinkHandler receives the same intent and can set its
        // data and start it after the asynchronous token step.
        val intentRef = Ref.ObjectRef<Intent>()
        intentRef.element = Intent(Intent.ACTION_VIEW)
        intentRef.element?.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        when (thisPaymentCode) {
            "AliPayHK" -> {
                intentRef.element?.addCategory(Intent.CATEGORY_BROWSABLE)
                val appInstalled = BillingPayBillScreen.isAppInstalled(
                    context, "alipayhk://platformapi/startapp"
                )
                // Maps false to null, so only an installed, resolvable scheme opens the app;
                // otherwise the intent points at the store page.
                when (if (appInstalled) true else null) {
                    true -> intentRef.element?.data =
                        Uri.parse("alipayhk://platformapi/startapp")

                    else -> intentRef.element?.data =
                        Uri.parse("https://play.google.com/store/apps/details?id=hk.alipay.wallet&hl")
                }
                context.startActivity(intentRef.element)
            }

            "PPS" -> {
                // Recorded through the ppsCA extension below, which writes the PPS_CA entry of the
                // stored values.
                billingScreen.userInfoService.ppsCA = "PPS"
                val appInstalled = BillingPayBillScreen.isAppInstalled(
                    context,
                    "ppsmobilehk://payment/request"
                )
                when (if (appInstalled) true else null) {
                    true -> {
                        val viewModel: PpsPaymentViewModel = billingScreen.ppsPaymentViewModel
                        // A missing CA number becomes an empty string, which then goes into both
                        // the reference-id request and the token mapper.
                        val caNum = billingScreen.caNumber ?: ""
                        val amount: String = billingScreen.amount
                        val disposable: CompositeDisposable = billingScreen.disposeBag
                        val redirect: (String, String) -> Unit = PpsPaymentLinkHandler(
                            billingScreen,
                            intentRef,
                        )

                        // Any locale other than en, compared without regard to case, is sent as
                        // CHINESE.
                        val language =
                            if (LocaleManager.language.equals("en", ignoreCase = true)) "ENGLISH" else "CHINESE"
                        val localizedText = LanguageStrings.getString(2131759154)
                        val request = GetReferenceIdReq(caNum, "A")
                        // One holder, starting empty, is handed to both the token mapper and the
                        // final callback, so both see the same reference number slot.
                        val referenceNoRef = Ref.ObjectRef<String>()
                        referenceNoRef.element = ""
                        val progressOverlay: ProgressOverlay = viewModel.progressOverlay
                        // Shown before the request starts; the same overlay is handed to the last
                        // doOnNext step of the token chain.
                        progressOverlay.show()

                        // Fetch a reference id for the account; the result handler then opens the PPS link
                        val referenceIdEvents = RxUtils.observeOnMain(
                            RxUtils.subscribeOnIo(viewModel.apiService.getReferenceId(request))
                                .materialize()
                                .doOnNext(LambdaConsumer(ReferenceIdNotificationHandler(viewModel), 3))
                        )
                        // Unwraps the materialized notifications back into elements and keeps
                        // those that pass the response check. It then maps each to a token request
                        // and runs the result handler before the callback sees it.
                        val tokenEvents = RxUtils.observeOnMain(
                            referenceIdEvents
                                .elements()
                                .filter(ResultPredicate(ResponseCheckFunction(viewModel, 2), 9))
                                .flatMap(
                                    LambdaDispatcher(
                                        PpsTokenRequestMapper(
                                            referenceNoRef,
                                            amount,
                                            language,
                                            caNum,
                                            localizedText,
                                            viewModel
                                        ),
                                        0
                                    )
                                )
                                .doOnNext(LambdaConsumer(PpsTokenResultHandler(viewModel), 5))
                                .doOnNext(ActionConsumer(progressOverlay, 1))
                        )
                        val subscription: Disposable = tokenEvents.subscribe(
                            LambdaConsumer(PpsTokenCallback(viewModel, referenceNoRef, redirect), 6)
                        )
                        // Added to the screen's dispose bag, so the subscription ends when that
                        // bag is cleared.
                        RxUtils.addTo(subscription, disposable)
                    }

                    else -> {
                        intentRef.element?.addCategory(Intent.CATEGORY_BROWSABLE)
                        intentRef.element?.data =
                            Uri.parse("https://play.google.com/store/apps/details?id=com.pps.app")
                        context.startActivity(intentRef.element)
                    }
                }
            }

            "WechatPay" -> {
                val appInstalled = BillingPayBillScreen.isAppInstalled(
                    context, "weixin://"
                )
                when (if (appInstalled) true else null) {
                    // Here the view intent built above is swapped for the package's own launch
                    // intent, so no URI is set on this path.
                    true -> intentRef.element = context.packageManager
                        .getLaunchIntentForPackage("com.tencent.mm")

                    else -> {
                        intentRef.element?.addCategory(Intent.CATEGORY_BROWSABLE)
                        intentRef.element?.data =
                            Uri.parse("https://play.google.com/store/apps/details?id=com.tencent.mm&hl")
                    }
                }
                context.startActivity(intentRef.element)
            }
        }

        // Fires for every non-blank code once its branch returns, including the PPS branch while
        // its request may still be pending.
        billingScreen.ppsPaymentViewModel.output.finishedCallback.accept("")
    }
}

// The pay-bill screen under the launcher's names.
private fun BillingPayBillScreen.Companion.isAppInstalled(context: android.content.Context, uri: String) = canResolve(context, uri)
/**
 * Reads the screen's viewModel under the launcher's PPS-specific name.
 */
private val BillingPayBillScreen.ppsPaymentViewModel: PpsPaymentViewModel get() = viewModel
/**
 * Exposes amountDue as the amount passed to the token mapper.
 */
private val BillingPayBillScreen.amount: String get() = amountDue
/** The payment channel picked on the pay-bill page, kept with the session's stored values. */
private var app.api.UserInfoService2.ppsCA: String
    get() = storedValues["PPS_CA"] ?: ""
    set(value) { storedValues["PPS_CA"] = value }
