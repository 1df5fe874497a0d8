/*
 * Builds a second login guide screen that follows the same steps as the one above it but checks
 * five required child views and loads page content through PageContentViewModel. onCreateView
 * either returns a LinearLayout root with a binding built from those views or throws naming the
 * first missing one. onViewCreated runs a single load bracketed by two loading-indicator actions,
 * wires two clicks on the binding, and forwards the view model's pageResult and dataSet streams to
 * handlers bound to this screen. All subscriptions go into disposeBag, and onViewCreated needs the
 * lateinit binding that onCreateView sets.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.login.callbacks.CallbackDispatchConsumer
import app.login.callbacks.ScreenCallbackLambda
import app.login.callbacks.WelcomeGuideClickListener
import app.login.callbacks.WelcomeGuideTwoContentBinder
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import com.belvavex.clp_revamp.modules.login.screens.WelcomeGuideOneBinding as LinearRowBinding
import com.belvavex.clp_revamp.modules.login.models.WelcomeGuideTwoContentResponse
import io.reactivex.Notification
import app.dorrinor.ActionConsumer
import app.api.UserInfoService2
import app.rx.RxUtils
import app.login.flow.LoadLocalizedPageFunction
import app.login.flow.MoveInGuideItemHandler
import app.login.flow.ObservableMapper
import app.login.flow.PageContentViewModel

class WelcomeGuideTwoScreen : BaseScreen() {
    companion object {
        fun newInstance(): WelcomeGuideTwoScreen = WelcomeGuideTwoScreen()
    }

    /**
     * Assigned only after all five lookups succeed; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LinearRowBinding
    private val sessionViewModel: UserInfoService2 by lazy {
        RxUtils.dependencyContainer(this).get(UserInfoService2::class, null, null) as UserInfoService2
    }
    /**
     * Lazily fetched from the dependency container and cast; first used in onViewCreated.
     */
    private val guideViewModel: PageContentViewModel by lazy {
        RxUtils.dependencyContainer(this).get(PageContentViewModel::class, null, null) as PageContentViewModel
    }

    override fun leftBarType(): LeftBarType = LeftBarType.Back

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?,
    ): android.view.View {
        val view = inflater.inflate(2131558918, container, false)
        // Tracks the id reported when a required child view is missing
        var missingId = 2131363060
        // missingId is advanced before each lookup and a lookup runs only when the previous one
        // succeeded, so if, say, the third TextView is null, missingId holds that view's id and
        // nothing after it is looked up.
        val firstText: TextView? = ViewBindings.findChildViewById<TextView>(view, 2131363060)
        if (firstText != null) {
            missingId = 2131363061
            val image: ImageView? = ViewBindings.findChildViewById<ImageView>(view, 2131363061)
            if (image != null) {
                missingId = 2131363062
                val secondText: TextView? = ViewBindings.findChildViewById<TextView>(view, 2131363062)
                if (secondText != null) {
                    missingId = 2131363063
                    val thirdText: TextView? = ViewBindings.findChildViewById<TextView>(view, 2131363063)
                    if (thirdText != null) {
                        missingId = 2131363064
                        val fourthText: TextView? = ViewBindings.findChildViewById<TextView>(view, 2131363064)
                        if (fourthText != null) {
                            // Cast fails with ClassCastException if the layout's root is not a
                            // LinearLayout; the root is given to the binding twice.
                            val root = view as LinearLayout
                            binding = LinearRowBinding(root, firstText, image, secondText, thirdText, fourthText, root, 1)
                            return root
                        }
                    }
                }
            }
        }
        // The numeric id becomes a resource name in the message; an id without a resource makes
        // this line throw Resources.NotFoundException.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(
        view: android.view.View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Loads the guide content through the view model
        val viewModel = guideViewModel
        val bag = disposeBag
        val loadingIndicator = viewModel.loadingIndicator
        // A single Unit starts the chain, so one load happens per onViewCreated; ActionConsumer
        // with 0 runs before it and with 1 after each emitted result.
        val started = Observable.just(Unit).doOnNext(ActionConsumer(loadingIndicator, 0))
        val loadFunction = LoadLocalizedPageFunction(viewModel)
        // flatMap replaces the Unit with the observable that ObservableMapper builds around
        // LoadLocalizedPageFunction, so the later doOnNext sees each loaded item.
        val loaded = started.flatMap(ObservableMapper(loadFunction, 7)).doOnNext(ActionConsumer(loadingIndicator, 1))
        // Each item must be a Notification or onNext throws ClassCastException; its value is cast
        // to the nullable WelcomeGuideTwoContentResponse, so a null value still reaches
        // MoveInGuideItemHandler while a value of another type throws.
        RxUtils.addTo(RxUtils.applySchedulers(loaded).subscribeBy(onNext = { MoveInGuideItemHandler(viewModel).invoke((it as Notification<*>).value as WelcomeGuideTwoContentResponse?) }), bag)

        // footerView and subtitleView get the same listener type and differ only in the second
        // argument, 0 or 1.
        binding.footerView.setOnClickListener(WelcomeGuideClickListener(this, 0))
        binding.subtitleView.setOnClickListener(WelcomeGuideClickListener(this, 1))

        val pageResult = guideViewModel.output.pageResult
        val pageCallback = ScreenCallbackLambda(this, 6)
        // pageResult items are handed to a ScreenCallbackLambda bound to this screen.
        RxUtils.addTo(pageResult.subscribe { pageCallback.invoke(it) }, disposeBag)

        val dataSet = guideViewModel.output.dataSet
        val dataBinder = WelcomeGuideTwoContentBinder(this)
        // dataSet items go to WelcomeGuideTwoContentBinder, which is given this screen and so the
        // binding.
        RxUtils.addTo(dataSet.subscribe { dataBinder.invoke(it) }, disposeBag)
    }
}
