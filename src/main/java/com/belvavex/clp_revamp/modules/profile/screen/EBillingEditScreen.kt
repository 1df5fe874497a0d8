/*
 * Lets the user edit one primary billing email and five further email rows, wiring those views to
 * BillingEmailViewModel2 through Rx streams. newInstance packs the selected number and entrance
 * type into arguments, and onCreate reads them back. onCreateView inflates the layout and builds
 * the binding by hand. onViewCreated needs that binding: it registers the row list, builds the
 * ViewModel Input from clicks, text changes and the first resume event, and subscribes to every
 * output. All subscriptions are tied to disposeBag, and onDestroyView hides and drops the row list
 * so the next view starts fresh; updateSubmitEnabled allows submit only while every visible row,
 * primary included, has text.
 */
package com.belvavex.clp_revamp.modules.profile.screen

import app.analytics.events.BillingPageEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.profile.callbacks.DialogNoOpAction
import app.profile.callbacks.EBillingEditHandler
import app.profile.callbacks.EBillingHelpNavigation
import app.profile.callbacks.EBillingHomeRedirect
import app.profile.callbacks.EBillingViewUpdater
import app.profile.callbacks.EmailModelCollector
import app.profile.callbacks.ProfileActionFunction
import app.profile.callbacks.ResumeEventFilter
import clicks.ClickObservable
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView
import com.belvavex.clp_revamp.modules.login.components.LeavePageAlertView
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import com.belvavex.clp_revamp.modules.profile.models.EBillingEntranceType
import app.textinput.TextFieldEvents
import helpers.ScreenActionLambda
import helpers.ViewHelpers
import io.reactivex.rxkotlin.subscribeBy
import app.profile.binding.EBillingEditBinding as FormVariantBinding
import org.koin.android.ext.android.inject
import rxutils.applyDefaults
import rx.disposeWith
import viewmodel.AddOtherEmailClickHandler
import app.profile.BillingEmailViewModel2
import app.profile.pageState
import app.profile.otherEmails
import app.profile.submitResult
import app.profile.errorMessage
import app.profile.inputError
import viewmodel.EmailAddressClickHandler
import viewmodel.LoadApisHandler
import viewmodel.OtherEmailFiveInputHandler
import viewmodel.OtherEmailFourInputHandler
import viewmodel.OtherEmailOneInputHandler
import viewmodel.OtherEmailThreeInputHandler
import viewmodel.OtherEmailTwoInputHandler
import viewmodel.PrimaryEmailInputHandler
import viewmodel.RemoveOtherEmailFiveHandler
import viewmodel.RemoveOtherEmailFourHandler
import viewmodel.RemoveOtherEmailOneHandler
import viewmodel.RemoveOtherEmailThreeHandler
import viewmodel.RemoveOtherEmailTwoHandler
import viewmodel.SubmitClickHandler
import analytics.event.Tracking

/** Screen for editing the eBilling email addresses. */
class EBillingEditScreen : BaseScreen() {

  /**
   * Holds the five other-email rows of the current binding in order one to five, so index 0 is
   * other email one (sectionTwo) and index 4 is other email five (footerLayout). It is filled in
   * onViewCreated and emptied in onDestroyView, so it never keeps views from an earlier binding.
   */
  val otherEmailLayouts = arrayListOf<LinearLayout>()

  /**
   * Resolved lazily through Koin, so the instance is looked up on first read, which happens in
   * onViewCreated when the streams are wired.
   */
  val viewModel: BillingEmailViewModel2 by inject()

  /**
   * Assigned only in onCreateView once every required view has been found; reading it before then
   * throws UninitializedPropertyAccessException.
   */
  lateinit var binding: FormVariantBinding
  /**
   * Read from arguments in onCreate; it becomes an empty string when the argument key is absent.
   */
  lateinit var caNumber: String
  /**
   * Stays EBILLING unless onCreate finds arguments, in which case it is rebuilt from the stored
   * enum name.
   */
  var entranceType = EBillingEntranceType.EBILLING

  companion object {
    /**
     * Key shared by newInstance and onCreate; both must use the same constant for the value to
     * round-trip.
     */
    const val BUNDLE_EBILLING_SELECTED_CA_NUMBER = "ebilling_selected_ca_number"
    const val BUNDLE_EBILLING_ENTRANCE_TYPE = "ebilling_entrance_type"

    /** Create jump page instance. */
    fun newInstance(caNumber: String, type: EBillingEntranceType): EBillingEditScreen {
      // The type is stored as type.name rather than the enum itself, which is exactly the form
      // EBillingEntranceType.valueOf in onCreate expects.
      val instance = EBillingEditScreen()
      val pageParams = Bundle()
      pageParams.putString(BUNDLE_EBILLING_SELECTED_CA_NUMBER, caNumber)
      pageParams.putString(BUNDLE_EBILLING_ENTRANCE_TYPE, type.name)
      instance.arguments = pageParams
      return instance
    }

    /**
     * Sends one BillingPageEvent whose first three values switch on isAddEmail and whose last two
     * are fixed; for example, false sends "remove_address" with "Remove address". Because it is an
     * extension declared inside the companion, code outside this class needs the companion in
     * scope to call it.
     */
    fun EBillingEditScreen.trackAddRemoveEmail(isAddEmail: Boolean) {
      Tracking.track(
          BillingPageEvent(
              if (isAddEmail) "add_another_email" else "remove_address",
              if (isAddEmail) "g4YRdS" else "g4YR7E",
              if (isAddEmail) "Add another email" else "Remove address",
              "b4YTh3",
              "eBilling_edit_ebill_confirm_email"))
    }

    /**
     * A hidden row always passes; a visible row needs some text in its EditText.
     */
    private fun LinearLayout.isEmailFieldValid(targetEdit: EditText): Boolean {
      // isNotEmpty counts any character, so a visible row holding only spaces still passes. A
      // visible row with "" fails, while a hidden row with "" passes.
      return !isVisible || targetEdit.text.isNotEmpty()
    }

    /**
     * Update submit button enabled or disabled.
     */
    fun EBillingEditScreen.updateSubmitEnabled() {
      // Each check pairs a row with the EditText inside it: primary is dividerTwo with
      // feedbackEdit, and the five others follow the same order as otherEmailLayouts.
      val isPrimaryValid = binding.dividerTwo.isEmailFieldValid(binding.feedbackEdit)
      val isOtherOneValid = binding.sectionTwo.isEmailFieldValid(binding.phoneEdit)
      val isOtherTwoValid = binding.sectionFour.isEmailFieldValid(binding.noteEdit)
      val isOtherThreeValid = binding.sectionThree.isEmailFieldValid(binding.addressEdit)
      val isOtherFourValid = binding.sectionOne.isEmailFieldValid(binding.nameEdit)
      val isOtherFiveValid = binding.footerLayout.isEmailFieldValid(binding.emailEdit)
      // All six checks must pass. For example, with other email one shown and phoneEdit empty, the
      // button is disabled even if every other field is filled.
      binding.submitButton.isEnabled = isPrimaryValid && isOtherOneValid && isOtherTwoValid &&
          isOtherThreeValid && isOtherFourValid && isOtherFiveValid
    }
  }

  override fun leftBarType(): LeftBarType {
    return LeftBarType.Back
  }

  override fun rightBarType(): RightBarType {
    return RightBarType.Close
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // When there are no arguments the block is skipped, leaving entranceType at its default.
    arguments?.apply {
      caNumber = getString(BUNDLE_EBILLING_SELECTED_CA_NUMBER, "")
      // valueOf throws IllegalArgumentException for a name matching no constant, so the stored
      // string must be an exact enum name, as newInstance writes it; "EBILLING" is used only when
      // the key has no value.
      entranceType = EBillingEntranceType.valueOf(
          getString(BUNDLE_EBILLING_ENTRANCE_TYPE, "EBILLING")
      )
    }
  }

  override fun onCreateView(inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?): View {

    // With attachToRoot false, the inflated layout root itself is returned and is not added to
    // container here.
    val view = inflater.inflate(2131558782, container, false)
    // Each required child is looked up in turn; on a miss, id names the missing view.
    var id = 2131362159
    // The do/while(false) body runs once and serves as a block that break@bind can leave early.
    // Only a full pass reaches the return, so falling out of the loop always means a lookup
    // failed.
    bind@ do {
      // Some views are only checked for presence and not kept, so the layout must still contain
      // them even though the binding never receives them.
      if (ViewBindings.findChildViewById<View>(view, id) == null) break@bind
      id = 2131362223
      val submitButton = ViewBindings.findChildViewById<Button>(view, id) ?: break@bind
      id = 2131362723
      val includedView = ViewBindings.findChildViewById<View>(view, id) ?: break@bind
      // The cast throws ClassCastException if this child is not a ConstraintLayout, so its type is
      // enforced as well as its presence.
      includedView as ConstraintLayout
      id = 2131363234
      val firstImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@bind
      id = 2131363248
      val secondImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@bind
      id = 2131363267
      if (ViewBindings.findChildViewById<ImageView>(view, id) == null) break@bind
      id = 2131363396
      val firstRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@bind
      id = 2131363413
      val secondRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@bind
      id = 2131363414
      val thirdRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@bind
      id = 2131363415
      val fourthRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@bind
      id = 2131363416
      val fifthRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@bind
      id = 2131363417
      val sixthRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@bind
      id = 2131363423
      val seventhRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@bind
      id = 2131363719
      val firstEdit = ViewBindings.findChildViewById<EditText>(view, id) ?: break@bind
      id = 2131363720
      val secondEdit = ViewBindings.findChildViewById<EditText>(view, id) ?: break@bind
      id = 2131363721
      val thirdEdit = ViewBindings.findChildViewById<EditText>(view, id) ?: break@bind
      id = 2131363722
      val fourthEdit = ViewBindings.findChildViewById<EditText>(view, id) ?: break@bind
      id = 2131363723
      val fifthEdit = ViewBindings.findChildViewById<EditText>(view, id) ?: break@bind
      id = 2131363876
      val sixthEdit = ViewBindings.findChildViewById<EditText>(view, id) ?: break@bind
      id = 2131364552
      val firstText = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
      id = 2131364585
      val termsText = ViewBindings.findChildViewById<ClpTermsTextView>(view, id) ?: break@bind
      id = 2131364645
      if (ViewBindings.findChildViewById<TextView>(view, id) == null) break@bind
      id = 2131364699
      val needHelpText = ViewBindings.findChildViewById<ClpNeedHelpTextView>(view, id) ?: break@bind
      id = 2131364711
      val secondText = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
      id = 2131364712
      val thirdText = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
      id = 2131364713
      val fourthText = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
      id = 2131364714
      val fifthText = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
      id = 2131364715
      val sixthText = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
      id = 2131364734
      val seventhText = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
      id = 2131364763
      val eighthText = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
      id = 2131364764
      val ninthText = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
      id = 2131364765
      val tenthText = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
      id = 2131364766
      val eleventhText = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
      id = 2131364767
      val twelfthText = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
      id = 2131364794
      if (ViewBindings.findChildViewById<TextView>(view, id) == null) break@bind
      id = 2131364795
      if (ViewBindings.findChildViewById<TextView>(view, id) == null) break@bind
      id = 2131364796
      val thirteenthText = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
      id = 2131364797
      val fourteenthText = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
      id = 2131364979
      val bottomView = ViewBindings.findChildViewById<View>(view, id) ?: break@bind
      // The root must be a LinearLayout; any other root type throws ClassCastException here rather
      // than the NullPointerException below.
      val rootLayout = view as LinearLayout
      // Arguments are positional. Swapping two views of the same type still compiles but wires the
      // wrong view to a binding field.
      binding = FormVariantBinding(rootLayout,
          submitButton, firstImage, secondImage, firstRow, secondRow,
          thirdRow, fourthRow, fifthRow, sixthRow,
          seventhRow, firstEdit, secondEdit, thirdEdit, fourthEdit,
          fifthEdit, sixthEdit, firstText, termsText, needHelpText,
          secondText, thirdText, fourthText, fifthText, sixthText,
          seventhText, eighthText, ninthText, tenthText, eleventhText,
          twelfthText, thirteenthText, fourteenthText, bottomView)
      return rootLayout
    } while (false)
    // id still holds the lookup that failed. For example, if the first three views exist but the
    // next ImageView is missing, the message names that ImageView's resource.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  /**
   * Each right bar tap shows a leave-page alert instead of closing directly. The alert is attached
   * and given both callbacks before prepare and show: confirm runs EBillingHomeRedirect for this
   * screen, and cancel gets DialogNoOpAction.
   */
  override fun rightBarAction(barType: RightBarType) {
    val alertView: LeavePageAlertView = ViewHelpers.newLeavePageAlert(barType, "barType")
    alertView.attach(requireActivity().supportFragmentManager)
    alertView.setOnConfirm(EBillingHomeRedirect(this))
    alertView.setOnCancel(DialogNoOpAction)
    alertView.prepare()
    alertView.show()
  }

  override fun onDestroyView() {
    super.onDestroyView()

    /* Hide the other email rows and forget them. */
    otherEmailLayouts.forEach { it.isVisible = false }
    // Dropping the references lets the old rows go with the destroyed view; onViewCreated refills
    // the list from the new binding.
    otherEmailLayouts.clear()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Cleared first so that a repeated call on the same instance does not append duplicates. Rows
    // are then added in other-email order one to five, matching the remove and input streams
    // below.
    otherEmailLayouts.clear()
    otherEmailLayouts.add(binding.sectionTwo)
    otherEmailLayouts.add(binding.sectionFour)
    otherEmailLayouts.add(binding.sectionThree)
    otherEmailLayouts.add(binding.sectionOne)
    otherEmailLayouts.add(binding.footerLayout)

    // These numbering labels are set in code each time the view is created, not taken from the
    // layout.
    binding.totalText.text = "1."
    binding.noteText.text = "2."

    // The three texts are resolved through LanguageStrings when the view is created, so they
    // follow the language active at that moment.
    binding.termsText.applyHyperLink(
        LanguageStrings.localized(2131760123),
        LanguageStrings.localized(2131760125),
        LanguageStrings.localized(2131760124),
        2131099865,
        ScreenActionLambda(this, 7))

    binding.needHelpText.applyDefaultHyperLink(EBillingHelpNavigation(this))

    /* ViewModel input. */
    val input = BillingEmailViewModel2.Input()
    // Every click and input stream is assigned to input before any subscription below reads it.
    input.clickEmailAddress = ClickObservable(binding.divider)
        .applyDefaults()
    input.clickAddOtherEmailBtn = ClickObservable(binding.addEmailLayout)
        .doOnNext(EBillingEditHandler(this, 5))
        .applyDefaults()
    // Each remove stream runs its own EBillingEditHandler code (6 to 10) through doOnNext, so that
    // side effect happens before the ViewModel handler gets the click.
    input.clickRemoveOtherEmailOne = ViewHelpers.textViewClicks(binding.captionText, "tvRemoveOtherEmailOne", binding.captionText)
        .doOnNext(EBillingEditHandler(this, 6))
        .applyDefaults()
    input.clickRemoveOtherEmailTwo = ViewHelpers.textViewClicks(binding.amountText, "tvRemoveOtherEmailTwo", binding.amountText)
        .doOnNext(EBillingEditHandler(this, 7))
        .applyDefaults()
    input.clickRemoveOtherEmailThree = ViewHelpers.textViewClicks(binding.bodyText, "tvRemoveOtherEmailThree", binding.bodyText)
        .doOnNext(EBillingEditHandler(this, 8))
        .applyDefaults()
    input.clickRemoveOtherEmailFour = ViewHelpers.textViewClicks(binding.actionText, "tvRemoveOtherEmailFour", binding.actionText)
        .doOnNext(EBillingEditHandler(this, 9))
        .applyDefaults()
    input.clickRemoveOtherEmailFive = ViewHelpers.textViewClicks(binding.statusText, "tvRemoveOtherEmailFive", binding.statusText)
        .doOnNext(EBillingEditHandler(this, 10))
        .applyDefaults()
    // Text streams skip applyDefaults. Each value is mapped by an EBillingEditHandler and cast to
    // String, which throws ClassCastException if the handler returns anything else. Codes run 11,
    // 12, 13, 2, 3, 4 for primary and then other emails one to five.
    input.inputPrimaryEmail = TextFieldEvents.textChanges(binding.feedbackEdit, "primaryEmailEt", binding.feedbackEdit)
        .map { EBillingEditHandler(this, 11)(it) as String }
    input.inputOtherEmailOne = TextFieldEvents.textChanges(binding.phoneEdit, "otherEmailOneEt", binding.phoneEdit)
        .map { EBillingEditHandler(this, 12)(it) as String }
    input.inputOtherEmailTwo = TextFieldEvents.textChanges(binding.noteEdit, "otherEmailTwoEt", binding.noteEdit)
        .map { EBillingEditHandler(this, 13)(it) as String }
    input.inputOtherEmailThree = TextFieldEvents.textChanges(binding.addressEdit, "otherEmailThreeEt", binding.addressEdit)
        .map { EBillingEditHandler(this, 2)(it) as String }
    input.inputOtherEmailFour = TextFieldEvents.textChanges(binding.nameEdit, "otherEmailFourEt", binding.nameEdit)
        .map { EBillingEditHandler(this, 3)(it) as String }
    input.inputOtherEmailFive = TextFieldEvents.textChanges(binding.emailEdit, "otherEmailFiveEt", binding.emailEdit)
        .map { EBillingEditHandler(this, 4)(it) as String }
    // The submit click is tracked first and then turned by EmailModelCollector into the value the
    // ViewModel receives.
    input.clickSubmitBtn = ViewHelpers.buttonClicks(binding.submitButton, "btnSubmit", binding.submitButton)
        .doOnNext(ProfileActionFunction.trackConfirmEmailSubmit)
        .map(EmailModelCollector(this))
    // Only resume events pass the filter, and take(1) keeps the first one, so this stream loads
    // once per view creation rather than on every return to the screen. share lets several
    // subscribers use a single upstream subscription.
    input.loadApis = screenLifeCycle.events
        .filter(ResumeEventFilter)
        .applyDefaults()
        .take(1)
        .map { EBillingEditHandler(this, 1)(it) as String }
        .share()

    /* Hand every input stream to the ViewModel. */
    val model = viewModel
    // Every subscription below is added to disposeBag. SubmitClickHandler and LoadApisHandler also
    // receive the bag itself, unlike the other handlers.
    val bag = disposeBag
    input.clickEmailAddress.subscribeBy(onNext = EmailAddressClickHandler(model)).disposeWith(bag)
    input.clickAddOtherEmailBtn.subscribeBy(onNext = AddOtherEmailClickHandler(model)).disposeWith(bag)
    input.clickRemoveOtherEmailOne.subscribeBy(onNext = RemoveOtherEmailOneHandler(model)).disposeWith(bag)
    input.clickRemoveOtherEmailTwo.subscribeBy(onNext = RemoveOtherEmailTwoHandler(model)).disposeWith(bag)
    input.clickRemoveOtherEmailThree.subscribeBy(onNext = RemoveOtherEmailThreeHandler(model)).disposeWith(bag)
    input.clickRemoveOtherEmailFour.subscribeBy(onNext = RemoveOtherEmailFourHandler(model)).disposeWith(bag)
    input.clickRemoveOtherEmailFive.subscribeBy(onNext = RemoveOtherEmailFiveHandler(model)).disposeWith(bag)
    input.clickSubmitBtn.subscribeBy(onNext = SubmitClickHandler(model, bag)).disposeWith(bag)
    input.loadApis.subscribeBy(onNext = LoadApisHandler(model, bag)).disposeWith(bag)
    input.inputPrimaryEmail.subscribeBy(onNext = PrimaryEmailInputHandler(model)).disposeWith(bag)
    input.inputOtherEmailOne.subscribeBy(onNext = OtherEmailOneInputHandler(model)).disposeWith(bag)
    input.inputOtherEmailTwo.subscribeBy(onNext = OtherEmailTwoInputHandler(model)).disposeWith(bag)
    input.inputOtherEmailThree.subscribeBy(onNext = OtherEmailThreeInputHandler(model)).disposeWith(bag)
    input.inputOtherEmailFour.subscribeBy(onNext = OtherEmailFourInputHandler(model)).disposeWith(bag)
    input.inputOtherEmailFive.subscribeBy(onNext = OtherEmailFiveInputHandler(model)).disposeWith(bag)

    /* ViewModel output. */
    viewModel.output.pageState.subscribe(EBillingEditHandler(this, 16)).disposeWith(disposeBag)
    // addOtherEmailCount is read from output directly, while the other outputs come through
    // extension properties imported from app.profile. otherEmails is the only output handled by
    // EBillingViewUpdater instead of an EBillingEditHandler code.
    viewModel.output.addOtherEmailCount.subscribe(EBillingEditHandler(this, 0)).disposeWith(disposeBag)
    viewModel.output.otherEmails.subscribe(EBillingViewUpdater(this)).disposeWith(disposeBag)
    viewModel.output.submitResult.subscribe(EBillingEditHandler(this, 17)).disposeWith(disposeBag)
    viewModel.output.errorMessage.subscribe(EBillingEditHandler(this, 15)).disposeWith(disposeBag)
    viewModel.output.inputError.subscribe(EBillingEditHandler(this, 14)).disposeWith(disposeBag)
  }

  /** Message text of the email row at [index]: 0 is the primary email, 1 to 5 the other emails. */
  fun emailMessageText(index: Int): TextView? {
    // Any index outside 0 to 5, such as 6 or -1, returns null, so callers must handle a missing
    // row.
    return when (index) {
      0 -> binding.primaryEmailMessage
      1 -> binding.otherEmailOneMessage
      2 -> binding.otherEmailTwoMessage
      3 -> binding.otherEmailThreeMessage
      4 -> binding.otherEmailFourMessage
      5 -> binding.otherEmailFiveMessage
      else -> null
    }
  }
}
