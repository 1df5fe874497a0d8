/*
 * Card view that inflates its layout, binds the account-number text view into a FrameBinding and
 * gives it a fixed content description. It is a Koin component and holds a selectedAccount value
 * made by UiHelpers.newUnitRelay.
 */
package com.belvavex.clp_revamp.modules.common.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import app.ui.binding.FrameBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.SectionComponent
import app.analytics.UiHelpers

class SelectAccountCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), org.koin.core.component.KoinComponent {
    val binding: FrameBinding
    val selectedAccount = UiHelpers.newUnitRelay<Unit>("create(...)")

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.select_account_card_view, this, false)
        addView(view)
        // If this child is missing, construction fails with an exception naming its resource ID.
        val accountNumber = ViewBindings.findChildViewById<TextView>(view, 2131364162)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131364162)
            )
        binding = FrameBinding(view as FrameLayout, accountNumber)

        // This is set once during construction, so the description stays the same whatever text
        // the view shows later.
        binding.accountNumber.contentDescription = "SelectAccountDropdownList"
    }

    fun render() {

    }

    fun bindSectionComponent(sectionComponent: SectionComponent) {

    }
}
