/*
 * Inflates a login panel layout into this RelativeLayout and checks for its expected child views,
 * failing construction if any is absent. Only the login button and the two text fields are kept,
 * wrapped in the binding.
 */
package com.belvavex.clp_revamp.modules.login.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.R
import databinding.SampleLoginPanelBinding

class LoginPanelView : RelativeLayout {

    /**
     * Assigned once in the constructor, after every lookup has succeeded.
     */
    val binding: SampleLoginPanelBinding

    constructor(context: Context) : this(context, null)

    /**
     * Both shorter constructors delegate here with null attributes and style 0, so inflation and
     * checks run in one place.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Passing this as root attaches the inflated views as children, which the lookups below
        // search.
        LayoutInflater.from(getContext()).inflate(R.layout.sample_login_panel, this)
        // Every view of the layout must be present, even those the binding does not keep
        requireChild<Button>(R.id.accountDetailButton)
        requireChild<Button>(R.id.addressDetailButton)
        requireChild<Button>(R.id.autoPayValidateButton)
        requireChild<Button>(R.id.billSummaryButton)
        requireChild<Button>(R.id.billSummaryDetailButton)
        val loginButton = requireChild<Button>(R.id.loginButton)
        val password = requireChild<EditText>(R.id.password)
        requireChild<Button>(R.id.paymentHistoryButton)
        val username = requireChild<EditText>(R.id.username)
        binding = SampleLoginPanelBinding(this, loginButton, password, username)
    }

    /**
     * Looks the id up under this view and throws with the resource name when nothing matches.
     */
    private fun <T : View> requireChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
