/*
 * Builds the move-in landing screen. It inflates the layout, checks that each listed child view is
 * present, wraps the kept views in a binding, and then fills them with localized texts, spinner
 * items and listeners. Two boolean flags decide the flow: newInstance stores them in the arguments
 * and onCreate reads them back. When either flag is set, onViewCreated switches to a
 * client-submission layout that hides the tariff picker, step three and the tips, and
 * onBackPressed shows a close dialog. onCreateView must run before onViewCreated because binding
 * is lateinit, and the banner subscription is collected in disposeBag.
 */
package com.belvavex.clp_revamp.modules.movein.screens

import app.movein.callbacks.CloseDialogAction as ResetMoveInDataAction

import app.analytics.AnalyticsReporter
import app.analytics.MovePageEvent
import app.movein.callbacks.MoveInLandingClickListener as ConsumptionPresenter
import app.movein.callbacks.ScreenActionLambda
import app.movein.callbacks.ScreenActionLambda2
import app.movein.callbacks.TariffTypeSelectListener
import app.movein.ui.MoveInLandingBinding as SimpleLayoutBinding2
import app.movein.callbacks.MoveInLandingLinkListener as HyperLinkClickListener
import movein.MoveInViewModel
import app.api.UserInfoService2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextViewModel
import com.belvavex.clp_revamp.modules.common.viewmodels.BannerViewModel
import com.skydoves.powerspinner.PowerSpinnerView
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.get
import analytics.event.Tracking

/**
 * Open, and onViewCreated checks whether the instance is a PreLoginMoveInLandingScreen to choose
 * the tariff type labels.
 */
open class MoveInLandingScreen : BaseScreen() {

    /**
     * The Koin lookup is deferred by lazy until the first read.
     */
    private val dataRepository: MoveInViewModel by lazy { get() }

    /**
     * Held as a Lazy rather than a delegated property, so callers read utilityRepository.value,
     * and the Koin lookup runs on that first read.
     */
    val utilityRepository: Lazy<UserInfoService2> = lazy { get() }
    /**
     * onViewCreated binds this with a one-shot load input and observes its banner list output.
     */
    internal val bannerViewModel: BannerViewModel by lazy { get() }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SimpleLayoutBinding2

    /**
     * Both submission flags start false and take their values from the arguments in onCreate.
     * Either one being true switches the screen to the client-submission layout.
     */
    var clientSubmit = false
    var clientSubmitNrt = false
    /**
     * Index into the two tariff labels shown as the spinner text. It must stay 0 or 1, or
     * types[tariffIndex] throws.
     */
    var tariffIndex: Int = 0
    /**
     * Starts as residential; onViewCreated changes it only when clientSubmitNrt is true.
     */
    var customerType = "residential"

    final override fun isShowNavBar(): Boolean {
        return false
    }

    /**
     * Returning true consumes the back press after showing the close-page dialog with a
     * ResetMoveInDataAction bound to this screen. Without either flag it returns false and shows
     * nothing.
     */
    final override fun onBackPressed(): Boolean {
        return if (clientSubmit || clientSubmitNrt) {
            showClosePageDialog(ResetMoveInDataAction(this))
            true
        } else {
            false
        }
    }

    companion object {
        /**
         * Passes both flags through the arguments bundle, so they survive fragment recreation and
         * onCreate can read them back under the same keys.
         */
        fun newInstance(
            clientSubmit: Boolean,
            clientSubmitNrt: Boolean
        ) = MoveInLandingScreen().apply {
            arguments = Bundle().apply {
                putBoolean("move_in_client_submit", clientSubmit)
                putBoolean("move_in_client_submit_nrt", clientSubmitNrt)
            }
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key reads as false through getBoolean's default. A null bundle leaves both
        // fields as they were.
        arguments?.let {
            clientSubmit = it.getBoolean("move_in_client_submit")
            clientSubmitNrt = it.getBoolean("move_in_client_submit_nrt")

        }

    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to container, as a fragment's view must be; the caller
        // attaches the returned root.
        val rootView = inflater.inflate(2131558842, container, false)

        // Every listed child must exist; the first missing one fails with its resource name
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // Results not assigned to a val are only checked for presence; the binding receives just
        // the views kept in vals.
        requireView<LinearLayout>(2131362028)
        requireView<ImageView>(2131362058)
        val backRoot = requireView<ConstraintLayout>(2131362066)
        requireView<ConstraintLayout>(2131362367)
        requireView<ImageView>(2131362369)
        val titleView = requireView<TextView>(2131362370)
        requireView<TextView>(2131362417)
        requireView<TextView>(2131362418)
        requireView<ImageView>(2131362558)
        val firstSpinnerView = requireView<PowerSpinnerView>(2131362559)
        requireView<TextView>(2131362560)
        val projectNoView = requireView<ClpProjectNoTextView>(2131362596)
        val labelView = requireView<TextView>(2131363081)
        requireView<ImageView>(2131363154)
        val secondSpinnerView = requireView<PowerSpinnerView>(2131363155)
        requireView<TextView>(2131363157)
        val submitButton = requireView<Button>(2131363542)
        val iconView = requireView<ImageView>(2131363554)
        requireView<TextView>(2131363784)
        val firstLayout = requireView<ConstraintLayout>(2131363858)
        val secondLayout = requireView<ConstraintLayout>(2131363859)
        val promptIv = requireView<ImageView>(2131363904)
        val remindTv = requireView<ClpProjectNoTextView>(2131364033)
        requireView<LinearLayout>(2131364231)
        requireView<TextView>(2131364296)
        requireView<LinearLayout>(2131364297)
        requireView<TextView>(2131364298)
        requireView<TextView>(2131364299)
        requireView<TextView>(2131364300)
        val stepThreeCn = requireView<ConstraintLayout>(2131364301)
        requireView<TextView>(2131364302)
        requireView<TextView>(2131364303)
        requireView<TextView>(2131364304)
        val amountView = requireView<TextView>(2131364305)
        val dueDateView = requireView<TextView>(2131364306)
        requireView<TextView>(2131364307)
        val tariffSpinner = requireView<PowerSpinnerView>(2131364391)
        val spinnerLayout = requireView<ConstraintLayout>(2131364392)
        val tariffTv = requireView<TextView>(2131364393)
        val tipsTitleTv = requireView<TextView>(2131364446)
        val tvClientTips = requireView<ClpProjectNoTextView>(2131364588)
        val tvClientTitle = requireView<TextView>(2131364589)
        val tvTips = requireView<ClpProjectNoTextView>(2131364781)

        // rootView is cast to LinearLayout, so a layout with a different root type throws
        // ClassCastException here. The views are passed by position, so their order must match the
        // constructor's parameters.
        binding = SimpleLayoutBinding2(
            rootView as LinearLayout, backRoot,
            titleView, firstSpinnerView, projectNoView, labelView, secondSpinnerView,
            submitButton, iconView, firstLayout, secondLayout, promptIv,
            remindTv, stepThreeCn, amountView, dueDateView, tariffSpinner,
            spinnerLayout, tariffTv, tipsTitleTv, tvClientTips, tvClientTitle,
            tvTips
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pre-login subclass gets one pair of labels and every other instance another;
        // tariffIndex picks from whichever pair is chosen.
        val types: ArrayList<String>
        if (this is PreLoginMoveInLandingScreen) {
            // resolves the injected repository before the tariff types are listed
            dataRepository
            types = arrayListOf(LanguageStrings[2131755790], LanguageStrings[2131755778])
        } else {
            dataRepository
            types = arrayListOf(LanguageStrings[2131756477], LanguageStrings[2131758408])
        }
        binding.tariffSpinner.setItems(types)
        // With tariffIndex 0, the spinner shows the first label of the pair before the user
        // selects anything.
        binding.tariffSpinner.setText(types[tariffIndex])
        binding.tariffSpinner.setLifecycleOwner(viewLifecycleOwner)
        if (clientSubmitNrt) customerType = "non-residential"
        bannerViewModel.bind(BannerViewModel.Input().apply {
            // loadApi emits the single value -1 once; the binding's subscriptions are tied to
            // disposeBag.
            loadApi = Observable.just(-1)
        }, disposeBag)

        val text_1 = LanguageStrings[2131758411]
        val text_2 = LanguageStrings[2131758412]
        val text_3 = LanguageStrings[2131758416]
        val text_4 = LanguageStrings[2131758413]
        val text_5 = LanguageStrings[2131758415]
        val text_6 = LanguageStrings[2131758414]
        // First line, three tab-indented lines, then two plain lines. For example, parts A to F
        // give "A\n\tB\n\tC\n\tD\nE\nF".
        val txtNonRT = "$text_1\n\t$text_2\n\t$text_3\n\t$text_4\n$text_5\n$text_6"

        val txtRemind = LanguageStrings[2131758384]
        // text2 = "\t" replaces the helper's default newline separator.
        binding.projectNoView.bind(ClpProjectNoTextViewModel(text1 = txtNonRT, text2 = "\t"))
        // Both colours get the same id. In the helper below, text1Color goes to projectTextColor
        // and text2Color goes to projectNoColor.
        binding.remindTv.bind(
            ClpProjectNoTextViewModel(
                text1 = txtRemind,
                text1Color = 2131099739,
                text2Color = 2131099739
            )
        )
        // Only the second part is wrapped in <b>, so only it renders bold; both parts are also
        // parsed as HTML.
        binding.titleView.text = HtmlCompat.fromHtml(
            LanguageStrings[2131758410] + " <b>" + LanguageStrings[2131758409] + "</b>",
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        binding.tariffSpinner.setOnSpinnerItemSelectedListener(TariffTypeSelectListener(this))
        // Outside touches are handed to a ScreenActionLambda2 bound to this screen with selector
        // 1, and the event is passed through.
        binding.tariffSpinner.setOnSpinnerOutsideTouchListener { v, e -> ScreenActionLambda2(this, 1)(v, e) }

        val link1_code: String
        // The cast throws if the language manager is not a LocaleManager. The branches differ only
        // by the space before "_#". For parts A to E, English gives "A _#B_hyperC \n\nD \n\n E\n"
        // and other languages give "A_#B_hyperC \n\nD \n\n E\n".
        if ((getLanguageManager() as LocaleManager).getSavedLanguage().equals("en", ignoreCase = true)) {
            val text_1 = LanguageStrings[2131757823]
            val text_2 = LanguageStrings[2131757825]
            val text_3 = LanguageStrings[2131757824]
            val text_4 = LanguageStrings[2131757822]
            val text_5 = LanguageStrings[2131757821]

            link1_code = "$text_1 _#${text_2}_hyper$text_3 \n\n$text_4 \n\n $text_5\n"
        } else {
            val text_1 = LanguageStrings[2131757823]
            val text_2 = LanguageStrings[2131757825]
            val text_3 = LanguageStrings[2131757824]
            val text_4 = LanguageStrings[2131757822]
            val text_5 = LanguageStrings[2131757821]

            link1_code = "${text_1}_#${text_2}_hyper$text_3 \n\n$text_4 \n\n $text_5\n"
        }

        // isHyper1 reaches the view model as isSpanBlue; link taps go to the listener built with
        // selector 5.
        binding.tvTips.bind(
            ClpProjectNoTextViewModel(
                text1 = link1_code,
                isHyper1 = true,

                )
        )
        binding.tvTips.setHyperLinkClick(HyperLinkClickListener(this, 5))


        // The three click targets share one listener class and differ by index: 0 for submit, 1
        // for the back area, 2 for the prompt icon.
        binding.submitButton.setOnClickListener(ConsumptionPresenter(this, 0))
        binding.backRoot.setOnClickListener(ConsumptionPresenter(this, 1))
        binding.promptIv.setOnClickListener(ConsumptionPresenter(this, 2))
        // The page event fires on every onViewCreated, so recreating the view tracks it again.
        Tracking.trackPage(MovePageEvent("acJW2V", "move_in_landing"))
        // This branch overrides much of what was set above. It rebinds projectNoView and remindTv,
        // retitles the screen, hides the tariff controls, step three and the tips, and shows the
        // client title and tips instead.
        if (clientSubmit || clientSubmitNrt) {
            binding.labelView.text = LanguageStrings[2131756446]
            val text_1 = LanguageStrings[2131756444]
            val text_2 = LanguageStrings[2131756443]
            val text_3 = LanguageStrings[2131756441]
            val text_4 = LanguageStrings[2131756438]
            val text_5 = LanguageStrings[2131756440]
            val text_6 = LanguageStrings[2131757974]
            // Same line layout as txtNonRT, built from a different string group.
            val txtRT = "$text_1\n\t$text_2\n\t$text_3\n\t$text_4\n$text_5\n$text_6"
            binding.projectNoView.bind(ClpProjectNoTextViewModel(text1 = txtRT, text2 = "\t"))
            // remindTv gets the same text and colours as its earlier binding, and is now also
            // forced visible.
            binding.remindTv.visibility = View.VISIBLE
            binding.remindTv.bind(
                ClpProjectNoTextViewModel(
                    text1 = LanguageStrings[2131758384],
                    text1Color = 2131099739,
                    text2Color = 2131099739
                )
            )

            binding.tariffTv.visibility = View.GONE
            binding.promptIv.visibility = View.GONE
            binding.tariffSpinner.visibility = View.GONE
            binding.stepThreeCn.visibility = View.GONE
            binding.dueDateView.text = LanguageStrings[2131756436]
            binding.amountView.text = LanguageStrings[2131756434]
            binding.titleView.text = HtmlCompat.fromHtml(
                LanguageStrings[2131756431] + " <b>" + LanguageStrings[2131756432] + "</b>",
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            binding.tvTips.visibility = View.GONE
            binding.tipsTitleTv.visibility = View.GONE
            binding.tvClientTitle.visibility = View.VISIBLE
            binding.tvClientTips.visibility = View.VISIBLE


            // Same language-dependent link text as for tvTips, now bound to tvClientTips.
            val link1_code: String
            if ((getLanguageManager() as LocaleManager).getSavedLanguage().equals("en", ignoreCase = true)) {
                val text_1 = LanguageStrings[2131757823]
                val text_2 = LanguageStrings[2131757825]
                val text_3 = LanguageStrings[2131757824]
                val text_4 = LanguageStrings[2131757822]
                val text_5 = LanguageStrings[2131757821]

                link1_code = "$text_1 _#${text_2}_hyper$text_3 \n\n$text_4 \n\n $text_5\n"
            } else {
                val text_1 = LanguageStrings[2131757823]
                val text_2 = LanguageStrings[2131757825]
                val text_3 = LanguageStrings[2131757824]
                val text_4 = LanguageStrings[2131757822]
                val text_5 = LanguageStrings[2131757821]

                link1_code = "${text_1}_#${text_2}_hyper$text_3 \n\n$text_4 \n\n $text_5\n"
            }

            // isHyper1 stays at its default, so isSpanBlue is false, and this method sets no link
            // listener on tvClientTips.
            binding.tvClientTips.bind(
                ClpProjectNoTextViewModel(
                    text1 = link1_code,
                    isClickable = false,
                )
            )
            // INVISIBLE keeps the back area's space in the layout while hiding it, unlike the GONE
            // used for the tariff views above.
            binding.backRoot.visibility = View.INVISIBLE
            // Exactly one of the two analytics codes is sent per view creation, depending on the
            // branch.
            AnalyticsReporter.send("3HMF1Y")

        } else {
            AnalyticsReporter.send("0GPYMY")
        }
        // Each banner list emission is passed to a ScreenActionLambda with selector 3, and
        // disposeBag disposes the subscription with the screen's other bindings.
        bannerViewModel.output.bannerList.subscribeBy(onNext = { ScreenActionLambda(this, 3)(it) })
            .addTo(disposeBag)

    }



}

/** The landing's texts: text1 the content, text2 the line separator, the two colours for text and bullet. */
private fun ClpProjectNoTextViewModel(
    text1: String, text2: String = "\n", text1Color: Int = 2131099689, text2Color: Int = 2131099689,
    isHyper1: Boolean = false, isClickable: Boolean = true
) = ClpProjectNoTextViewModel(projectNoContent = text1, projectNoColor = text2Color, isSpanBlue = isHyper1,
    separator = text2, projectTextColor = text1Color)
