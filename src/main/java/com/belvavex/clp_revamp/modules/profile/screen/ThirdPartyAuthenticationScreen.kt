/*
 * Lists third-party authentication entries in a vertical RecyclerView and handles authorization
 * results that come back through a deep link. onCreateView inflates and checks the layout,
 * onViewCreated builds the adapter and connects the view model's inputs and outputs, and onResume
 * either consumes DeepLinkUtils.loadedDeeplink or asks the view model to publish the list. Every
 * subscription is added to disposeBag, so its lifetime follows that bag. The companion creates
 * instances and shows the unbind confirmation dialog, with callbacks that hold this screen.
 */
package com.belvavex.clp_revamp.modules.profile.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import profile.adapters.ThirdPartyAuthAdapter
import app.social.auth.IamSmartLauncher
import app.ui.binding.ThreeViewBinding as QrAlphanumericDecoder
import app.profile.callbacks.FunctionPredicate
import app.profile.callbacks.OnResumeEventMatcher
import app.profile.callbacks.ThirdPartyAuthDialogHandler
import app.profile.callbacks.ThirdPartyAuthItemClick
import app.profile.callbacks.ThirdPartyAuthRetryHandler
import app.profile.callbacks.ThirdPartyAuthUiUpdater
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.common.utils.DeepLinkUtils
import com.belvavex.clp_revamp.modules.login.components.UnbindAccountAlertView
import com.belvavex.clp_revamp.modules.profile.models.ThirdPartyAuthModel
import app.ui.binding.ToolbarBinding
import movein.flow.ActionLambda as AuthCodeRequest
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject
import app.dorrinor.ActionConsumer
import app.profile.IamSmartBindResponseHandler
import app.profile.PopRouteHandler
import app.profile.RxFunctionAdapter
import app.profile.flatMap
import profile.SignInCompletionHandler
import app.profile.SwitchConsumer
import app.profile.ThirdPartyAuthViewModel
import app.profile.ValidationTriggerHandler
import app.dorrinor.ActionConsumer as ProgressConsumer
import rx.view.ViewClickObservable
import app.rx.applySchedulers
import app.rx.disposedBy as bindTo
import util.togglableFilter

class ThirdPartyAuthenticationScreen : BaseScreen() {

    val viewModel: ThirdPartyAuthViewModel by inject()
    /**
     * Unlike viewModel, these two use inject without by, so each field holds a Koin Lazy and the
     * instance is resolved only when its value is read.
     */
    val session = inject<IamSmartLauncher>()
    val errorHandler = inject<ClpErrorHandler>()

    lateinit var binding: QrAlphanumericDecoder
    lateinit var adapter: ThirdPartyAuthAdapter

    override fun isShowNavBar(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131558903, container, false)
        // every required child has to be present before the binding is created
        var missingId = 2131362060
        val toolbarView = ViewBindings.findChildViewById<View>(view, 2131362060)
        if (toolbarView != null) {
            val toolbarBinding = ToolbarBinding.b(toolbarView)
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131364110)
            if (recyclerView != null) {
                val rootView = view as LinearLayout
                binding = QrAlphanumericDecoder(rootView, toolbarBinding, recyclerView, 3)
                return rootView
            }
            // missingId moves to the list ID only after the toolbar was found, so the message
            // names whichever required child was missing first.
            missingId = 2131364110
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()

        // A pending deep link replaces the usual list refresh for this resume, and it is cleared
        // after being read even when it matches none of the cases below.
        if (DeepLinkUtils.loadedDeeplink != null) {
            DeepLinkUtils.loadedDeeplink?.let { loadedDeeplink ->
                val queryParameterNames = loadedDeeplink.queryParameterNames
                val host = loadedDeeplink.host
                // Only clphk links with a host and query names are acted on: a link with both code
                // and state starts sign-in, one with error_code reloads the list, and any other
                // combination leaves the screen as it is.
                if (loadedDeeplink.scheme == "clphk" && queryParameterNames != null && host != null) {
                    when {
                        queryParameterNames.contains("code") && queryParameterNames.contains(
                            "state"
                        ) -> {
                            val code =
                                loadedDeeplink.getQueryParameter("code") ?: ""
                            val state = loadedDeeplink.getQueryParameter("state") ?: ""

                            // sign in with the code and state returned through the deep link
                            val activityIndicator = viewModel.activityIndicator
                            // The second ProgressConsumer is attached both with doOnNext and with
                            // doOnError, so the indicator change made before the request is
                            // followed by the closing call whether the request emits a result or
                            // an error.
                            Observable.just(Unit)
                                .doOnNext(ProgressConsumer(activityIndicator, 0))
                                .flatMap(RxFunctionAdapter(AuthCodeRequest(code, state, viewModel, 11), 22))
                                .doOnNext(ProgressConsumer(activityIndicator, 1))
                                .doOnError(ProgressConsumer(activityIndicator, 1))
                                .doOnNext(ActionConsumer(IamSmartBindResponseHandler(viewModel, 0), 29))
                                .doOnError(SwitchConsumer(IamSmartBindResponseHandler(viewModel, 1), 0))
                                .applySchedulers()
                                .subscribeBy(onNext = SignInCompletionHandler(viewModel))
                                .bindTo(disposeBag)
                        }
                        queryParameterNames.contains("error_code") -> {
                            viewModel.publishThirdPartyAuthList()
                        }
                    }
                }
                // Cleared inside let, after handling, so a later resume falls through to the plain
                // list refresh instead of repeating the sign-in.
                DeepLinkUtils.loadedDeeplink = null
            }
        } else {
            // With no deep link pending, every resume publishes the list again.
            viewModel.publishThirdPartyAuthList()
        }
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)

        adapter = ThirdPartyAuthAdapter(ThirdPartyAuthItemClick(this))

        (binding.buffer as RecyclerView).layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.VERTICAL,
            false
        )

        (binding.buffer as RecyclerView).adapter = adapter

        // take(1) ends the trigger stream after the first resume event that passes both filters,
        // so ValidationTriggerHandler receives at most one event for each call to onViewCreated.
        val input = ThirdPartyAuthViewModel.Input().apply {
            triggerApi =
                screenLifeCycle.onResumeObservable
                    .filter(FunctionPredicate(OnResumeEventMatcher.INSTANCE, 16))
                    .togglableFilter()
                    .take(1)

            // The cast to ConstraintLayout throws ClassCastException if the toolbar view passed
            // here is of another type.
            actionClickBackBtn =
                ViewClickObservable((binding.callbackHolder as ToolbarBinding).c as ConstraintLayout)
        }

        // The three ThirdPartyAuthUiUpdater subscriptions all receive this screen, each with a
        // different integer argument and a different output stream.
        viewModel.output.apply {
            outputAPIState
                .subscribeBy(onNext = ThirdPartyAuthUiUpdater(this@ThirdPartyAuthenticationScreen, 0))
                .bindTo(disposeBag)

            input.triggerApi
                .subscribeBy(onNext = ValidationTriggerHandler(viewModel, disposeBag))
                .bindTo(disposeBag)

            input.actionClickBackBtn
                .subscribeBy(onNext = PopRouteHandler(viewModel))
                .bindTo(disposeBag)

            originControlSmartToggler
                .subscribeBy(onNext = ThirdPartyAuthUiUpdater(this@ThirdPartyAuthenticationScreen, 1))
                .bindTo(disposeBag)

            outputIamSmartBinding
                .subscribeBy(onNext = ThirdPartyAuthUiUpdater(this@ThirdPartyAuthenticationScreen, 2))
                .bindTo(disposeBag)
        }
    }

    companion object {

        fun newInstance(): ThirdPartyAuthenticationScreen {
            var fragmentInstance = ThirdPartyAuthenticationScreen()
            fragmentInstance.apply {
                // An empty bundle keeps arguments non-null for the new screen.
                arguments = Bundle()
            }
            return fragmentInstance
        }

        /**
         * JvmStatic exposes this as a static method to Java callers as well.
         */
        @JvmStatic
        fun showUnbindAccountDialog(
            screen: ThirdPartyAuthenticationScreen,
            model: ThirdPartyAuthModel, index: Int
        ) {

            val alertDialogView = UnbindAccountAlertView().apply {
                // fragmentManager and both callbacks are set on UnbindAccountAlertView's companion
                // rather than on the instance, so all instances share them and each call
                // overwrites the values from the previous one.
                UnbindAccountAlertView.fragmentManager = screen.requireActivity().supportFragmentManager
                // The negative callback receives the model and the index passed in, while the
                // positive callback receives only the screen.
                UnbindAccountAlertView.negativeCallback = ThirdPartyAuthDialogHandler(screen, model, index)
                // The safe calls skip these flags when the dialog has no arguments bundle.
                arguments?.putBoolean("mNegativeButtonMethodAdded", true)
                UnbindAccountAlertView.positiveCallback = ThirdPartyAuthRetryHandler(screen)
                arguments?.putBoolean("mPositiveButtonMethodAdded", true)
                // Tapping outside does not dismiss the dialog, and the same value is also written
                // into its arguments.
                canceledOnTouchOutside = false
                arguments?.putBoolean("mCanceledOnTouchOutside", canceledOnTouchOutside)
            }
            alertDialogView.showSafely()
        }
    }
}
