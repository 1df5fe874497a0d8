/*
 * Shows the bill payment screen for one account and feeds each payment button's taps into the PPS
 * payment view model. The account number arrives as the "ca" argument in onCreate and keys every
 * stored transaction lookup. onCreateView must fill the binding first, because onViewCreated,
 * onResume and updateButtonStates all read it. onResume either resumes a pending PPS transaction
 * from stored state or takes a reference number from a deep link and asks for its status.
 * onViewCreated wires the click streams and subscribes view-model outputs back to callbacks on
 * this screen, while a pending transaction keeps all four payment buttons disabled.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import com.belvavex.clp_revamp.modules.billing.screen.BillingEventHelpers as ViewClicks
import app.billing.callbacks.HyperLinkClickListener
import app.billing.callbacks.ScreenFunctionMapper as FunctionAdapter2
import app.moveout.refund.RefundConsumer
import rx.view.ViewClickObservable
import app.billing.callbacks.AnalyticsEventLambda
import app.billing.callbacks.BillingPayBillCountdownTimer
import app.billing.flow.ConsumerDispatcher as ConsumerAdapter
import app.billing.callbacks.PayBillScreenCallback
import app.billing.callbacks.PaymentAppLauncher
import app.billing.callbacks.ResumeEventFilter
import app.billing.callbacks.SetUpAutoPayClickAction
import app.billing.flow.AliPayHkSelectHandler
import app.billing.flow.AutoPaySetupLambda
import app.billing.flow.CasLookupHandler
import app.billing.flow.ErrorNotificationHandler
import app.billing.flow.FpsPaymentViewModel
import app.billing.flow.LambdaConsumer
import app.billing.flow.LambdaDispatcher
import app.billing.flow.OpenFpsOnClick
import app.billing.flow.OutstandingBalanceHandler
import app.billing.flow.PopRouteOnClick
import app.billing.flow.PpsOnClick
import app.billing.flow.PpsPaymentViewModel
import app.billing.flow.WechatPaymentLambda
import app.api.UserInfoService2
import app.rx.observeOnMain as applySchedulers
import app.rx.disposedBy
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.models.PayBillResultAPPResponse
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.common.utils.DeepLinkUtils
import app.ui.binding.ToolbarBinding
import analytics.event.BillingEventSender
import analytics.event.PageViewEvent
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject
import app.dorrinor.ActionConsumer as AnalyticsEventAction
import app.billing.binding.PayBillBinding as SixVariantBinding
import app.keychain.KeychainModule
import analytics.event.Tracking
import app.billing.flow.flatMap
import app.billing.flow.getNotifications
import app.rx.RxUtils

/**
 * Pending-payment state lives in the fields below, which callbacks handed this screen (the
 * countdown timer, PayBillScreenCallback and PaymentAppLauncher) can read and write.
 */
class BillingPayBillScreen : BaseScreen() {
  /**
   * Set only when every required child view is found in onCreateView; reading it earlier throws.
   */
  lateinit var binding: SixVariantBinding
  /**
   * Null when the argument is absent, in which case most lookups below fall back to an empty
   * string.
   */
  var caNumber: String? = null
  /**
   * At most one timer is kept: onResume cancels the previous one before starting another, and
   * onDestroyView cancels it.
   */
  var countdownTimer: CountDownTimer? = null
  var hasPending = false
  var pendingStatus = ""
  /**
   * Filled from the keychain or from a deep link; it keeps its value across resumes until one of
   * those overwrites it.
   */
  var referenceNo = ""
  var pendingRef = ""
  var lastTime = 0L
  /** Set by the countdown timer once it has asked for the payment status. */
  @JvmField var statusRequested = false

  val fpsViewModel: FpsPaymentViewModel by inject()

  val viewModel: PpsPaymentViewModel by inject()

  val errorHandler: ClpErrorHandler by inject()

  val userInfoService: UserInfoService2 by inject()

  val keychain: KeychainModule by inject()

  /** The amount the PPS payment is made for (set from the account summary). */
  var amountDue: String = "0"
  var bannerCategory: String = ""
  var paymentInProgress = false
  val ppsViewModel get() = viewModel
  val paymentReference get() = referenceNo
  /**
   * These two properties are aliases over lastTime and countdownTimer, so code holding this screen
   * changes the same fields.
   */
  var lastPaymentAttemptMillis: Long
    get() = lastTime
    set(value) { lastTime = value }
  var countDownTimer: CountDownTimer?
    get() = countdownTimer
    set(value) { countdownTimer = value }

  /** A finished or failed PPS payment: nothing is pending for this account any more. */
  fun clearPaymentState() {
    paymentInProgress = false
    hasPending = false
    pendingStatus = ""
    // Buttons follow the view model's pending check, not hasPending, so they re-enable only once
    // the view model no longer reports a pending transaction for this account.
    updateButtonStates()
  }

  /** The keychain the PPS link handler writes the pending payment to. */
  val keychainLazy = lazy { keychain }

  /** The account's category, stored with a pending PPS payment. */
  val category: String get() = userInfoService.findCasItem(caNumber)?.category.orEmpty()

  override fun isShowNavBar(): Boolean {
    return false
  }

  override fun onCreate(savedInstanceState: android.os.Bundle?) {
    super.onCreate(savedInstanceState)
    // newInstance stores the account number under this same "ca" key.
    arguments?.let { caNumber = it.getString("ca") }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: android.os.Bundle?
  ): View {
    // Inflated without attaching, because the fragment host adds the returned root itself.
    val v = inflater.inflate(R.layout.screen_billing_pay_bill, container, false)
    // Binds every required child view; the id of the first missing one is reported
    var id = 0
    // Each lookup sets id before it searches, so when one fails and the block returns early, id
    // still names the missing view for the exception below.
    run bind@{
      id = 2131361966
      val firstText = ViewBindings.findChildViewById<TextView>(v, id) ?: return@bind
      id = 2131361991
      val aliPayButton = ViewBindings.findChildViewById<Button>(v, id) ?: return@bind
      id = 2131362002
      val secondText = ViewBindings.findChildViewById<TextView>(v, id) ?: return@bind
      id = 2131362064
      val navBarView = ViewBindings.findChildViewById<View>(v, id) ?: return@bind
      val navBar = ToolbarBinding.b(navBarView)
      id = 2131362263
      val thirdText = ViewBindings.findChildViewById<TextView>(v, id) ?: return@bind
      id = 2131362721
      val fourthText = ViewBindings.findChildViewById<TextView>(v, id) ?: return@bind
      id = 2131362910
      val fastPayButton = ViewBindings.findChildViewById<Button>(v, id) ?: return@bind
      id = 2131363747
      // Some views are only checked for presence and are not passed to the binding, but a missing
      // one still aborts binding.
      ViewBindings.findChildViewById<TextView>(v, id) ?: return@bind
      id = 2131363818
      val fifthText = ViewBindings.findChildViewById<TextView>(v, id) ?: return@bind
      id = 2131363854
      val ppsPayButton = ViewBindings.findChildViewById<Button>(v, id) ?: return@bind
      id = 2131363855
      val ppsProgressingText = ViewBindings.findChildViewById<AppCompatTextView>(v, id) ?: return@bind
      id = 2131363856
      val ppsProgressingLLayout = ViewBindings.findChildViewById<LinearLayoutCompat>(v, id) ?: return@bind
      id = 2131363857
      val ppsProgressingTitleTv = ViewBindings.findChildViewById<AppCompatTextView>(v, id) ?: return@bind
      id = 2131364126
      ViewBindings.findChildViewById<ScrollView>(v, id) ?: return@bind
      id = 2131364188
      val setUpAutoPayCL = ViewBindings.findChildViewById<ConstraintLayout>(v, id) ?: return@bind
      id = 2131364189
      ViewBindings.findChildViewById<ImageView>(v, id) ?: return@bind
      id = 2131364193
      val sixthText = ViewBindings.findChildViewById<TextView>(v, id) ?: return@bind
      id = 2131364194
      ViewBindings.findChildViewById<TextView>(v, id) ?: return@bind
      id = 2131364464
      ViewBindings.findChildViewById<TextView>(v, id) ?: return@bind
      id = 2131364515
      ViewBindings.findChildViewById<ConstraintLayout>(v, id) ?: return@bind
      id = 2131365023
      val wechatPayButton = ViewBindings.findChildViewById<Button>(v, id) ?: return@bind
      id = 2131365054
      ViewBindings.findChildViewById<View>(v, id) ?: return@bind
      // The cast throws if the layout's root is not a ConstraintLayout.
      val root = v as ConstraintLayout
      // Argument order must match the binding's constructor, since several arguments share a type
      // and a swap would still compile.
      binding = SixVariantBinding(
        root, firstText, aliPayButton, secondText, navBar, thirdText, fourthText,
        fastPayButton, fifthText, ppsPayButton, ppsProgressingText, ppsProgressingLLayout,
        ppsProgressingTitleTv, setUpAutoPayCL, sixthText, wechatPayButton
      )
      // This return leaves onCreateView, so the code after the block runs only after an early
      // return@bind.
      return root
    }
    val resourceName = v.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Stops the timer so it cannot call back into this screen after its views are gone.
    countdownTimer?.cancel()
    // Pushes an empty response into payBillResult as the views are torn down, replacing the last
    // result this screen produced there.
    viewModel.output.payBillResult.accept(PayBillResultAPPResponse())
  }

  override fun onResume() {
    super.onResume()
    // A loaded deep link takes priority: the stored-transaction branch and the deep-link branch
    // never both run on one resume.
    val dd = DeepLinkUtils.loadedDeeplink
    if (dd == null) {
      updateButtonStates()
      // A stored time of zero or less means there is no transaction to resume.
      val timestamp = viewModel.getTransactionTimestamp(caNumber ?: "")
      if (timestamp > 0) {
        // Time left of the three minutes counted from the stored transaction time
        val left = timestamp + 3 * 60 * 1000 - System.currentTimeMillis()
        // For example, a transaction stored 60000 ms ago leaves 180000 - 60000 = 120000 ms, so the
        // timer runs two more minutes; once three minutes have passed, left is zero or negative
        // and no timer starts.
        if (left > 0) {
          countdownTimer?.cancel()
          // start() returns the timer itself, so the field holds the running instance for later
          // cancel calls.
          countdownTimer = BillingPayBillCountdownTimer(left, this).start()
        }
      }
      // The key joins the fixed prefix and the account number, so each account keeps its own
      // reference; a null caNumber is written into the key as "null".
      val key = "PPS_TRANSACTION_REFERENCE_NO${caNumber}"
      // The cast requires the injected keychain to be a KeychainModuleUtils; any other type throws
      // ClassCastException.
      referenceNo = (keychain as KeychainModuleUtils).getPreference(key).toString()
    } else {
      val uri = DeepLinkUtils.loadedDeeplink
      // Cleared before parsing, so the same link is handled only once, even when it matches none
      // of the cases below.
      DeepLinkUtils.loadedDeeplink = null
      if (uri != null) {
        val queryParams = uri.queryParameterNames
        val host = uri.host
        if (queryParams != null && host != null) {
          when (uri.scheme) {
            "clphk" -> {
              when (host) {
                "external.deeplink" -> {
                  if (queryParams.contains("section")) {
                    if (uri.getQueryParameter("section") == "pps") {
                      if (queryParams.contains("referenceno")) {
                        // A null parameter value is stored as an empty string, which skips the
                        // enquiry below.
                        referenceNo = uri.getQueryParameter("referenceno")?.toString() ?: ""
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // This check runs even when the link did not match, so a reference kept from an earlier
      // resume is enquired about again.
      if (referenceNo.isNotEmpty()) {
        viewModel.enquirePayment(referenceNo, true, disposeBag)
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (binding.labelM as TextView).text =
      if (userInfoService.isActive()) LanguageStrings.getString(2131759938) else LanguageStrings.getString(2131759939)
    val ca = caNumber ?: ""
    // Starts the view model's PPS check for this account, reporting back through
    // PayBillScreenCallback with index 0.
    viewModel.startPpsCheck(ca, disposeBag, PayBillScreenCallback(this, 0))
    // The analytics event and the page view are sent each time the view is created.
    BillingEventSender.sendEvent("S6B4QN")
    Tracking.trackPage(PageViewEvent("bmy2M3", "payment_pay_bill", "payment"))
    // initData emits at most once: the first lifecycle event that passes the resume filter, mapped
    // through callback 1 and shared so that every subscriber uses one upstream subscription.
    val input = PpsPaymentViewModel.Input().apply {
      initData = screenLifeCycle.events.filter(HyperLinkClickListener(ResumeEventFilter, 20)).applySchedulers().take(1)
        .map(FunctionAdapter2(PayBillScreenCallback(this@BillingPayBillScreen, 1), 28)).share() as io.reactivex.Observable<String>
      // Back taps come from a layout inside the toolbar binding rather than from a button.
      val navBarRoot = (binding.labelS as ToolbarBinding).e as LinearLayoutCompat
      // Each click stream logs its analytics event in doOnNext before the subscriber below acts,
      // and share() lets one view listener serve every subscriber.
      clickBackBtn = ViewClickObservable(navBarRoot).doOnNext(RefundConsumer(AnalyticsEventLambda.PAYMENT_LOG, 23)).applySchedulers().share()
      val fastPayButton = binding.fastPayButton as Button
      clickFpsBtn = ViewClicks.clicks(fastPayButton, "fastPayButton", fastPayButton)
        .doOnNext(RefundConsumer(AnalyticsEventLambda.FPS_PAYMENT, 24)).applySchedulers().share()
      val ppsPayButton = binding.ppsPayButton as Button
      // Unlike the other buttons, PPS taps skip applySchedulers and are mapped through callback 2
      // into a pair of strings before they reach PpsOnClick.
      clickPpsBtn = ViewClicks.clicks(ppsPayButton, "ppsPayButton", ppsPayButton)
        .doOnNext(RefundConsumer(AnalyticsEventLambda.PPS_PAYMENT, 25))
        .map(FunctionAdapter2(PayBillScreenCallback(this@BillingPayBillScreen, 2), 29)).share() as io.reactivex.Observable<Pair<String, String>>
      val aliPayButton = binding.aliPayButton as Button
      clickAliPayHkBtn = ViewClicks.clicks(aliPayButton, "aliPayButton", aliPayButton)
        .doOnNext(RefundConsumer(AnalyticsEventLambda.ALIPAY_HK_PAYMENT, 26)).applySchedulers().share()
      val wechatPayButton = binding.wechatPayButton as Button
      clickWechatPayHkBtn = ViewClicks.clicks(wechatPayButton, "wechatPayButton", wechatPayButton)
        .doOnNext(RefundConsumer(AnalyticsEventLambda.WECHAT_PAY_HK_PAYMENT, 27)).applySchedulers().share()
      val setUpAutoPayCL = binding.setUpAutoPayCL as ConstraintLayout
      clickSetupAutoPay = ViewClickObservable(setUpAutoPayCL).doOnNext(RefundConsumer(SetUpAutoPayClickAction, 28)).applySchedulers().share()
    }
    // Inside run the view model is the receiver, so the handlers below receive the view model as
    // this, and the screen has to be named as this@BillingPayBillScreen.
    viewModel.run {
      // Two actions on activityIndicator bracket the CAS lookup; its results then pass
      // ErrorNotificationHandler, are turned into notifications, and only non-null ones reach
      // OutstandingBalanceHandler.
      input.initData
        .doOnNext(AnalyticsEventAction(activityIndicator, 0))
        .flatMap(LambdaDispatcher(CasLookupHandler(this), 2))
        .doOnNext(AnalyticsEventAction(activityIndicator, 1))
        .doOnNext(LambdaConsumer(ErrorNotificationHandler(this), 8))
        .let { RxUtils.getNotifications(it) }
        .notNull()
        .subscribeBy(onNext = OutstandingBalanceHandler(this))
        .disposedBy(disposeBag)
      // Every subscription is added to disposeBag, so each one ends when the bag is disposed.
      input.clickBackBtn.subscribe(LambdaConsumer(PopRouteOnClick(this), 9)).disposedBy(disposeBag)
      input.clickFpsBtn.subscribe(LambdaConsumer(OpenFpsOnClick(this), 10)).disposedBy(disposeBag)
      input.clickPpsBtn.subscribe(LambdaConsumer(PpsOnClick(this), 11)).disposedBy(disposeBag)
      input.clickAliPayHkBtn.subscribe(LambdaConsumer(AliPayHkSelectHandler(this), 12)).disposedBy(disposeBag)
      input.clickWechatPayHkBtn.subscribe(ConsumerAdapter(WechatPaymentLambda(this), 29)).disposedBy(disposeBag)
      input.clickSetupAutoPay.subscribe(LambdaConsumer(AutoPaySetupLambda(this), 0)).disposedBy(disposeBag)
      fpsViewModel.fetchFpsCode(caNumber ?: "", disposeBag)
      // Outputs return to the screen through PayBillScreenCallback indexes 3, 4 and 5, while
      // payment app URLs go to PaymentAppLauncher.
      output.paymentStatus.subscribeBy(onNext = PayBillScreenCallback(this@BillingPayBillScreen, 3)).disposedBy(disposeBag)
      output.paymentAppUrl.subscribeBy(onNext = PaymentAppLauncher(this@BillingPayBillScreen)).disposedBy(disposeBag)
      output.payBillResult.subscribeBy(onNext = PayBillScreenCallback(this@BillingPayBillScreen, 4)).disposedBy(disposeBag)
      fpsViewModel.output.fpsCode.subscribe(RefundConsumer(PayBillScreenCallback(this@BillingPayBillScreen, 5), 29)).disposedBy(disposeBag)
    }
  }

  /**
   * Called from onResume and clearPaymentState; a pending transaction shows the progress block and
   * disables the FPS, PPS, AliPay and WeChat buttons, and otherwise the block is hidden and all
   * four are enabled.
   */
  fun updateButtonStates() {
    val isPps = viewModel.isTransactionPending(caNumber ?: "")
    if (isPps) {
      (binding.ppsProgressingLLayout as LinearLayoutCompat).visibility = android.view.View.VISIBLE
      (binding.ppsProgressingTitleTv as AppCompatTextView).visibility = android.view.View.VISIBLE
      (binding.inputD as AppCompatTextView).text = LanguageStrings.getString(2131759329)
      (binding.fastPayButton as Button).isEnabled = false
      (binding.ppsPayButton as Button).isEnabled = false
      (binding.aliPayButton as Button).isEnabled = false
      (binding.wechatPayButton as Button).isEnabled = false
    } else {
      (binding.ppsProgressingLLayout as LinearLayoutCompat).visibility = android.view.View.GONE
      (binding.fastPayButton as Button).isEnabled = true
      (binding.ppsPayButton as Button).isEnabled = true
      (binding.aliPayButton as Button).isEnabled = true
      (binding.wechatPayButton as Button).isEnabled = true
    }
  }

  companion object {
    /**
     * Returns true when some installed activity can open the URI with ACTION_VIEW; on newer
     * Android versions, package visibility rules can hide apps from resolveActivity.
     */
    fun canResolve(ctx: android.content.Context, uriString: String): Boolean {
      val uri = android.net.Uri.parse(uriString)
      val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, uri)
      val pm = ctx.packageManager
      return intent.resolveActivity(pm) != null
    }

    /**
     * Builds the screen with the account number stored under "ca", the key that onCreate reads.
     */
    fun newInstance(ca: String): BillingPayBillScreen {
      val f = BillingPayBillScreen()
      val args = android.os.Bundle().apply { putString("ca", ca) }
      f.arguments = args
      return f
    }
  }
}
