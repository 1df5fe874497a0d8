/*
 * Shows a summary of a group bill request before it is submitted. onCreateView inflates the
 * layout, checks that every required child view exists and builds the binding. onViewCreated then
 * sets the link and label texts, feeds click and checkbox streams from the binding into
 * FormViewModel, and subscribes callbacks to the model's three button-enabled outputs. Finally it
 * copies the fields of UserInfoService2.nextRequest into the summary labels. The binding is
 * lateinit and set only in onCreateView, so onViewCreated depends on that call having run first.
 * Every subscription is added to the inherited disposeBag.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import app.billing.callbacks.GroupBillSummaryTncHandler
import app.billing.callbacks.GroupBillTncAction
import app.billing.callbacks.PayButtonEnabledCallback
import app.billing.callbacks.ConfirmEnabledCallback
import app.billing.callbacks.NextEnabledCallback
import app.billing.callbacks.PopToBillingHomeAction
import app.billing.callbacks.ScreenEventConsumer
import app.billing.callbacks.NoOpDialogAction

import app.billing.flow.FormViewModel
import app.billing.flow.PopRouteHandler
import app.billing.flow.SubmitFormHandler
import app.billing.flow.AgreeCheckboxOneConsumer
import app.billing.flow.LoadingFlagHandler
import app.billing.flow.SubmitLoadingHandler

import app.cytador.checkBoxChanges as CheckBoxObservable

import app.api.UserInfoService2

import io.reactivex.rxkotlin.addTo
import app.rx.throttleClicks as clickStream

import app.billing.binding.GroupBillInputSummaryBinding as FormScrollBinding
import app.ui.binding.ImageTextBinding2

import rx.view.ViewClickObservable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings

import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView
import com.belvavex.clp_revamp.modules.login.components.LeavePageAlertView
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType

import io.reactivex.rxkotlin.subscribeBy

import org.koin.android.ext.android.inject

/**
 * Fragment-style screen that BaseScreen hosts; the toolbar shows a back button on the left and a
 * close button on the right.
 */
class GroupBillInputSummaryScreen : BaseScreen() {

    /**
     * Set only on the success path of onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FormScrollBinding

    /**
     * Koin's inject() is lazy, so the model is resolved on first access, which here is in
     * onViewCreated.
     */
    val summaryViewModel: FormViewModel by inject()
    /**
     * Read once in onViewCreated for the request data the summary displays.
     */
    private val inputViewModel: UserInfoService2 by inject()

    override fun leftBarType(): LeftBarType {
        return LeftBarType.Back
    }

    /**
     * A new LeavePageAlertView is built each time the close button fires. Leaving maps to
     * PopToBillingHomeAction bound to this screen, and staying maps to the shared NoOpDialogAction
     * instance. Both actions are set before prepare and show.
     */
    override fun rightBarAction(barType: RightBarType) {
        val alert = LeavePageAlertView()
        alert.attach(requireActivity().supportFragmentManager)
        alert.setLeaveAction(PopToBillingHomeAction(this))
        alert.setStayAction(NoOpDialogAction.INSTANCE)
        alert.prepare()
        alert.show()
    }

    override fun rightBarType(): RightBarType {
        return RightBarType.Close
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the inflated layout root is returned unattached and the host
        // attaches it.
        val view = inflater.inflate(2131558815, container, false)
        // Every required child is looked up in order; the first one that is missing aborts with its id
        var id = 2131362223
        // A null lookup runs return@bind, which exits only this lambda and falls through to the
        // throw below. For example, if the second CheckBox is absent, id still holds 2131362310
        // and the error names that resource. A full match returns from onCreateView at the end of
        // the block.
        run bind@{
            val btnSubmit = ViewBindings.findChildViewById<Button>(view, id) ?: return@bind
            id = 2131362308
            val cbAgree = ViewBindings.findChildViewById<CheckBox>(view, id) ?: return@bind
            id = 2131362310
            val cbAgree2 = ViewBindings.findChildViewById<CheckBox>(view, id) ?: return@bind
            id = 2131362311
            val cbAgree3 = ViewBindings.findChildViewById<CheckBox>(view, id) ?: return@bind
            id = 2131362543
            // Some lookups keep no result. They still have to succeed, so a layout missing one of
            // these views fails here instead of later.
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = 2131363065
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@bind
            id = 2131363068
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@bind
            id = 2131363072
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@bind
            id = 2131363074
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@bind
            id = 2131363718
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = 2131364024
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = 2131364451
            val secondaryContentView = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            // The included child view gets its own nested binding, which becomes the binding's
            // secondaryContent.
            val secondaryContent = ImageTextBinding2.bind(secondaryContentView)
            id = 2131364471
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = 2131364476
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = 2131364481
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = 2131364558
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131364560
            val termsText1 = ViewBindings.findChildViewById<ClpTermsTextView>(view, id) ?: return@bind
            id = 2131364561
            val termsText2 = ViewBindings.findChildViewById<ClpTermsTextView>(view, id) ?: return@bind
            id = 2131364564
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131364605
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131364606
            val summaryText1 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131364607
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131364608
            val summaryText2 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131364610
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131364612
            val summaryText3 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131364613
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131364618
            val summaryText4 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131364619
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131364620
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131364622
            val summaryText5 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131364623
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131364624
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131364637
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131364640
            val summaryText6 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131364651
            val summaryText7 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131364652
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131364667
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131364710
            val summaryText8 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131364716
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131364733
            val summaryText9 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131364735
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131364760
            val summaryText10 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131364761
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            // Casts the root to NestedScrollView; a layout with a different root type would throw
            // ClassCastException here.
            val root = view as NestedScrollView
            binding = FormScrollBinding(
                root,
                btnSubmit, cbAgree, cbAgree2, cbAgree3, secondaryContent, termsText1,
                termsText2, summaryText1, summaryText2, summaryText3, summaryText4,
                summaryText5, summaryText6, summaryText7, summaryText8, summaryText9,
                summaryText10
            )
            // Non-local return from onCreateView: the method only reaches the throw below when
            // some lookup failed.
            return root
        }
        // Turns the failing numeric id into its resource name for a readable error message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the label text of the nested included binding from a localized string.
        with(binding.secondaryContent) {
            labelText.text = LanguageStrings.get(2131757882)
        }
        // Three localized strings, a resource id and a handler bound to this screen set up this
        // label's link text; taps go to GroupBillSummaryTncHandler.
        with(binding.firstLabel) {
            applyHyperLink(
                LanguageStrings.get(2131757912),
                LanguageStrings.get(2131757915),
                LanguageStrings.get(2131757914),
                2131099865,
                GroupBillSummaryTncHandler(this@GroupBillInputSummaryScreen)
            )
        }
        // Same call shape with the same resource id, but taps are routed to GroupBillTncAction.
        with(binding.titleText) {
            applyHyperLink(
                LanguageStrings.get(2131757910),
                LanguageStrings.get(2131757911),
                "",
                2131099865,
                GroupBillTncAction(this@GroupBillInputSummaryScreen)
            )
        }
        // The input object is filled one field at a time; every stream must be assigned before the
        // subscriptions below read it.
        val inputs = FormViewModel.FormInput()
        // share() multicasts a single underlying click subscription to every subscriber, for both
        // button streams; the checkbox streams are not shared.
        inputs.clickEditBtn = ViewClickObservable(binding.tvEdit).clickStream().share()
        inputs.clickSubmitBtn = ViewClickObservable(binding.btnSubmit).clickStream().share()
        inputs.clickAgreeCheckboxOne = CheckBoxObservable(binding.cbAgree)
        inputs.clickAgreeCheckboxTwo = CheckBoxObservable(binding.cbAgree2)
        inputs.clickAgreeCheckboxThree = CheckBoxObservable(binding.cbAgree3)

        // Taking the model into a local forces the lazy injection once, and the same instance then
        // goes to every handler.
        val vm = summaryViewModel
        // Inside this block, this is the dispose bag. Besides collecting each subscription, the
        // bag itself is passed to SubmitFormHandler.
        with(disposeBag) {
            inputs.clickEditBtn
                .subscribeBy(onNext = PopRouteHandler(vm))
                .addTo(this)
            inputs.clickSubmitBtn
                .subscribeBy(onNext = SubmitFormHandler(vm, this))
                .addTo(this)
            inputs.clickAgreeCheckboxOne
                .subscribeBy(onNext = AgreeCheckboxOneConsumer(vm))
                .addTo(this)
            // Checkbox two and checkbox three each feed their own handler type, separate from
            // checkbox one's consumer.
            inputs.clickAgreeCheckboxTwo
                .subscribeBy(onNext = LoadingFlagHandler(vm))
                .addTo(this)
            inputs.clickAgreeCheckboxThree
                .subscribeBy(onNext = SubmitLoadingHandler(vm))
                .addTo(this)
        }
        // Each output stream is paired with a callback bound to this screen. The callback is
        // wrapped in ScreenEventConsumer with a different integer per output, and each
        // subscription goes into the same dispose bag.
        with(vm) {
            output.payButtonEnabled
                .subscribe(ScreenEventConsumer(PayButtonEnabledCallback(this@GroupBillInputSummaryScreen), 24))
                .addTo(disposeBag)
            output.confirmButtonEnabled
                .subscribe(ScreenEventConsumer(ConfirmEnabledCallback(this@GroupBillInputSummaryScreen), 25))
                .addTo(disposeBag)
            output.nextButtonEnabled
                .subscribe(ScreenEventConsumer(NextEnabledCallback(this@GroupBillInputSummaryScreen), 26))
                .addTo(disposeBag)
        }

        // Read once; the labels below are not refreshed if nextRequest changes after this point.
        val groupData = inputViewModel.nextRequest

        // A null field becomes an empty string, so a null contractMobile leaves its label blank
        // instead of showing "null".
        with(binding) {
            seventhLabel.text = groupData.cutOffDate ?: ""
            fourthLabel.text = groupData.contractPerson ?: ""
            thirdLabel.text = groupData.contractMobile ?: ""
            secondLabel.text = groupData.contractLandline ?: ""
            subtitleText.text = groupData.emailOfRegistered ?: ""
            sixthLabel.text = groupData.primaryEmail ?: ""
            iconView.text = groupData.otherEmail ?: ""
            fifthLabel.text = groupData.customerAcct ?: ""
            // Null and empty remarks are treated alike: both show the localized fallback string,
            // while any non-empty remark such as "note" is shown as is.
            ninthLabel.text =
                if (groupData.remarks.isNullOrEmpty()) LanguageStrings.get(2131757367) else groupData.remarks
        }
    }

    companion object {
        /**
         * Factory for the screen; it attaches an empty Bundle so that arguments is non-null from
         * creation on.
         */
        fun newInstance(): GroupBillInputSummaryScreen {
            val screen = GroupBillInputSummaryScreen()
            screen.arguments = Bundle()
            return screen
        }
    }
}
