/*
 * Builds a screen with no left or right bar whose layout must contain four children, and keeps the
 * root and one button in a ComponentHolder. A ScreenClickListener is attached in onViewCreated,
 * which reads binding and so relies on onCreateView having assigned it.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.login.clicks.ScreenClickListener
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import app.ui.binding.ComponentHolder

class PasswordlessSocialLoginScreen : BaseScreen() {

    lateinit var binding: ComponentHolder

    override fun leftBarType(): LeftBarType {
        return LeftBarType.None
    }

    override fun rightBarType(): RightBarType {
        return RightBarType.None
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(2131558864, container, false)
        // Every child below is required; the id of the first missing one is reported
        var missingId = 2131362613
        // missingId is advanced before each lookup so the thrown message names the first absent
        // child; only the button is kept, and the other three children are checked for presence
        // alone.
        if (ViewBindings.findChildViewById<TextView>(view, 2131362613) != null) {
            // This cast runs as soon as the first child is found, so a wrong root type throws
            // ClassCastException before the button is even looked up.
            val layout = view as RelativeLayout
            missingId = 2131364223
            val button = ViewBindings.findChildViewById<Button>(view, 2131364223)
            if (button != null) {
                missingId = 2131364464
                if (ViewBindings.findChildViewById<TextView>(view, 2131364464) != null) {
                    missingId = 2131365002
                    if (ViewBindings.findChildViewById<ImageView>(view, 2131365002) != null) {
                        val binding = ComponentHolder(8, layout, button)
                        this.binding = binding
                        return layout
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        (binding.state as Button).setOnClickListener(ScreenClickListener(this, 10))
    }

    companion object {
        /**
         * Returns a plain instance with no arguments bundle attached.
         */
        fun create() = PasswordlessSocialLoginScreen()
    }
}
