/*
 * Inflates the child account detail layout and builds two nested bindings from it:
 * ChildAccountInfoBinding for the five contact texts and a ScreenVariantBinding for the account
 * card, each child found by id. The outer binding keeps the root and both nested bindings. Callers
 * reach the email text, for example, as secondChild.thirdChild.
 */
package app.billing.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.ScreenVariantBinding
import com.belvavex.clp_revamp.R

/** The contact details section of ViewChildAccountDetailScreen (bill language, phones, email, postal address). */
class ChildAccountInfoBinding(
    private val rootView: View,
    val firstChild: TextView,
    val secondChild: TextView,
    val thirdChild: TextView,
    val fourthChild: TextView,
    val fifthChild: TextView
) : ViewBinding {
    /**
     * This root is the info section's own layout (childAccountInfoLayout), not the screen root.
     */
    override fun getRoot(): View = rootView
}

/** ViewChildAccountDetailScreen's views: secondChild the contact details, thirdChild the account card. */
class ViewChildAccountDetailBinding(private val rootView: View, val secondChild: ChildAccountInfoBinding, val thirdChild: ScreenVariantBinding) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewChildAccountDetailBinding {
            // When attached to a non-null parent, view is the parent, and every lookup below
            // searches the parent's whole tree.
            val view = inflater.inflate(R.layout.screen_view_child_account_detail, parent, attachToParent)
            // The argument order fixes which text each child name holds: first is bill language,
            // second company phone, third email, fourth phone, fifth postal address.
            val info = ChildAccountInfoBinding(
                view.requireViewById(R.id.childAccountInfoLayout), view.requireViewById(R.id.childAccountBillLanguageTv),
                view.requireViewById(R.id.childAccountCompanyPhoneTv), view.requireViewById(R.id.childAccountEmailTv),
                view.requireViewById(R.id.childAccountPhoneTv), view.requireViewById(R.id.childAccountPostalAddressTv)
            )
            // Each lookup names its view class explicitly, and the arguments must follow
            // ScreenVariantBinding's parameter order. An id whose view has a different class fails
            // with a cast error here.
            val card = ScreenVariantBinding(
                view.requireViewById<ConstraintLayout>(R.id.childAccountCard), view.requireViewById<TextView>(R.id.childAccountAddressTv),
                view.requireViewById<ConstraintLayout>(R.id.childAccountCardBg), view.requireViewById<TextView>(R.id.childAccountCaTv),
                view.requireViewById<TextView>(R.id.childAccountPeriodTv), view.requireViewById<TextView>(R.id.childAccountDueDateTv),
                view.requireViewById<ImageView>(R.id.childAccountCardIcon), view.requireViewById<TextView>(R.id.childAccountAmountTv),
                view.requireViewById<ConstraintLayout>(R.id.childAccountReferenceCl), view.requireViewById<TextView>(R.id.childAccountReferenceTv),
                view.requireViewById<TextView>(R.id.childAccountTariffTv)
            )
            // The outer root is the inflated view (or the parent when attached); the info and card
            // roots are children found inside it.
            return ViewChildAccountDetailBinding(view, info, card)
        }
    }
}
