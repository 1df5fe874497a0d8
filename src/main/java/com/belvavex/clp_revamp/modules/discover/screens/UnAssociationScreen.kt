/*
 * Shows a screen for removing an account association, keyed by a reference id passed in its
 * fragment arguments. newInstance stores the id, onCreate reads it back and logs a page view, and
 * onCreateView inflates the layout and must set the binding before onViewCreated reads it.
 * onViewCreated fills in the texts, wires the button and help link, and subscribes to two streams
 * of the lazily resolved DiscoverMenuViewModel, handing both subscriptions to the screen's dispose
 * bag. The close bar action opens a leave-page alert rather than leaving at once.
 */
package com.belvavex.clp_revamp.modules.discover.screens

import analytics.event.PageViewEvent
import app.association.listeners.NoOpDialogAction
import app.association.listeners.UnAssociationHelpOpener
import app.association.listeners.UnAssociationHomeHandler
import app.association.listeners.UnAssociationSubmitHandler
import app.ui.binding.UnAssociationBinding
import app.profile.callbacks.ScreenActionLambda
import app.profile.callbacks.ScreenClickListener
import app.profile.SwitchConsumer
import com.belvavex.clp_revamp.modules.login.components.LeavePageAlertView
import app.ui.binding.ImageTextBinding2
import app.api.UserInfoService2
import app.rx.RxUtils
import app.account.link.DiscoverMenuViewModel
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import analytics.event.Tracking

class UnAssociationScreen : BaseScreen() {

    companion object {

        /**
         * The id goes into the arguments bundle under the same key onCreate reads, so it is still
         * there when the system recreates the fragment from its saved arguments.
         */
        fun newInstance(switchedAccountId: String): UnAssociationScreen {
            val frag = UnAssociationScreen()
            frag.arguments = Bundle().apply {
                putString("ASSOCIATION_REFERENCE_ID", switchedAccountId)
            }
            return frag
        }

    }

    /* Binding */
    private lateinit var binding: UnAssociationBinding

    /**
     * Resolved through RxUtils.koinOf with a null qualifier, only on first access.
     */
    private val userInfoService: UserInfoService2 by lazy {
        RxUtils.koinOf(this).get(UserInfoService2::class, null)
    }

    /**
     * Resolved the same way on first access, which here happens in onViewCreated when its streams
     * are subscribed.
     */
    val stateModel: DiscoverMenuViewModel by lazy {
        RxUtils.koinOf(this).get(DiscoverMenuViewModel::class, null)
    }

    /**
     * Stays empty when the arguments are null or hold no string under the key.
     */
    var associationReferenceId = ""

    override fun leftBarType(): LeftBarType {
        return LeftBarType.Back
    }

    override fun rightBarType(): RightBarType {
        return RightBarType.Close
    }

    /**
     * Lifecycle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null bundle skips the read instead of failing.
        arguments?.let {
            associationReferenceId = it.getString("ASSOCIATION_REFERENCE_ID") ?: ""
        }

        // Runs on every onCreate, so a recreated screen logs the page view again.
        Tracking.trackPage(
            PageViewEvent(
                "Nrp8Rv",
                "account_association_unassociate_account",
                "account_association",
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(2131558908, container, false)
        // Each required child view is checked in turn; the last checked id names the missing one
        var id = 2131362159
        if (ViewBindings.findChildViewById<View>(view, 2131362159) != null) {
            id = 2131363081
            val navHeader = ViewBindings.findChildViewById<NavHeaderComponent>(view, 2131363081)
            if (navHeader != null) {
                id = 2131363608
                val needHelp = ViewBindings.findChildViewById<ClpNeedHelpTextView>(view, 2131363608)
                if (needHelp != null) {
                    id = 2131363621
                    val button = ViewBindings.findChildViewById<Button>(view, 2131363621)
                    if (button != null) {
                        id = 2131363700
                        if (ViewBindings.findChildViewById<ImageView>(view, 2131363700) != null) {
                            id = 2131363701
                            if (ViewBindings.findChildViewById<TextView>(view, 2131363701) != null) {
                                id = 2131364451
                                val imageTextView = ViewBindings.findChildViewById<View>(view, 2131364451)
                                if (imageTextView != null) {
                                    val imageText = ImageTextBinding2.bind(imageTextView)
                                    id = 2131364863
                                    if (ViewBindings.findChildViewById<ImageView>(view, 2131364863) != null) {
                                        id = 2131364864
                                        if (ViewBindings.findChildViewById<TextView>(view, 2131364864) != null) {
                                            // The layout root must be a LinearLayout; any other
                                            // root type makes this cast throw ClassCastException.
                                            val root = view as LinearLayout
                                            // Only four of the found children, plus the root, are
                                            // kept in the binding; the other lookups only confirm
                                            // that those views exist.
                                            binding = UnAssociationBinding(root, navHeader, needHelp, button, imageText, 28)
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its readable resource name for the exception
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding was assigned in onCreateView, which runs before this, so the lateinit reads
        // below succeed.
        super.onViewCreated(view, savedInstanceState)

        (binding.imageText as ImageTextBinding2).labelText.text = LanguageStrings.string(2131755122)
        (binding.navHeader as NavHeaderComponent).bind(
            LanguageStrings.string(2131755125)
        )
        (binding.needHelp as ClpNeedHelpTextView).applyDefaultHyperLink { UnAssociationHelpOpener(this).invoke() }
        (binding.button as Button).setOnClickListener(ScreenClickListener(this, 3))

        val submitHandler = UnAssociationSubmitHandler(this)
        // Each didSubmit emission is passed through SwitchConsumer to the submit handler.
        val submitDisposable = stateModel.streams.didSubmit.subscribe(SwitchConsumer(submitHandler, 27))
        // Adding the disposable to the dispose bag ties the subscription's disposal to that bag.
        RxUtils.disposedBy(submitDisposable, getDisposeBag())

        val completeAction = ScreenActionLambda(this, 19)
        // Each didCompleteSubmit emission likewise goes to a screen action, and its disposable
        // joins the same bag.
        val completeDisposable = stateModel.streams.didCompleteSubmit.subscribe(SwitchConsumer(completeAction, 28))
        RxUtils.disposedBy(completeDisposable, getDisposeBag())
    }

    /**
     * Close asks for confirmation first: leaving runs UnAssociationHomeHandler with the dialog and
     * view, while staying uses NoOpDialogAction.ONE.
     */
    override fun rightBarAction(barType: RightBarType) {
        val alertView = LeavePageAlertView()
        val supportFragmentManager: FragmentManager = requireActivity().supportFragmentManager
        alertView.apply {
            setFragmentManager(supportFragmentManager)
            setLeaveAction { dialog, view -> UnAssociationHomeHandler(this@UnAssociationScreen).invoke(dialog, view) }
            setStayAction(NoOpDialogAction.ONE)
            // prepare runs only after the fragment manager and both actions are set, and show
            // comes last.
            prepare()
            show()
        }
    }

}
