/*
 * Shows one contract account's bill and connects its sections to view models and service calls.
 * The account number and banner category arrive as fragment arguments. onCreateView builds the
 * binding. onViewCreated sets up the adapters and section headers, subscribes to view-model
 * outputs, then starts the breakdown, balance, insight and subsidy requests, all tied to
 * disposeBag. The balance reply, through bindBalance, fills the screen's account state and then
 * triggers the consumption history for that account. Many UI reactions go through
 * ElecBillScreenHandler with a numbered kind, which calls back into this screen's public methods.
 */
package com.belvavex.clp_revamp.modules.home.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.action.AutoPaySetupNavigator
import app.action.BillBreakdownViewModel
import app.action.BillInsightsLoader
import app.action.RequestExtensionNavigator
import app.action.SelfSelectedBillDateNavigator
import app.action.TriplePresenterAction
import app.action.BillingBreakdownHandler
import app.action.fetchBillBreakdown
import app.rx.applySchedulers
import app.billing.adapters.SubsidyAdapter
import app.billing.ui.BillInsightAdapter
import app.consumption.ConsumptionHistoryViewModel
import app.home.callbacks.BillSectionClickListener
import app.home.callbacks.ElecBillScreenHandler
import app.home.callbacks.ElecBillStateLambda
import app.home.callbacks.SubsidyInfoHandler
import app.billing.flow.BillingSummaryViewModel
import app.rx.RxUtils
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.billing.models.BillingOutstandingBalanceInfoWithCaResponse
import java.util.Optional
import app.movein.callbacks.ScreenActionLambda2
import io.reactivex.rxkotlin.addTo
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryCAModel
import com.belvavex.clp_revamp.modules.billing.models.BreakdownResponse
import com.belvavex.clp_revamp.modules.common.amountDefaultValue
import com.belvavex.clp_revamp.modules.common.viewmodels.FeedBackViewModel
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject

/** Bill details of one contract account (route ElecBillView): breakdown, subsidies, insights, consumption history. */
class ElecBillScreen : BaseScreen() {
    companion object {
        private const val ARG_CA = "ca"
        private const val ARG_BANNER_CATEGORY = "bannerCategory"

        /**
         * Arguments are the only source of ca and bannerCategory; a screen made without this
         * factory reads both as empty strings.
         */
        fun newInstance(ca: String, bannerCategory: String): ElecBillScreen {
            val screen = ElecBillScreen()
            screen.arguments = Bundle().apply {
                putString(ARG_CA, ca)
                putString(ARG_BANNER_CATEGORY, bannerCategory)
            }
            return screen
        }
    }

    val viewModel: BillBreakdownViewModel by inject()
    val billViewModel: BillBreakdownViewModel get() = viewModel
    private val feedBack: FeedBackViewModel by inject()
    private val consumption: ConsumptionHistoryViewModel by inject()

    /**
     * The three view-model accessors return the same BillBreakdownViewModel, and feedBackViewModel
     * and outputViewModel return the same FeedBackViewModel.
     */
    fun viewModel() = viewModel
    fun billViewModel() = viewModel
    fun elecBillViewModel() = viewModel
    fun feedBackViewModel() = feedBack
    fun outputViewModel() = feedBack
    fun consumptionViewModel() = consumption

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ElecBillScreenBinding
    /**
     * The cast runs on every read and throws ClassCastException if billItemLayout is not an
     * ElecBillItemBinding.
     */
    val billItemBinding: ElecBillItemBinding get() = binding.billItemLayout as ElecBillItemBinding

    /**
     * Read from the arguments each time. Missing arguments give an empty string, and that string
     * is then passed to every request.
     */
    val ca: String get() = arguments?.getString(ARG_CA).orEmpty()
    val bannerCategory: String get() = arguments?.getString(ARG_BANNER_CATEGORY).orEmpty()
    val contractAccount: String get() = ca
    val consumptionContractData: String get() = ca
    /**
     * These fields are replaced in bindBalance once the balance reply has data; until then they
     * hold their defaults.
     */
    var account = BillingAccountModel()
    var billData: Any? = null
    var billingType: String = ""
    var serviceType: String = ""
    var billDetail = BillingSummaryCAModel()
    var amendedBillLink = ""
    var estimatedBillLink = ""
    var rtCalculatorLink = ""
    var subsidyAdapter: SubsidyAdapter? = null
    var billInsightAdapter: BillInsightAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ElecBillScreenBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subsidyAdapter = SubsidyAdapter(languageManager)
        binding.bodyView.subsidyRv.layoutManager = LinearLayoutManager(requireContext())
        binding.bodyView.subsidyRv.adapter = subsidyAdapter
        val insightAdapter = BillInsightAdapter { model, event -> ScreenActionLambda2(this, 15).invoke(model, event) }
        billInsightAdapter = insightAdapter
        billItemBinding.billBreakdown.billInsightRv.layoutManager = LinearLayoutManager(requireContext())
        billItemBinding.billBreakdown.billInsightRv.adapter = insightAdapter
        billItemBinding.billBreakdown.energyChargeHeader.setOnClickListener(BillSectionClickListener(this, 2))
        billItemBinding.billBreakdown.fuelCostHeader.setOnClickListener(BillSectionClickListener(this, 3))
        billItemBinding.billBreakdown.otherHeader.setOnClickListener(BillSectionClickListener(this, 4))
        // The consumption view model gets the account before its input is bound below.
        consumption.accountNumber = ca
        consumption.output.prevButtonEnabled.subscribeBy(onNext = { ElecBillScreenHandler(this, 16).invoke(it) }).addTo(disposeBag)
        consumption.output.nextButtonEnabled.subscribeBy(onNext = { ElecBillScreenHandler(this, 17).invoke(it) }).addTo(disposeBag)
        consumption.output.consumptionHistory.subscribeBy(onNext = { ElecBillScreenHandler(this, 18).invoke(it) }).addTo(disposeBag)
        consumption.bindInput(ConsumptionHistoryViewModel.Input(), disposeBag)
        ElecBillScreenHandler(this, 15).invoke(Unit)
        // The bill's breakdown: BillingBreakdownHandler passes a 200's data to breakdown, other codes to errorMessage.
        viewModel.output.breakdown.subscribeBy(onNext = { ElecBillScreenHandler(this, 2).invoke(it) }).addTo(disposeBag)
        // View-model errors, and failures of the breakdown and balance requests, all go to handler
        // kind 3.
        viewModel.output.errorMessage.subscribeBy(onNext = { ElecBillScreenHandler(this, 3).invoke(it) }).addTo(disposeBag)
        viewModel.clpServiceV2.fetchBillBreakdown(ca).applySchedulers()
            .subscribeBy(onNext = BillingBreakdownHandler(viewModel), onError = { ElecBillScreenHandler(this, 3).invoke(it) }).addTo(disposeBag)
        // The account's balance, its insights and its government subsidies.
        viewModel.clpServiceV2.getOutstandingBalanceInfo(ca, "", "", false, "", true).applySchedulers()
            .subscribeBy(onNext = { bindBalance(it) }, onError = { ElecBillScreenHandler(this, 3).invoke(it) }).addTo(disposeBag)
        viewModel.output.insightsConsumer.subscribeBy(onNext = { ElecBillScreenHandler(this, 22).invoke(it) }).addTo(disposeBag)
        // Both requests run together through RxUtils.combine. languageManager must be a
        // LocaleManager or the cast throws, and failures are dropped without any handling.
        RxUtils.combine(viewModel.aemService.getBillingInsightList((languageManager as LocaleManager).getSavedLanguage()), viewModel.clpServiceV2.getBillingInsights(ca))
            .applySchedulers().subscribeBy(onNext = BillInsightsLoader(viewModel), onError = {}).addTo(disposeBag)
        // Subsidy request failures are dropped the same way.
        viewModel.clpServiceV2.getGovSubsidyInfo(ca).applySchedulers()
            .subscribeBy(onNext = SubsidyInfoHandler(this), onError = {}).addTo(disposeBag)
        // Each tap asks handler kind 5 for the download arguments; the result must be a Triple or
        // the cast throws.
        billItemBinding.billBreakdown.downloadBillBtn.setOnClickListener { TriplePresenterAction(viewModel, disposeBag).invoke(ElecBillScreenHandler(this, 5).invoke(Unit) as Triple<*, *, *>) }
        billItemBinding.billBreakdown.requestBillExtensionBtn.setOnClickListener { RequestExtensionNavigator(viewModel).invoke(ElecBillStateLambda(this).invoke(Unit)) }
        // Handler kind 8 must return a String here or the cast throws.
        billItemBinding.billBreakdown.selfSelectedBillDateBtn.setOnClickListener { SelfSelectedBillDateNavigator(viewModel).invoke(ElecBillScreenHandler(this, 8).invoke(Unit) as String) }
        billItemBinding.billBreakdown.setUpAutoPayBtn.setOnClickListener { AutoPaySetupNavigator(viewModel).invoke(Unit) }
    }

    /** The balance info: the bill's account, its autopay state and the actions it allows; then its consumption. */
    private fun bindBalance(response: BillingOutstandingBalanceInfoWithCaResponse) {
        // The whole response is published first, so subscribers to summary see it even when data
        // is null and the rest of this method is skipped.
        viewModel.output.summary.accept(response)
        val data = response.data ?: return
        billDetail = data
        billData = ca
        billingType = data.bannerCategory.orEmpty()
        account = BillingSummaryViewModel.toBillingAccount(data)
        // An autoPayStatus of "Y" means on; any other value, null included, means off.
        viewModel.output.billState.accept(Optional.of(data.autoPayStatus == "Y"))
        ElecBillScreenHandler(this, 13).invoke(data.autoPayStatus == "Y")
        // These nullable flags show their buttons only when exactly true; false or null hides
        // them.
        billItemBinding.billBreakdown.requestBillExtensionBtn.visibility = if (data.enableBillExtension == true) View.VISIBLE else View.GONE
        billItemBinding.billBreakdown.selfSelectedBillDateBtn.visibility = if (data.enableSelfSelectedBill == true) View.VISIBLE else View.GONE
        ElecBillScreenHandler(this, 12).invoke(account)
        // Runs last, after account is set, so consumption receives the account just built.
        consumption.output.accountChangedTrigger.accept(account)
    }

    fun openCtaLink(link: String) = openUrl(link)

    fun bindOtherCharges(response: BreakdownResponse?) {
        // A null response or a null field is still passed through amountDefaultValue.
        billItemBinding.billBreakdown.otherSubTotalAmountTv.text = amountDefaultValue(response?.otherTotal)
    }

    fun bindChargeDetails(response: BreakdownResponse?) {
        billItemBinding.billBreakdown.energyChargeAmountTv.text = amountDefaultValue(response?.energyChargeAmt)
    }

    fun setEnergyChargeCollapsed(collapsed: Boolean) {
        // Collapsed means GONE, so the section takes no space; expanded means VISIBLE.
        billItemBinding.billBreakdown.energyChargeContentCl.visibility = if (collapsed) View.GONE else View.VISIBLE
    }

    fun setFuelCostCollapsed(collapsed: Boolean) {
        billItemBinding.billBreakdown.fuelCostDetailCl.visibility = if (collapsed) View.GONE else View.VISIBLE
    }

    fun setOtherCollapsed(collapsed: Boolean) {
        billItemBinding.billBreakdown.otherContentCl.visibility = if (collapsed) View.GONE else View.VISIBLE
    }

    // A click on a shown section closes it; on a hidden one opens it and closes the other two.
    fun toggleEnergyChargeContent(isContentVisible: Boolean) {
        if (isContentVisible) setEnergyChargeCollapsed(true) else ElecBillScreenHandler(this, 9).invoke(Unit)
    }

    fun toggleFuelCostDetail(isContentVisible: Boolean) {
        if (isContentVisible) setFuelCostCollapsed(true) else ElecBillScreenHandler(this, 10).invoke(Unit)
    }

    fun toggleOtherContent(isContentVisible: Boolean) {
        if (isContentVisible) setOtherCollapsed(true) else ElecBillScreenHandler(this, 11).invoke(Unit)
    }

    /** The distance from the top of the scroll content down to [view]. */
    fun scrollOffsetOf(view: View): Int {
        // Adds each view's top, relative to its parent, while walking up to contentView. For
        // example, a view at 30 px inside a card at 200 px inside contentView gives 230. If
        // contentView is not an ancestor, the walk runs to the top of the hierarchy.
        var offset = 0
        var current: View? = view
        while (current != null && current !== binding.contentView) {
            offset += current.top
            current = current.parent as? View
        }
        return offset
    }
}
