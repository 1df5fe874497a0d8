/*
 * Lets the user associate an account by entering an account number, then reacts to the result or
 * error the shared view model publishes. onCreateView must succeed first, because it is the only
 * place that assigns the lateinit binding that onViewCreated, screenErrorHandler and the listeners
 * rely on. onViewCreated fills the texts, hands clicks and text changes to listener objects that
 * hold this screen, and subscribes to the view model's associationResult and errors streams. Both
 * subscriptions are disposed through the screen's dispose bag. screenErrorHandler turns an error
 * code either into an inline message or into navigation to an error route.
 */
package com.belvavex.clp_revamp.modules.discover.screens

import app.rx.rootScope
import analytics.event.PageViewEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import bindings.MoveInLinkExpiredBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent
import com.belvavex.clp_revamp.modules.login.components.LeavePageAlertView
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import app.association.listeners.AssociationClickListener
import app.association.listeners.AssociationErrorHandler
import app.association.listeners.AssociationResultHandler
import app.association.listeners.AssociationTextWatcher
import app.association.listeners.NoOpDialogAction
import app.association.listeners.PopToHomeDialogListener
import app.ui.binding.ImageTextBinding2
import app.profile.SwitchConsumer
import app.api.UserInfoService2
import app.rx.RxUtils
import app.account.link.DiscoverMenuViewModel
import analytics.event.Tracking

class AssociationScreen : BaseScreen() {
    companion object {
        fun create(): AssociationScreen {
            return AssociationScreen()
        }
    }

    override fun leftBarType(): LeftBarType = LeftBarType.Back

    /**
     * Assigned only on the success path of onCreateView, so reading it before that, or after a
     * missing-view failure, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MoveInLinkExpiredBinding

    override fun rightBarType(): RightBarType = RightBarType.Close

    var isSubmitting = false

    /**
     * Resolved from the Koin root scope with no qualifier on first access; lazy caches it, so
     * later reads return the same instance.
     */
    val repository: UserInfoService2 by lazy {
        RxUtils.getKoin(this).rootScope.get(UserInfoService2::class, null)
    }

    var accountNumberInput = ""

    /**
     * Also resolved lazily from the root scope, so the two subscriptions and the accept("") calls
     * in screenErrorHandler all use one instance.
     */
    val viewModel: DiscoverMenuViewModel by lazy {
        RxUtils.getKoin(this).rootScope.get(DiscoverMenuViewModel::class, null)
    }

    fun viewModel(): DiscoverMenuViewModel = this.viewModel


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false; the fragment attaches the returned root itself.
        val view = inflater.inflate(2131558737, container, false)
        // Each required child view is looked up in turn; the first one missing is reported by its ID
        var missingId = 2131361873
        val accountNumberEt = ViewBindings.findChildViewById<EditText>(view, 2131361873)
        if (accountNumberEt != null) {
            missingId = 2131361877
            if (ViewBindings.findChildViewById<TextView>(view, 2131361877) != null) {
                missingId = 2131362866
                val errorTv = ViewBindings.findChildViewById<TextView>(view, 2131362866)
                if (errorTv != null) {
                    missingId = 2131363081
                    val navHeader = ViewBindings.findChildViewById<NavHeaderComponent>(view, 2131363081)
                    if (navHeader != null) {
                        missingId = 2131363621
                        val submitButton = ViewBindings.findChildViewById<Button>(view, 2131363621)
                        if (submitButton != null) {
                            missingId = 2131363904
                            val backButton = ViewBindings.findChildViewById<ImageView>(view, 2131363904)
                            if (backButton != null) {
                                missingId = 2131364441
                                if (ViewBindings.findChildViewById<TextView>(view, 2131364441) != null) {
                                    missingId = 2131364451
                                    val infoView = ViewBindings.findChildViewById<View>(view, 2131364451)
                                    if (infoView != null) {
                                        // The nested info view gets its own binding, which is
                                        // stored inside the screen binding.
                                        val infoBinding = ImageTextBinding2.bind(infoView)
                                        // Assumes the layout root is a LinearLayout; any other
                                        // root type throws ClassCastException here.
                                        val root = view as LinearLayout
                                        this.binding = MoveInLinkExpiredBinding(
                                            root, accountNumberEt, errorTv, navHeader, submitButton,
                                            backButton, infoBinding, 9
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId is updated before each lookup, so it
        // holds the ID of the first view that was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Everything below reads binding, which onCreateView has already set by the time this
        // runs.
        super.onViewCreated(view, savedInstanceState)
        (binding.infoBinding as ImageTextBinding2).labelText.text = LanguageStrings.getString(R.string.associate_account_info_msg)
        (binding.navHeader as NavHeaderComponent).bind(LanguageStrings.getString(R.string.associate_your_account_title))
        (binding.backButton as ImageView).setOnClickListener(AssociationClickListener(this, 0))
        val accountNumberEt: TextView = binding.accountNumberEt as EditText
        accountNumberEt.addTextChangedListener(AssociationTextWatcher(this))
        (binding.submitButton as Button).setOnClickListener(AssociationClickListener(this, 1))
        // Results go through an AssociationResultHandler that holds this screen. Adding the
        // disposable to the dispose bag ends the subscription together with the screen.
        val resultDisposable = viewModel().streams.associationResult
            .subscribe(SwitchConsumer(AssociationResultHandler(this), 19))
        RxUtils.disposeBy(resultDisposable, getDisposeBag())

        // Errors from the view model reach the screen through an AssociationErrorHandler that
        // holds this screen.
        val errorDisposable = viewModel().streams.errors
            .subscribe(SwitchConsumer(AssociationErrorHandler(this), 20))
        RxUtils.disposeBy(errorDisposable, getDisposeBag())
        Tracking.trackPage(PageViewEvent("ESUSaJ", "account_association_landing", "account_association"))
    }

    @Suppress("super_detekt:ComplexMethod")
    override fun rightBarAction(barType: RightBarType) {
        // barType is ignored, so any right-bar action shows the same leave-page alert. The
        // fragment manager and both actions are set before prepare() and show() are called.
        val alertView: LeavePageAlertView = LeavePageAlertView()
        val supportFragmentManager: FragmentManager = requireActivity().supportFragmentManager
        alertView.apply {
            setFragmentManager(supportFragmentManager)
            setLeaveAction(PopToHomeDialogListener(this@AssociationScreen))
            setStayAction(NoOpDialogAction.ONE)
            prepare()
            show()
        }
    }

    /**
     * The branches are checked in order and the first match wins; there is no else branch. The
     * four codes checked first stay on this screen and show a message in errorTv. The later
     * branches navigate away and then push an empty string onto the errors stream.
     */
    override fun screenErrorHandler(errorCode: String) {
        when {
            // Two different codes share the same invalid-account message.
            errorCode == ErrorCode.ContractAccountNotExist.code ||
                    errorCode == ErrorCode.AssociationInvalidCAError.code -> {
                // show error
                (binding.errorTv as TextView).visibility = View.VISIBLE
                (binding.errorTv as TextView).text = LanguageStrings.getString(R.string.association_invalid_ca)
            }
            errorCode == ErrorCode.NotAllowedAssociateCA.code -> {
                (binding.errorTv as TextView).visibility = View.VISIBLE
                (binding.errorTv as TextView).text = LanguageStrings.getString(R.string.association_kpx_ca)
            }
            errorCode == ErrorCode.VerifyYourEmailOrMobileInProfileDetails.code -> {
                (binding.errorTv as TextView).visibility = View.VISIBLE
                (binding.errorTv as TextView).text = LanguageStrings.getString(R.string.verify_your_email_and_mobile_no_in_profile_details)
            }

            errorCode == ErrorCode.CaPendingToAssociate.code -> {
                (binding.errorTv as TextView).visibility = View.VISIBLE
                (binding.errorTv as TextView).text = LanguageStrings.getString(R.string.ca_pending_to_associate)
            }


            // Navigates to the error route with this code. The empty string pushed afterwards
            // matches no branch, so if it reaches this method it does nothing.
            errorCode == ErrorCode.AlreadyAssociatedAccount.code -> {
                router.navigate(
                    MainRoute.AssociatedError(
                        errorCode = ErrorCode.AlreadyAssociatedAccount.code
                    )
                )
                viewModel().streams.errors.accept("")
            }

            errorCode == ErrorCode.AccountCannotBeAssociated.code -> {
                router.navigate(
                    MainRoute.AssociatedError(
                        errorCode = ErrorCode.AccountCannotBeAssociated.code
                    )
                )
                viewModel().streams.errors.accept("")
            }
            // Any other non-empty code goes to the error route without a code. For example, ""
            // gives null from ifEmpty, so this branch fails and nothing happens.
            errorCode.ifEmpty { null } != null -> {
                router.navigate(MainRoute.AssociatedError())
                viewModel().streams.errors.accept("")
            }

        }
    }


}
