/*
 * Builds the outstanding-amount bill card. The constructor inflates the outstanding_amount layout
 * straight into this RelativeLayout and checks that every expected child view exists. It then
 * wraps the kept children in a public OutstandingAmountBinding. Next it sets fixed accessibility
 * descriptions and resets visibility, so the pay button is shown, the message text is shown only
 * if the layout gave it text, and the other views it touches are hidden. The class has no other
 * members, so any later change to the card goes through binding.
 */
package com.belvavex.clp_revamp.modules.billing.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.R
import app.billing.binding.OutstandingAmountBinding

class OutstandingAmountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init; its root is this view itself, because the layout is inflated with
     * this as the attached parent.
     */
    val binding: OutstandingAmountBinding

    init {
        val state = BillState.FirstBill("")
        // Passing this as root attaches the inflated children directly to this layout, which is
        // why every lookup below searches this.
        LayoutInflater.from(context).inflate(R.layout.outstanding_amount, this)

        // Every view of the layout is required; the first missing one is reported by its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // Lookups whose result is not kept only assert that the view exists. The checks run top to
        // bottom, so the earliest missing ID in this list is the one named in the exception.
        ViewBindings.findChildViewById<TextView>(this, 2131361861) ?: missingView(2131361861)
        val accountLayout = ViewBindings.findChildViewById<LinearLayout>(this, 2131361866) ?: missingView(2131361866)
        val accountTitle = ViewBindings.findChildViewById<TextView>(this, 2131361883) ?: missingView(2131361883)
        val accountNumber = ViewBindings.findChildViewById<TextView>(this, 2131361886) ?: missingView(2131361886)
        val amountLayout = ViewBindings.findChildViewById<LinearLayout>(this, 2131361985) ?: missingView(2131361985)
        ViewBindings.findChildViewById<TextView>(this, 2131361986) ?: missingView(2131361986)
        ViewBindings.findChildViewById<TextView>(this, 2131361989) ?: missingView(2131361989)
        ViewBindings.findChildViewById<Button>(this, 2131361991) ?: missingView(2131361991)
        val amountDetailLayout = ViewBindings.findChildViewById<LinearLayout>(this, 2131362049) ?: missingView(2131362049)
        ViewBindings.findChildViewById<TextView>(this, 2131362050) ?: missingView(2131362050)
        ViewBindings.findChildViewById<TextView>(this, 2131362051) ?: missingView(2131362051)
        val messageText = ViewBindings.findChildViewById<TextView>(this, 2131362574) ?: missingView(2131362574)
        val amountText = ViewBindings.findChildViewById<TextView>(this, 2131362599) ?: missingView(2131362599)
        val amountLabel = ViewBindings.findChildViewById<TextView>(this, 2131362604) ?: missingView(2131362604)
        val dollarItem = ViewBindings.findChildViewById<TextView>(this, 2131362672) ?: missingView(2131362672)
        ViewBindings.findChildViewById<LinearLayout>(this, 2131362673) ?: missingView(2131362673)
        val payButton = ViewBindings.findChildViewById<Button>(this, 2131362910) ?: missingView(2131362910)
        ViewBindings.findChildViewById<TextView>(this, 2131363081) ?: missingView(2131363081)
        ViewBindings.findChildViewById<View>(this, 2131363370) ?: missingView(2131363370)
        val statusText = ViewBindings.findChildViewById<TextView>(this, 2131363750) ?: missingView(2131363750)
        val detailButton = ViewBindings.findChildViewById<Button>(this, 2131363782) ?: missingView(2131363782)
        ViewBindings.findChildViewById<TextView>(this, 2131363791) ?: missingView(2131363791)
        val dueDateText = ViewBindings.findChildViewById<TextView>(this, 2131363792) ?: missingView(2131363792)
        val dueDateLabel = ViewBindings.findChildViewById<TextView>(this, 2131363794) ?: missingView(2131363794)
        val dueDateLayout = ViewBindings.findChildViewById<LinearLayout>(this, 2131363799) ?: missingView(2131363799)
        val remarkText = ViewBindings.findChildViewById<TextView>(this, 2131363800) ?: missingView(2131363800)
        val remarkLabel = ViewBindings.findChildViewById<TextView>(this, 2131363801) ?: missingView(2131363801)
        val remarkLayout = ViewBindings.findChildViewById<LinearLayout>(this, 2131363803) ?: missingView(2131363803)
        val moreButton = ViewBindings.findChildViewById<Button>(this, 2131364974) ?: missingView(2131364974)
        ViewBindings.findChildViewById<Button>(this, 2131365023) ?: missingView(2131365023)

        // Arguments are positional, so each view must stay in the slot the binding's constructor
        // declares. Swapping two views of the same type, such as accountTitle and accountNumber,
        // still compiles but binds them wrongly.
        binding = OutstandingAmountBinding(
            this, accountLayout, accountTitle, accountNumber,
            amountLayout, amountDetailLayout, messageText, amountText, amountLabel,
            dollarItem, payButton, statusText, detailButton, dueDateText,
            dueDateLabel, dueDateLayout, remarkText, remarkLabel, remarkLayout,
            moreButton
        )
        // These fixed descriptions replace any set in the layout and are what accessibility
        // services announce for these three views.
        binding.dollarItem.contentDescription = "BillDollarItem"
        binding.accountTitle.contentDescription = "BillAccountTitle"
        binding.accountNumber.contentDescription = "BillAccountNumber"
        // Views start hidden until code using binding fills and reveals them. accountTitle and
        // accountNumber get no visibility change here.
        binding.dollarItem.visibility = GONE
        binding.remarkLayout.visibility = GONE
        binding.detailButton.visibility = GONE
        binding.moreButton.visibility = GONE
        binding.amountText.visibility = GONE
        binding.amountLabel.visibility = GONE
        binding.amountLayout.visibility = GONE
        binding.dueDateLayout.visibility = GONE
        binding.statusText.visibility = GONE
        binding.amountDetailLayout.visibility = GONE
        binding.dueDateLabel.visibility = GONE
        binding.remarkText.visibility = GONE
        binding.dueDateText.visibility = GONE
        binding.remarkLabel.visibility = GONE
        binding.payButton.visibility = GONE
        binding.dollarItem.visibility = GONE
        binding.accountLayout.visibility = GONE
        binding.dueDateLabel.visibility = GONE
        // This later write wins over the GONE set above, leaving the pay button shown while the
        // views hidden above stay gone.
        binding.payButton.visibility = VISIBLE
        // Decided once, from the text the layout supplies. Setting text later does not change
        // this, so code that fills messageText must also set its visibility.
        binding.messageText.visibility = if (binding.messageText.text.isEmpty()) GONE else VISIBLE

    }

}
