/*
 * Runs a screen for adding child accounts: it reads a "ca" argument, binds its layout by hand,
 * fills the name and mobile fields from the user profile, and connects a view model. Resume
 * lifecycle events feed the view model's available-account stream. Next-button clicks, mapped to
 * AccountRequest, feed its click stream. Its result and failure outputs go to
 * AddChildAccountMultiHandler instances. Text watchers and the panel listener are attached last.
 * updateSubmitButtonState gates the next button on the two text fields and on the panel's rows.
 * Leaving through the bar action first asks for confirmation in an alert.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import bindings.StepsBinding
import app.billing.callbacks.AddChildAccountCallback
import app.billing.callbacks.AddChildAccountDismissAction
import app.billing.callbacks.AddChildAccountHelpAction
import app.billing.callbacks.AddChildAccountLifecycleMapper
import app.billing.callbacks.AddChildAccountMultiHandler
import app.billing.callbacks.AddChildAccountNameWatcher
import callbacks.MobileSpinnerWatcher
import app.billing.callbacks.MobileTextWatcher
import app.billing.callbacks.NoOpDialogAction
import callbacks.RemarkTextWatcher
import app.billing.callbacks.ResumeLifecycleFilter
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.components.AddChildAccountView
import com.belvavex.clp_revamp.modules.billing.models.AddAccountModel
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent
import com.belvavex.clp_revamp.modules.common.utils.isGroupBillContractPerson
import com.belvavex.clp_revamp.modules.common.utils.isValidMobile
import com.belvavex.clp_revamp.modules.common.utils.replace
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import com.skydoves.powerspinner.PowerSpinnerView
import databinding.ContactFormBinding
import app.billing.binding.AddChildAccountBinding as PageVariantBinding
import databinding.RemarkInputBinding
import com.belvavex.clp_revamp.modules.billing.screen.BillingEventHelpers as ViewExtensions
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject
import app.api.UserInfoService2
import app.rx.RxUtils
import app.billing.flow.AccountFilterViewModel
import app.billing.flow.AccountRequest
import app.billing.callbacks.isValid
import app.billing.adapters.items

class AddChildAccountScreen : BaseScreen() {
    /**
     * Both services come from the Koin `inject()` delegate, so each is resolved lazily on first
     * access, not when the screen is constructed.
     */
    val viewModel: AccountFilterViewModel by inject()
    val profileModel: UserInfoService2 by inject()

    /**
     * Set in onViewCreated from the pre-filled name; the screen's own button logic does not read
     * it.
     */
    var isNameValid = false
    /**
     * When true, updateSubmitButtonState hides the header footer text; it does not enable the
     * button by itself.
     */
    var isMobileValid = false

    override fun isShowSubTitle(): Boolean = true
    override fun subTitle(): String = LanguageStrings.getString(2131755174)

    /**
     * Recomputed from the panel's adapter items on every updateSubmitButtonState call.
     */
    var hasAccounts = false
    /**
     * Stays empty when the screen has no arguments or the "ca" key is absent.
     */
    var caNumber: String = ""
    var remark: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // newInstance stores a String under "ca" with putSerializable; since the stored object is
        // a String, getString returns it here.
        arguments?.let {
            caNumber = it.getString("ca").orEmpty()
        }
    }

    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PageVariantBinding
    /**
     * Looks up each required child in a fixed order, nesting one check per view; the first missing
     * view ends the nesting and falls through to a throw naming it. Some ids are only checked for
     * presence and are not kept in the binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558724, container, false)
        // Always holds the id of the most recent top-level lookup, so the throw after a failed
        // check reports exactly the view that was missing.
        var id = 2131361931
        val panelView = ViewBindings.findChildViewById<AddChildAccountView>(view, id)
        if (panelView != null) {
            id = 2131362159
            if (ViewBindings.findChildViewById<View>(view, id) != null) {
                id = 2131362447
                val headerRoot = ViewBindings.findChildViewById<View>(view, id)
                if (headerRoot != null) {
                    val headerView = ContactFormBinding.bind(headerRoot)
                    id = 2131363081
                    val bodyView = ViewBindings.findChildViewById<NavHeaderComponent>(view, id)
                    if (bodyView != null) {
                        id = 2131363370
                        if (ViewBindings.findChildViewById<View>(view, id) != null) {
                            id = 2131363477
                            val footerRoot = ViewBindings.findChildViewById<View>(view, id)
                            if (footerRoot != null) {
                                // These three ids are looked up inside footerRoot, not the page
                                // root, so a miss is reported through footerRoot's resources at
                                // the throw after this block.
                                var footerId = 2131364018
                                if (ViewBindings.findChildViewById<TextView>(footerRoot, footerId) != null) {
                                    footerId = 2131364019
                                    val state = ViewBindings.findChildViewById<EditText>(footerRoot, footerId)
                                    if (state != null) {
                                        footerId = 2131364021
                                        if (ViewBindings.findChildViewById<TextView>(footerRoot, footerId) != null) {
                                            // Only the EditText and the ConstraintLayout root are
                                            // kept; the two TextViews above are checked for
                                            // existence and then dropped.
                                            val footerView = RemarkInputBinding(1, footerRoot as ConstraintLayout, state)
                                            id = 2131363608
                                            val buttonView = ViewBindings.findChildViewById<ClpNeedHelpTextView>(view, id)
                                            if (buttonView != null) {
                                                id = 2131363621
                                                val actionView = ViewBindings.findChildViewById<Button>(view, id)
                                                if (actionView != null) {
                                                    id = 2131365006
                                                    val contentRoot = ViewBindings.findChildViewById<View>(view, id)
                                                    if (contentRoot != null) {
                                                        val contentView = StepsBinding.bind(contentRoot)
                                                        // The layout's root must be a LinearLayout or this
                                                        // cast throws ClassCastException.
                                                        val root = view as LinearLayout
                                                        binding = PageVariantBinding(root, panelView, headerView,
                                                                bodyView, footerView, buttonView, actionView, contentView, 4)
                                                        return root
                                                    }
                                                }
                                            }
                                            // Reached when buttonView, actionView or contentRoot
                                            // is missing; `id` then holds whichever of those three
                                            // failed.
                                            throw NullPointerException("Missing required view with ID: " +
                                                    view.resources.getResourceName(id))
                                        }
                                    }
                                }
                                // Reached only when a footer child is missing; a later miss throws
                                // at the earlier statement and never gets here.
                                throw NullPointerException("Missing required view with ID: " +
                                        footerRoot.resources.getResourceName(footerId))
                            }
                        }
                    }
                }
            }
        }
        // Reached when any top-level view before footerRoot, or footerRoot itself, is missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    var accounts: List<Any?> = ArrayList()

    /** The account rows after an edit: kept, and the next button follows them. */
    fun handleMainThread(list: Any?) {
        // The cast checks only that the value is a List; element types are not checked here. Any
        // other value throws ClassCastException.
        accounts = list as List<AddAccountModel>
        updateSubmitButtonState()
    }

    /**
     * Needs `binding` from onCreateView. The fields are filled before any watcher is attached, so
     * the setText calls below do not reach the watchers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.bodyView as NavHeaderComponent).bind(LanguageStrings.getString(2131755178))
        (binding.buttonView as ClpNeedHelpTextView).applyDefaultHyperLink(AddChildAccountHelpAction(this))
        ((binding.contentView as StepsBinding).stepOneNumber as TextView).text = "1."
        ((binding.contentView as StepsBinding).stepOneText as TextView).text = LanguageStrings.getString(2131755172)
        ((binding.contentView as StepsBinding).stepTwoNumber as TextView).text = "2."
        ((binding.contentView as StepsBinding).stepTwoText as TextView).text = LanguageStrings.getString(2131755173)

        ((binding.headerView as ContactFormBinding).input as EditText).hint = ""
        ((binding.headerView as ContactFormBinding).field as EditText).hint = ""

        // A null profile or first name gives "", and the `&&` below then leaves isNameValid false
        // without running the validator.
        firstName = profileModel.profile?.firstName.orEmpty()
        ((binding.headerView as ContactFormBinding).input as EditText).setText(firstName)
        // Validation runs on the trimmed name, while the field keeps the untrimmed text set just
        // above.
        isNameValid = firstName.isNotEmpty() && firstName.trim().isGroupBillContractPerson().isValid()

        mobileNumber = profileModel.getPhoneNumber().replace("+852", "")
        ((binding.headerView as ContactFormBinding).field as EditText).setText(mobileNumber)
        // Whether this is true decides if the first updateSubmitButtonState call hides the header
        // footer text.
        isMobileValid = mobileNumber.isValidMobile().isValid()

        // `list` is the same object as countryCodes, so this add changes the field. countryCodes
        // is cleared first, so list[0] is "+852" each time, and it becomes the spinner's hint,
        // text and selectedCountryCode.
        val list = countryCodes
        list.clear()
        list.add("+852")

        ((binding.headerView as ContactFormBinding).spinner as PowerSpinnerView).setItems(list)
        ((binding.headerView as ContactFormBinding).spinner as PowerSpinnerView).hint = list[0]
        ((binding.headerView as ContactFormBinding).spinner as PowerSpinnerView).text = list[0]
        ((binding.headerView as ContactFormBinding).spinner as PowerSpinnerView).setLifecycleOwner(viewLifecycleOwner)

        selectedCountryCode = ((binding.headerView as ContactFormBinding).spinner as PowerSpinnerView).text.toString()

        (binding.panelView as AddChildAccountView).setHeaderAndItems(
                LanguageStrings.getString(2131755180),
                LanguageStrings.getString(2131755181),
                LanguageStrings.getString(2131755164),
                1,
                AddChildAccountMultiHandler(this, 3)
        )

        ((binding.headerView as ContactFormBinding).subtitle as TextView).text = LanguageStrings.getString(2131755168)
        ((binding.headerView as ContactFormBinding).title as TextView).text = LanguageStrings.getString(2131757865)
        ((binding.headerView as ContactFormBinding).action as TextView).text = LanguageStrings.getString(2131755169)
        ((binding.headerView as ContactFormBinding).footer as TextView).text = LanguageStrings.getString(2131757869)

        // Runs after the fields and the panel are set, so the button's starting state reflects the
        // pre-filled name, mobile number and any existing rows.
        updateSubmitButtonState()

        (binding.panelView as AddChildAccountView).setListener(AddChildAccountCallback(this, 0), false)

        val input = AccountFilterViewModel.Input()
        val lifecycleMapper = AddChildAccountLifecycleMapper(this)
        // Only events that pass ResumeLifecycleFilter reach the mapper. share() lets every
        // subscriber inside the view model use one upstream subscription.
        input.availableCaList = screenLifeCycle.events
                .filter { ResumeLifecycleFilter.INSTANCE.invoke(it) as Boolean }
                .map { lifecycleMapper(it) }
                .share()

        val actionView = binding.actionView as Button
        // "nextBtn" is passed with the button to the click helper.
        val loginBtnClick = ViewExtensions.clicks(actionView, "nextBtn", actionView)
        val nextHandler = AddChildAccountMultiHandler(this, 0)
        // The handler's result must be an AccountRequest, or the cast throws inside the stream.
        input.clickNextBtn = loginBtnClick.map { nextHandler(it) as AccountRequest }.share()
        // Both input streams must be assigned before bind receives `input`. The subscriptions bind
        // creates are tied to disposeBag.
        viewModel.bind(input, disposeBag)

        // Result and failure subscriptions are added to disposeBag, so they end with that bag
        // rather than being disposed individually.
        RxUtils.addTo(viewModel.output.result.subscribeBy(onNext = AddChildAccountMultiHandler(this, 1)), disposeBag)

        RxUtils.addTo(viewModel.output.failure.subscribeBy(onNext = AddChildAccountMultiHandler(this, 2)), disposeBag)

        ((binding.headerView as ContactFormBinding).input as EditText).addTextChangedListener(AddChildAccountNameWatcher(this))
        ((binding.headerView as ContactFormBinding).spinner as PowerSpinnerView).addTextChangedListener(MobileSpinnerWatcher(this))
        ((binding.headerView as ContactFormBinding).field as EditText).addTextChangedListener(MobileTextWatcher(this))
        ((binding.footerView as RemarkInputBinding).state as EditText).addTextChangedListener(RemarkTextWatcher(this))
    }

    var firstName = ""

    var mobileNumber: String = ""

    var selectedCountryCode: String = ""

    val countryCodes = ArrayList<String>()

    fun updateSubmitButtonState() {
        // Every adapter item is cast to AddAccountModel. For example, account numbers ["", "123"]
        // give true, and ["", ""] give false.
        hasAccounts = (binding.panelView as AddChildAccountView).adapter.items
                .filter { (it as AddAccountModel).accountNumber.isNotEmpty() }.isNotEmpty()

        // The footer is only ever hidden here, never shown again.
        if (isMobileValid) {
            ((binding.headerView as ContactFormBinding).footer as TextView).isVisible = false
        }

        (binding.actionView as Button).isEnabled = (((binding.headerView as ContactFormBinding).input as EditText).text.isNotEmpty()
                && ((binding.headerView as ContactFormBinding).field as EditText).text.isNotEmpty()
                && hasAccounts)
    }

    override fun rightBarAction(barType: RightBarType) {
        // "barType" is passed along with the bar type to build the leave-page alert.
        val alertView = ViewExtensions.newLeavePageAlert(barType, "barType")
        val supportFragmentManager = requireActivity().supportFragmentManager
        // The fragment manager and both callbacks are set before build(), and build() runs before
        // show(). Confirming runs AddChildAccountDismissAction; cancelling runs a no-op.
        alertView.withFragmentManager(supportFragmentManager)
        alertView.setOnConfirm(AddChildAccountDismissAction(this))
        alertView.setOnCancel(NoOpDialogAction.INSTANCE)
        alertView.build()
        alertView.show()
    }

    companion object {
        /**
         * Puts `ca` under the same "ca" key that onCreate reads back into caNumber.
         */
        fun newInstance(ca: String): AddChildAccountScreen {
            return AddChildAccountScreen().apply {
                val args = Bundle()
                args.putSerializable("ca", ca)
                arguments = args
            }
        }
    }
}
