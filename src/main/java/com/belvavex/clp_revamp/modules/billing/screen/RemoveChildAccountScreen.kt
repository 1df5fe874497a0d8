/*
 * Shows a form where the user enters child accounts to remove under a customer account, and
 * connects the list, the next button and resume events to an injected view model. The factory
 * packs the account and contact strings into the arguments, and onCreate unpacks them.
 * onCreateView inflates the layout and builds the binding, which onViewCreated and
 * bindChildAccounts both read, so neither can run before it. onViewCreated fills the labels, seeds
 * the list, binds the view model's input, then subscribes its back, next and result outputs into
 * the same dispose bag.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import app.billing.adapters.AccountAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.billing.binding.RemoveChildAccountBinding as PageVariantBinding
import app.billing.binding.StepsBinding
import app.billing.flow.AccountRequest
import app.billing.callbacks.LambdaConsumer
import app.billing.callbacks.NoOpDialogAction
import app.billing.callbacks.OnResumeFilter
import app.billing.callbacks.RemoveAccountPairMapper
import app.billing.callbacks.RemoveChildAccountButtonUpdater
import app.billing.callbacks.RemoveChildAccountDismissAction
import app.billing.callbacks.RemoveChildAccountHandler
import app.billing.callbacks.RemoveChildAccountHelpAction
import app.billing.callbacks.ScreenFunctionMapper
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.models.AddAccountModel
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent
import com.belvavex.clp_revamp.modules.login.components.LeavePageAlertView
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import app.analytics.ScreenActionLambda
import app.analytics.UiHelpers
import io.reactivex.rxkotlin.subscribeBy
import app.billing.binding.LoginLandingBinding
import app.billing.callbacks.BillingScreenClickListener as ScreenClickListener
import org.koin.android.ext.android.inject
import app.rx.RxUtils
import app.billing.flow.AccountFilterViewModel as ChildAccountRemovalViewModel

class RemoveChildAccountScreen : BaseScreen() {
    /**
     * Resolved lazily through the Koin inject delegate, so the lookup happens on first access in
     * onViewCreated.
     */
    private val viewModel: ChildAccountRemovalViewModel by inject()
    lateinit var binding: PageVariantBinding
    lateinit var childAccountAdapter: AccountAdapter
    /**
     * Stays empty when there are no arguments or the "ca" key is missing.
     */
    var customerAccount = ""
    /**
     * Null only when the fragment has no arguments; a missing key with arguments present becomes
     * an empty string.
     */
    var contactName: String? = null
    var contactPhone: String? = null
    private val maxLength = 45
    private val maxItems = 10
    /**
     * Number of blank rows seeded into the list in onViewCreated; with 1 the form opens with a
     * single empty entry.
     */
    private var childCount = 1
    /**
     * Copied into the adapter's pendingAccounts on every bindChildAccounts call, independent of
     * the accounts argument.
     */
    var childAccounts: List<AddAccountModel> = ArrayList()
    var isEditable = true

    companion object Factory {
        /**
         * Lives in the companion, so one list is shared by every instance, and any instance's
         * onDestroyView empties it for all.
         */
        val activeScreens = arrayListOf<Pair<Int, String>>()

        /**
         * Strings are Serializable, so values stored with putSerializable can be read back with
         * getString in onCreate under the same three keys.
         */
        fun newInstance(
            ca: String,
            contactName: String,
            contactPhone: String
        ): RemoveChildAccountScreen {
            return RemoveChildAccountScreen().apply {
                arguments = Bundle().apply {
                    putSerializable("ca", ca)
                    putSerializable("contactName", contactName)
                    putSerializable("contactPhone", contactPhone)
                }
            }
        }
    }

    override fun isShowSubTitle(): Boolean =
        true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If arguments is null, this block is skipped and every field keeps its declared default.
        arguments?.let {
            customerAccount = it.getString("ca") ?: ""
            contactName = it.getString("contactName") ?: ""
            contactPhone = it.getString("contactPhone") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false so the container is used only for layout params; the fragment
        // manager attaches the view.
        val view = inflater.inflate(2131558883, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var missingId = 2131361880
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131361880)
        if (recyclerView != null) {
            missingId = 2131361943
            val header = ViewBindings.findChildViewById<TextView>(view, 2131361943)
            if (header != null) {
                missingId = 2131362159
                // This view and the one at the later check are only required to exist; they are
                // not passed into the binding.
                if (ViewBindings.findChildViewById<View>(view, 2131362159) != null) {
                    missingId = 2131363024
                    val title = ViewBindings.findChildViewById<TextView>(view, 2131363024)
                    if (title != null) {
                        missingId = 2131363081
                        val navHeader = ViewBindings.findChildViewById<NavHeaderComponent>(view, 2131363081)
                        if (navHeader != null) {
                            missingId = 2131363608
                            val needHelp = ViewBindings.findChildViewById<ClpNeedHelpTextView>(view, 2131363608)
                            if (needHelp != null) {
                                missingId = 2131363621
                                val nextBtn = ViewBindings.findChildViewById<Button>(view, 2131363621)
                                if (nextBtn != null) {
                                    missingId = 2131364441
                                    if (ViewBindings.findChildViewById<TextView>(view, 2131364441) != null) {
                                        missingId = 2131365006
                                        val stepsView = ViewBindings.findChildViewById<View>(view, 2131365006)
                                        if (stepsView != null) {
                                            val steps = StepsBinding.bind(stepsView)
                                            // The cast assumes the layout root is a
                                            // NestedScrollView; any other root throws
                                            // ClassCastException here.
                                            val root = view as NestedScrollView
                                            binding = PageVariantBinding(
                                                root, recyclerView, header, title,
                                                navHeader, needHelp, nextBtn, steps, 14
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
        }
        // Reached only when a lookup above returned null; missingId then holds the id of the first
        // absent view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activeScreens.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.footerComponent as NavHeaderComponent).bind(LanguageStrings.label(2131759902))
        (binding.stepsComponent.firstNumberComponent as TextView).text = "1."
        (binding.stepsComponent.secondNumberComponent as TextView).text = "2."
        (binding.buttonComponent as ClpNeedHelpTextView).applyDefaultHyperLink(RemoveChildAccountHelpAction(this))
        // Each seeded entry is an AddAccountModel with two empty strings and false, repeated
        // childCount times.
        val initialAccounts: MutableList<AddAccountModel> = mutableListOf()
        repeat(childCount) {
            initialAccounts.add(
                AddAccountModel(
                    "",
                    "",
                    false
                )
            )
        }
        bindChildAccounts(initialAccounts)
        val input = ChildAccountRemovalViewModel.Input()
        // Emits only events passing OnResumeFilter, mapped by RemoveAccountPairMapper; share()
        // lets every subscriber in the view model use one upstream subscription.
        input.availableCaList = screenLifeCycle.events
            .filter { OnResumeFilter(it) }
            .map(RemoveAccountPairMapper(this))
            .share()
        val nextBtn = binding.nextBtn as Button
        // The cast only checks at runtime that the handler returned a Pair; its element types are
        // not checked.
        input.removeAccountClickNextBtn = UiHelpers.wrapButton(nextBtn, "nextBtn", nextBtn)
            .map { @Suppress("UNCHECKED_CAST") (RemoveChildAccountHandler(this, 0)(it) as Pair<Boolean, AccountRequest>) }
            .share()
        // The view model receives both streams and the dispose bag; each output below goes to a
        // RemoveChildAccountHandler built with a different integer.
        viewModel.bind(input, disposeBag)
        // Adding to disposeBag ties each subscription's disposal to the bag rather than leaving it
        // open.
        RxUtils.addTo(
            viewModel.output.backEvents.subscribe(LambdaConsumer(RemoveChildAccountHandler(this, 1), 0)),
            disposeBag
        )
        RxUtils.addTo(
            viewModel.output.nextEvents.subscribe(LambdaConsumer(RemoveChildAccountHandler(this, 2), 0)),
            disposeBag
        )
        RxUtils.addTo(
            viewModel.output.resultEvents.subscribe(LambdaConsumer(RemoveChildAccountHandler(this, 3), 0)),
            disposeBag
        )

        (binding.header as TextView).setOnClickListener(ScreenClickListener(this, 21))
    }

    override fun rightBarAction(barType: RightBarType) {
        // The alert is attached to the activity's fragment manager and given its confirm and
        // cancel actions before prepare and show run.
        val alertView: LeavePageAlertView = UiHelpers.newLeavePageAlert(barType, "barType")
        val supportFragmentManager: FragmentManager = requireActivity().supportFragmentManager
        alertView.attach(supportFragmentManager)
        // Confirming runs RemoveChildAccountDismissAction; cancelling gets
        // NoOpDialogAction.NO_OP_7.
        alertView.setOnConfirm(RemoveChildAccountDismissAction(this))
        alertView.setOnCancel(NoOpDialogAction.NO_OP_7)
        alertView.prepare()
        alertView.show()
    }

    override fun subTitle(): String = LanguageStrings.label(2131759900)

    /**
     * Builds a fresh adapter on every call, so listeners and lists never carry over from a
     * previous binding.
     */
    fun bindChildAccounts(accounts: List<AddAccountModel>) {
        (binding.recyclerView as RecyclerView).adapter = null
        childAccountAdapter = AccountAdapter()
        (binding.recyclerView as RecyclerView).adapter = childAccountAdapter
        childAccountAdapter.inputListener = RemoveChildAccountButtonUpdater(this)
        childAccountAdapter.loseFocusListener = ScreenActionLambda(this, 3)
        // toMutableList makes a new list, so adapter edits do not write into the caller's list.
        childAccountAdapter.accounts = accounts.toMutableList()
        childAccountAdapter.notifyDataSetChanged()
        childAccountAdapter.pendingAccounts = childAccounts.toMutableList()
    }
}
