/*
 * Wraps the account_basic_info layout in a FrameLayout that can be used from XML or code, and
 * exposes its views through binding.
 */
package com.belvavex.clp_revamp.modules.home.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import bindings.AccountBasicInfoBinding
import com.belvavex.clp_revamp.R

class AccountBasicInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: AccountBasicInfoBinding

    init {
        // The view is not attached during inflation, so the addView call below adds it exactly
        // once.
        val view = LayoutInflater.from(context).inflate(R.layout.account_basic_info, this, false)
        addView(view)

        binding = AccountBasicInfoBinding.bind(view)

    }
}
