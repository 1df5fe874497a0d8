/*
 * Inflates view_login_binding into this LinearLayout and exposes the resulting binding. The type
 * property is a plain ContactType field that defaults to Email and has no setter, so assigning it
 * changes nothing on screen by itself.
 */
package com.belvavex.clp_revamp.modules.login.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.belvavex.clp_revamp.R
import databinding.LoginBindingViewBinding
import model.ContactType

class LoginBindingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    val binding: LoginBindingViewBinding

    var type: ContactType = ContactType.Email

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_login_binding, this, false)
        addView(view)
        binding = LoginBindingViewBinding.bind(view)
    }

}
