/*
 * Shows tutorial slides in a ViewPager2 with a row of dot indicators and feeds user and lifecycle
 * events into SplashViewModel. onCreateView builds the binding, and onViewCreated relies on it to
 * set labels, bind single-shot inputs and subscribe handlers to the view model's errors, tutorial
 * list and finish outputs, all held in disposeBag. setupSlides picks the slides for a language,
 * installs them in the pager and draws the indicators. updateIndicators reads slides, so
 * setupSlides must run before it.
 */
package com.belvavex.clp_revamp.modules.tutorial.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.TutorialScreenBinding
import app.common.language.Language
import app.common.language.LanguageManager
import app.dorrinor.LambdaConsumer
import app.profile.callbacks.ScreenActionLambda
import app.profile.callbacks.ScreenClickListener
import app.consumption.CallbackDispatcher
import app.splash.SplashViewModel
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.splash.models.SlideShowItem
import adapters.TutorialSlidePagerAdapter
import splash.handlers.ResumeEventPredicate
import tutorialhandlers.PageChangeListener
import tutorialhandlers.PathEnSortComparator
import tutorialhandlers.PathZhSortComparator
import tutorialhandlers.TutorialBackHandler
import tutorialhandlers.TutorialDataHandler
import app.rx.RxUtils
import app.rx.scope
import rx.view.ViewClickObservable

class TutorialScreen : BaseScreen() {

    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: TutorialScreenBinding
    // Both are resolved from the dependency container on first use
    private val viewModel: SplashViewModel by lazy { RxUtils.dependencies(this).scope.get(SplashViewModel::class, null) }
    private val languageManagerLazy: LanguageManager by lazy { RxUtils.dependencies(this).scope.get(LanguageManager::class, null) }
    var allSlides: List<SlideShowItem> = listOf()
    /**
     * Set only by setupSlides; updateIndicators reads it, so calling that method first throws.
     */
    private lateinit var slides: List<SlideShowItem>
    lateinit var adapter: TutorialSlidePagerAdapter


    companion object {
        /**
         * Gives the screen an empty arguments Bundle.
         */
        fun newInstance(): TutorialScreen {
            return TutorialScreen().apply {
                arguments = Bundle()
            }
        }
    }

    override fun isShowNavBar(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The view is inflated unattached because the host attaches whatever onCreateView returns.
        val view = inflater.inflate(2131558907, container, false)
        // Each required child must exist in the layout, otherwise fail with its resource name
        val beginButton = ViewBindings.findChildViewById<Button>(view, 2131362108)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362108)))
        val indicatorLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362695)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362695)))
        val nextButton = ViewBindings.findChildViewById<Button>(view, 2131363289)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363289)))
        val pager = ViewBindings.findChildViewById<ViewPager2>(view, 2131364984)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364984)))
        // The root must be a RelativeLayout, otherwise this cast throws.
        val root = view as RelativeLayout
        binding = TutorialScreenBinding(root, beginButton, indicatorLayout, nextButton, pager)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.beginButton.text =
            LanguageStrings.get(R.string.home_screen_button)
        binding.beginButton.setContentDescription("TutorialScreenBeginButton")
        binding.languageButton.setOnClickListener(ScreenClickListener(this, 7))
        val input = SplashViewModel.Input().apply {
            // take(1) forwards only the first click on the begin button, and later clicks do not
            // reach the view model.
            tutorialRead = RxUtils.prepareInput(ViewClickObservable(binding.beginButton)).take(1)
            // Only the first lifecycle event that passes the resume filter is forwarded, so the
            // tutorial load is requested once.
            tutorialLoad = RxUtils.prepareInput(
                screenLifeCycle.events.filter(CallbackDispatcher(ResumeEventPredicate.resumeFilter, 19))
            ).take(1)
        }
        // Both inputs are set on the Input object before bind hands it to the view model together
        // with disposeBag.
        viewModel.bind(input, disposeBag)
        // Each of the three output subscriptions is added to disposeBag, which ties its lifetime
        // to that bag.
        RxUtils.addTo(viewModel.output.errors.subscribe(TutorialBackHandler(this)), disposeBag)

        RxUtils.addTo(viewModel.output.tutorialInfoList.subscribe(TutorialDataHandler(this)), disposeBag)

        val disposable = viewModel.output.finish.subscribe(LambdaConsumer(ScreenActionLambda(this, 25), 4))
        RxUtils.addTo(disposable, disposeBag)

        // The cast requires languageManager to be a LocaleManager; any other implementation throws
        // ClassCastException.
        val localeManager = languageManager as LocaleManager
        val currentLanguage = localeManager.getSavedLanguage()

        // Tags are compared so that any saved keyword mapping to traditional Chinese gets the
        // Chinese label, and every other language gets the English one.
        if (Language.fromKeyword(currentLanguage).tag() == Language.TRADITIONAL_CHINESE.tag()) {
            binding.languageButton.text =
                LanguageStrings.get(R.string.next_button_zh)
        } else {
            binding.languageButton.text =
                LanguageStrings.get(R.string.next_button_en)
        }
    }

    /**
     * Clears and rebuilds every dot on each call, one per slide, and highlights only the one at
     * currentIndex. For example, 3 slides and index 1 give gray, primary, gray, and an index
     * outside the list highlights none.
     */
    fun updateIndicators(currentIndex: Int) {
        binding.indicatorLayout.removeAllViews()
        for (i in slides.indices) {
            val indicator = ImageView(requireContext())
            // These width and height values are replaced by the 8dp size set below.
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            indicator.setBackgroundResource(
                if (i == currentIndex) {
                    R.drawable.oval_primary
                } else {
                    R.drawable.oval_tutorial_gray
                }
            )
            val size = ClpUtils.dpToPx(requireContext(), 8)
            layoutParams.width = size
            layoutParams.height = size
            // A 4dp margin on each side leaves 8dp between neighbouring dots.
            layoutParams.setMargins(
                ClpUtils.dpToPx(requireContext(), 4), 0, ClpUtils.dpToPx(requireContext(), 4), 0
            )
            binding.indicatorLayout.addView(indicator, layoutParams)
        }
    }

    /**
     * firstTime is the page index to open on.
     */
    fun setupSlides(firstTime: Int, lang: String, slides: List<SlideShowItem>) {
        // Filter & sort depending on lang

        val filtered =
            when {
                // A substring test, so for example "en-US" also selects the /en/ slides; any other
                // value, including an empty string, falls to the /zh/ slides.
                lang.contains("en") ->
                    slides.filter { it.path.contains("/en/") }.sortedWith(PathEnSortComparator())

                else -> slides.filter { it.path.contains("/zh/") }.sortedWith(PathZhSortComparator())
            }

        // filtered should not be more than 10
        val finalSlides =
            if (filtered.size > 10) {
                // With, for example, 13 matching slides, only the first 10 in sorted order are
                // kept.
                filtered.subList(0, 10)
            } else {
                filtered
            }

        // Stored before updateIndicators runs below, because that method draws one dot per entry
        // of this list.
        this.slides = finalSlides
        // The pager receives this adapter, opens page firstTime without animation and gets the
        // indicators for that page.
        this.adapter = TutorialSlidePagerAdapter(finalSlides, requireContext())
        // Set up ViewPager2 + Adapter
        binding.viewPager.adapter = adapter

        // 一次缓存 10 张就行了
        binding.viewPager.offscreenPageLimit = 10
        // 设置当前页面
        binding.viewPager.setCurrentItem(firstTime, false)

        // 更新指示点
        updateIndicators(firstTime)

        // 监听翻页
        binding.viewPager.registerOnPageChangeCallback(PageChangeListener(this))
    }


}
