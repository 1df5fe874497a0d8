/*
 * Builds the post-submission result page for a purchase form, filling it from one of two sources
 * depending on which screen opened it. Arguments set by newInstance are read back in onCreate, and
 * onViewCreated first fills labels and an image from the first analytics item. When the caller is
 * "fit_summary", the FIT summary request held by the injected service then overwrites those views
 * with formatted, partly clickable text. Finally the screen wires a feedback view model whose
 * outputs are subscribed into disposeBag, so they share that bag's lifetime.
 */
package com.belvavex.clp_revamp.modules.rec.screens

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import app.profile.RxFunctionAdapter
import app.rec.callbacks.RecPurchaseClickListener
import app.rec.callbacks.RecPurchaseDialogHandler
import app.rec.callbacks.RecPurchaseTemplateHandler
import app.rec.callbacks.ResumeEventFilterAlt
import app.rec.callbacks.SurveyThankYouHandler
import app.rec.callbacks.WebviewClickSpan
import app.rec.callbacks.WebviewClickSpanAlt
import com.belvavex.clp_revamp.modules.rec.screens.RecPurchaseResultBinding as FormViewBinding
import app.consumption.CallbackDispatcher
import app.rx.observeOnMain
import app.api.UserInfoService2

import com.bumptech.glide.Glide
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextViewModel
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.common.viewmodels.FeedBackViewModel
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import com.belvavex.clp_revamp.modules.services.api.Bodys.FITSummaryReq

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import org.koin.android.ext.android.inject

class RecPurchaseFormResultScreen: BaseScreen() {
    lateinit var binding: FormViewBinding
    /**
     * Assigned only in onViewCreated from recViewModel, so reading it earlier throws an
     * uninitialized-property exception.
     */
    lateinit var fitSummaryReq: FITSummaryReq
    private var caCode = 0
    /**
     * Read-only view of caCode for other classes, since the backing field itself is private.
     */
    val lastPosition get() = caCode
    val recViewModel: UserInfoService2 by inject()
    val feedBackViewModel: FeedBackViewModel by inject()
    val commonInteractor: ClpCommonInteractor by inject()
    /**
     * These three start empty and are overwritten from the arguments bundle in onCreate.
     */
    var eeusApplicationNumber: String = ""
    var caNumber: String = ""
    var lastFragmentName: String = ""
    /**
     * Starts as the English landscape placeholder and is re-chosen from the saved language in
     * onViewCreated before any image load uses it.
     */
    private var placeholderRes = R.drawable.placeholder_landscape_m

    companion object {
        fun newInstance(
            eeusApplicationNumber: String?,
            caCode:Int,
            caNumber: String?,
            lastFragmentName: String
        ): RecPurchaseFormResultScreen {
            val fragment = RecPurchaseFormResultScreen()
            val args = Bundle()
            // These keys must match the ones read in onCreate exactly, or the values fall back to
            // their defaults.
            args.putString("EEUS_APPLICATION_NUMBER", eeusApplicationNumber)
            args.putString("CaNumber", caNumber)
            args.putInt("caCode", caCode)
            args.putString("LAST_FRAGMENT_NAME", lastFragmentName)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getString with a default returns "" both for a missing key and for a null
            // stored by newInstance, so these fields are never null.
            eeusApplicationNumber = it.getString("EEUS_APPLICATION_NUMBER", "")
            caNumber = it.getString("CaNumber", "")
            // A missing caCode reads as 0, which only shows the failure message if
            // FitThankPageFailed also maps to 0.
            caCode = it.getInt("caCode", 0)
            lastFragmentName = it.getString("LAST_FRAGMENT_NAME", "")
        }
    }

    override fun isShowNavBar(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        binding = FormViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun rightBarType(): RightBarType {
        return RightBarType.Close
    }

    override fun rightBarAction(barType: RightBarType) {
        // The Close button never leaves directly; it hands a dialog handler bound to this screen
        // to showClosePageDialog.
        showClosePageDialog(RecPurchaseDialogHandler(this@RecPurchaseFormResultScreen))
    }

    override fun leftBarType(): LeftBarType {
        return LeftBarType.None
    }

    override fun onBackPressed(): Boolean {
        // Back navigation is handled through the router
        router.popToRoot()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fitSummaryReq = recViewModel.fitSummaryReq
        // All click handlers are the same listener class, told apart by the integer; the layout's
        // handler uses 2 here and is swapped to 3 in the fit_summary branch.
        binding.spinnerSecond.setOnClickListener(RecPurchaseClickListener(this,0))
        binding.submitButton.setOnClickListener(RecPurchaseClickListener(this,1))
        // These two visibilities are exact opposites, so either the failure message or the normal
        // content block shows, never both.
        binding.tvFitThankPageFailedMsg.isVisible = caCode == ErrorCode.FitThankPageFailed.code.toInt()
        binding.llCompat.isVisible = caCode != ErrorCode.FitThankPageFailed.code.toInt()

        // Any saved language other than "en" gets the zh_cn placeholder, which is used for both
        // the loading and error states below.
        placeholderRes = (if ((languageManager as LocaleManager).getSavedLanguage() == "en") R.drawable.placeholder_landscape_m else R.drawable.placeholder_landscape_m_zh_cn)
        val dataModel =recViewModel.analytics
        dataModel?.let {
            // A null or empty list leaves item null and every field below blank. Only the first
            // entry is ever read.
            val item = dataModel.hallOfFameAndOtherModelList?.items?.firstOrNull()

            binding.titleText.text= item?.thankyouTitle
            binding.recyclerView.text= item?.yourApplicationNumber
            binding.switchToggle.text= item?.thankyouContentOne
            binding.spinnerThird.text= item?.recAddService
            // Turns the "%1" marker into a line break followed by a %s slot wrapped in markers,
            // e.g. "Visit %1 now" becomes "Visit \n_#%s_hyper now" before formatting.
            val inputString=item?.thankyouContentTwo?.replace("%1","\n_#%s_hyper")
            Glide.with(requireContext())
                .load("https://api.utility.example/ts1/mobile-proxy/" + item?.thankyouImg?.path)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .into(binding.subtitleText)
            inputString?.let {
                if (it.isNotEmpty()){
                    // The click-here string fills the first %s and the website string fills a
                    // second one only if the content already has one; String.format ignores
                    // surplus arguments.
                    val text = String.format(
                        it,
                        LanguageStrings.getString(R.string.rec_purchase_form_page_two_click_here),
                        LanguageStrings.getString(R.string.rec_purchase_form_page_one_our_website)
                    )
                    // This replaces the plain recAddService text set just above with the formatted
                    // text whenever the content is non-empty.
                    binding.spinnerThird.bind(ClpProjectNoTextViewModel(text))
                    binding.spinnerThird.setHyperLinkClick(CallbackDispatcher(this,12))
                }
            }
        }

        // This default listener applies to every caller except fit_summary, which replaces it
        // further down.
        binding.layout.setOnClickListener(RecPurchaseClickListener(this,2))

        // Runs after the analytics block, so its title, number, body text, image and layout
        // listener all overwrite the values set there.
        if (lastFragmentName=="fit_summary") {
            binding.titleText.text = fitSummaryReq.pageTitle
            binding.recyclerView.text = fitSummaryReq.appNum
            val bodyString = fitSummaryReq.purchasingErc
            val phoneNumber = fitSummaryReq.residentialText
            val faxNumber = fitSummaryReq.businessText
            val phoneUrl = fitSummaryReq.residentialLinkUrl
            val faxUrl = fitSummaryReq.businessLinkUrl
            // Both markers must be present for either to be replaced; if only one appears, the
            // body is shown untouched with its marker still in it.
            val text = if (bodyString.indexOf("%3A%") == -1 || bodyString.indexOf(
                    "%3B%"
                ) == -1
            ) {
                bodyString
            } else {
                bodyString
                    .replace("%3A%", phoneNumber)
                    .replace("%3B%", faxNumber)
            }
            val span: Spannable = SpannableStringBuilder(text)
            // One bold span per character makes the whole text bold; an empty text adds no spans.
            for (i in text.indices) {
                span.setSpan(StyleSpan(Typeface.BOLD), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Only the first occurrence is linked and coloured, so a number repeated in the body
            // gets a link on its first copy alone.
            val phoneNumberInx = text.indexOf(phoneNumber)
            if (phoneNumberInx != -1) {
                span.setSpan(
                    WebviewClickSpan(
                        this, phoneUrl
                    ),
                    phoneNumberInx,
                    phoneNumberInx + phoneNumber.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                span.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_0071bc
                        )
                    ),
                    phoneNumberInx, phoneNumberInx + phoneNumber.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Same linking as the phone number, using the alternate span class and the business
            // URL.
            val faxNumberInx = text.indexOf(faxNumber)
            if (faxNumberInx != -1) {
                span.setSpan(
                    WebviewClickSpanAlt(
                        this, faxUrl
                    ),
                    faxNumberInx,
                    faxNumberInx + faxNumber.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                span.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_0071bc
                        )
                    ),
                    faxNumberInx, faxNumberInx + faxNumber.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Assigning the span overwrites any text the analytics block bound to this view
            // earlier.
            binding.spinnerThird.text = span
            // LinkMovementMethod is what lets a TextView pass taps to clickable spans; without it
            // the link spans set above would not respond.
            binding.spinnerThird.movementMethod = LinkMovementMethod.getInstance()
            binding.spinnerThird.isClickable = true
            binding.spinnerThird.isFocusable = true
            // Both image views get white backgrounds so transparent areas of the loaded images
            // show white.
            binding.subtitleText.setBackgroundColor(Color.WHITE)
            binding.footerText.setBackgroundColor(Color.WHITE)

            // This second load into subtitleText replaces the analytics image requested earlier in
            // this method.
            Glide.with(requireContext())
                .load(fitSummaryReq.imageUrl)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .into(binding.subtitleText)
            // With no placeholder or error drawable, this view shows only its white background
            // until the image loads or if loading fails.
            Glide.with(requireContext())
                .load(fitSummaryReq.ebillImage)
                .into(binding.footerText)

            binding.layout.setOnClickListener(RecPurchaseClickListener(this,3))
            binding.layout.setBackgroundResource(R.drawable.seconf_bg_shadow_btn)
        }

        // Set on every path, after both content blocks, since neither of them touches this view.
        binding.spinnerFirst.text= eeusApplicationNumber
        binding.helpView.binding.feedbackButton.setOnClickListener(RecPurchaseClickListener(this,4))
        // initData
        val input = FeedBackViewModel.Input()
        // take(1) makes only the first lifecycle event that passes the filter produce init data,
        // and share() lets several subscribers inside the view model reuse that single upstream.
        input.initData=screenLifeCycle.events.filter(CallbackDispatcher(ResumeEventFilterAlt,13))
            .observeOnMain().take(1).map(RxFunctionAdapter(RecPurchaseTemplateHandler(this,2),26)).cast(String::class.java).share()
        // Outputs are read below only after bind has received the input, and disposeBag ties every
        // subscription to this screen's lifetime.
        feedBackViewModel.bind(input, disposeBag)

        // Each successful feedback submission is handed to SurveyThankYouHandler; template data
        // and errors go to the template handler with modes 0 and 1.
        feedBackViewModel.getOutput().submitSuccess.subscribeBy(
            onNext = SurveyThankYouHandler(this)
        ).addTo(disposeBag)

        feedBackViewModel.getOutput().surveyTemplateData
            .subscribeBy(onNext = { RecPurchaseTemplateHandler(this,0)(it) })
            .addTo(disposeBag)

        feedBackViewModel.getOutput().errors.subscribeBy(
            onNext = { RecPurchaseTemplateHandler(this,1)(it) }
        ).addTo(disposeBag)
    }

}
