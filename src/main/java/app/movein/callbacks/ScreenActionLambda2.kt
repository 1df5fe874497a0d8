/*
 * Serves many screens as one two-argument callback. The branch number picks the type the receiver
 * is cast to and the action that runs, and p1 and p2 are cast as each branch needs. Several
 * branches only close a spinner's list, while others update models or start downloads or
 * navigation; branch 9 works as a comparator and returns an Int. Most branches yield Unit, and a
 * receiver or argument of the wrong type makes the cast throw.
 */
package app.movein.callbacks

import app.ui.binding.AccountFormBinding
import com.belvavex.clp_revamp.modules.login.screens.VerifyIdentityBinding.Form as DetailFormBinding2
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

class ScreenActionLambda2(
    val receiver: Any,
    val branch: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Any branch without its own case, 8 and 11 included, falls to else and casts the receiver to
     * SetUpProfileScreen.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (branch) {
            0 -> {
                val screen = receiver as AgentContactDetailsScreen
                val binding = screen.binding as LayoutVariantBinding
                val footer = binding.footerView as PowerSpinnerView
                // g() dismisses the footer spinner's list.
                footer.g()
                Unit
            }
            1 -> {
                val screen = receiver as MoveInLandingScreen
                screen.binding.spinnerView.spinnerWindow.dismiss()
            }
            2 -> {
                val screen = receiver as MoveOutConfirmScreen
                screen.submitMoveOut(screen.model, true)
                Unit
            }
            3 -> {
                val screen = receiver as MoveOutScreen
                // The flag is set before proceedToNextStep is called, so that step reads it as
                // true.
                screen.moveOutRequest.proceedWithMoveOut = true
                screen.proceedToNextStep()
                Unit
            }
            4 -> {
                // A null or non-String p1 or p2 makes the cast throw.
                val blockNumber = p1 as String
                val unitNumber = p2 as String
                val screen = receiver as BillReceiverClickModule
                val model = screen.model
                // p1 becomes the floor title and p2 the unit title; Locale.ROOT keeps the
                // upper-casing independent of the device language, where for example a Turkish
                // locale would turn "i" into a dotted capital İ.
                model.billFloorTitle = blockNumber.uppercase(Locale.ROOT)
                screen.model.billUnitTitle = unitNumber.uppercase(Locale.ROOT)
            }
            5 -> {
                val blockNumber = p1 as String
                val unitNumber = p2 as String
                val screen = receiver as RefundNextClickModule
                val model = screen.model
                // Same mapping as branch 4, on the refund receiver's model.
                model.billFloorTitle = blockNumber.uppercase(Locale.ROOT)
                screen.model.billUnitTitle = unitNumber.uppercase(Locale.ROOT)
            }
            6 -> {
                val transactionHistoryModel = p1 as TransactionHistoryModel
                val screen = receiver as BillingPaymentScreen
                // A null ca, print document or transaction date is sent as an empty string.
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
                // value here returns the presenter itself, so the call goes straight to the
                // injected presenter.
                presenter.navigateByFinalType(screen.finalSignType, screen.caNumber, screen.bannerCategory)
                Unit
            }
            9 -> {
                // Example: first with an account and second without gives true.compareTo(false) =
                // 1, so first sorts after second; two entries of the same kind give 0.
                val first = p1 as SecondaryContractAccountResult
                val second = p2 as SecondaryContractAccountResult
                // Entries without a secondary account are ordered before those with one
                (first.secondaryContractAccount != null).compareTo(second.secondaryContractAccount != null)
            }
            10 -> {
                val newItem = p1 as CasItem
                val view = receiver as VelvivelEcoFunSelectAccountView
                // Sets the selection, then redraws every row so the new choice shows; with no
                // adapter set, nothing is redrawn.
                view.selectedCa = newItem
                view.accountAdapter?.notifyDataSetChanged()
                Unit
            }
            12 -> {
                val screen = receiver as EeusLandingScreen
                screen.binding.typeSpinner.spinnerWindow.dismiss()
            }
            13 -> {
                val screen = receiver as ElectricityServiceVerifyIdScreen
                // The detail form and spinner casts throw if the binding holds views of other
                // types.
                val formBinding = screen.binding.detailForm as DetailFormBinding2
                val spinner = formBinding.spinnerView as PowerSpinnerView
                spinner.spinnerWindow.dismiss()
            }
            14 -> {
                val discoverAccount = p1 as com.belvavex.clp_revamp.modules.discover.models.CasItem
                // Copies the discover account into a billing account, turning isIDVerified into
                // its string form.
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
                // Any other event name is ignored and yields Unit.
                if (eventName == "ViewDetailInsightCard") {
                    val screen = receiver as ElecBillScreen
                    // NRT accounts prefer ctaLinkForNrt and fall back to ctaLink when it is null
                    // or empty; example: ctaLinkForNrt "" with ctaLink "x" opens "x", and a null
                    // final link opens "".
                    val link = if (screen.billViewModel.isNrtAccount()) {
                        val nrtLink = model.ctaLinkForNrt.orEmpty()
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
/**
 * Returns the spinner itself, so spinnerWindow.dismiss() calls the spinner's own dismiss.
 */
private val PowerSpinnerView.spinnerWindow: PowerSpinnerView get() = this
/** The injected presenter itself (kind 7 reads it as a lazy value). */
private val app.billing.flow.BillFinalTypePresenter.value: app.billing.flow.BillFinalTypePresenter get() = this
