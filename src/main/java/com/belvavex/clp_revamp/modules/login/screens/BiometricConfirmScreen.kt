/*
 * Shows a full-screen prompt with no navigation bar, built from a layout whose required children
 * are checked before a DialogButtonsBinding is made. onViewCreated stores true under a preference
 * key and logs a page view. It then turns clicks on the two buttons and the message text into
 * Boolean streams. Each stream feeds its own action built on the injected OnceShownLabelHandler,
 * and every subscription is added to the screen's disposeBag. onResume clears a global flag each
 * time the screen returns to the foreground.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.analytics.events.ProfileLoginPageView
import app.ui.binding.DialogButtonsBinding
import app.dialog.BiometricAuthenticator
import app.home.callbacks.CallbackDispatcher
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import app.moveout.ActionConsumer
import config.AppFlags
import io.reactivex.rxkotlin.subscribeBy
import app.keychain.KeychainModule
import app.login.flow.BiometricDismissAction
import app.login.flow.BiometricEnableAction
import app.login.flow.BiometricSkipAction
import app.login.flow.OnceShownLabelHandler
import app.login.callbacks.BiometricConfirmActionHandler
import app.login.callbacks.LoginPredicateFunction
import app.action.FunctionAdapter2
import org.koin.android.ext.android.inject
import io.reactivex.rxkotlin.addTo
import app.analytics.UiHelpers
import app.api.UserInfoService2
import analytics.event.Tracking

@SuppressLint("CheckResult")
class BiometricConfirmScreen : BaseScreen() {

    /**
     * Assigned only in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogButtonsBinding
    /**
     * Koin resolves each injected property lazily, on its first access.
     */
    val keychainModule: KeychainModule by inject()
    val userInfoService: UserInfoService2 by inject()
    val biometricAuthenticator: BiometricAuthenticator by inject()
    val onceShownLabelHandler: OnceShownLabelHandler by inject()

    override fun leftBarType(): LeftBarType = LeftBarType.None

    override fun rightBarType(): RightBarType = RightBarType.None

    override fun isShowNavBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize biometric authenticator with activity
        activity?.let { biometricAuthenticator.activity = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_biometric_confirm, container, false)

        // Id of the view checked last, reported if it is missing
        var id = 2131362205
        // Each lookup runs only if the previous view was found, so id is left on the first missing
        // view; for example, if the positive button exists but the negative one does not, id holds
        // the second id and that resource name goes into the exception.
        val positiveButton = ViewBindings.findChildViewById<Button>(view, 2131362205)
        if (positiveButton != null) {
            id = 2131362215
            val negativeButton = ViewBindings.findChildViewById<Button>(view, 2131362215)
            if (negativeButton != null) {
                id = 2131363370
                // This view and the LinearLayout below are only checked for presence and are not
                // kept in the binding.
                if (ViewBindings.findChildViewById<View>(view, 2131363370) != null) {
                    id = 2131363697
                    if (ViewBindings.findChildViewById<LinearLayout>(view, 2131363697) != null) {
                        id = 2131363698
                        val messageText = ViewBindings.findChildViewById<TextView>(view, 2131363698)
                        if (messageText != null) {
                            // The cast requires the layout root to be a RelativeLayout; any other
                            // root throws ClassCastException.
                            val root = view as RelativeLayout
                            val binding = DialogButtonsBinding(root, positiveButton, negativeButton, messageText, 1)
                            this.binding = binding
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        // Reset on every resume, not just the first, so the flag is false whenever this screen is
        // in the foreground.
        AppFlags.biometricPromptShown = false
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding

        (keychainModule as KeychainModuleUtils).putPreference(true, "BiometricDisplayAfterLoginKey")
        Tracking.trackPage(ProfileLoginPageView("OXNZBl", "profile_login_biometric_base"))

        val handler = this

        val input = OnceShownLabelHandler.Input().apply {
            // Every enable click first runs the consumer in doOnNext, then is dropped unless the
            // dispatcher's filter passes it, and only surviving clicks are mapped to the Boolean
            // from returnFalse.
            btnEnableClick = UiHelpers.wrapButton(binding.positiveButton, "btnEnable", binding.positiveButton)
                .doOnNext(ActionConsumer(BiometricConfirmActionHandler(handler, 0), 3))
                .filter(CallbackDispatcher(BiometricConfirmActionHandler(handler, 1), 13))
                .map { LoginPredicateFunction.returnFalse.invoke(it) as Boolean }

            // Unlike the enable button, not-now clicks have no side effect or filter before the
            // mapping.
            btnNotNowClick = UiHelpers.wrapButton(binding.negativeButton, "btnNotNow", binding.negativeButton)
                .map { LoginPredicateFunction.returnFalseSecond.invoke(it) as Boolean }

            onceShownLabelClick = UiHelpers.wrapTextView(binding.messageText, "onceShownLabel", binding.messageText)
                .map { LoginPredicateFunction.returnTrue.invoke(it) as Boolean }
        }

        val disposeBag = disposeBag
        // Each of the three streams is subscribed once, and every subscription goes into the same
        // disposeBag, so all of them end when that bag is disposed.
        input.btnEnableClick
            .subscribeBy(onNext = BiometricEnableAction(onceShownLabelHandler))
            .addTo(disposeBag)

        input.btnNotNowClick
            .subscribeBy(onNext = BiometricSkipAction(onceShownLabelHandler))
            .addTo(disposeBag)

        input.onceShownLabelClick
            .subscribeBy(onNext = BiometricDismissAction(onceShownLabelHandler))
            .addTo(disposeBag)
    }

    companion object {
        /**
         * Takes no arguments and sets no Bundle, so the screen needs no state from its caller.
         */
        @JvmStatic
        fun newInstance() = BiometricConfirmScreen()
    }
}
