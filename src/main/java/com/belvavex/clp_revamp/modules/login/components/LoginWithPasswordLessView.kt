/*
 * Shows a password-less login prompt by inflating its own layout and requiring three child views
 * by resource ID. It then sets a localized header, a localized button label and a fixed content
 * description on the button. As a KoinComponent, its getKoin always returns the global Koin
 * instance, so any Koin lookup from it needs the global context to be started first.
 */
package com.belvavex.clp_revamp.modules.login.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import org.koin.core.context.GlobalContext
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import app.ui.binding.ActionLayoutBinding

/**
 * Injection in this view resolves from the global Koin context (the app's container).
 */
class LoginWithPasswordLessView : LinearLayout , KoinComponent{
    override fun getKoin(): Koin = GlobalContext.get()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        // Inflated with this as root but not attached, so its layout parameters suit this
        // LinearLayout before addView makes it the only child.
        val childLayout =
            LayoutInflater.from(getContext()).inflate(R.layout.view_password_less_login, this, false)
        addView(childLayout)

        // Builds the error thrown when a required child view is missing from the layout
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + childLayout.resources.getResourceName(id)
        )

        val button = ViewBindings.findChildViewById<Button>(childLayout, 2131361806)
            ?: throw missingView(2131361806)
        // The image view is only checked for presence; if it is missing, construction still stops
        // with a NullPointerException naming the resource.
        ViewBindings.findChildViewById<ImageView>(childLayout, 2131363255)
            ?: throw missingView(2131363255)
        val title = ViewBindings.findChildViewById<TextView>(childLayout, 2131363455)
            ?: throw missingView(2131363455)
        // The cast requires the layout root to be a LinearLayout and throws ClassCastException
        // otherwise.
        ActionLayoutBinding(button, childLayout as LinearLayout, title)

        title.text = LanguageStrings.getString(R.string.login_with_password_less_header)
        button.text = LanguageStrings.getString(R.string.login_with_password_less_button_text)
        button.contentDescription = "LoginWithPasswordLessButton"

    }

}
