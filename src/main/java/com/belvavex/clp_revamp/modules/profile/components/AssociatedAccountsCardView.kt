package com.belvavex.clp_revamp.modules.profile.components

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.SectionComponent

/**
 * One associated account on ManageAccountsScreen (SectionComponent.AssociatedAccountsCard): its label,
 * supply address and account number, and the Edit action for its label; an account not yet authorised
 * shows that it is pending.
 */
class AssociatedAccountsCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val labelText = TextView(context)
    val addressText = TextView(context)
    val accountNumberText = TextView(context)
    val statusText = TextView(context)
    val editButton = Button(context)

    init {
        orientation = VERTICAL
        listOf(labelText, addressText, accountNumberText, statusText, editButton).forEach { addView(it) }
        editButton.text = LanguageStrings.getString(R.string.key_edit_label)
    }

    fun bind(card: SectionComponent.AssociatedAccountsCard) {
        labelText.text = card.accountlabel
        addressText.text = card.address
        accountNumberText.text = card.accountNumber
        statusText.text = if (card.isAuthorized) "" else LanguageStrings.getString(R.string.ca_pending_to_associate)
        statusText.visibility = if (card.isAuthorized) GONE else VISIBLE
    }
}
