/*
 * Builds a login guide screen from a layout whose four required child views are checked in
 * onCreateView and wrapped in a binding, or reported by name in an exception if one is absent.
 * onViewCreated then runs a one-shot content load through the guide view model, wires one click,
 * and subscribes to the view model's pageResult and dataSet outputs. Every subscription is added
 * to disposeBag from BaseScreen, so they all live as long as that bag. The binding is lateinit, so
 * onViewCreated relies on onCreateView having returned normally first.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.modules.login.screens.WelcomeGuideThreeBinding as CompleteProfileBinding
import app.login.callbacks.ScreenCallbackLambda
import app.login.callbacks.WelcomeGuideThreeBinder
import app.login.clicks.ScreenClickListener
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import app.dorrinor.ActionConsumer
import app.api.UserInfoService2
import app.rx.RxUtils
import app.login.flow.LoadLocalizedWelcomeFunction
import app.login.flow.ObservableMapper
import app.login.flow.WelcomeGuideItemHandler
import app.login.flow.WelcomeGuideViewModel

class WelcomeGuideThreeScreen : BaseScreen() {
    companion object {
        /**
         * Sets no arguments, so this screen takes no input through its Bundle.
         */
        fun newInstance() = WelcomeGuideThreeScreen()
    }

    /**
     * Assigned only when all four child views are found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CompleteProfileBinding
    private val sessionViewModel: UserInfoService2 by lazy {
        RxUtils.dependencyContainer(this).get(UserInfoService2::class, null, null) as UserInfoService2
    }
    /**
     * Resolved from the dependency container on first access and cast; onViewCreated is where that
     * first access happens.
     */
    private val guideViewModel: WelcomeGuideViewModel by lazy {
        RxUtils.dependencyContainer(this).get(WelcomeGuideViewModel::class, null, null) as WelcomeGuideViewModel
    }

    override fun leftBarType(): LeftBarType = LeftBarType.Back

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?,
    ): android.view.View {
        val view = inflater.inflate(2131558917, container, false)
        // Tracks the id reported when a required child view is missing
        var missingId = 2131363056
        // Each lookup runs only if the previous view was found, and missingId is moved forward
        // just before each one, so when the chain stops it holds the id of the first absent view;
        // e.g. if the image lookup returns null, the image's id is what the exception names.
        val firstText: TextView? = ViewBindings.findChildViewById<TextView>(view, 2131363056)
        if (firstText != null) {
            missingId = 2131363057
            val image: ImageView? = ViewBindings.findChildViewById<ImageView>(view, 2131363057)
            if (image != null) {
                missingId = 2131363058
                val secondText: TextView? = ViewBindings.findChildViewById<TextView>(view, 2131363058)
                if (secondText != null) {
                    missingId = 2131363059
                    val thirdText: TextView? = ViewBindings.findChildViewById<TextView>(view, 2131363059)
                    if (thirdText != null) {
                        // The cast assumes the inflated root is a LinearLayout, otherwise
                        // ClassCastException; the same root is passed twice to the binding.
                        val root = view as LinearLayout
                        binding = CompleteProfileBinding(root, firstText, image, secondText, thirdText, root, 21)
                        return root
                    }
                }
            }
        }
        // Turns the numeric id into its resource name for the message; an unknown id makes
        // getResourceName throw Resources.NotFoundException instead.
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
        // Observable.just emits a single Unit, so the load runs once per onViewCreated, with one
        // ActionConsumer on loadingIndicator fired before the load (argument 0) and one after it
        // (argument 1).
        val started = Observable.just(Unit).doOnNext(ActionConsumer(loadingIndicator, 0))
        val loadFunction = LoadLocalizedWelcomeFunction(viewModel)
        // flatMap hands the Unit to an ObservableMapper around LoadLocalizedWelcomeFunction, and
        // whatever that inner observable emits continues down the chain.
        val loaded = started.flatMap(ObservableMapper(loadFunction, 6)).doOnNext(ActionConsumer(loadingIndicator, 1))
        // Only onNext is handled: each item is cast to Notification, which throws
        // ClassCastException for any other type, and its value, possibly null, goes to a new
        // WelcomeGuideItemHandler.
        RxUtils.addTo(RxUtils.applySchedulers(loaded).subscribeBy(onNext = { WelcomeGuideItemHandler(viewModel).invoke((it as io.reactivex.Notification<*>).value) }), bag)

        (binding.actionText as TextView).setOnClickListener(ScreenClickListener(this, 13))

        val pageResult = guideViewModel.output.pageResult
        val pageCallback = ScreenCallbackLambda(this, 5)
        // Every pageResult item is forwarded to a ScreenCallbackLambda bound to this screen.
        RxUtils.addTo(pageResult.subscribe { pageCallback.invoke(it) }, disposeBag)

        val dataSet = guideViewModel.output.dataSet
        val dataBinder = WelcomeGuideThreeBinder(this)
        // dataSet items go to a WelcomeGuideThreeBinder that receives this screen, so it can reach
        // the binding set in onCreateView.
        RxUtils.addTo(dataSet.subscribe { dataBinder.invoke(it) }, disposeBag)
    }
}
