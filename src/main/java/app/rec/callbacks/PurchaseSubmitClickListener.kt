/*
 * Handles the purchase form's submit button. With variant 0 it runs every field validator and
 * checks the entered quantity. It then walks a fixed chain of gates: purchase type with
 * `isSubmitReady`, then project details, address and terms. It scrolls the form to the section of
 * the first gate that fails. Only when all gates pass does the request go to the view model and
 * the router move to the summary screen. Any other variant just pops the router.
 */
package app.rec.callbacks

import android.view.View
import android.widget.EditText
import androidx.core.widget.NestedScrollView
import app.ui.binding.PageVariantBinding
import app.ui.binding.ProductFormBinding
import app.ui.binding.SixVariantBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.smoothScrollTo
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.rec.screens.RecPurchaseFormScreen

class PurchaseSubmitClickListener(@JvmField val screen: RecPurchaseFormScreen, @JvmField val variant: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Non-zero variants act as a back button, so nothing is validated or saved.
        if (variant != 0) {
            screen.router.pop()
            return
        }

        // Set before the validators run and read back by `isSubmitReady` below;
        // `PurchaseRadioListener` sets it to false.
        this.screen.isSubmitEnabled = true
        this.screen.validateEmail(((this.screen.binding.contentCard as SixVariantBinding).emailInput as EditText).text.toString())
        this.screen.validateConfirmEmail(((this.screen.binding.contentCard as SixVariantBinding).confirmEmailInput as EditText).text.toString(), ((this.screen.binding.contentCard as SixVariantBinding).emailInput as EditText).text.toString())
        this.screen.validateMobile(((this.screen.binding.contentCard as SixVariantBinding).mobileInput as EditText).text.toString())
        this.screen.validateContactName(((this.screen.binding.contentCard as SixVariantBinding).nameInput as EditText).text.toString())
        // `periodCard` reuses `SixVariantBinding`, so its `emailInput`, `confirmEmailInput` and
        // `nameInput` here feed the expiry-date, card-holder and card-number validators.
        this.screen.validateExpiryDate(((this.screen.binding.periodCard as SixVariantBinding).emailInput as EditText).text.toString())
        this.screen.validateCardHolders(((this.screen.binding.periodCard as SixVariantBinding).confirmEmailInput as EditText).text.toString())
        this.screen.validateCardNumber(((this.screen.binding.periodCard as SixVariantBinding).nameInput as EditText).text.toString())

        val text = (this.screen.binding.endLabel as ProductFormBinding).inputField.text
        // Blank or non-numeric text leaves quantity at 0, because the parse exception is
        // swallowed.
        var quantity = 0
        try {
            quantity = text.toString().toInt()
        } catch (e: Exception) { }

        // Blank input fills both placeholders of the units string with "-".
        if (text.toString().isEmpty()) {
            val formattedString = java.lang.String.format(LanguageStrings.getString(R.string.vp_purchase_vp_units), "-", "-")
            this@PurchaseSubmitClickListener.screen.bindTitle(formattedString)
        }

        // Quantities in the closed range [`paymentMode`, `noOfMonthsSelected`] pass. With 1 and
        // 12, an entry of 0 or 13 shows the error and 5 hides it. `units` is written only in the
        // out-of-range branch.
        if (quantity < this.screen.paymentMode || quantity > this.screen.noOfMonthsSelected) {
            this.screen.request?.units = quantity
            (this.screen.binding.endLabel as ProductFormBinding).purchaseQuantityErrorTv.visibility = View.VISIBLE
        } else {
            (this.screen.binding.endLabel as ProductFormBinding).purchaseQuantityErrorTv.visibility = View.GONE
        }

        val presenter = this@PurchaseSubmitClickListener.screen.presenter
        val isPurchaseTypeSelected = this@PurchaseSubmitClickListener.screen.request?.purchaseType?.let { it.isNotEmpty() } ?: false
        // The relay gets true when the purchase type is null or empty, and it is pushed on every
        // click before any gate runs.
        presenter.output.relay.accept(!isPurchaseTypeSelected)

        // First gate. The account-number error shows only when `caNo` exists and is empty; a null
        // request or null `caNo` hides it. The form then scrolls to the product section.
        if (!isPurchaseTypeSelected || 
            !this@PurchaseSubmitClickListener.screen.presenter.isSubmitReady(
                this@PurchaseSubmitClickListener.screen.request,
                this@PurchaseSubmitClickListener.screen.frequency,
                this@PurchaseSubmitClickListener.screen.isSubmitEnabled,
                this@PurchaseSubmitClickListener.screen.paymentMode,
                this@PurchaseSubmitClickListener.screen.noOfMonthsSelected
            )
        ) {
            (this.screen.binding.endLabel as ProductFormBinding).accountNumberErrorTv.visibility = if (this.screen.request?.caNo?.isEmpty() == true) View.VISIBLE else View.GONE
            val scrollView = this.screen.binding.recPurchaseFormNestedScrollView as NestedScrollView
            val endLabelBinding = this.screen.binding.endLabel as ProductFormBinding
            val targetView = endLabelBinding.root
            scrollView.smoothScrollTo(targetView)
            return
        }

        // The remaining gates run in order: project details (`periodCard`), then address
        // (`contentCard`), then terms (`nameView`). Only the first failing gate scrolls.
        if (!this@PurchaseSubmitClickListener.screen.presenter.isProjectDetailsComplete(this@PurchaseSubmitClickListener.screen.request)) {
            val scrollView = this.screen.binding.recPurchaseFormNestedScrollView as NestedScrollView
            val periodCardBinding = this.screen.binding.periodCard as SixVariantBinding
            val targetView = periodCardBinding.root
            scrollView.smoothScrollTo(targetView)
        } else if (!this@PurchaseSubmitClickListener.screen.presenter.isAddressComplete(this@PurchaseSubmitClickListener.screen.request)) {
            val scrollView = this.screen.binding.recPurchaseFormNestedScrollView as NestedScrollView
            val contentCardBinding = this.screen.binding.contentCard as SixVariantBinding
            val targetView = contentCardBinding.root
            scrollView.smoothScrollTo(targetView)
        } else {
            val termsAccepted = this@PurchaseSubmitClickListener.screen.request?.acceptedTermsConditions == true
            if (!termsAccepted) {
                (this@PurchaseSubmitClickListener.screen.binding.recPurchaseFormNestedScrollView as NestedScrollView).smoothScrollTo(this@PurchaseSubmitClickListener.screen.binding.nameView.root)
            } else {
                // Section 0 is set before handoff. `viewModel.purchaseRequest` then refers to the
                // same request object this screen keeps editing.
                this@PurchaseSubmitClickListener.screen.request?.let {
                    it.summaryEditSection = 0
                }
                this@PurchaseSubmitClickListener.screen.viewModel.purchaseRequest = this@PurchaseSubmitClickListener.screen.request
                this@PurchaseSubmitClickListener.screen.router.navigate(MainRoute.RecPurchaseFormSummary())
            }
        }
    }
}
