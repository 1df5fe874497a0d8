/*
 * Collects a purchase order on one screen: units, one-time or monthly purchase with a month count,
 * certificate language, a public enquiry switch, card details, contact details and terms
 * acceptance. All of it is kept in one RecSubmitReq held in `request`. onCreateView builds the
 * view binding by hand from the inflated layout. onViewCreated then restores a saved request from
 * the injected UserInfoService2 or starts a new one, fills the texts, subscribes to the
 * presenter's streams, attaches the listener objects and schedules a one-time scroll. Each
 * validate method stores accepted input in the request, or stores "" and shows an error label. The
 * background refresh methods colour each section red or normal from the presenter's completeness
 * checks.
 */
package com.belvavex.clp_revamp.modules.rec.screens

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.analytics.UiHelpers
import app.association.listeners.DispatchFunction
import app.billing.callbacks.SpinnerSelectionListener
import app.co2.ErrorForwarder
import app.co2.LambdaConsumer
import app.co2.LoadRecDataFunction
import app.co2.RecSubmitViewModel
import app.co2.TripleDispatcher
import app.consumption.CallbackDispatcher
import app.api.UserInfoService2
import app.movein.callbacks.FormTextWatcher
import app.profile.SwitchConsumer
import app.rec.callbacks.AccountListLoadHandler
import app.rec.callbacks.CardHolderWatcher
import app.rec.callbacks.CardNumberWatcher
import app.rec.callbacks.ContactNameWatcher
import app.rec.callbacks.EmailWatcher
import app.rec.callbacks.ExpiryWatcher
import app.rec.callbacks.MobileWatcher
import app.rec.callbacks.PurchaseFormUpdater
import app.rec.callbacks.PurchaseRadioListener
import app.rec.callbacks.PurchaseSubmitClickListener
import app.rec.callbacks.PurchaseTextWatcher
import app.rec.callbacks.PurchaseToggleListener
import app.rec.callbacks.RecEeusScrollListener
import app.rec.callbacks.ResumeEventFilter
import app.rec.callbacks.TipsClickSpan
import app.rec.callbacks.ScreenBackDialogAction as ClickConsumer
import app.rec.callbacks.DialogActionHandler as FlatMapWrapper
import app.rec.callbacks.*
import io.reactivex.rxkotlin.addTo
import app.rx.toFlow
import app.rx.wrapFilter
import app.dorrinor.ActionConsumer
import app.ui.binding.PageVariantBinding
import app.ui.binding.ProductFormBinding
import app.ui.binding.SixVariantBinding
import com.belvavex.clp_revamp.modules.rec.screens.RecPurchaseFormBinding as TenVariantBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.toDollarString
import com.belvavex.clp_revamp.modules.common.smoothScrollTo
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextViewModel
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.common.utils.checkCardType
import com.belvavex.clp_revamp.modules.common.utils.isContractPerson
import com.belvavex.clp_revamp.modules.common.utils.isEmail
import com.belvavex.clp_revamp.modules.common.utils.isValidMobile
import com.belvavex.clp_revamp.modules.common.utils.isValidNameWithChineseCharacter
import com.belvavex.clp_revamp.modules.login.components.LeavePageAlertView
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import com.belvavex.clp_revamp.modules.rec.models.PurchaseFormItems
import com.belvavex.clp_revamp.modules.services.api.Bodys.RecSubmitReq
import app.ui.binding.ToolbarBinding
import com.skydoves.powerspinner.PowerSpinnerView
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject

/**
 * A BaseScreen with the back and close bar buttons and no nav bar. Its state lives in `request`
 * and the numeric selection fields. The `binding` must exist before any other method runs.
 */
class RecPurchaseFormScreen : BaseScreen() {

    /**
     * Assigned only in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException, so every method here must run after onCreateView.
     */
    lateinit var binding: TenVariantBinding
    /**
     * Holds the first item of the purchase form list, set by bindPurchaseItems. It stays null when
     * the model or list is missing or empty.
     */
    var purchaseFormItems: PurchaseFormItems? = null
    var isAgreed = false

    companion object {
        /**
         * Takes no arguments. The screen reads its starting state from the injected
         * UserInfoService2 instead of a Bundle.
         */
        fun newInstance(): RecPurchaseFormScreen {
            val fragment = RecPurchaseFormScreen()
            return fragment
        }

        @JvmStatic
        fun refreshCardBackgrounds(recPurchaseFormScreen: RecPurchaseFormScreen) {
            if (recPurchaseFormScreen.getPresenter().isAddressComplete(recPurchaseFormScreen.request)
            ) {
                recPurchaseFormScreen.binding.leadingIcon.stepLabel.setBackgroundResource(R.drawable.border_shape_card)
                recPurchaseFormScreen.binding.leadingIcon.dividerView.setBackgroundResource(R.drawable.card_bg_gradient)
            } else {
                recPurchaseFormScreen.binding.leadingIcon.stepLabel.setBackgroundResource(R.drawable.border_shape_redcard)
                recPurchaseFormScreen.binding.leadingIcon.dividerView.setBackgroundResource(R.drawable.card_redbg_gradient)
            }
        }

        @JvmStatic
        fun refreshHolderBackgrounds(recPurchaseFormScreen: RecPurchaseFormScreen) {
            if (recPurchaseFormScreen.getPresenter()
                    .isProjectDetailsComplete(recPurchaseFormScreen.request)
            ) {
                recPurchaseFormScreen.binding.hintText.subheadingLabel.setBackgroundResource(R.drawable.border_shape_card)
                recPurchaseFormScreen.binding.hintText.dividerView.setBackgroundResource(R.drawable.card_bg_gradient)
            } else {
                recPurchaseFormScreen.binding.hintText.subheadingLabel.setBackgroundResource(R.drawable.border_shape_redcard)
                recPurchaseFormScreen.binding.hintText.dividerView.setBackgroundResource(R.drawable.card_redbg_gradient)
            }
        }
    }

    /**
     * These four selection values start at zero. paymentMode, frequency and noOfMonthsSelected go
     * into isSubmitReady together with isSubmitEnabled.
     */
    var paymentMode = 0
    var frequency = 0
    var amount: Double = 0.0
    var noOfMonthsSelected = 0

    /**
     * Koin's inject() resolves lazily, so the presenter is created on first access and kept for
     * the fragment's lifetime.
     */
    val presenter: RecSubmitViewModel by inject()

    val viewModel: UserInfoService2 by inject()

    /**
     * Passed to isSubmitReady as one of the inputs that decide the purchase section's colour.
     */
    var isSubmitEnabled: Boolean = false
    /**
     * The order matters. The saved values are put into the views before any watcher or change
     * listener is attached, so restoring does not run the validate methods or the listeners. The
     * defaults for certificate language are applied before the optionGroup listener exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-null saved request means the form is being reopened with earlier input. That
        // object becomes `request`, and each stored field is shown again.
        if (getViewModel().recSubmitRequest != null) {
            request = getViewModel().recSubmitRequest
            binding.contentContainer.caNoView.text = request?.caNo
            // The month title and spinner become visible only when purchaseMaxMonth is above zero.
            // A null value counts as 0. Nothing here hides them, so otherwise the layout's own
            // visibility stays.
            val maxMonth = request?.purchaseMaxMonth ?: 0
            if (maxMonth > 0) {
                binding.contentContainer.noOfMonthTitleTv.visibility = View.VISIBLE
                binding.contentContainer.spinnerMonth.visibility = View.VISIBLE
            }
            // "onetime" checks optionFour. "monthly" checks optionThree and shows
            // selectedMonthValue in the spinner. Any other value, null included, leaves both
            // unchecked.
            if (request?.purchaseType != null && request?.purchaseType == "onetime") {
                binding.contentContainer.optionFour.isChecked = true
            } else if (request?.purchaseType != null && request?.purchaseType == "monthly") {
                binding.contentContainer.optionThree.isChecked = true
                binding.contentContainer.spinnerMonth.text = request?.selectedMonthValue.toString()
            }
            // toString on a nullable value yields the text "null" when units is null. The same
            // holds for selectedMonthValue above.
            binding.contentContainer.inputField.setText(request?.units.toString())
            binding.contentContainer.actionView.text = request?.totalPrice?.toDollarString()
            // Only "en" (optionTwo) or "cn" (optionOne) select an option here. Any other value is
            // handled by the language default further down.
            if (request?.certLang != null && request?.certLang == "en") {
                binding.contentContainer.optionTwo.isChecked = true
            } else if (request?.certLang != null && request?.certLang == "cn") {
                binding.contentContainer.optionOne.isChecked = true
            }
            // A null publicEnquiryVal leaves the switch off. Each null card or contact field
            // becomes an empty text.
            binding.contentContainer.enableSwitch.isChecked = request?.publicEnquiryVal ?: false
            binding.hintText.firstInput.setText(request?.creditCardNum ?: "")
            binding.hintText.infoLabel.setText(request?.cardType ?: "")

            binding.hintText.secondInput.setText(request?.cardHolderName ?: "")
            binding.hintText.thirdInput.setText(request?.cardExpiry ?: "")

            binding.leadingIcon.firstInput.setText(request?.contactPersonName ?: "")
            binding.leadingIcon.fourthInput.setText(request?.mobileNum ?: "")


            binding.leadingIcon.thirdInput.setText(request?.contactEmailAddress ?: "")
            binding.leadingIcon.secondInput.setText(request?.contactConfirmEmailAddress ?: "")
            // The terms checkbox is enabled and checked from the stored acceptance.
            // refreshAgreementBackground then enables the submit button to match and colours the
            // terms section.
            binding.nameView.actionView.isEnabled = true
            binding.nameView.actionView.isChecked = request?.acceptedTermsConditions ?: false
            refreshAgreementBackground()
        } else {
            // A new request starts as a one-time purchase. No purchase type radio is checked at
            // this point.
            request = RecSubmitReq()
            request!!.purchaseType = "onetime"
        }
        // Runs after `request` is set, and overwrites labels with the form and terms texts from
        // the analytics model.
        bindPurchaseItems()

        val inData = RecSubmitViewModel.Input()

        // The load trigger is the screen lifecycle event stream, filtered through a
        // CallbackDispatcher built on ResumeEventFilter.resumeFilter and then wrapFilter.
        inData.initData =
            screenLifeCycle.events.filter(CallbackDispatcher(ResumeEventFilter.resumeFilter, 15))
                .wrapFilter()

        // All subscriptions below go into disposeBag, so they end together with it.
        val bag = disposeBag
        getPresenter().run {
            // For each trigger event, activityIndicator is passed to one ActionConsumer before
            // LoadRecDataFunction runs and to another after it. doOnError hands an error to
            // ErrorForwarder but still passes that error downstream, which ends the stream.
            val setDataObs = inData.initData.doOnNext(ActionConsumer(activityIndicator, 0))
                .flatMap(LoadRecDataFunction(this))
                .doOnError(ErrorForwarder(this))
                .doOnNext(ActionConsumer(activityIndicator, 1))
            setDataObs.toFlow().subscribeBy(onNext = TripleDispatcher(this)).addTo(bag)
        }

        // Each presenter output is bound to a handler given this screen. The change streams are
        // wrapped in SwitchConsumer around a PurchaseFormUpdater, each with its own mode number.
        getPresenter().output.caList.subscribeBy(onNext = AccountListLoadHandler(this)).addTo(disposeBag)
        getPresenter().output.loadingStates.subscribeBy(onNext = PurchaseFormUpdater(this, 0)).addTo(disposeBag)
        getPresenter().output.frequencyChanges.subscribe(SwitchConsumer(PurchaseFormUpdater(this, 1), 6)).addTo(disposeBag)
        getPresenter().output.paymentChanges.subscribe(SwitchConsumer(PurchaseFormUpdater(this, 2), 7)).addTo(disposeBag)
        getPresenter().output.expiryChanges.subscribe(SwitchConsumer(PurchaseFormUpdater(this, 3), 8)).addTo(disposeBag)
        getPresenter().output.amountChanges.subscribe(SwitchConsumer(PurchaseFormUpdater(this, 4), 9)).addTo(disposeBag)

        // The purchase type group, month spinner and units field get their listeners only now,
        // after the restored values are in place.
        binding.contentContainer.purchaseTypeGroup.setOnCheckedChangeListener(PurchaseRadioListener(this, 0))
        binding.contentContainer.spinnerMonth.setOnSpinnerItemSelectedListener(SpinnerSelectionListener(this, 3))
        binding.contentContainer.inputField.addTextChangedListener(FormTextWatcher(this, 4))
        // This runs after the restore branch, so the saved app language decides certLang and the
        // checked option only when no "en" or "cn" choice was restored. The optionGroup listener
        // is attached after this, so these setChecked calls do not reach it.
        if (request?.certLang != "en" && request?.certLang != "cn") {
            if ((languageManager as LocaleManager).getSavedLanguage() == "en") {
                binding.contentContainer.optionTwo.isChecked = true
                request?.certLang = "en"
            } else {
                binding.contentContainer.optionOne.isChecked = true
                request?.certLang = "cn"
            }
        }
        // Attached after the language default is applied, so that default is not reported back
        // through this listener.
        binding.contentContainer.optionGroup.setOnCheckedChangeListener(PurchaseRadioListener(this, 1))
        binding.contentContainer.enableSwitch.setOnCheckedChangeListener(PurchaseToggleListener(this, 1))
        // The project number line shows the localised purchase title followed by the joiner link
        // (see bindTitle).
        bindTitle(LanguageStrings.getString(R.string.rec_purchase))

        binding.hintText.firstInput.addTextChangedListener(CardNumberWatcher(this))
        binding.hintText.secondInput.addTextChangedListener(CardHolderWatcher(this))
        binding.hintText.thirdInput.addTextChangedListener(ExpiryWatcher(this))
        // Fixed step number shown on the contact section's label.
        binding.leadingIcon.stepLabel.setText("3")
        binding.leadingIcon.firstInput.addTextChangedListener(ContactNameWatcher(this))
        binding.leadingIcon.fourthInput.addTextChangedListener(MobileWatcher(this))
        binding.leadingIcon.thirdInput.addTextChangedListener(EmailWatcher(this))
        binding.leadingIcon.secondInput.addTextChangedListener(PurchaseTextWatcher(this))
        // The scroll listener on the terms content view and the checkbox listener work on the
        // terms section. The terms checkbox toggles through PurchaseToggleListener mode 0; mode 1
        // is used by the public enquiry switch.
        binding.nameView.contentView.setOnScrollChangeListener(RecEeusScrollListener(this, 0))
        binding.nameView.actionView.setOnCheckedChangeListener(PurchaseToggleListener(this, 0))
        // The primary button and the footer share one click listener class, told apart by mode 0
        // and 1.
        binding.primaryButton.setOnClickListener(PurchaseSubmitClickListener(this, 0))
        binding.footerView.setOnClickListener(PurchaseSubmitClickListener(this, 1))
        // A global layout listener waits for the first layout pass, so the section scroll targets
        // have their final positions before scrolling.
        val viewTreeObserver = view.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(ScrollOnLayoutListener(viewTreeObserver))
    }

    /**
     * Null until onViewCreated and again after onDestroyView. Every access uses ?., so a validate
     * call while it is null changes no request field and only updates labels.
     */
    var request: RecSubmitReq? = null

    fun refreshCardBackgrounds() = refreshCardBackgrounds(this)

    override fun isShowNavBar(): Boolean {
        return false
    }

    /**
     * Clearing the saved request means the next open of this screen takes the new-request branch
     * in onViewCreated instead of restoring.
     */
    override fun onBackPressed(): Boolean {
        getViewModel().recSubmitRequest = null
        return super.onBackPressed()
    }

    override fun leftBarType(): LeftBarType {
        return LeftBarType.Back
    }

    override fun rightBarType(): RightBarType {
        return RightBarType.Close
    }

    /**
     * The close button asks before leaving. Confirm goes to ClickConsumer given this screen, and
     * cancel goes to FlatMapWrapper.one.
     */
    override fun rightBarAction(type: RightBarType) {
        val leavePageAlertView: LeavePageAlertView = UiHelpers.newLeavePageAlert(type, "barType")
        leavePageAlertView.setFragmentManager(requireActivity().supportFragmentManager)
        leavePageAlertView.setOnConfirm(ClickConsumer(this))
        leavePageAlertView.setOnCancel(FlatMapWrapper.one)
        leavePageAlertView.setup()
        leavePageAlertView.show()
    }

    /**
     * Inflates R.layout.alert_dialog without attaching it, then builds every section binding by
     * looking up views by id. Any absent view throws NullPointerException with its resource name.
     * A section root that is not a LinearLayout fails the cast with ClassCastException.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(R.layout.alert_dialog, group, false)

        // Every view of the layout is required; a missing one aborts with its resource name
        fun <T : View> findRequiredView(parent: View, id: Int): T =
            ViewBindings.findChildViewById<T>(parent, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + parent.resources.getResourceName(id)
                )

        // The result is thrown away. This lookup, and the ones inside the `also` blocks further
        // down, only require that the view exists; the outer view is still the one passed on.
        findRequiredView<ImageView>(view, 2131362058)
        val layout = findRequiredView<ConstraintLayout>(view, 2131362066)
        val button = findRequiredView<Button>(view, 2131362214)
        val cardSectionView = findRequiredView<View>(view, 2131362547)
        // The first sub-binding, built from the children of its own section root. The order of
        // arguments must match SixVariantBinding's constructor.
        val cardSection = SixVariantBinding(
            cardSectionView as LinearLayout,
            findRequiredView<TextView>(cardSectionView, 2131362409),
            findRequiredView<EditText>(cardSectionView, 2131362410),
            findRequiredView<TextView>(cardSectionView, 2131362412),
            findRequiredView<TextView>(cardSectionView, 2131362461),
            findRequiredView<EditText>(cardSectionView, 2131362462),
            findRequiredView<TextView>(cardSectionView, 2131362463),
            findRequiredView<TextView>(cardSectionView, 2131362549),
            findRequiredView<TextView>(cardSectionView, 2131362797),
            findRequiredView<EditText>(cardSectionView, 2131362798),
            findRequiredView<TextView>(cardSectionView, 2131362801),
            findRequiredView<TextView>(cardSectionView, 2131363516),
            findRequiredView<EditText>(cardSectionView, 2131363517),
            findRequiredView<TextView>(cardSectionView, 2131363518),
            findRequiredView<View>(cardSectionView, 2131363944),
            findRequiredView<TextView>(cardSectionView, 2131363947)
        )
        val titleTextView = findRequiredView<TextView>(view, 2131363756)
        val contactSectionView = findRequiredView<View>(view, 2131363795)
        // The second SixVariantBinding uses the same type, with children looked up under its own
        // section root.
        val contactSection = SixVariantBinding(
            contactSectionView as LinearLayout,
            findRequiredView<TextView>(contactSectionView, 2131362291),
            findRequiredView<EditText>(contactSectionView, 2131362292),
            findRequiredView<TextView>(contactSectionView, 2131362293),
            findRequiredView<TextView>(contactSectionView, 2131362295),
            findRequiredView<EditText>(contactSectionView, 2131362296),
            findRequiredView<TextView>(contactSectionView, 2131362297),
            findRequiredView<TextView>(contactSectionView, 2131362300),
            findRequiredView<TextView>(contactSectionView, 2131362301),
            findRequiredView<TextView>(contactSectionView, 2131362899),
            findRequiredView<EditText>(contactSectionView, 2131362900),
            findRequiredView<TextView>(contactSectionView, 2131362901),
            findRequiredView<TextView>(contactSectionView, 2131363798),
            findRequiredView<View>(contactSectionView, 2131363945),
            findRequiredView<TextView>(contactSectionView, 2131363946),
            findRequiredView<TextView>(contactSectionView, 2131363951)
        )
        val purchaseSectionView = findRequiredView<View>(view, 2131363905)
        // The purchase section binding, with the radio groups, switch, month and other spinners,
        // units field and project number view, in ProductFormBinding's constructor order.
        val purchaseSection = ProductFormBinding(
            purchaseSectionView as LinearLayout,
            findRequiredView<TextView>(purchaseSectionView, 2131361872),
            findRequiredView<ImageView>(purchaseSectionView, 2131361875),
            findRequiredView<TextView>(purchaseSectionView, 2131361876),
            findRequiredView<TextView>(purchaseSectionView, 2131362016),
            findRequiredView<TextView>(purchaseSectionView, 2131362316),
            findRequiredView<RadioGroup>(purchaseSectionView, 2131362324),
            findRequiredView<RadioButton>(purchaseSectionView, 2131362350).also {
                findRequiredView<ConstraintLayout>(purchaseSectionView, 2131362421)
            },
            findRequiredView<Switch>(purchaseSectionView, 2131362422),
            findRequiredView<TextView>(purchaseSectionView, 2131362424),
            findRequiredView<RadioButton>(purchaseSectionView, 2131362850),
            findRequiredView<RadioButton>(purchaseSectionView, 2131363535),
            findRequiredView<TextView>(purchaseSectionView, 2131363639),
            findRequiredView<TextView>(purchaseSectionView, 2131363640),
            findRequiredView<RadioButton>(purchaseSectionView, 2131363699),
            findRequiredView<ClpProjectNoTextView>(purchaseSectionView, 2131363906),
            findRequiredView<TextView>(purchaseSectionView, 2131363907),
            findRequiredView<EditText>(purchaseSectionView, 2131363908),
            findRequiredView<TextView>(purchaseSectionView, 2131363910),
            findRequiredView<View>(purchaseSectionView, 2131363949),
            findRequiredView<TextView>(purchaseSectionView, 2131363950),
            findRequiredView<PowerSpinnerView>(purchaseSectionView, 2131364236),
            findRequiredView<PowerSpinnerView>(purchaseSectionView, 2131364242),
            findRequiredView<TextView>(purchaseSectionView, 2131364407),
            findRequiredView<RadioGroup>(purchaseSectionView, 2131364408),
            findRequiredView<TextView>(purchaseSectionView, 2131364409).also {
                findRequiredView<TextView>(purchaseSectionView, 2131364517)
            },
            findRequiredView<TextView>(purchaseSectionView, 2131364518),
            findRequiredView<TextView>(purchaseSectionView, 2131364519),
            findRequiredView<ImageView>(purchaseSectionView, 2131365007)
        )
        val nestedScrollView = findRequiredView<NestedScrollView>(view, 2131363948)
        val headerSectionView = findRequiredView<View>(view, 2131363953)
        // The header section binding gets three child views plus the number 12 as its last
        // argument.
        val headerSection = ToolbarBinding(
            headerSectionView as LinearLayout,
            findRequiredView<TextView>(headerSectionView, 2131362380),
            findRequiredView<TextView>(headerSectionView, 2131363929),
            findRequiredView<View>(headerSectionView, 2131363930),
            12
        )
        val termsSectionView = findRequiredView<View>(view, 2131364484)
        // The terms section binding includes the checkbox, a scroll view and the WebView that
        // shows the terms HTML.
        val termsSection = PageVariantBinding(
            termsSectionView as LinearLayout,
            findRequiredView<CheckBox>(termsSectionView, 2131362308).also {
                findRequiredView<TextView>(termsSectionView, 2131362611)
            },
            findRequiredView<TextView>(termsSectionView, 2131363952),
            findRequiredView<View>(termsSectionView, 2131363955),
            findRequiredView<TextView>(termsSectionView, 2131364396),
            findRequiredView<NestedScrollView>(termsSectionView, 2131364413),
            findRequiredView<TextView>(termsSectionView, 2131364615),
            findRequiredView<WebView>(termsSectionView, 2131364779)
        )
        // Puts the root, the top-level views and the section bindings into the screen binding. The
        // root returned below is the inflated view itself.
        this.binding = TenVariantBinding(
            view as LinearLayout,
            layout,
            button,
            cardSection,
            titleTextView,
            contactSection,
            purchaseSection,
            nestedScrollView,
            headerSection,
            termsSection
        )
        return binding.root
    }

    /**
     * Only the request is dropped here. `binding` keeps pointing at the old views, so code that
     * runs after this still reaches them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        request = null
    }

    /**
     * The last expiry text seen by validateExpiryDate. Comparing lengths with it tells deleting
     * apart from typing.
     */
    var expiryDateText = ""
    /**
     * Clears the stored number and the shown card type first, so only a passing number stays in
     * the request. It passes only at 16 characters after trim with a non-empty checkCardType
     * result. Example: 15 digits or an empty string give the length message; 16 characters with no
     * recognised type give the format message. The untrimmed text is what gets stored.
     */
    fun validateCardNumber(cardNumber: String) {
        request?.creditCardNum = ""
        binding.hintText.infoLabel.text = ""
        if (cardNumber.isNotEmpty() && cardNumber.trim().length == 16 && checkCardType(cardNumber).isNotEmpty()) {
            request?.creditCardNum = cardNumber
            request?.cardType = checkCardType(cardNumber)
            binding.hintText.infoLabel.text = checkCardType(cardNumber)
            binding.hintText.captionText.visibility = View.GONE
        } else if (cardNumber.trim().length != 16) {
            binding.hintText.captionText.text =
                LanguageStrings.getString(R.string.rec_end_card_no_length)
            binding.hintText.captionText.visibility = View.VISIBLE
        } else {
            binding.hintText.captionText.text =
                LanguageStrings.getString(R.string.rec_end_card_no_format)
            binding.hintText.captionText.visibility = View.VISIBLE
        }
    }

    /**
     * Stores the holder name only when isContractPerson() accepts it. Empty or rejected input
     * stores "" and shows the format message under the card section.
     */
    fun validateCardHolders(holderName: String) {
        if (holderName.isNotEmpty() && holderName.isContractPerson().isValid) {
            binding.hintText.titleText.visibility = View.GONE
            request?.cardHolderName = holderName
        } else {
            request?.cardHolderName = ""
            binding.hintText.titleText.text =
                LanguageStrings.getString(R.string.rec_end_card_name_format)
            binding.hintText.titleText.visibility = View.VISIBLE
        }
    }

    /**
     * Accepts exactly seven characters that DateUtils.isValidDate accepts after trim, which fits
     * two month digits, a slash and four more. While typing forward it also inserts the slash.
     * When the text got shorter, formatting is skipped so the user can delete the slash.
     */
    fun validateExpiryDate(expiryDate: String) {
        val dateBackwards = if (expiryDate.length < expiryDateText.length) true else false
        expiryDateText = expiryDate
        if (expiryDate.isNotEmpty() && expiryDate.length == 7 && DateUtils.isValidDate(
                expiryDate.trim()
            )
        ) {
            binding.hintText.noteLabel.visibility = View.GONE
            request?.cardExpiry = expiryDate
        } else {
            if (!dateBackwards) {
                // While typing forward, insert the "/" after the month
                val ssDate = getPresenter().run {
                    try {
                        var infrontSS = ""
                        var lastSS = ""
                        if (expiryDate.length > 2 && !expiryDate.contains("/")) {
                            lastSS = expiryDate.substring(2)
                            infrontSS = expiryDate.substring(0, 2)
                        } else {
                            infrontSS = expiryDate
                        }
                        if (infrontSS.length == 1 && Integer.parseInt(infrontSS) > 1) {
                            infrontSS = "0${infrontSS}/${lastSS}"
                        } else if (infrontSS.length == 2) {
                            if (Integer.parseInt(infrontSS) <= 12) {
                                infrontSS = "${infrontSS}/${lastSS}"
                            } else {
                                infrontSS = "0${infrontSS[0]}/${infrontSS[1]}${lastSS}"
                            }
                        } else {
                            infrontSS = "${infrontSS}${lastSS}"
                        }
                        infrontSS
                    } catch (e: Exception) {
                        expiryDate
                    }
                }
                // setText fires the field's text watchers again. Every reformatted result contains
                // a slash, so a second pass maps it to itself and stops. The cursor is moved to
                // the end because setText resets it.
                if (expiryDate != ssDate) {
                    binding.hintText.thirdInput.setText(ssDate)
                    binding.hintText.thirdInput.setSelection(ssDate.length)
                }
            }
            // Reached even after reformatting, so the request holds no expiry until a full valid
            // date is typed.
            request?.cardExpiry = ""
            binding.hintText.noteLabel.text =
                LanguageStrings.getString(R.string.rec_end_card_expiry_format)
            binding.hintText.noteLabel.visibility = View.VISIBLE
        }
    }

    /**
     * The name is checked after trim but stored untrimmed. Empty or rejected input stores "" and
     * shows the contact format message.
     */
    fun validateContactName(contactPerson: String) {
        if (contactPerson.isNotEmpty() && contactPerson.trim().isValidNameWithChineseCharacter()) {
            binding.leadingIcon.captionText.visibility = View.GONE
            request?.contactPersonName = contactPerson
        } else {
            request?.contactPersonName = ""
            binding.leadingIcon.captionText.text =
                LanguageStrings.getString(R.string.rec_end_contact_format)
            binding.leadingIcon.captionText.visibility = View.VISIBLE
        }
    }

    /**
     * Needs 8 characters after trim plus isValidMobile on the raw text. "9123" gives the length
     * message. An empty string, 9 or more characters, or 8 rejected characters give the format
     * message. Each failing case stores "".
     */
    fun validateMobile(mobileNumber: String) {
        if (mobileNumber.isNotEmpty() && mobileNumber.trim().length == 8 && isValidMobile(
                mobileNumber
            ).isValid
        ) {
            binding.leadingIcon.hintLabel.visibility = View.GONE
            request?.mobileNum = mobileNumber
        } else if (mobileNumber.isNotEmpty() && mobileNumber.trim().length < 8) {
            request?.mobileNum = ""
            binding.leadingIcon.hintLabel.text =
                LanguageStrings.getString(R.string.rec_end_contact_mobile_length)
            binding.leadingIcon.hintLabel.visibility = View.VISIBLE
        } else {
            request?.mobileNum = ""
            binding.leadingIcon.hintLabel.text =
                LanguageStrings.getString(R.string.rec_end_contact_mobile_format)
            binding.leadingIcon.hintLabel.visibility = View.VISIBLE
        }
    }

    /**
     * Checks the email format, then re-checks the confirm field read straight from the view. A
     * non-empty confirm that differs stores "" and shows the mismatch label. An equal confirm is
     * stored and the label hidden. An empty confirm with a non-empty email changes no confirm
     * state.
     */
    fun validateEmail(email: String) {
        val emailString = binding.leadingIcon.secondInput.text.toString()
        if (email.isNotEmpty() && email.trim().isEmail()) {
            binding.leadingIcon.infoLabel.visibility = View.GONE
            request?.contactEmailAddress = email
        } else {
            request?.contactEmailAddress = ""
            binding.leadingIcon.infoLabel.text =
                LanguageStrings.getString(R.string.rec_end_contact_email_format)
            binding.leadingIcon.infoLabel.visibility = View.VISIBLE
        }
        if (emailString.isNotEmpty() && emailString != email) {
            request?.contactConfirmEmailAddress = ""
            binding.leadingIcon.titleText.text =
                LanguageStrings.getString(R.string.rec_end_contact_confirm_email_not_match)
            binding.leadingIcon.titleText.visibility = View.VISIBLE
        } else {
            if (emailString == email) {
                request?.contactConfirmEmailAddress = emailString
                binding.leadingIcon.titleText.visibility = View.GONE
            }
        }
    }

    /**
     * The comparison is exact, with no trim or case folding. A matching non-empty confirm is
     * stored. A differing one with visible characters shows the mismatch label. An empty or blank
     * confirm, even when the email is also empty, stores "" and shows the email format message.
     */
    fun validateConfirmEmail(confirmEmail: String, email: String) {
        if (confirmEmail.isNotEmpty() && confirmEmail == email) {
            binding.leadingIcon.titleText.visibility = View.GONE
            request?.contactConfirmEmailAddress = confirmEmail
        } else if (confirmEmail != email && confirmEmail.trim().isNotEmpty()) {
            request?.contactConfirmEmailAddress = ""
            binding.leadingIcon.titleText.text =
                LanguageStrings.getString(R.string.rec_end_contact_confirm_email_not_match)
            binding.leadingIcon.titleText.visibility = View.VISIBLE
        } else {
            request?.contactConfirmEmailAddress = ""
            binding.leadingIcon.titleText.text =
                LanguageStrings.getString(R.string.rec_end_contact_email_format)
            binding.leadingIcon.titleText.visibility = View.VISIBLE
        }
    }

    /**
     * Colours the purchase section's step label and type group. isSubmitReady decides this from
     * the request, frequency, isSubmitEnabled, paymentMode and noOfMonthsSelected.
     */
    fun refreshExpiryBackgrounds() {
        val isEnabled = getPresenter().isSubmitReady(
            request,
            frequency,
            isSubmitEnabled,
            paymentMode,
            noOfMonthsSelected
        )
        if (isEnabled) {
            binding.contentContainer.purchaseStepLabel.setBackgroundResource(R.drawable.border_shape_card)
            binding.contentContainer.typeGroup.setBackgroundResource(R.drawable.card_bg_gradient)
        } else {
            binding.contentContainer.purchaseStepLabel.setBackgroundResource(R.drawable.border_shape_redcard)
            binding.contentContainer.typeGroup.setBackgroundResource(R.drawable.card_redbg_gradient)
        }
    }

    /**
     * The submit button is enabled exactly when the request's acceptedTermsConditions is true. A
     * null request or null flag counts as false, which disables the button and shows the red terms
     * drawables.
     */
    fun refreshAgreementBackground() {
        val currentRequest = request
        val isEnabled = getPresenter().run {
            currentRequest?.acceptedTermsConditions == true
        }
        binding.primaryButton.isEnabled = isEnabled
        val latestRequest = request
        if (getPresenter().run { latestRequest?.acceptedTermsConditions == true }) {
            binding.nameView.bodyView.setBackgroundResource(R.drawable.border_shape_card)
            binding.nameView.panelView.setBackgroundResource(R.drawable.card_bg_gradient)
        } else {
            binding.nameView.bodyView.setBackgroundResource(R.drawable.border_shape_redcard)
            binding.nameView.panelView.setBackgroundResource(R.drawable.card_redbg_gradient)
        }
    }

    @JvmName("getViewModelFun") // another declaration of this name has the same JVM signature
    fun getViewModel(): UserInfoService2 {
        return viewModel
    }

    @JvmName("getPresenterFun") // another declaration of this name has the same JVM signature
    fun getPresenter(): RecSubmitViewModel {
        return presenter
    }

    /**
     * Fills all form labels from the first purchase form item, then the terms HTML and button text
     * from the first hall-of-fame item. A trailing "*" marks the titles of required fields.
     */
    fun bindPurchaseItems() {
        val dataModel = getViewModel().analytics
        // A null model or a null or empty list simply skips the form texts.
        purchaseFormItems = dataModel?.purchaseForm?.items?.firstOrNull()
        purchaseFormItems?.let {
            binding.titleView.text = it.title
            (binding.detailView.d_3 as TextView).text = it.description
            binding.contentContainer.noteView.text = it.purchaseNote
            // tipTitleView, typeView, noOfMonthTitleTv and hintView are set again further down,
            // and the later text is the one shown.
            binding.contentContainer.tipTitleView.text = "${it.unitsTitle}*"
            binding.contentContainer.typeView.text = "${it.purchaseTypeTitle}*"
            binding.contentContainer.optionFour.text = it.oneTimeTitle
            binding.contentContainer.hintView.text = it.oneTimeTitle
            binding.contentContainer.noOfMonthTitleTv.text = it.noOfMonthTitle
            val tipText = LanguageStrings.getString(R.string.rec_eca_ai_testing)
            // Three spaces are appended, and the last one carries both the zcard icon and a
            // TipsClickSpan. The icon therefore stands in for that character and is the only
            // tappable part.
            val span = "$tipText   "
            val tip = SpannableString(span)
            tip.setSpan(
                ImageSpan(
                    requireContext(), R.drawable.zcard
                ),
                span.length - 1,
                span.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            tip.setSpan(
                TipsClickSpan(this, span, 1),
                span.length - 1,
                span.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            // LinkMovementMethod is what routes taps on the text to clickable spans. The
            // transparent highlight hides the press colour on the icon.
            binding.contentContainer.tipTitleView.movementMethod = LinkMovementMethod.getInstance()
            binding.contentContainer.tipTitleView.setHighlightColor(
                resources.getColor(
                    android.R.color.transparent,
                    null
                )
            );
            binding.contentContainer.tipTitleView.text = tip;
            binding.contentContainer.typeView.text = "${purchaseFormItems?.purchaseTypeTitle}*"
            binding.contentContainer.noOfMonthTitleTv.text = "${purchaseFormItems?.noOfMonthTitle}*"
            bindHallOfFameText()
            binding.contentContainer.helperView.text = "${purchaseFormItems?.optionTitle}*"
            // Nullable values here go through toString, so a missing remark, card description,
            // card note or contact description shows as "null".
            binding.contentContainer.remarkView.text = purchaseFormItems?.remark.toString()
            binding.hintText.fourthInput.setText(purchaseFormItems?.cardDescription.toString())
            binding.hintText.descriptionLabel.text = purchaseFormItems?.cardNote.toString()
            binding.hintText.headingLabel.text = "${purchaseFormItems?.cardNumberTitle}*"
            binding.hintText.stepLabel.text = "${purchaseFormItems?.cardTypeTitle}*"
            binding.hintText.subtitleText.text = "${purchaseFormItems?.cardHolderTitle}*"
            binding.hintText.hintLabel.text = "${purchaseFormItems?.expiryDateTitle}*"
            binding.leadingIcon.descriptionLabel.text = purchaseFormItems?.contactDescription.toString()
            binding.leadingIcon.headingLabel.text = "${purchaseFormItems?.contactNameTitle}*"
            binding.leadingIcon.subheadingLabel.text = "${purchaseFormItems?.mobileTitle}*"
            binding.leadingIcon.noteLabel.text = "${purchaseFormItems?.emailTitle}*"
            binding.leadingIcon.subtitleText.text = "${purchaseFormItems?.confirmEmailTitle}*"
            binding.nameView.headerView.text = purchaseFormItems?.termsTitle
        }
        // The terms text comes from the first note of the first hall-of-fame item. It is loaded
        // into the WebView as HTML with no base URL, and only when non-empty. The button text is
        // set even when it is null.
        val tncContent = dataModel?.hallOfFame?.items?.firstOrNull()?.notes?.firstOrNull()?.content
        binding.primaryButton.text = dataModel?.hallOfFame?.items?.firstOrNull()?.buttonText
        if (tncContent != null && tncContent.isNotEmpty()) {
            binding.nameView.webView.loadDataWithBaseURL(null, tncContent, "text/html", "utf-8", null)
        }
    }

    /**
     * Builds the same trailing-icon text as the units tip, using the hall-of-fame title string and
     * TipsClickSpan mode 0, and puts it on hintView.
     */
    fun bindHallOfFameText() {
        val boldString = LanguageStrings.getString(R.string.rec_hall_of_title2)
        val span = "$boldString   "
        val spannableString = SpannableString(span)
        spannableString.setSpan(
            ImageSpan(
                requireContext(), R.drawable.zcard
            ),
            span.length - 1,
            span.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            TipsClickSpan(this, span, 0),
            span.length - 1,
            span.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        binding.contentContainer.hintView.movementMethod = LinkMovementMethod.getInstance()
        binding.contentContainer.hintView.setHighlightColor(
            resources.getColor(
                android.R.color.transparent,
                null
            )
        );
        binding.contentContainer.hintView.text = spannableString;
    }

    /**
     * Wraps the joiner string in "(_#" and "_hyper)" after the title and hands the text to the
     * project number view. Hyperlink taps go to CallbackDispatcher(this, 14), and the text is
     * coloured light blue.
     */
    fun bindTitle(projectTitle: String) {
        val linkText = LanguageStrings.getString(R.string.rec_list_joiner)
        val projectNo = "${projectTitle}(_#${linkText}_hyper)"
        binding.contentContainer.projectNoView.bind(
            ClpProjectNoTextViewModel(
                projectNo, false
            )
        )
        binding.contentContainer.projectNoView.setHyperLinkClick(
            CallbackDispatcher(
                this, 14
            )
        )
        binding.contentContainer.projectNoView.setTextColor(
            ContextCompat.getColor(
                requireContext(), R.color.light_blue
            )
        )
    }
    /**
     * Runs once: it removes itself on the first layout callback. The isAlive check is needed
     * because removing from a dead ViewTreeObserver throws IllegalStateException.
     */
    inner class ScrollOnLayoutListener(private val observer: ViewTreeObserver) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (observer.isAlive) {
                observer.removeOnGlobalLayoutListener(this)
                // summaryEditSection 1 scrolls to the card section and 2 to the contact section.
                // Anything else, including a null request, scrolls to the top.
                val summaryEdit = getViewModel().recSubmitRequest?.summaryEditSection
                if (summaryEdit != 1) {
                    if (summaryEdit == 2) {
                        binding.recPurchaseFormNestedScrollView.smoothScrollTo(binding.leadingIcon.rootView)
                    } else {
                        binding.recPurchaseFormNestedScrollView.smoothScrollTo(0, 0)
                    }
                } else {
                    binding.recPurchaseFormNestedScrollView.smoothScrollTo(binding.hintText.rootView)
                }
            }
        }
    }

}
