package app.movein.callbacks

import app.lists.ListUpdateAction
import app.threading.MainThreadDispatcher
import app.ui.binding.AccountFormBinding
import app.ui.binding.DetailFormBinding2
import app.movein.ui.AgentContactBinding as LayoutVariantBinding
import app.ui.binding.PageVariantBinding
import com.belvavex.clp_revamp.modules.billing.models.BillInsightCardModel
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.billing.models.SecondaryContractAccountResult
import com.belvavex.clp_revamp.modules.billing.models.TransactionHistoryModel
import com.belvavex.clp_revamp.modules.billing.screen.BillingPaymentScreen
import com.belvavex.clp_revamp.modules.billing.screen.RequestForBillApprovedScreen
import com.belvavex.clp_revamp.modules.velvivel.components.VelvivelEcoFunSelectAccountView
import com.belvavex.clp_revamp.modules.eeus.screen.EeusLandingScreen
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityServiceVerifyIdScreen
import com.belvavex.clp_revamp.modules.fit.screens.SelectYourAccountScreen
import com.belvavex.clp_revamp.modules.home.screen.ElecBillScreen
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.login.screens.SetUpProfileScreen
import com.belvavex.clp_revamp.modules.movein.screens.AgentContactDetailsScreen
import com.belvavex.clp_revamp.modules.movein.screens.MoveInLandingScreen
import com.belvavex.clp_revamp.modules.moveout.models.BillReceiverClickModule
import com.belvavex.clp_revamp.modules.moveout.models.RefundNextClickModule
import com.belvavex.clp_revamp.modules.moveout.screens.MoveOutConfirmScreen
import com.belvavex.clp_revamp.modules.moveout.screens.MoveOutScreen
import com.skydoves.powerspinner.PowerSpinnerView
import java.util.Locale
import kotlin.coroutines.CoroutineContext

/**
 * Dispatches one of several callbacks by branch. The receiver's required type depends on the
 * branch, so a mismatched pairing fails with ClassCastException, and any unlisted branch value
 * falls through to the SetUpProfileScreen case.
 */
class ScreenActionLambda2(
    val receiver: Any,
    val branch: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (branch) {
            0 -> {
                val screen = receiver as AgentContactDetailsScreen
                val binding = screen.binding as LayoutVariantBinding
                val footer = binding.footerView as PowerSpinnerView
                footer.g()
                Unit
            }
            1 -> {
                val screen = receiver as MoveInLandingScreen
                // Unlike the Unit branches, this returns whatever dismiss() returns.
                screen.binding.spinnerView.spinnerWindow.dismiss()
            }
            2 -> {
                val screen = receiver as MoveOutConfirmScreen
                screen.submitMoveOut(screen.model, true)
                Unit
            }
            3 -> {
                val screen = receiver as MoveOutScreen
                screen.moveOutRequest.proceedWithMoveOut = true
                screen.proceedToNextStep()
                Unit
            }
            4 -> {
                val blockNumber = p1 as String
                val unitNumber = p2 as String
                val screen = receiver as BillReceiverClickModule
                val model = screen.model
                // Locale.ROOT keeps the case mapping independent of the device locale, so letters
                // like "i" always map to "I".
                model.billFloorTitle = blockNumber.uppercase(Locale.ROOT)
                screen.model.billUnitTitle = unitNumber.uppercase(Locale.ROOT)
            }
            5 -> {
                val blockNumber = p1 as String
                val unitNumber = p2 as String
                val screen = receiver as RefundNextClickModule
                val model = screen.model
                model.billFloorTitle = blockNumber.uppercase(Locale.ROOT)
                screen.model.billUnitTitle = unitNumber.uppercase(Locale.ROOT)
            }
            6 -> {
                val transactionHistoryModel = p1 as TransactionHistoryModel
                val screen = receiver as BillingPaymentScreen
                // Null fields are sent as empty strings rather than null.
                screen.viewModel.downloadBill(
                    screen.disposeBag,
                    transactionHistoryModel.ca.orEmpty(),
                    transactionHistoryModel.printDoc.orEmpty(),
                    transactionHistoryModel.tranDate.orEmpty(),
                )
                Unit
            }
            7 -> {
                val screen = receiver as RequestForBillApprovedScreen
                val presenter = screen.billingViewModel.value
                presenter.navigateByFinalType(screen.finalSignType, screen.caNumber, screen.bannerCategory)
                Unit
            }
            8 -> {
                val count = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                // The receiver's own context element under the same key is the reference for the
                // comparisons below.
                val originalElement = (receiver as Q7.k_2).b.get(key)
                if (key === N7.z_2.b) {
                    val parent = originalElement as N7.k0_2?
                    // Walk up through scope coroutines until the collector's job or a non-scope job is reached
                    var emissionJob: N7.k0_2? = element as N7.k0_2
                    var actualJob: N7.k0_2? = null
                    while (emissionJob != null) {
                        if (emissionJob === parent || emissionJob !is kotlinx.coroutines.internal.u_2) {
                            actualJob = emissionJob
                            break
                        }
                        emissionJob = (emissionJob as kotlinx.coroutines.internal.u_2).x()?.parent
                    }
                    // Also fails when the receiver has no element for this key but the emission
                    // resolves to a job outside the scope chain.
                    if (actualJob !== parent) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n" +
                                "\t\tEmission from another coroutine is detected.\n" +
                                "\t\tChild of $actualJob, expected child of $parent.\n" +
                                "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'",
                        )
                    }
                    // One is counted only when the receiver's context actually holds an element
                    // for this key.
                    if (parent != null) count + 1 else count
                } else {
                    // A mismatch yields Int.MIN_VALUE, so the running count stays far below any
                    // real element count even if later elements add to it.
                    if (element !== originalElement) Int.MIN_VALUE else count + 1
                }
            }
            9 -> {
                val second = p2 as SecondaryContractAccountResult
                // Ordering depends only on whether the second entry has a secondary account
                if (second.secondaryContractAccount != null) -1 else 1
            }
            10 -> {
                val newItem = p1 as CasItem
                val view = receiver as VelvivelEcoFunSelectAccountView
                view.selectedCa = newItem
                view.accountAdapter?.notifyDataSetChanged()
                Unit
            }
            11 -> {
                val index = p2 as Int?
                MainThreadDispatcher.post(
                    ListUpdateAction(26, index, receiver as List<*>),
                )
                Unit
            }
            12 -> {
                val screen = receiver as EeusLandingScreen
                screen.binding.typeSpinner.spinnerWindow.dismiss()
            }
            13 -> {
                val screen = receiver as ElectricityServiceVerifyIdScreen
                val formBinding = screen.binding.detailForm as DetailFormBinding2
                val spinner = formBinding.spinnerView as PowerSpinnerView
                spinner.spinnerWindow.dismiss()
            }
            14 -> {
                val discoverAccount = p1 as com.belvavex.clp_revamp.modules.discover.models.CasItem
                // Arguments are positional, so their order must match the BillingAccountModel
                // constructor; the verified flag is passed as text.
                val item = BillingAccountModel(
                    discoverAccount.category,
                    discoverAccount.ca,
                    discoverAccount.isIDVerified.toString(),
                    discoverAccount.type,
                    discoverAccount.idType,
                    discoverAccount.idNumber,
                    discoverAccount.status,
                    discoverAccount.address,
                    discoverAccount.isSelected,
                )
                (receiver as SelectYourAccountScreen).billingAccount = item
                item.ca
                Unit
            }
            15 -> {
                val model = p1 as BillInsightCardModel
                val eventName = p2 as String
                // Any other event name is ignored.
                if (eventName == "ViewDetailInsightCard") {
                    val screen = receiver as ElecBillScreen
                    val link = if (screen.billViewModel.isNrtAccount()) {
                        val nrtLink = model.ctaLinkForNrt.orEmpty()
                        // A null or empty NRT link falls back to the normal link; if both are
                        // null, an empty string is opened.
                        nrtLink.ifEmpty { model.ctaLink }
                    } else {
                        model.ctaLink
                    }
                    screen.openCtaLink(link.orEmpty())
                }
                Unit
            }
            else -> {
                val screen = receiver as SetUpProfileScreen
                val pageBinding = screen.binding as PageVariantBinding
                val accountBinding = pageBinding.bodyView as AccountFormBinding
                val spinner = accountBinding.footerLabel as PowerSpinnerView
                spinner.spinnerWindow.dismiss()
            }
        }
    }
}

/** Closes the spinner's list (its window is the spinner's own to dismiss). */
private fun PowerSpinnerView.g() = dismiss()
private val PowerSpinnerView.spinnerWindow: PowerSpinnerView get() = this
