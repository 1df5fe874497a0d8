/*
 * Shows a screen where the user picks a preferred bill date from a dropdown and submits it through
 * a shared TransactionHistoryViewModel. The lifecycle callbacks must run in order: onCreate reads
 * the CA number from the arguments, onCreateView inflates the layout and builds the binding by
 * hand, and onViewCreated wires texts, listeners, the submit stream, the dropdown and the
 * view-state subscription. Both Rx subscriptions go into the disposable bag from getDisposeBag. An
 * error code routed to screenErrorHandler can reveal an inline message, and the close bar asks the
 * user before leaving.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import app.rx.rootScope
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.analytics.UiHelpers
import app.billing.callbacks.ChangeBillDateActions
import app.billing.callbacks.ChangeBillDateHelpAction
import app.billing.callbacks.ChangePreferredBillDateRouterAction
import app.billing.flow.ConsumerDispatcher as DismissAction
import app.billing.callbacks.NoOpDialogAction
import app.billing.flow.TypedMapper as PositiveButtonAction
import app.billing.callbacks.SpinnerSelectionListener
import app.billing.flow.BillDateClickHandler
import app.billing.flow.TransactionHistoryViewModel
import app.billing.callbacks.BillDateDropdownClick as ActionClickListener
import app.listeners.CheckedChangeListener
import app.ui.binding.ImageTextBinding2
import app.billing.binding.ChangePreferredBillDateBinding as TenVariantBinding
import analytics.event.PageViewEvent
import app.rx.RxUtils
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import com.skydoves.powerspinner.PowerSpinnerView
import io.reactivex.rxkotlin.subscribeBy
import analytics.event.Tracking

class ChangePreferredBillDateScreen: BaseScreen() {
    /**
     * Starts empty and is replaced in onViewCreated by the string-array items that the dropdown
     * shows.
     */
    var billDates: List<String> = mutableListOf()
    /**
     * The dropdown shows this as both its hint and its text when the view is created.
     */
    var selectedBillDate = "1"
    /**
     * Stays an empty string if no arguments are set or the key is absent.
     */
    var caNumber = ""
    /**
     * Resolved from the Koin root scope on first access, which happens when subscribeButtonEvents
     * builds the click handler. A bound object of another type would throw on the cast.
     */
    val viewModel: TransactionHistoryViewModel by lazy {
        RxUtils.getKoin(this).rootScope.get(TransactionHistoryViewModel::class, null) as TransactionHistoryViewModel
    }
    companion object {
        private const val CA_NUMBER = "CaNumber"
        private const val BILL_DATE = "billDate"

        /**
         * Both values are put into the arguments, but onCreate reads back only the CA number.
         */
        fun newInstance(ca: String, billDate: String): ChangePreferredBillDateScreen {
            val fragment = ChangePreferredBillDateScreen()
            val args = Bundle()
            args.putString(CA_NUMBER, ca)
            args.putString(BILL_DATE, billDate)
            fragment.arguments = args
            return fragment
        }
    }

    override fun leftBarType(): LeftBarType {
        return LeftBarType.Back
    }
    override fun rightBarType(): RightBarType {
        return RightBarType.Close
    }
    /**
     * Assigned only in onCreateView, so any access before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TenVariantBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            caNumber = it.getString(CA_NUMBER, "")
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the fragment machinery attaches the returned view itself.
        val view = inflater.inflate(2131558760, container, false)
        // Each required child is looked up in turn; the id that fails is reported as missing
        var id = 2131362159
        // Every lookup leaves the block early on null, so id still holds the failing id when
        // control reaches the throw. Three ids are only checked for presence and are not kept in
        // the binding.
        run {
            if (ViewBindings.findChildViewById<View>(view, id) == null) return@run
            id = 2131362223
            val btnSubmit = ViewBindings.findChildViewById<Button>(view, id) ?: return@run
            id = 2131362308
            val btnCliPayMethod = ViewBindings.findChildViewById<CheckBox>(view, id) ?: return@run
            id = 2131362866
            val txtErrorMsg = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131363081
            val btnConfmMobile = ViewBindings.findChildViewById<NavHeaderComponent>(view, id) ?: return@run
            id = 2131363608
            val loginButtonForgotUsername = ViewBindings.findChildViewById<ClpNeedHelpTextView>(view, id) ?: return@run
            id = 2131363867
            val pmDropdown = ViewBindings.findChildViewById<PowerSpinnerView>(view, id) ?: return@run
            id = 2131363868
            val btnPdfBill = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131363869
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@run
            id = 2131364441
            val needHelpView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131364451
            val headerView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // The header child is bound as an ImageTextBinding2, whose labelText is filled in
            // screenInit.
            val btnAutoPayAccUlb = ImageTextBinding2.bind(headerView)
            id = 2131364558
            if (ViewBindings.findChildViewById<ClpTermsTextView>(view, id) == null) return@run
            // This cast throws ClassCastException if the layout root is not a LinearLayout.
            val root = view as LinearLayout
            binding = TenVariantBinding(root, btnSubmit, btnCliPayMethod, txtErrorMsg, btnConfmMobile,
                loginButtonForgotUsername, pmDropdown, btnPdfBill, needHelpView, btnAutoPayAccUlb)
            // Reached only when every required child was found.
            return root
        }
        // getResourceName turns the failing id into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onLeftBackBarAction() {
        // Passes the same three identifiers that trackPage uses, in a different order.
        UiHelpers.postGlideRequest("eBilling", "e6Jr9t", "eBilling_change_preferred_bill_date")
    }

    /**
     * Needs the binding, so it must run after onCreateView, as it does from onViewCreated.
     */
    private fun screenInit(){
        binding.btnAutoPayAccUlb.labelText.text = LanguageStrings.getString(2131760519)
        binding.btnConfmMobile.bind(LanguageStrings.getString(2131760523))
        binding.needHelpView.text = LanguageStrings.getString(2131760518)
        binding.loginButtonForgotUsername.applyDefaultHyperLink(ChangeBillDateHelpAction(this))
        binding.btnPdfBill.setOnClickListener(ActionClickListener(this, 18))

    }
    private fun setListeners() {
        // Setting the listener for the check box
        binding.btnCliPayMethod.setOnCheckedChangeListener(CheckedChangeListener(this, 3))
    }

    private fun subscribeButtonEvents() {
        val btnSubmit = binding.btnSubmit
        // Each submit click first runs the doOnNext action, then the map transforms it.
        // BillDateClickHandler then receives the mapped value together with viewModel and the
        // dispose bag.
        val input = TransactionHistoryViewModel.Input(
            billDateClick = UiHelpers.wrapButton(btnSubmit, "btnSubmit", btnSubmit)
                .doOnNext(DismissAction(ChangeBillDateActions(this, 1), 13))
                .map(PositiveButtonAction(ChangeBillDateActions(this, 2), 3))
        )
        val disposeBag = getDisposeBag()
        // Adding the subscription to the bag ties its disposal to that bag instead of leaving it
        // running.
        RxUtils.addTo(
            input.billDateClick.subscribeBy(onNext = BillDateClickHandler(viewModel, disposeBag)),
            disposeBag
        )

        // Runs on every onViewCreated, so a recreated view logs another page view.
        Tracking.trackPage(PageViewEvent("e6Jr9t", "eBilling_change_preferred_bill_date", "eBilling"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenInit()
        setListeners()
        subscribeButtonEvents()
        // Loaded after the listeners are attached, and it overwrites the initial empty list.
        billDates = resources.getStringArray(2130903052).toMutableList()
        binding.pmDropdown.setItems(billDates)
        // Ties the spinner popup to the view lifecycle rather than the fragment's.
        binding.pmDropdown.setLifecycleOwner(viewLifecycleOwner)
        binding.pmDropdown.hint = selectedBillDate
        binding.pmDropdown.text = selectedBillDate
        binding.pmDropdown.setOnSpinnerItemSelectedListener(SpinnerSelectionListener(this, 0))

        // The view-state stream goes into the same bag as the click subscription.
        RxUtils.addTo(
            viewModel.output.viewState.subscribe(DismissAction(ChangeBillDateActions(this, 0), 14)),
            getDisposeBag()
        )
    }


    override fun screenErrorHandler(errorCode: String) {
        // Only this code shows the message. Other codes are ignored and leave the error text as it
        // was.
        if(errorCode ==  ErrorCode.TerminateBillDateFail.code) {
            binding.txtErrorMsg.text = LanguageStrings.getString(2131755642)
            binding.txtErrorMsg.visibility = View.VISIBLE
        }
    }

    override fun rightBarAction(barType: RightBarType) {
        // The alert gets the activity's fragment manager; "leave" runs the router action and
        // "stay" gets NoOpDialogAction.NO_OP_4. prepare is called before show.
        val alertView = UiHelpers.newLeavePageAlert(barType, "barType")
        alertView.setFragmentManager(requireActivity().supportFragmentManager)
        alertView.setLeaveAction(ChangePreferredBillDateRouterAction(this))
        alertView.setStayAction(NoOpDialogAction.NO_OP_4)
        alertView.prepare()
        alertView.show()
    }
}
