/*
 * Drives a group-bill input form: a fragment that binds its layout by hand, prefills contact
 * details and account rows from the injected user service, and turns the submit button on only
 * when the form is complete. onCreateView must run first, because it sets the lateinit binding
 * that every other method reads. In onViewCreated, clicks on the submit button are mapped into a
 * request model and passed to the validation controller. The controller's success, error and
 * interrupt streams are routed back through GroupBillInputLambda, and all four subscriptions go
 * into the screen's dispose bag. validateInput, refreshFormState, clearAccountInfo and
 * showAccountError lead into updateSubmitEnabled and applyAccountErrors, which share the account
 * rows held by the account view's adapter.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import app.api.UserInfoService2
import app.billing.callbacks.GroupBillCaCallback
import app.billing.callbacks.GroupBillContactLandlineWatcher
import app.billing.callbacks.GroupBillContactMobileWatcher
import app.billing.callbacks.GroupBillContactNameWatcher
import app.billing.callbacks.GroupBillInputDialogHandler
import app.billing.callbacks.GroupBillInputHelpAction
import app.billing.callbacks.GroupBillInputLambda
import app.billing.callbacks.NoOpDialogAction
import app.billing.callbacks.RegisterEmailWatcher
import app.billing.callbacks.ScreenEventConsumer
import app.billing.callbacks.ScreenFunctionMapper
import app.billing.callbacks.SpinnerSelectionListener
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.components.AddChildAccountView
import com.belvavex.clp_revamp.modules.billing.components.AddEBillEmailView
import com.belvavex.clp_revamp.modules.billing.models.GroupBillNextRequestModel
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.utils.replace
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import com.skydoves.powerspinner.PowerSpinnerView
import app.billing.callbacks.GroupBillAccountListCallback as AccountListCallback
import app.ui.binding.ComponentHolder
import app.billing.binding.GroupBillContactBinding as ContactFormBinding
import app.ui.binding.ImageTextBinding2 as HeaderBinding
import app.billing.binding.GroupBillInputBinding as ScreenVariantBinding
import app.rx.RxUtils as Extensions
import org.koin.android.ext.android.inject
import com.belvavex.clp_revamp.modules.billing.screen.BillingEventHelpers as Outlines
import app.billing.flow.CaValidationViewModel as CaValidationController
import app.billing.flow.ConsumerDispatcher
import app.billing.flow.EmailListSubmitter as SubmitClickHandler
import app.billing.binding.RegisterEmailBinding as InputFieldBinding

class GroupBillInputScreen : BaseScreen() {
    /**
     * Validation controller that takes the submit clicks and whose output streams report success,
     * errors and interrupts; applyAccountErrors also uses it to turn error codes into messages.
     */
    val presenter: CaValidationController by inject()
    /**
     * Supplies the prefilled e-mail, first name and mobile number, and the group-bill request
     * whose account list sizes and fills the account rows.
     */
    val userInfo: UserInfoService2 by inject()
    /**
     * Set only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ScreenVariantBinding
    /**
     * Digit options for the digit spinner, taken from a string array after its first entry and
     * last two entries are dropped.
     */
    var spinnerItems: MutableList<String> = mutableListOf()
    /** The number-of-digits choice of the spinner (SpinnerSelectionListener kind 1). */
    var selectedBillDate = ""
    /**
     * Initial text and hint of the digit spinner, and the value caNumber falls back to while
     * selectedBillDate is empty, so with no pick caNumber is "2".
     */
    var defaultCode = "2"
    /**
     * Codes offered by both contact spinners; onViewCreated sets it to a single entry.
     */
    var countryCodes: ArrayList<String> = arrayListOf()
    /**
     * Read through areaCode; onViewCreated sets it to the first country code after the spinners
     * are filled.
     */
    var selectedCountryCode: String = ""

    /** The view model under the name the form callbacks use. */
    val viewModel get() = presenter

    /** The country code put before the contact numbers. */
    val areaCode get() = selectedCountryCode

    /** The cut-off date the form submits first (GroupBillNextModel.cutOffDate): the spinner's pick, else its default. */
    val caNumber get() = selectedBillDate.ifEmpty { defaultCode }

    /** A contact field changed: the submit button follows. */
    fun validateInput() = updateSubmitEnabled()

    /**
     * Another entry point into the submit-button check, with no other effect.
     */
    fun refreshFormState() = updateSubmitEnabled()

    /** An account row was emptied: its error goes and the button follows. */
    fun clearAccountInfo() = applyAccountErrors(Pair(com.belvavex.clp_revamp.modules.common.ErrorCode.EmptyError.code, ""))

    /**
     * Inflates the layout and builds the screen binding from its child views, including nested
     * groups for the contact form, e-mail field, extra input, digit spinner and header.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binds the layout's views, failing on the first missing required view
        val view = inflater.inflate(2131558814, container, false)
        val addAccountView = ViewBindings.findChildViewById<AddChildAccountView>(view, 2131361931)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361931))
        val eBillEmailView = ViewBindings.findChildViewById<AddEBillEmailView>(view, 2131361934)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361934))
        // Looked up only to require its presence; the result is not kept.
        ViewBindings.findChildViewById<View>(view, 2131362159)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362159))
        val btnSubmit = ViewBindings.findChildViewById<Button>(view, 2131362223)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362223))
        // The contact form's fields below are searched inside this root, not the whole layout.
        val contactFormRoot = ViewBindings.findChildViewById<View>(view, 2131362509)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362509))
        val contactLandline = ViewBindings.findChildViewById<EditText>(contactFormRoot, 2131362452)
            ?: throw NullPointerException("Missing required view with ID: " + contactFormRoot.resources.getResourceName(2131362452))
        val contactLandlineLabel = ViewBindings.findChildViewById<TextView>(contactFormRoot, 2131362453)
            ?: throw NullPointerException("Missing required view with ID: " + contactFormRoot.resources.getResourceName(2131362453))
        val contactMobile = ViewBindings.findChildViewById<EditText>(contactFormRoot, 2131362455)
            ?: throw NullPointerException("Missing required view with ID: " + contactFormRoot.resources.getResourceName(2131362455))
        val contactMobileLabel = ViewBindings.findChildViewById<TextView>(contactFormRoot, 2131362457)
            ?: throw NullPointerException("Missing required view with ID: " + contactFormRoot.resources.getResourceName(2131362457))
        val contactPerson = ViewBindings.findChildViewById<EditText>(contactFormRoot, 2131362465)
            ?: throw NullPointerException("Missing required view with ID: " + contactFormRoot.resources.getResourceName(2131362465))
        val contactPersonLabel = ViewBindings.findChildViewById<TextView>(contactFormRoot, 2131362471)
            ?: throw NullPointerException("Missing required view with ID: " + contactFormRoot.resources.getResourceName(2131362471))
        val mobileCodeSpinner = ViewBindings.findChildViewById<PowerSpinnerView>(contactFormRoot, 2131363288)
            ?: throw NullPointerException("Missing required view with ID: " + contactFormRoot.resources.getResourceName(2131363288))
        val landlineCodeSpinner = ViewBindings.findChildViewById<PowerSpinnerView>(contactFormRoot, 2131363520)
            ?: throw NullPointerException("Missing required view with ID: " + contactFormRoot.resources.getResourceName(2131363520))
        // onViewCreated reads this binding's footer as the name field, field as mobile, input as
        // landline, and action and spinner as the two code spinners. The cast throws
        // ClassCastException if the root is not a LinearLayoutCompat.
        val contactForm = ContactFormBinding(
            contactFormRoot as LinearLayoutCompat,
            contactLandline,
            contactLandlineLabel,
            contactMobile,
            contactMobileLabel,
            contactPerson,
            contactPersonLabel,
            mobileCodeSpinner,
            landlineCodeSpinner
        )
        val registerEmailRoot = ViewBindings.findChildViewById<View>(view, 2131362541)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362541))
        val registerEmail = ViewBindings.findChildViewById<EditText>(registerEmailRoot, 2131364009)
            ?: throw NullPointerException("Missing required view with ID: " + registerEmailRoot.resources.getResourceName(2131364009))
        val registerEmailLabel = ViewBindings.findChildViewById<TextView>(registerEmailRoot, 2131364756)
            ?: throw NullPointerException("Missing required view with ID: " + registerEmailRoot.resources.getResourceName(2131364756))
        // Wraps the e-mail field; onViewCreated reads its emailInput to attach a watcher and
        // prefill the address.
        val registerEmailForm = InputFieldBinding(
            registerEmailRoot as LinearLayoutCompat,
            registerEmail,
            registerEmailLabel,
            23
        )
        // Checked for presence only, like the other lookups whose results are dropped.
        ViewBindings.findChildViewById<ImageView>(view, 2131363267)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363267))
        val needHelpView = ViewBindings.findChildViewById<ClpNeedHelpTextView>(view, 2131363608)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363608))
        ViewBindings.findChildViewById<TextView>(view, 2131363655)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363655))
        val extraInputRoot = ViewBindings.findChildViewById<View>(view, 2131364022)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364022))
        val extraInput = ViewBindings.findChildViewById<EditText>(extraInputRoot, 2131364025)
            ?: throw NullPointerException("Missing required view with ID: " + extraInputRoot.resources.getResourceName(2131364025))
        val extraInputHolder = ComponentHolder(3, extraInputRoot as LinearLayoutCompat, extraInput)
        val digitSpinnerRoot = ViewBindings.findChildViewById<View>(view, 2131364164)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364164))
        val digitSpinner = ViewBindings.findChildViewById<PowerSpinnerView>(digitSpinnerRoot, 2131363867)
            ?: throw NullPointerException("Missing required view with ID: " + digitSpinnerRoot.resources.getResourceName(2131363867))
        // onViewCreated reads this holder's state as the digit spinner, through
        // binding.seventhView.
        val digitSpinnerHolder = ComponentHolder(4, digitSpinnerRoot as LinearLayoutCompat, digitSpinner)
        val headerRoot = ViewBindings.findChildViewById<View>(view, 2131364451)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364451))
        // Read back later as binding.eighthView to set the header label.
        val header = HeaderBinding.bind(headerRoot)
        val titleView = ViewBindings.findChildViewById<TextView>(view, 2131364796)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364796))
        // Throws ClassCastException unless the inflated root is a LinearLayout.
        val root = view as LinearLayout
        binding = ScreenVariantBinding(
            root,
            addAccountView,
            eBillEmailView,
            btnSubmit,
            contactForm,
            registerEmailForm,
            needHelpView,
            extraInputHolder,
            digitSpinnerHolder,
            header,
            titleView
        )
        // The returned view is the binding's root, so the fragment's view and binding.root are the
        // same object.
        return root
    }

    /**
     * Sets texts and spinners, attaches watchers and the submit stream, then prefills from
     * userInfo and sets the button state once at the end.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.eighthView as HeaderBinding).labelText.text = LanguageStrings.text(R.string.billing_group_inputeaccount_header)
        // Shows the a, c and b box titles in that order, separated by blank lines.
        binding.titleView.text = "${LanguageStrings.text(R.string.billing_group_inputeaccount_aco_a_input_box_title)}\n\n${LanguageStrings.text(R.string.billing_group_inputeaccount_aco_c_input_box_title)}\n\n${LanguageStrings.text(R.string.billing_group_inputeaccount_aco_b_input_box_title)}"

        spinnerItems =
            resources.getStringArray(R.array.billing_group_inputeaccount_aco_a_number_of_digits)
                .toMutableList()
        // With fewer than three entries, one of these removeAt calls throws
        // IndexOutOfBoundsException. Example: entries A, B, C, D, E leave B and C.
        spinnerItems.removeAt(0)
        spinnerItems.removeAt(spinnerItems.lastIndex)
        spinnerItems.removeAt(spinnerItems.lastIndex)

        ((binding.seventhView as ComponentHolder).state as PowerSpinnerView).setItems(spinnerItems)
        ((binding.seventhView as ComponentHolder).state as PowerSpinnerView).setText(defaultCode)
        ((binding.seventhView as ComponentHolder).state as PowerSpinnerView).setHint(defaultCode)

        ((binding.seventhView as ComponentHolder).state as PowerSpinnerView).lifecycleOwner = viewLifecycleOwner
        ((binding.seventhView as ComponentHolder).state as PowerSpinnerView).setOnSpinnerItemSelectedListener(
            SpinnerSelectionListener(this, 1)
        )

        // Both contact spinners offer only this code, and selectedCountryCode takes it as well.
        countryCodes = arrayListOf("+852")

        ((binding.detailView as ContactFormBinding).action as PowerSpinnerView).setItems(countryCodes)
        ((binding.detailView as ContactFormBinding).action as PowerSpinnerView).setText(countryCodes[0])
        ((binding.detailView as ContactFormBinding).action as PowerSpinnerView).lifecycleOwner = viewLifecycleOwner

        ((binding.detailView as ContactFormBinding).spinner as PowerSpinnerView).setItems(countryCodes)
        ((binding.detailView as ContactFormBinding).spinner as PowerSpinnerView).setText(countryCodes[0])
        ((binding.detailView as ContactFormBinding).spinner as PowerSpinnerView).lifecycleOwner = viewLifecycleOwner

        (binding.fifthView as ClpNeedHelpTextView).applyDefaultHyperLink(GroupBillInputHelpAction(this))
        // Set after the spinners are filled, so areaCode matches the text they show.
        selectedCountryCode = countryCodes[0]

        (binding.firstView as AddChildAccountView).setCurrentAccountCount(0)
        val addAccountView = binding.firstView as AddChildAccountView
        // A null account list counts as zero accounts.
        val accountCount = userInfo.groupBillRequest.customerAcctList?.size ?: 0
        // Whole pages of ten rows, enough for all prefilled accounts
        val pageCount = if (accountCount == 0) 1 else (accountCount + 9) / 10
        // With 23 prefilled accounts, pageCount is (23 + 9) / 10 = 3, so 30 rows are requested;
        // with none, 10 rows are requested.
        addAccountView.setHeaderAndItems(
            LanguageStrings.text(R.string.billing_group_inputeaccount_account_title),
            LanguageStrings.text(R.string.billing_group_inputeaccount_aco_a_input_box_number),
            LanguageStrings.text(R.string.add_child_account_add_more),
            pageCount * 10,
            GroupBillInputLambda(this, 0)
        )

        ((binding.fourthView as InputFieldBinding).emailInput as EditText).addTextChangedListener(RegisterEmailWatcher(this))

        ((binding.detailView as ContactFormBinding).footer as EditText).addTextChangedListener(GroupBillContactNameWatcher(this))

        ((binding.detailView as ContactFormBinding).field as EditText).addTextChangedListener(GroupBillContactMobileWatcher(this))

        ((binding.detailView as ContactFormBinding).input as EditText).addTextChangedListener(GroupBillContactLandlineWatcher(this))

        (binding.firstView as AddChildAccountView).setListener(GroupBillCaCallback(this, 0), true)

        // Only clickNextBtnAction of the controller input is set here.
        val input = CaValidationController.Input()
        val btnSubmit = binding.thirdView as Button
        // Each click is mapped through GroupBillInputLambda kind 1 into a model, and share lets
        // subscribers use one click source. The cast to Observable<GroupBillNextModel> is not
        // checked at runtime because of type erasure.
        input.clickNextBtnAction = Outlines.clicks(btnSubmit, "btnSubmit", btnSubmit)
            .map(ScreenFunctionMapper(GroupBillInputLambda(this, 1), 8))
            .share() as io.reactivex.Observable<app.billing.flow.GroupBillNextModel>

        // The same bag collects all four subscriptions, so disposing it stops submit handling and
        // event delivery together.
        val disposeBag = getDisposeBag()
        val submitHandler = SubmitClickHandler(presenter, disposeBag)
        Extensions.addTo(
            input.clickNextBtnAction.subscribe(ConsumerDispatcher(submitHandler, 18)), disposeBag
        )

        // Success, error and interrupt events reach GroupBillInputLambda with kinds 2, 3 and 4
        // respectively.
        Extensions.addTo(
            presenter.output.clickSubmitSuccessEvents.subscribe(ScreenEventConsumer(GroupBillInputLambda(this, 2), 21)),
            getDisposeBag()
        )
        Extensions.addTo(
            presenter.output.clickSubmitErrorEvents.subscribe(ScreenEventConsumer(GroupBillInputLambda(this, 3), 22)),
            getDisposeBag()
        )
        Extensions.addTo(
            presenter.output.clearInterruptEvents.subscribe(ScreenEventConsumer(GroupBillInputLambda(this, 4), 23)),
            getDisposeBag()
        )

        // Called before email() is read for both the e-mail field and the e-bill view.
        userInfo.refresh()
        ((binding.fourthView as InputFieldBinding).emailInput as EditText).setText(userInfo.email())
        (binding.secondView as AddEBillEmailView).setData(userInfo.email())

        ((binding.detailView as ContactFormBinding).footer as EditText).setText(userInfo.profile?.firstName.orEmpty())

        // The mobile number is loaded before phone() is read, and the "+852" prefix is stripped,
        // so "+85212345678" becomes "12345678".
        userInfo.loadMobile()
        ((binding.detailView as ContactFormBinding).field as EditText).setText(userInfo.phone().replace("+852", ""))

        // A null or empty list skips the prefill. Account i goes into row i, so the adapter must
        // hold at least as many rows as there are accounts or the indexing throws; the row count
        // requested above is sized for that.
        userInfo.groupBillRequest.customerAcctList?.takeIf { it.isNotEmpty() }?.let { accounts ->
            val currentList = (binding.firstView as AddChildAccountView).adapter.accounts
            accounts.forEachIndexed { index, acct -> currentList[index].accountNumber = acct }
            (binding.firstView as AddChildAccountView).setAccountList(
                currentList,
                true,
                AccountListCallback(7, accounts, this)
            )
        }
        // Sets the initial button state from the prefilled values.
        updateSubmitEnabled()
    }

    /**
     * Back sits on the left and Close on the right; Close leads to the leave-page alert in
     * rightBarAction.
     */
    override fun leftBarType(): LeftBarType {
        return LeftBarType.Back
    }

    override fun rightBarType(): RightBarType {
        return RightBarType.Close
    }

    /**
     * Asks before leaving: Leave runs GroupBillInputDialogHandler and Stay does nothing. The alert
     * is fully configured, then prepared, then shown.
     */
    override fun rightBarAction(barType: RightBarType) {
        val alert = Outlines.newLeavePageAlert(barType, "barType")
        alert.setFragmentManager(requireActivity().supportFragmentManager)
        alert.setLeaveAction(GroupBillInputDialogHandler(this))
        alert.setStayAction(NoOpDialogAction.INSTANCE)
        alert.prepare()
        alert.show()
    }

    /**
     * Enables the button only when the name and mobile fields are non-empty, rows 0 to 4 all have
     * a number and no error, and no row has an error message. Example: five valid rows plus an
     * error on row 8 leave it disabled. Landline and e-mail are not checked.
     */
    fun updateSubmitEnabled() {
        val hasContactInfo =
            ((binding.detailView as ContactFormBinding).footer as EditText).text.isNotEmpty() &&
                ((binding.detailView as ContactFormBinding).field as EditText).text.isNotEmpty()
        var enabled = false
        if (hasContactInfo) {
            // slice(0..4) throws IndexOutOfBoundsException if the adapter holds fewer than five
            // rows.
            val page = (binding.firstView as AddChildAccountView).adapter.accounts.slice(0..4)
            val cntError =
                page.count { it.accountNumber.isEmpty() || it.errorMsg.isNotEmpty() }
            val anyError =
                (binding.firstView as AddChildAccountView).adapter.accounts.count { it.errorMsg.isNotEmpty() } > 0
            enabled = cntError == 0 && !anyError
        }
        (binding.thirdView as Button).isEnabled = enabled
    }

    /**
     * error.first is a code and error.second an account number. Rows with that number take the
     * code; then every non-empty number gets its message again, duplicates handled first. The list
     * is then pushed back to the view and the button is rechecked.
     */
    fun applyAccountErrors(error: Pair<String, String>) {
        val accounts = (binding.firstView as AddChildAccountView).adapter.accounts
        accounts.filter { it.accountNumber == error.second }
            .forEach { account ->
                account.errorCode = error.first
                // Only an empty number clears the message, which is how clearAccountInfo resets
                // emptied rows, giving them the empty-error code.
                if (error.second.isEmpty()) account.errorMsg = ""
            }
        // Example with numbers "111", "222", "111": both "111" rows get the duplicate text and
        // afterInput, then the first row's text is replaced by errorMessageFor its code. "222"
        // gets errorMessageFor its code, or "0" if it has none.
        accounts.filter { it.accountNumber.isNotEmpty() }.groupBy { it.accountNumber }
            .forEach { (number, grouped) ->
                if (grouped.size > 1) {
                    // Every copy is marked as duplicate; the first one keeps its own error
                    val first = grouped.first()
                    grouped.forEach {
                        it.errorMsg =
                            LanguageStrings.text(R.string.error_c_duplicate_account)
                        it.afterInput = true
                    }
                    // This must follow the loop above, or the duplicate text would overwrite it.
                    first.errorMsg =
                        presenter.errorMessageFor(first.errorCode ?: "0")
                    first.afterInput = true
                } else {
                    // A number that appears once gets the message for its own code, or for "0"
                    // when it has none. Rows with an empty number were filtered out above;
                    // their messages are cleared when the pair's account number is empty.
                    accounts.filter { it.accountNumber == number }.forEach { account ->
                        account.errorMsg =
                            presenter.errorMessageFor(account.errorCode ?: "0")
                    }
                }
            }
        (binding.firstView as AddChildAccountView).setAccountList(accounts, true, GroupBillCaCallback(this, 1))
        // Rechecked because the button depends on the messages just set.
        updateSubmitEnabled()
    }

    companion object {
        /** An account check failed (code, account number): the rows of that account show it. */
        fun showAccountError(screen: GroupBillInputScreen, error: Pair<String, String>) = screen.applyAccountErrors(error)

        /**
         * Gives the new screen a fresh GroupBillNextRequestModel; onViewCreated later reads its
         * customerAcctList to size and fill the account rows.
         */
        fun newInstance(): GroupBillInputScreen {
            val screen = GroupBillInputScreen()
            screen.userInfo.groupBillRequest = GroupBillNextRequestModel()
            return screen
        }
    }
}
