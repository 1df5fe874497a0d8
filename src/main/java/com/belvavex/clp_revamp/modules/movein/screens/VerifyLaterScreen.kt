/*
 * Shows the verify-identity-later page of the move-in flow and routes its next and alternative
 * actions to an injected IdentityPresenter. create() packs the previous screen name and identity
 * status into the arguments, and onCreate unpacks them and takes the request model from the
 * injected MoveInViewModel. onCreateView checks and binds the layout. onViewCreated picks the
 * label by previous screen, tracks a page view, sets up the help and terms links and subscribes
 * the click streams. onCreate must run before onLeftBackBarAction or onViewCreated, because both
 * read the lateinit flowModel.
 */
package com.belvavex.clp_revamp.modules.movein.screens

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ImageTextBinding2
import app.movein.ui.VerifyLaterBinding as PageVariantBinding
import app.movein.callbacks.BundleExtras
import app.movein.callbacks.RxResultMapper
import app.movein.callbacks.ScreenActionLambda
import app.billing.callbacks.ScreenEventConsumer
import app.movein.callbacks.SecondaryTermsTextLambda
import app.movein.callbacks.TermsTextLambda
import app.movein.callbacks.VerifyLaterClickListener
import app.movein.callbacks.VerifyLaterHelpLambda
import app.movein.callbacks.VerifyLaterNextLambda
import app.movein.callbacks.VerifyLaterPictureLambda
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.ClpPartialBoldTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import movein.MoveInViewModel
import app.api.UserInfoService2 as GlobalViewModel
import io.reactivex.rxkotlin.subscribeBy
import kotlin.jvm.internal.Ref
import app.movein.ui.AgentContactBinding.BackRow as MultiHolder
import app.api.UserInfoService2 as GlobalNetworkService
import org.koin.android.ext.android.inject
import movein.flow.IdentityPresenter
import movein.flow.IdentityPopRouteAction as InsteadClickHandler
import movein.MoveInViewModel as MoveInService
import movein.flow.RouteAfterIdentityCheck as NextClickHandler
import app.profile.PersonalInfoViewModel
import app.rx.RxUtils
import app.movein.callbacks.ScreenTrace
import analytics.event.BackPageEvent
import analytics.event.PageEventFactory
import analytics.event.PageViewEvent
import app.analytics.UiHelpers
import analytics.event.Tracking

class VerifyLaterScreen : BaseScreen() {
    private val globalService: GlobalViewModel by inject()
    override fun leftBarType(): LeftBarType = LeftBarType.None
    override fun rightBarType(): RightBarType = RightBarType.None

    /**
     * Stays empty when the screen has no arguments, and then none of the label branches in
     * onViewCreated match.
     */
    var lastFragmentName = ""
    /**
     * Null only when the screen has no arguments; otherwise onCreate always sets it, falling back
     * to a default IdentityStatusData() when the bundle holds no usable value.
     */
    var identityStatusData: IdentityStatusData? = null
    internal val flowViewModel: MoveInViewModel by inject()
    lateinit var flowModel: MoveInRequestModel
    private val verifyViewModel: IdentityPresenter by inject()
    private val helpService: PersonalInfoViewModel by inject()
    private val deviceService: MoveInService by inject()
    private val identityService: GlobalNetworkService by inject()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            lastFragmentName = it.getString("LAST_FRAGMENT_NAME").orEmpty()
            // On API 33 and above the value is read through BundleExtras. Below that, the
            // deprecated getSerializable with a safe cast gives null for a missing or wrongly
            // typed entry, and the elvis fallback replaces it with a fresh IdentityStatusData().
            identityStatusData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleExtras.getIdentityStatusData(it)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("PARAM_IDENTITY_STATUS_DATA") as? IdentityStatusData
            } ?: IdentityStatusData()
        }
        // Captured once per creation; this same request model supplies moveFlowType to both
        // page-event calls.
        flowModel = flowViewModel.requestModel

        ScreenTrace.record("XFNJVT")


    }
    lateinit var binding: PageVariantBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558912, container, false)
        // Look up the required child views; report the first one that is missing.
        var missingId = 2131362062
        val panel = ViewBindings.findChildViewById<View>(view, 2131362062)
        if (panel != null) {
            // The panel is an included layout, so it gets its own nested binding through bind
            // before the outer binding is built.
            val panelBinding = MultiHolder.bind(panel)
            missingId = 2131362159
            // This view only has to exist; it is not stored in the binding.
            if (ViewBindings.findChildViewById<View>(view, 2131362159) != null) {
                missingId = 2131363081
                val navHeader = ViewBindings.findChildViewById<NavHeaderComponent>(view, 2131363081)
                if (navHeader != null) {
                    missingId = 2131363215
                    val insteadText = ViewBindings.findChildViewById<TextView>(view, 2131363215)
                    if (insteadText != null) {
                        missingId = 2131363608
                        val needHelpText = ViewBindings.findChildViewById<ClpNeedHelpTextView>(view, 2131363608)
                        if (needHelpText != null) {
                            missingId = 2131363621
                            val nextButton = ViewBindings.findChildViewById<Button>(view, 2131363621)
                            if (nextButton != null) {
                                missingId = 2131364441
                                val termsText = ViewBindings.findChildViewById<ClpPartialBoldTextView>(view, 2131364441)
                                if (termsText != null) {
                                    missingId = 2131364451
                                    val content = ViewBindings.findChildViewById<View>(view, 2131364451)
                                    if (content != null) {
                                        // The content area is also an included layout with its own
                                        // nested binding, which onViewCreated reaches as
                                        // contentView.
                                        val contentBinding = ImageTextBinding2.bind(content)
                                        val rootLayout = view as LinearLayout
                                        val binding = PageVariantBinding(rootLayout, panelBinding, navHeader, insteadText,
                                            needHelpText, nextButton, termsText, contentBinding)
                                        this.binding = binding
                                        return rootLayout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId is updated just before each lookup, so a null navHeader, for example, leaves
        // it at 2131363081 and the message names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")

    }


    /**
     * The back action here only reports a BackPageEvent, built from the same verify-ID-later page
     * event that onViewCreated uses for the page view.
     */
    override fun onLeftBackBarAction() {
        val pageEvent = PageEventFactory.createVerifyIdLaterEvent(flowModel.moveFlowType)

        Tracking.track(BackPageEvent(pageEvent.pageCategory, pageEvent.pageId,
            pageEvent.pageName))

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The previous screen's name picks the label text. The three checks compare against
        // distinct names, so at most one sets the text: "HomeScreen" gives cpf_label, and any
        // unlisted name keeps the layout's own text.
        if (lastFragmentName=="MoveInVerifyIdScreen"||lastFragmentName=="AlraVoVerifyIdScreen"||lastFragmentName=="MoveInNRTVerifyIdScreen"){
            (binding.contentView as ImageTextBinding2).labelText.text=LanguageStrings.get(R.string.move_in_verify_identity_to_continue)
        }
        if (lastFragmentName=="ElectricityServiceScreen"){
            (binding.contentView as ImageTextBinding2).labelText.text=LanguageStrings.get(R.string.electricity_Verify_identity_text)
        }
        if(lastFragmentName=="HomeScreen" || lastFragmentName=="PersonalInformationScreen"){
            (binding.contentView as ImageTextBinding2).labelText.text=LanguageStrings.get(R.string.cpf_label)
        }
        (binding.contentView as ImageTextBinding2).iconImage.visibility=View.VISIBLE


        val pageEvent = PageEventFactory.createVerifyIdLaterEvent(flowModel.moveFlowType)
        Tracking.trackPage(PageViewEvent(pageEvent.pageId, pageEvent.pageName, pageEvent.pageCategory))

        (binding.bodyView as NavHeaderComponent).bind(LanguageStrings.get(R.string.fa_help))
        (binding.actionView as ClpNeedHelpTextView).applyDefaultHyperLink(VerifyLaterHelpLambda(this))
        // One holder is handed to both language lambdas, so the terms text can be read back after
        // switchLanguageAction returns. It starts as an empty string, and a null element is passed
        // on as empty.
        val termsTxt = Ref.ObjectRef<String?>()
        termsTxt.element = ""
        ClpUtils.switchLanguageAction(languageManager, TermsTextLambda(termsTxt), SecondaryTermsTextLambda(termsTxt))
        (binding.buttonView as ClpPartialBoldTextView).applyHyperLink(termsTxt.element ?: "")

        (binding.panelView as MultiHolder).secondary.setOnClickListener(VerifyLaterClickListener(this, 0))
        (binding.contentView as ImageTextBinding2).iconImage.setOnClickListener(VerifyLaterClickListener(this, 1))


        // Builds the presenter input from two click streams; share() lets more than one subscriber
        // reuse a single upstream click subscription instead of setting one up per subscriber.
        val input = IdentityPresenter.Input()
        val nextButton = binding.nextButton as Button
        // Each click first runs the next-button side effect and is then mapped to a Triple. The
        // cast only checks the Triple class, so its element types are not checked at runtime.
        input.nextBtnClick = UiHelpers.wrapButton(nextButton, "nextBtn", nextButton)
            .doOnNext(ScreenEventConsumer(VerifyLaterNextLambda(this), 22))
            .map(RxResultMapper(ScreenActionLambda(this, 5), 12)).map { it as Triple<String, Boolean, IdentityStatusData> }.share()
        val insteadText = binding.headerView as TextView
        // Clicks on the instead text run their side effect, pass through RxUtils.asSignal and are
        // then shared.
        input.insteadClick = RxUtils.asSignal(UiHelpers.wrapTextView(insteadText, "insteadTv", insteadText)
            .doOnNext(ScreenEventConsumer(VerifyLaterPictureLambda(this), 23))).share()
        val presenter = verifyViewModel
        val bag = disposeBag
        // Both subscriptions are added to disposeBag, so they are released together with that bag.
        RxUtils.addTo(input.nextBtnClick.subscribeBy(onNext = NextClickHandler(presenter)), bag)
        RxUtils.addTo(input.insteadClick.subscribeBy(onNext = InsteadClickHandler(presenter)), bag)
    }

    companion object {

        /**
         * The bundle keys must match the ones read in onCreate. The status data is stored as
         * Serializable, which the pre-API-33 path reads back directly.
         */
        fun create(lastFragmentName: String, identityStatusData: IdentityStatusData): VerifyLaterScreen {
            return VerifyLaterScreen().apply {
                arguments = Bundle().apply {
                    putString("LAST_FRAGMENT_NAME", lastFragmentName)
                    putSerializable("PARAM_IDENTITY_STATUS_DATA", identityStatusData)
                }
            }
        }
    }
}
