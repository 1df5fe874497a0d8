/*
 * Performs one-time view setup for several identity-verification and contact screens, and adjusts
 * a web view's size when the soft keyboard opens or closes, all from a global-layout callback. One
 * listener class holds the screen as Any together with a numeric kind. On each layout pass,
 * onGlobalLayout switches on the kind, casts the screen and works through that screen's own
 * members: texts, visibilities, text watchers, click listeners and Rx subscriptions registered
 * with the screen's disposeBag. Most branches end by detaching the screen's screenListener from
 * rootScroll's tree observer. The web view branch and the popup branch never detach anything, so
 * they run again on every layout pass.
 */
package app.movein.callbacks

import android.graphics.Rect
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.popupwindows.SmartPopupWindowUtils
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityInputContactScreen
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityServiceScreen
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityServiceVerifyIdScreen
import com.belvavex.clp_revamp.modules.alravo.screens.AlraVoVerifyIdScreen
import com.belvavex.clp_revamp.modules.login.screens.OnlyVerifyIdentityScreen
import com.belvavex.clp_revamp.modules.movein.screens.BindVerifyIdInfoScreen
import com.belvavex.clp_revamp.modules.movein.screens.InputEmailAndMobileScreen
import com.belvavex.clp_revamp.modules.movein.screens.MoveInAlreadyVerifyIdScreen
import com.belvavex.clp_revamp.modules.movein.screens.MoveInVerifyIdScreen
import com.belvavex.clp_revamp.modules.webview.ClpWebView
import com.belvavex.clp_revamp.modules.eeus.components.i
import io.reactivex.rxkotlin.subscribeBy
import kotlin.math.roundToInt
import app.login.flow.MoveInAddressViewModel as AddressViewModel
import app.billing.callbacks.HyperLinkClickListener
import app.movein.list.ScreenEventDispatcher
import app.movein.callbacks.RxResultMapper as ActionClickListener
import app.profile.callbacks.ScreenClickListener
import app.login.clicks.ScreenClickListener as LoginClickListener
import app.electricity.listeners.ElectricityContactClickListener
import app.electricity.listeners.ContactInputTextWatcher
import app.electricity.listeners.ContactErrorHandler
import app.electricity.listeners.VerifyIdClickListener
import app.electricity.listeners.HkidTextWatcher
import app.electricity.listeners.NameTextWatcher
import app.electricity.listeners.NameTipsSpan
import app.alravo.ui.AlraVoVerifyIdSubmitAction
import app.alravo.ui.HkidTextWatcher as VerifyIdHkidTextWatcher
import app.alravo.ui.VerifyIdNameTextWatcher
import app.alravo.ui.EmailTextWatcher
import app.alravo.ui.MobileTextWatcher
import app.action.LambdaConsumer
import app.net.ActionHandler as ViewModelDispatcher
import app.movein.ui.backRow
import rxclick.ClickObservables as ViewClicks
import com.belvavex.clp_revamp.modules.electricity.screens.contactBinding
import com.belvavex.clp_revamp.modules.electricity.screens.remarkLayout

/**
 * Global-layout callback shared by many screens. Each branch casts screen with `as`, so a
 * screenKind that does not match the screen's actual class throws ClassCastException on the first
 * layout pass.
 */
class ScreenLayoutListener(
    val screen: Any,
    val screenKind: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Runs after views have been measured and laid out, so the bindings are inflated and
     * visibility checks reflect the current layout. Setup branches detach themselves at the end to
     * avoid repeating on later passes.
     */
    override fun onGlobalLayout() {
        when (screenKind) {
            8 -> (screen as AlraVoVerifyIdScreen).run {
                binding.headerBinding.mainText.text = LanguageStrings.getString(2131758367)
                binding.signTv.visibility = View.VISIBLE
                binding.detailBinding.sectionView.visibility = View.VISIBLE
                binding.detailBinding.viewRef.visibility = View.VISIBLE
                binding.detailBinding.secondaryView.visibility = View.VISIBLE
                binding.laterTv.visibility = View.VISIBLE
                binding.detailBinding.spinnerView.setItems(spinnerItems)

                // With a known BP id, the id type is locked and the id number is taken from the
                // model. The amount, image and id-number input views are hidden, so the user
                // cannot edit them.
                if (bpWithIdNumber != null) {
                    setIdTypeEnabled(false)
                    // indexOfFirst returns -1 when no spinner item equals the BP type, and takeIf
                    // turns that into null, which becomes 0. For example, items [HKID, Passport]
                    // with type Passport give 1, while type Other gives 0.
                    val idTypeIndex = spinnerItems.indexOfFirst { it == bpWithIdNumber?.type }.takeIf { it >= 0 } ?: 0
                    binding.detailBinding.spinnerView.i(idTypeIndex)
                    binding.detailBinding.amountView.visibility = View.GONE
                    binding.detailBinding.imageTwo.visibility = View.GONE
                    binding.detailBinding.inputThree.visibility = View.GONE
                    bpWithIdNumber?.let {
                        // Stored on the screen even though inputThree is hidden, so later
                        // validation or submission can read the number without a visible field.
                        idNumber = it.idNumber.toString()
                    }

                } else {
                    setIdTypeEnabled(true)
                    binding.detailBinding.spinnerView.i(0)
                    binding.detailBinding.amountView.visibility = View.VISIBLE
                    binding.detailBinding.imageTwo.visibility = View.VISIBLE
                    binding.detailBinding.inputThree.visibility = View.VISIBLE

                }
                // An empty bpList counts as absent. The name then comes from bpList[0].idName,
                // falling back to the profile firstName when idName is null or when there is no
                // list.
                val bpList = identityStatus?.bpList.takeUnless { it.isNullOrEmpty() }
                bpList?.let {
                    binding.detailBinding.inputFive.setText(it[0].idName ?: identityStatus?.firstName)
                } ?: run {
                    binding.detailBinding.inputFive.setText(identityStatus?.firstName)
                }
                // The name field is always locked on this screen, whichever source filled it.
                binding.detailBinding.inputFive.isEnabled = false
                binding.detailBinding.inputFive.setBackgroundResource(2131231404)

                screenName = AlraVoVerifyIdScreen::class.java.name

                // These watchers are attached after inputFive has been filled, so that
                // programmatic name text does not reach VerifyIdNameTextWatcher. The summary
                // prefill below happens after the email and mobile watchers are attached, so those
                // setText calls do pass through them.
                binding.detailBinding.inputThree.addTextChangedListener(VerifyIdHkidTextWatcher(this))
                binding.detailBinding.inputFive.addTextChangedListener(VerifyIdNameTextWatcher(this))
                binding.detailBinding.inputTwo.addTextChangedListener(EmailTextWatcher(this))
                binding.detailBinding.inputFour.addTextChangedListener(MobileTextWatcher(this))
                bindListeners()
                setupViews()

                // Prefill the visible contact fields when coming from the summary
                if (moveInRequest.isFromSummary == true) {
                    // Only fields the layout currently shows get refilled, so a hidden email or
                    // mobile row keeps its input empty.
                    if (binding.detailBinding.emailLl.visibility == View.VISIBLE) {
                        moveInRequest.email = this.moveInRequest.email
                        binding.detailBinding.inputTwo.setText(moveInRequest.email)
                    }
                    if (binding.detailBinding.mobileCl.visibility == View.VISIBLE) {
                        moveInRequest.mobile = this.moveInRequest.mobile
                        binding.detailBinding.inputFour.setText(moveInRequest.mobile)
                    }
                }

            // The next button is wired after bindListeners and setupViews have run.
            binding.nextButton.setOnClickListener(
                ScreenClickListener(this, 20),)
            // The address view model's events and the identity result stream are subscribed here
            // and registered with disposeBag, so their lifetime follows that bag rather than this
            // listener.
            DisposeBags.add(
                addressViewModel.output.events.subscribe(
                    LambdaConsumer(
                        ViewModelDispatcher(
                    this,
                    19
                ), 18)
                ), disposeBag)
            DisposeBags.add(
                identityViewModel.output.result.subscribeBy(
                onNext = AlraVoVerifyIdSubmitAction(
                    this
                )
            ), disposeBag)
                // Detaching the screen's screenListener after setup. When that field refers to
                // this listener, the whole branch runs only once.
                binding.rootScroll.viewTreeObserver.removeOnGlobalLayoutListener(screenListener);
            }
            // BindVerifyIdInfoScreen: always shows the id-number input and amount view and hides
            // the later link, unlike the branch for kind 8.
            0 -> (screen as BindVerifyIdInfoScreen).run {
                binding.headerBinding.mainText.text = LanguageStrings.getString(2131758367)
                binding.detailBinding.sectionView.visibility = View.VISIBLE
                binding.detailBinding.viewRef.visibility = View.GONE
                binding.detailBinding.amountView.visibility = View.VISIBLE
                binding.detailBinding.inputThree.visibility = View.VISIBLE
                binding.laterTv.visibility = View.GONE
                binding.detailBinding.spinnerView.setItems(spinnerItems)

                // Set the screen name
                screenName = BindVerifyIdInfoScreen::class.java.name

                // Add text watchers
                binding.detailBinding.inputFive.addTextChangedListener(BindVerifyIdNameWatcher(this))
                // Here the watchers are attached before any prefill, so every setText below passes
                // through BindVerifyIdNameWatcher and BindVerifyIdHkidWatcher and can update their
                // validity state.
                binding.detailBinding.inputThree.addTextChangedListener(BindVerifyIdHkidWatcher(this))

                // Handle fromSummary first
                if (moveInRequest.isFromSummary == true) {
                    // Returning from the summary restores exactly what the request holds: id type,
                    // name and HKID. Nothing from identityStatus is used in this case.
                    selectIdType(moveInRequest.idType)
                    binding.detailBinding.inputFive.setText(moveInRequest.hkName)
                    binding.detailBinding.inputThree.setText(Editable.Factory.getInstance().newEditable(moveInRequest.hkid))
                } else {
                    // Get bpList from identityStatus
                    val bpList = identityStatus?.bpList.takeUnless { it.isNullOrEmpty() }
                    if (bpList != null) {
                        // A previously chosen id type wins. Only a null or empty idType falls back
                        // to the first BP's type, for example idType "" with bpList[0].type
                        // Passport selects Passport.
                        val idType1 = when (moveInRequest.idType.isNullOrEmpty()) {
                            true -> bpList[0].type
                            else -> moveInRequest.idType
                        }
                        selectIdType(idType1)
                        setIdTypeEnabled(true)
                        // An empty or null idName leaves the name field editable and bpName
                        // untouched. A non-empty one locks the field and marks the name valid.
                        val idName = bpList[0].idName.takeIf { it?.isNotEmpty() == true }

                        idName?.let {
                            // Set name
                            binding.detailBinding.inputFive.setText(it)
                            binding.detailBinding.inputFive.isEnabled = false
                            binding.detailBinding.inputFive.setBackgroundResource(2131231404)
                            bpName = it

                            // Set name valid state
                            isNameValid = it.isNotEmpty()
                        }

                    } else {
                        // Without BP data, non-residential tariffs default to the Business
                        // Register type. This happens only on a fresh state: index 0, no name and
                        // no stored idType. Otherwise the current selectedIndex is kept.
                        when (moveInRequest.tariffType == "non-residential") {
                            true -> {
                                if (selectedIndex == 0 && bpName.isEmpty() && moveInRequest.idType == null) {
                                    selectIdType("Business Register")
                                } else {
                                    binding.detailBinding.spinnerView.i(selectedIndex)
                                }
                                binding.detailBinding.inputFive.setText(bpName)

                            }
                            else -> {
                                // Set spinner to the selected index
                                binding.detailBinding.spinnerView.i(selectedIndex)
                                // Name: use bpName if available, otherwise try to get from profile
                                bpName = bpName.ifEmpty {
                                    // Residential fallback: bpName keeps any earlier value and
                                    // only an empty one is replaced by the profile firstName, or
                                    // "" when the profile or its name is null.
                                    loginViewModel().profile?.firstName ?: ""
                                }
                                binding.detailBinding.inputFive.setText(bpName)
                            }
                        }

                    }

                }
                // Click handling for the image next to the id fields, routed through
                // ScreenActionClickListener with action code 1.
                binding.detailBinding.imageTwo.setOnClickListener(ScreenActionClickListener(this, 1))
                val inBinding = AddressViewModel.Input()
                // Next-button clicks are first passed to the tracking action, then must pass three
                // filters in order. Any filter returning false drops the click before it is
                // mapped. share() lets every subscriber inside the view model reuse one click
                // subscription instead of registering the button again.
                inBinding.items = ViewClicks.clicks(binding.nextButton, "nextBtn", binding.nextButton)
                    .doOnNext(ScreenEventDispatcher(VerifyIdInfoTrackAction(this), 7))
                    .filter(HyperLinkClickListener(VerifyIdInfoHandler(this, 1), 1))
                    .filter(HyperLinkClickListener(VerifyIdInfoHandler(this, 2), 2))
                    .filter(HyperLinkClickListener(LoginLandingRelay(this), 3))
                    .map(ActionClickListener(VerifyIdInfoHandler(this, 3), 1))
                    .share()


                // start receives the click stream and disposeBag before the outputs below are
                // subscribed.
                addressViewModel.start(inBinding, disposeBag)

                // Errors go to ErrorDialogTarget and results go to VerifyIdInfoHandler with code
                // 0. Both subscriptions are tied to disposeBag.
                DisposeBags.add(addressViewModel.output.errors.subscribeBy(onNext = ErrorDialogTarget(this)), disposeBag)
                DisposeBags.add(addressViewModel.output.result.subscribeBy(onNext = VerifyIdInfoHandler(this, 0)), disposeBag)
                // One-time setup, as in the other screen branches.
                binding.rootScroll.viewTreeObserver.removeOnGlobalLayoutListener(screenListener)
            }
            // InputEmailAndMobileScreen: builds the bold title, the help link and the contact
            // inputs from the current move-in request.
            1 -> (screen as InputEmailAndMobileScreen).run {
                binding.headerBinding.mainText.text = LanguageStrings.getString(2131758367)
                val text = LanguageStrings.getString(2131758533)
                val boldText = LanguageStrings.getString(2131758534)
                val  spannableString = SpannableString(text)
                // The bold part is located by plain text search. If the translation does not
                // contain it, indexOf gives -1 and the title stays unstyled. For example, in
                // "Please confirm your email" with bold text "email", the span covers 20 to 25.
                val startIndex = text.indexOf(boldText)
                if (startIndex >= 0) {
                    val endIndex = startIndex + boldText.length
                    spannableString.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                binding.titleText.text = spannableString
                binding.helpText.applyDefaultHyperLink(InputContactHelpAction(this))
                binding.emailInput.addTextChangedListener(EmailInputWatcher(this))
                binding.mobileInput.addTextChangedListener(MobileInputWatcher(this))

                // moveFlowModel is replaced from the profile view model each time this branch
                // runs, so values left over on the screen are not used for visibility.
                moveFlowModel = profileViewModel().moveInRequest
                // The four checks below use `?.isEmpty() == true`, so a null email or mobile
                // matches none of them. In that case both rows keep their layout visibility. When
                // both values are empty, both rows are shown.
                if (moveFlowModel.email?.isEmpty() == true && moveFlowModel.mobile?.isEmpty() == true) {
                    binding.emailLl.visibility = View.VISIBLE
                    binding.mobileCl.visibility = View.VISIBLE

                }
                // If having both mobile and email, show both
                if (moveFlowModel.email?.isNotEmpty() == true && moveFlowModel.mobile?.isNotEmpty() == true   ) {
                    binding.emailLl.visibility = View.VISIBLE
                    binding.mobileCl.visibility = View.VISIBLE
                }
                // If has email, show email and hide mobile
                if (moveFlowModel.email?.isNotEmpty() == true && moveFlowModel.mobile?.isEmpty() == true) {
                    binding.emailLl.visibility = View.VISIBLE
                    binding.mobileCl.visibility = View.GONE
                }
                // If has mobile, show mobile and hide email
                if (moveFlowModel.email?.isEmpty() == true && moveFlowModel.mobile?.isNotEmpty() == true) {
                    binding.emailLl.visibility = View.GONE
                    binding.mobileCl.visibility = View.VISIBLE
                }
                // Email priority: a pending verification clears the field, a verified email comes
                // next, then the request email, then "".
                binding.emailInput.text = Editable.Factory.getInstance().newEditable(
                    if (emailVerifiedPending) ""
                    else if (emailVerified.isNotEmpty()) emailVerified
                    else moveFlowModel.email ?: ""
                )
                // Formatted even when mobileVerifiedPending will discard it. A non-empty verified
                // mobile wins over the request value, and a null request mobile becomes "" before
                // formatting.
                val formattedMobile = ClpUtils.formatPhoneNumber(
                    mobileVerified.ifEmpty { moveFlowModel.mobile ?: "" }
                )
                binding.mobileInput.text = Editable.Factory.getInstance().newEditable(
                    if (mobileVerifiedPending) ""
                    else formattedMobile
                )

                // InputContactClickListener codes: 0 for the back row, 1 for the header icon, 2
                // for submit. The icon is made visible here because this screen uses it.
                binding.backBinding.backRow.setOnClickListener(InputContactClickListener(this, 0))
                binding.headerBinding.iconImage.visibility = View.VISIBLE
                binding.headerBinding.iconImage.setOnClickListener(InputContactClickListener(this, 1))
                binding.submitButton.setOnClickListener(InputContactClickListener(this, 2))
                // Results are passed through ScreenEventDispatcher with code 15 to
                // InputContactResultHandler, and the subscription is kept in disposeBag.
                DisposeBags.add(viewModel.output.result.subscribe(ScreenEventDispatcher(InputContactResultHandler(this), 15)), disposeBag)
                binding.rootScroll.viewTreeObserver.removeOnGlobalLayoutListener(screenListener);
            }
            // MoveInAlreadyVerifyIdScreen: identity is already verified, so the id selector,
            // photo, discount and extra sections are all hidden.
            2 -> (screen as MoveInAlreadyVerifyIdScreen).run {
                binding.headerBinding.mainText.text = LanguageStrings.getString(2131758367)
                binding.detailBinding.noteView.visibility = View.GONE
                binding.detailBinding.headerView.visibility = View.GONE
                binding.detailBinding.sectionView.visibility = View.VISIBLE
                binding.detailBinding.viewRef.visibility = View.GONE
                binding.detailBinding.photoCl.visibility = View.GONE
                binding.detailBinding.secondaryView.visibility = View.GONE
                binding.laterTv.visibility = View.GONE
                binding.signTv.visibility = View.GONE
                binding.detailBinding.discountView.visibility = View.GONE
                binding.detailBinding.spinnerView.visibility = View.GONE
                binding.detailBinding.imageTwo.visibility = View.GONE
                screenName = javaClass.name
                // Set before the watchers and populateFields run, so that code sees the verified
                // state.
                isVerified = true
                // Watchers are attached before populateFields, so populated text reaches them.
                binding.detailBinding.inputFive.addTextChangedListener(AlreadyVerifyIdTextWatcher(this))
                binding.detailBinding.inputTwo.addTextChangedListener(AlreadyVerifyEmailTextWatcher(this))
                binding.detailBinding.inputFour.addTextChangedListener(AlreadyVerifyMobileTextWatcher(this))
                populateFields()
                bindListeners()
                // Enable the next button unless both email and mobile are checked
                if (!(isEmailChecked && isMobileChecked))
                { binding.nextButton.isEnabled = true }
                // Runs after the next-button state is set above. The button is never disabled in
                // this branch, so when both boxes are checked its enabled state stays as the
                // layout or earlier code left it.
                setupUi()
                binding.rootScroll.viewTreeObserver.removeOnGlobalLayoutListener(screenListener);
            }
            3 -> (screen as MoveInVerifyIdScreen).run {
                // MoveInVerifyIdScreen does all its work through setupUi and then populateFields,
                // in that order.
                setupUi()
                populateFields()
                binding.rootScroll.viewTreeObserver.removeOnGlobalLayoutListener(screenListener);
            }
            // Keyboard handling for the web view. The listener is never detached here, so the size
            // is rechecked on every layout pass.
            4 -> (screen as ClpWebView).run {
                val webView = binding.webView
                val r = Rect()
                // r receives the visible window area. Its bottom moves up while the soft keyboard
                // is open.
                webView.getWindowVisibleDisplayFrame(r)

                val screenHeight = webView.rootView.height

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                val keypadHeight: Int = screenHeight - r.bottom
                val threshold = 0.15

                // The keyboard counts as open only when the hidden strip exceeds 15% of the root
                // height, which ignores small system bars. For example, screenHeight 2000 and
                // r.bottom 1900 give 100, which is not over 300, so the closed branch runs.
                if (keypadHeight > screenHeight * threshold) {
                    // keyboard is opened
                    val realHeight = screenHeight - keypadHeight - (screenHeight * threshold) + 60
                    val params = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        realHeight.roundToInt()
                    )

                    webView.setLayoutParams(params)

                } else {
                    // keyboard is closed
                    val params = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                    )

                    // With the keyboard closed, the web view fills its RelativeLayout parent
                    // again, undoing any earlier shrink.
                    webView.setLayoutParams(params)
                }
            }
            // The popup's handling lives in SmartPopupWindowUtils.handleGlobalLayout. Nothing is
            // detached here, so it is called on every layout pass.
            5 -> SmartPopupWindowUtils.handleGlobalLayout(screen as SmartPopupWindowUtils)
            6 -> (screen  as ElectricityInputContactScreen).run {
                binding.remarkLayout.visibility = View.VISIBLE
                screenName = ElectricityServiceScreen::class.java.name

                // A null or empty contact list leaves selectedContactName and contactList
                // unchanged. Otherwise the first entry's type becomes the selected contact.
                dataModel?.contactInfo?.let { info ->
                    info.takeIf { it.isNotEmpty() }?.let {
                        selectedContactName = it[0].contactType
                        contactList = it
                    }
                }
                binding.contactBinding.spacerView.visibility = View.GONE
                binding.contactBinding.completeSignTv.visibility = View.GONE
                binding.contactBinding.acknowledgeTncCl.visibility = View.GONE
                // The id number and id name are shown read-only, with the same background resource
                // used for the other locked fields.
                binding.contactBinding.captionText.isEnabled = false
                binding.contactBinding.captionText.text = bpAddServiceModel?.idNumber
                binding.contactBinding.captionText.setBackgroundResource(2131231404)
                binding.contactBinding.noteText.isEnabled = false
                binding.contactBinding.noteText.setText(bpAddServiceModel?.idName)
                binding.contactBinding.noteText.setBackgroundResource(2131231404)
                binding.contactBinding.startGroup.visibility = View.VISIBLE
                binding.contactBinding.inputField.setBackgroundResource(2131231400)
                binding.contactBinding.labelText.visibility = View.GONE
                // Contact entry starts disabled, and only the icon, watcher and next-button
                // listeners below can change it.
                setContactEnabled(false)
                binding.contactBinding.iconImage.setOnClickListener(ElectricityContactClickListener(this,1))
                binding.contactBinding.inputField.addTextChangedListener(ContactInputTextWatcher(this))
                binding.nextButton.setOnClickListener(ElectricityContactClickListener(this, 0))
                // Responses go through FlatMapFunction2 with code 15 to ContactErrorHandler, and
                // the subscription is tied to disposeBag.
                DisposeBags.add(viewModel().output.response.subscribe(FlatMapFunction2(ContactErrorHandler(this), 15)), disposeBag)
                binding.rootScroll.viewTreeObserver.removeOnGlobalLayoutListener(screenListener);
            }
            7 -> (screen as ElectricityServiceVerifyIdScreen).run {
                binding.headerBinding.mainText.text = LanguageStrings.getString(2131755480)
                binding.detailBinding.amountView.text = LanguageStrings.getString(2131760304)
                binding.detailBinding.sectionView.visibility = View.VISIBLE
                binding.laterTv.visibility = View.VISIBLE
                binding.detailBinding.spinnerView.setItems(spinnerItems)
                binding.detailBinding.secondaryView.visibility = View.VISIBLE
                binding.detailBinding.imageTwo.visibility = View.VISIBLE
                binding.detailBinding.amountView.visibility = View.VISIBLE
                binding.detailBinding.inputThree.visibility = View.VISIBLE
                // The checkbox starts checked, and the screen name comes from the identity model's
                // lastFragment rather than this class.
                isCheckboxChecked = true
                screenName = identityModel.lastFragment
                idNumber = identityModel.idNumber ?: ""
                bpName = identityModel.name ?: ""
                // Only an empty (non-null) id type leaves the id fields editable
                val modelIdType = identityModel.idType
                // A null id type counts as locked, just like a filled one. For example, idType ""
                // keeps the fields editable with index 0, while null locks them and passes 2 to i.
                if (modelIdType != null && modelIdType.isEmpty()) {
                    setIdTypeEnabled(true)
                    binding.detailBinding.spinnerView.i(0)
                } else {
                    setIdTypeEnabled(false)
                    identityModel.apply {
                        binding.detailBinding.inputThree.isEnabled = false
                        binding.detailBinding.inputThree.setText(identityModel.idNumber)
                        binding.detailBinding.inputThree.setBackgroundResource(2131231404)
                        binding.detailBinding.inputFive.isEnabled = false
                        binding.detailBinding.inputFive.setText(identityModel.name)
                        binding.detailBinding.inputFive.setBackgroundResource(2131231404)
                        identityModel.idType?.let {
                            // Known types map to fixed indexes. Business Register always uses the
                            // last index, for example 4 when spinnerItems has 5 entries. Any
                            // unknown string uses 2, like null.
                            when (it) {
                                "HKID" -> binding.detailBinding.spinnerView.i(0)
                                "Passport" -> binding.detailBinding.spinnerView.i(1)
                                "HKID Card / Travel Document" -> binding.detailBinding.spinnerView.i(3)
                                "Business Register" -> binding.detailBinding.spinnerView.i(spinnerItems.size - 1)
                                else -> binding.detailBinding.spinnerView.i(2)
                            }
                        } ?: run {
                            binding.detailBinding.spinnerView.i(2)
                        }
                    }
                }
                // Two spaces are appended so the icon spans only the final character while the
                // first space remains as a gap. For example, a 4-character label becomes 6
                // characters with spans over 5..6.
                val text = LanguageStrings.getString(2131755413) + "  "
                val spString = SpannableString(text)
                val drawable = ImageSpan(requireContext(), 2131231236)
                spString.setSpan(drawable, text.length - 1, text.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                spString.setSpan(NameTipsSpan(this, text), text.length - 1, text.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

                // 设置文本和 ImageSpan
                binding.detailBinding.taxView.movementMethod = LinkMovementMethod.getInstance()
                binding.detailBinding.taxView.highlightColor = resources.getColor(android.R.color.transparent, null)
                binding.detailBinding.taxView.text = spString

                // Watchers are attached after the locked fields were filled above, so that prefill
                // does not pass through HkidTextWatcher or NameTextWatcher.
                binding.detailBinding.inputThree.addTextChangedListener(HkidTextWatcher(this))
                binding.detailBinding.inputFive.addTextChangedListener(NameTextWatcher(this))
                // VerifyIdClickListener code 0 handles the image and code 1 handles the next
                // button.
                binding.detailBinding.imageTwo.setOnClickListener(VerifyIdClickListener(this, 0))
                binding.nextButton.setOnClickListener(VerifyIdClickListener(this, 1))
                // Responses are dispatched through ViewModelDispatcher with code 5 and kept in
                // disposeBag until that bag ends them.
                DisposeBags.add(viewModel().output.response.subscribeBy(onNext = ViewModelDispatcher(this, 5)), disposeBag)
                binding.rootScroll.viewTreeObserver.removeOnGlobalLayoutListener(screenListener);
            }
            else -> (screen as OnlyVerifyIdentityScreen).run {
                // Fallback for every screenKind not listed above. setupUi runs before the next
                // button is wired with login click code 8.
                setupUi()
                binding.nextButton.setOnClickListener(
                    LoginClickListener(
                        this,
                        8
                    ),
                )
                // Same one-time detach as the other screen branches.
                binding.rootScroll.viewTreeObserver.removeOnGlobalLayoutListener(screenListener);
            }
        }
    }
}
