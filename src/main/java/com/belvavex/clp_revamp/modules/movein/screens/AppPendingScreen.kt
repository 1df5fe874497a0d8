/*
 * Shows the final page of a move flow. newInstance packs the type, reference id, active date and
 * only-verify flag into arguments, and onCreate reads them back, with a missing string becoming
 * "". onCreate also builds the page event from the shared request's moveFlowType. onViewCreated
 * fills the reference and date rows, shows an upload entry matching the type, and hands clicks to
 * small callback objects that receive this screen. It then subscribes to the feedback view model's
 * survey outputs and binds its input last. The done button sends the user home.
 */
package com.belvavex.clp_revamp.modules.movein.screens

import analytics.event.ButtonEvent
import analytics.event.PageEventEntity
import analytics.event.PageEventFactory
import analytics.event.Tracking
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.action.HomePresenter
import app.api.UserInfoService2
import app.movein.callbacks.AppPendingClickListener
import app.movein.callbacks.AppPendingLambda
import app.movein.callbacks.AppPendingSupportClickLambda
import app.movein.callbacks.AppPendingSurveySuccessLambda
import app.movein.callbacks.BackToHomeAction
import app.movein.callbacks.ClickDispatcher
import app.movein.callbacks.HelpLinkClickListener
import app.movein.ui.AppPendingBinding
import app.rx.RxUtils
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextViewModel
import com.belvavex.clp_revamp.modules.common.viewmodels.FeedBackViewModel
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import org.koin.android.ext.android.inject

/**
 * The page after an application is submitted or left pending: reference number, turn-on date,
 * what is still to upload, the feedback survey and back to home. The submit pages of other flows
 * build on it and show only their own parts.
 */
open class AppPendingScreen : BaseScreen() {
    companion object {
        /**
         * The keys written here are the ones onCreate reads; a null referenceId or activeDate is
         * stored as null and read back as "".
         */
        fun newInstance(type: String, referenceId: String?, activeDate: String?, isOnlyVerify: Boolean) = AppPendingScreen().apply {
            arguments = Bundle().apply {
                putString("APP_PENDING_TYPE", type)
                putString("APP_PENDING_REFERENCE_ID", referenceId)
                putString("APP_PENDING_ACTIVE_DATE", activeDate)
                putBoolean("APP_PENDING_ONLY_VERIFY", isOnlyVerify)
            }
        }

        /**
         * Sends nothing while pageInfo is null, which it is until onCreate assigns
         * pageEventEntity.
         */
        fun logSectionClick(screen: AppPendingScreen, id: String, label: String) {
            screen.pageInfo?.let {
                Tracking.track(ButtonEvent("expand_section", id, label, it.pageId, it.pageName, it.pageCategory))
            }
        }
    }

    /**
     * Set in onCreateView; reading it earlier, including through binding() or requireBinding(),
     * which return it unchecked, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AppPendingBinding
    fun binding(): AppPendingBinding = binding
    fun requireBinding(): AppPendingBinding = binding

    val userInfoServiceV2: UserInfoService2 by inject()
    /**
     * homePresenter below returns this Lazy itself, not a HomePresenter; the presenter is resolved
     * only when .value is read.
     */
    val homePresenterLazy = inject<HomePresenter>()
    val homePresenter get() = homePresenterLazy
    val viewModel: FeedBackViewModel by inject()
    val feedBackViewModel get() = viewModel

    /**
     * Re-reads the service on each access, so it always reflects the model the service holds at
     * that moment.
     */
    val moveInModel: MoveInRequestModel
        get() = userInfoServiceV2.moveInRequest
    var type = ""
    var referenceNumber = ""
    var activeDate = ""
    var isOnlyVerify = false
    var isUnAssociation = false
    var pageEventEntity: PageEventEntity? = null
    /**
     * pageInfo and pageEvent are two names for the same pageEventEntity.
     */
    val pageInfo: PageEventEntity?
        get() = pageEventEntity
    val pageEvent: PageEventEntity?
        get() = pageEventEntity

    override fun isShowNavBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // When the screen is built without arguments the fields keep their defaults: "" and
            // false.
            type = it.getString("APP_PENDING_TYPE").orEmpty()
            referenceNumber = it.getString("APP_PENDING_REFERENCE_ID").orEmpty()
            activeDate = it.getString("APP_PENDING_ACTIVE_DATE").orEmpty()
            isOnlyVerify = it.getBoolean("APP_PENDING_ONLY_VERIFY")
        }
        // A null moveFlowType is passed as "".
        pageEventEntity = PageEventFactory.createMoveFlowEvent(moveInModel.moveFlowType.orEmpty())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AppPendingBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.referenceValue.text = referenceNumber
        // A null or empty reference id from newInstance hides the whole reference row.
        binding.referenceRow.visibility = if (referenceNumber.isEmpty()) View.GONE else View.VISIBLE
        binding.dateValue.text = activeDate
        // The date is hidden when it is empty or when isOnlyVerify is true, even if a date was
        // given; the label copies the value's visibility, so it must be set after the value.
        binding.dateValue.visibility = if (activeDate.isEmpty() || isOnlyVerify) View.GONE else View.VISIBLE
        binding.dateLabel.visibility = binding.dateValue.visibility
        // What is still to upload decides which upload entry shows.
        binding.takePickCl.visibility = if (type == "PendingIdUpload") View.VISIBLE else View.GONE
        // Any type other than these two exact strings hides both entries, and the two can never
        // show together.
        binding.uploadDocumentCl.visibility = if (type == "PendingDocUpload") View.VISIBLE else View.GONE
        binding.takePickCl.setOnClickListener(AppPendingClickListener(this, 0))
        // The dispatcher receives the reference number as it is when the view is created.
        binding.uploadDocumentCl.setOnClickListener(ClickDispatcher(0, this, referenceNumber))
        binding.surveyLocationTv.setOnClickListener(AppPendingClickListener(this, 1))
        binding.projectNoText.bind(ClpProjectNoTextViewModel(referenceNumber, false))
        binding.projectNoText.setHyperLinkClick(HelpLinkClickListener(this, 0))
        // The support-click lambda runs first, then the help web view opens.
        binding.needHelpText.applyDefaultHyperLink { AppPendingSupportClickLambda(this).invoke(Unit); router.navigateTo(MainRoute.Webview("https://www.utility.example/{language}/help-support.html?token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true")) }
        // doOnNext runs BackToHomeAction on each tap before the subscriber navigates to
        // MainRoute.Home(0); adding the subscription to disposeBag ends it with the screen's bag.
        RxUtils.addTo(binding.doneButton.clicks().doOnNext(BackToHomeAction(this)::invoke).subscribe { router.navigateTo(MainRoute.Home(0)) }, disposeBag)

        // The feedback survey of the submission page.
        val input = FeedBackViewModel.Input()
        // A saved language of exactly "en" selects the EN template; any other value, including
        // none, selects ZH.
        input.initData = Observable.just(if (languageManager.getSavedLanguage() == "en") "Submission Page_EN" else "Submission Page_ZH")
        RxUtils.addTo(viewModel.output.surveyTemplateData.subscribe(AppPendingLambda(this, 4)::invoke), disposeBag)
        RxUtils.addTo(viewModel.output.errors.subscribe(AppPendingLambda(this, 5)::invoke), disposeBag)
        RxUtils.addTo(viewModel.output.submitSuccess.subscribe(AppPendingSurveySuccessLambda(this)::invoke), disposeBag)
        // Bound only after the three outputs already have their subscribers.
        viewModel.bind(input, disposeBag)
    }
}
