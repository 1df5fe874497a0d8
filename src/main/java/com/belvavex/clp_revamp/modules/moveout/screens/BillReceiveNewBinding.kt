/*
 * Builds the final-bill step's views in code, with no layout file: a scrolling column of nav
 * header, delivery card, info box, address form and Next button. The card nests its email row and
 * its mailing-address block inside itself. The binding then exposes the card, the form and the
 * button under generic names. Handlers that only know the AddressBlockHost interface can reach the
 * form this way.
 */
package com.belvavex.clp_revamp.modules.moveout.screens

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent
import com.belvavex.clp_revamp.R
import com.skydoves.powerspinner.PowerSpinnerView

/**
 * The views of the final-bill step (BillReceiveNewScreen), built in code: the delivery card (delivery
 * spinner, bill email, mailing address), the mailing address form and the Next button. The step's
 * handlers reach the card as layoutVariant and the form as addressBlock.
 */
class BillReceiveNewBinding(context: Context) : AddressBlockHost {

    /**
     * A vertical column: blue line, header, title, delivery spinner, email fields and mailing
     * address, added in that order by init.
     */
    class HeaderCard(context: Context) {
        val rootView = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val blueLine = View(context)
        val headerView = TextView(context)
        val titleView = TextView(context)
        val finalBillDeliverySpinner = PowerSpinnerView(context)
        val dynamicFields = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val emailEt = EditText(context)
        val editBillEmail = TextView(context).apply { setText(R.string.key_edit_label) }
        /**
         * The email error tip starts hidden.
         */
        val tvEmailErrorTip = TextView(context).apply { visibility = View.GONE }
        val mailingAddressCn = ConstraintLayout(context)
        val infoView = TextView(context)
        val editMailingAddress = TextView(context).apply { setText(R.string.key_edit_label) }
        init {
            // The email row holds the field, its edit label and the error tip, in that order.
            dynamicFields.addView(emailEt); dynamicFields.addView(editBillEmail); dynamicFields.addView(tvEmailErrorTip)
            val address = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            address.addView(infoView); address.addView(editMailingAddress)
            // The address text and its edit label sit in their own vertical column inside the
            // constraint layout.
            mailingAddressCn.addView(address)
            listOf(blueLine, headerView, titleView, finalBillDeliverySpinner, dynamicFields, mailingAddressCn).forEach { rootView.addView(it) }
        }
        /**
         * Another name for emailEt.
         */
        val valueView: EditText get() = emailEt
    }

    class InfoBox(context: Context) {
        val rootView = TextView(context)
    }

    val navHeader = NavHeaderComponent(context)
    val headerCard = HeaderCard(context)
    val infoBox = InfoBox(context)
    /**
     * The mailing address form, exposed below as addressBlock.
     */
    val nameBox = RefundNewBinding.AddressForm(context)
    val nextBtn = Button(context).apply { setText(com.belvavex.clp_revamp.R.string.next) }
    /**
     * The ScrollView has one child, a vertical body that fills the width and wraps its height. The
     * five parts are added to it top to bottom.
     */
    val root: View = ScrollView(context).apply {
        val body = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        listOf(navHeader, headerCard.rootView, infoBox.rootView, nameBox.rootView, nextBtn).forEach { body.addView(it) }
        addView(body, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * layoutVariant and actionButton are typed Any, so callers must cast them to HeaderCard and
     * Button.
     */
    val layoutVariant: Any get() = headerCard
    override val addressBlock: RefundNewBinding.AddressForm get() = nameBox
    val actionButton: Any get() = nextBtn
}
