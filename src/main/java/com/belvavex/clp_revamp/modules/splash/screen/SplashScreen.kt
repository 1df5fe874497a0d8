/*
 * Drives the splash step. The first lifecycle event that passes the resume filter triggers a root
 * check, and its Boolean result is fed into SplashViewModel. The screen then reacts to the view
 * model's outputs: the RSA key, finish, the forced and soft update flags, and errors. Every
 * subscription is added to disposeBag. Errors go to the injected ClpErrorHandler, with this screen
 * registered as its custom handler. handleError first looks for network failures and shows a
 * no-internet page. Otherwise it builds a non-cancelable outage dialog from the server model. The
 * splash image is picked from the saved language.
 */
package com.belvavex.clp_revamp.modules.splash.screen

import app.consumption.CallbackDispatcher
import app.association.listeners.DispatchFunction
import app.account.link.ConsumerDispatcher
import splash.handlers.BooleanIdentityLambda
import splash.handlers.MainAppTokenSetter
import splash.handlers.RootDetectionCheck
import splash.handlers.ResumeEventPredicate
import splash.handlers.SplashActionLambda
import splash.handlers.SplashDialogClickListener
import app.splash.SplashViewModel
import io.reactivex.rxkotlin.addTo
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.splash.errors.SplashErrors
import io.reactivex.exceptions.CompositeException
import java.net.ConnectException
import java.net.UnknownHostException
import org.koin.android.ext.android.inject
import app.ui.binding.RelativeImageSwitchBinding
import errorhandler.CustomErrorHandler
import app.common.language.LanguageManager

@SuppressLint("CustomSplashScreen")
class SplashScreen : BaseScreen(), CustomErrorHandler {
    companion object

    /**
     * This is configured in onViewCreated with setScreen and customErrorHandler.
     */
    private val errorHandler: ClpErrorHandler by inject()

    override fun isShowNavBar(): Boolean = false

    /**
     * Used only to pick the language of the outage dialog text.
     */
    private val splashLanguageManager: LanguageManager by inject()
    val viewModel: SplashViewModel by inject()
    private lateinit var _binding: RelativeImageSwitchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.screen_splash, container, false)
        // The binding is built by hand around the inflated view. The cast requires the root of
        // screen_splash to be a RelativeLayout, or it throws ClassCastException.
        _binding = RelativeImageSwitchBinding(view as RelativeLayout, view.findViewById(R.id.splashImageView), 0)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            // take(1) makes the root check run at most once, even if the screen resumes again. The
            // following cast to Boolean throws inside the stream if the check returns anything
            // else.
            val input = SplashViewModel.Input().apply {
                this.splashInit = screenLifeCycle.events
                    .filter(CallbackDispatcher(ResumeEventPredicate.resumeFilter, 19))
                    .take(1)
                    .map(DispatchFunction(RootDetectionCheck(this@SplashScreen), 15))
                    .map { it as Boolean }
            }
            // splashInit is set on the Input before bind, so the view model receives the stream
            // when it binds.
            this.bind(input, disposeBag)
            this.output.rsaKey.subscribe(ConsumerDispatcher( MainAppTokenSetter.tokenSetter, 6)).addTo(disposeBag)
            this.observeTutorialInfo(disposeBag)
            this.output.finish.subscribe(ConsumerDispatcher(SplashActionLambda(this@SplashScreen, 0), 7)).addTo(disposeBag)
            // Each update flag passes its own filter before the matching SplashActionLambda action
            // runs: 1 for a forced update and 2 for a soft one. Both subscriptions go into
            // disposeBag in one addAll call.
            disposeBag.addAll(this.output.isForceUpdateRequired
                .filter(CallbackDispatcher(BooleanIdentityLambda.identity, 20))
                .subscribe(ConsumerDispatcher(SplashActionLambda(this@SplashScreen, 1), 8)),
                this.output.isSoftUpdateRequired
                    .filter(CallbackDispatcher(BooleanIdentityLambda.identityAlt, 21))
                    .subscribe(ConsumerDispatcher(SplashActionLambda(this@SplashScreen, 2), 9)))
            errorHandler.setScreen(this@SplashScreen)
            this.output.errors
                .subscribe(errorHandler.handleError)
                .addTo(disposeBag)
            // This registers handleError below as the CustomErrorHandler implementation.
            errorHandler.customErrorHandler = this@SplashScreen
            Glide.with(this@SplashScreen).run {
                load(
                        if ((languageManager as LocaleManager).savedLanguage == "en") {
                            R.drawable.splash_image
                        } else {
                            R.drawable.splash_tc_image
                        }
                )
                    .into(_binding.imageView)
            }
        }
    }

    /**
     * Returns whether the error was handled. For a CompositeException, every inner exception is
     * checked for a network error first, and outage errors are checked only if none is found.
     * Example: [IOException, UnknownHostException, OutageError] shows the no-internet page once
     * and no dialog.
     */
    override fun handleError(error: Throwable): Boolean = when (error) {
        is CompositeException -> {
            var isHandled = false
            error.exceptions.forEach {
                if (!isHandled) {
                    // The !isHandled guard stops a later exception from showing a second page or
                    // overwriting true.
                    isHandled = isNetworkError(it)
                }
            }
            if (!isHandled) {
                error.exceptions.forEach {
                    if (!isHandled) {
                        isHandled = showOutageDialog(it)
                    }
                }
            }
            isHandled
        }
        else -> {
            // return if network error is handled
            var isHandled = isNetworkError(error)
            if (!isHandled) {
                isHandled = showOutageDialog(error)
            }
            isHandled
        }
    }

    /**
     * Only UnknownHostException and ConnectException count as network errors, and any other type
     * returns false. The error page receives only the NoInternet code, and its text fields are
     * empty.
     */
    fun isNetworkError(throwable: Throwable): Boolean = when (throwable) {
        is UnknownHostException, is ConnectException -> {
            errorHandler.showErrorPage(
                    "", "", null, "", "", ErrorCode.NoInternet.code.toInt(),
            )
            true
        }
        else -> {
            false
        }
    }

    /**
     * Only SplashErrors.OutageError is handled here. The message and button texts follow the saved
     * language, EN or CH.
     */
    private fun showOutageDialog(e: Throwable): Boolean = when (e) {
        is SplashErrors.OutageError -> {
            val outageModel = e.model
            val isEnglish = (splashLanguageManager as LocaleManager).savedLanguage == "en"
            // requireContext throws if the screen is no longer attached when the error arrives.
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                    .setMessage(if (isEnglish) outageModel.maintenanceMessageEN else outageModel.maintenanceMessageCH)
                    // "T" marks a button that is shown
                    when {
                        // If both flags are "T", OK becomes the negative button with code 6 and
                        // Quit the positive button with code 7. If only OK is "T", it becomes the
                        // positive button with code 0. If only Quit is "T", it becomes the
                        // positive button with code 1. If neither is "T", the dialog has no
                        // buttons.
                        outageModel.showOKButton == "T" && outageModel.showQuitButton == "T" -> {
                            builder.setNegativeButton(
                                    if (isEnglish) outageModel.okButtonTextEN else outageModel.okButtonTextCH,
                                    SplashDialogClickListener( this@SplashScreen,
                                            6,
                                    )
                            )
                            builder.setPositiveButton(
                                    if (isEnglish) outageModel.quitButtonTextEN else outageModel.quitButtonTextCH,
                                    SplashDialogClickListener( this@SplashScreen,
                                            7,
                                    )
                            )
                        }
                        (outageModel.showOKButton == "T") -> {
                            builder.setPositiveButton(
                                    if (isEnglish) outageModel.okButtonTextEN else outageModel.okButtonTextCH,
                                    SplashDialogClickListener( this@SplashScreen,
                                            0
                                    )
                            )
                        }
                        (outageModel.showQuitButton == "T") -> {
                            builder.setPositiveButton(
                                    if (isEnglish) outageModel.quitButtonTextEN else outageModel.quitButtonTextCH,
                                    SplashDialogClickListener( this@SplashScreen,
                                            1
                                    )
                            )
                        }
                    }
            // Back presses and outside taps cannot close the dialog, so without buttons it stays
            // on screen.
            builder.setCancelable(false)
            builder.create().show()
            true
        }
        else -> {
            false
        }
    }

    /**
     * Finishes the host activity and returns true.
     */
    override fun onBackPressed(): Boolean = true.also {
        activity?.finish()
    }
}
