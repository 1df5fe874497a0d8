/*
 * Shows the error page for a failed account association. newInstance stores an error code in the
 * arguments, onCreate reads it back and records a page view, and onCreateView inflates the layout,
 * checks its required children and builds the binding. onViewCreated then picks the title from the
 * code and turns three click streams into BackToHomeViewModel navigation calls. onCreateView must
 * run before onViewCreated, since the binding it assigns is read there.
 */
package com.belvavex.clp_revamp.modules.discover.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import analytics.event.PageViewEvent
import app.account.link.BackRootNavigation
import app.account.link.BackToHomeViewModel
import app.account.link.CloseNavigation
import app.account.link.PopToHomeNavigation
import rxview.ClickObservable
import app.analytics.UiHelpers
import app.api.UserInfoService2
import app.association.listeners.AccountAssociationErrorTracker
import app.ui.binding.AssociatedErrorBinding
import app.co2.LambdaConsumer
import app.profile.SwitchConsumer
import app.profile.callbacks.ScreenActionLambda
import app.rx.RxUtils
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import org.koin.android.ext.android.inject
import analytics.event.Tracking

class AssociatedErrorScreen: BaseScreen() {

    /**
     * Assigned only when onCreateView finds every required child; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding:AssociatedErrorBinding
    private val viewModel: BackToHomeViewModel by inject()
    val associationViewModel: Lazy<UserInfoService2> = inject()
    /**
     * Stays empty when there are no arguments or the key is absent, which leaves the default title
     * in place.
     */
    private var errorCode: String = ""

    override fun isShowBarIcon(): Boolean {
        return false
    }
    override fun isShowNavBar(): Boolean {
        return false
    }

    override fun leftBarType(): LeftBarType {
        return LeftBarType.Back
    }

    /**
     * Passes the same section and page names that onCreate sends with the page view; no navigation
     * call is made here.
     */
    override fun onLeftBackBarAction() {
        UiHelpers.postGlideRequest("account_association",
            "eBev1F",
            "account_association_error")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            errorCode = it.getString("ErrorCode","")
        }
        // Runs in onCreate, so it fires once per fragment creation, not each time the view is
        // rebuilt.
        Tracking.trackPage(PageViewEvent("eBev1F",
            "account_association_error",
            "account_association"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558738, container, false)
        // id of the first required child that is missing
        var missingId = 2131362061
        // Each child that is found moves missingId to the next id, so on failure it names the
        // first absent one; e.g. if the first two exist and the third does not, missingId is
        // 2131362374.
        val backBtn = ViewBindings.findChildViewById<Button>(view, 2131362061)
        if (backBtn != null) {
            missingId = 2131362068
            val backToHomeBtn = ViewBindings.findChildViewById<TextView>(view, 2131362068)
            if (backToHomeBtn != null) {
                missingId = 2131362374
                val closeIv = ViewBindings.findChildViewById<ImageView>(view, 2131362374)
                if (closeIv != null) {
                    missingId = 2131362863
                    // This child only has to exist; it is not passed into the binding.
                    if (ViewBindings.findChildViewById<ImageView>(view, 2131362863) != null) {
                        missingId = 2131364212
                        val integrityErrorTitle = ViewBindings.findChildViewById<TextView>(view, 2131364212)
                        if (integrityErrorTitle != null) {
                            missingId = 2131364464
                            if (ViewBindings.findChildViewById<TextView>(view, 2131364464) != null) {
                                // The cast requires the inflated root to be a LinearLayout,
                                // otherwise it throws ClassCastException.
                                val root = view as LinearLayout
                                binding = AssociatedErrorBinding(root, backBtn, backToHomeBtn, closeIv, integrityErrorTitle, 15)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its resource name so the exception says which child is
        // missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        /**
         * Stores the code under "ErrorCode", the same key onCreate reads.
         */
        fun newInstance(errorCode: String):AssociatedErrorScreen{
            return AssociatedErrorScreen().apply {
                arguments = Bundle().apply {
                    putString("ErrorCode",errorCode)
                }
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the already-associated code replaces the title; any other code, including an empty
        // one, keeps the layout's text.
        if (errorCode == ErrorCode.AlreadyAssociatedAccount.code){
            binding.integrityErrorTitle.text = LanguageStrings.getString(2131755640)
        }
        val inputs = BackToHomeViewModel.Input()
        //bind input to view model
        val backToHomeBtn = binding.backToHomeBtn
        // share() lets every subscriber use one click subscription, so the doOnNext side effect
        // runs once per click.
        inputs.backToHomeBtnAction = RxUtils.adapt(
            ClickObservable(backToHomeBtn)
                .doOnNext(LambdaConsumer(ScreenActionLambda(this, 18), 17))
        ).share()

        // This stream has no side effect before reaching the view model.
        inputs.backRootAction = RxUtils.adapt(ClickObservable(binding.backBtn)).share()
        inputs.closeAction = RxUtils.adapt(
            ClickObservable(binding.closeIv).doOnNext(LambdaConsumer(AccountAssociationErrorTracker.Instance, 18))
        ).share()

        //hand each input action to the view model
        inputs.backToHomeBtnAction.subscribe { PopToHomeNavigation(viewModel).invoke(it) }
        inputs.backRootAction.subscribe { BackRootNavigation(viewModel).invoke(it) }
        // Each emission wraps viewModel in a new navigation object and invokes it with the click
        // value.
        inputs.closeAction.subscribe { CloseNavigation(viewModel).invoke(it) }
    }
}
