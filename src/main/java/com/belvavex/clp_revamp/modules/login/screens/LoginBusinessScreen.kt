/*
 * Inflates this screen's layout, checks that five child views exist and keeps only the continue
 * button and the help text in the binding, then sets their click handling once the view is
 * created. onViewCreated clears the forgot-password flag every time it runs, so showing this
 * screen resets that flag. The binding's fields are read through the extension properties at the
 * bottom, which give them the names this screen uses.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.login.clicks.ScreenClickListener
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import config.AppFlags
import com.belvavex.clp_revamp.modules.login.screens.LoginBusinessBinding as QrAlphanumericDecoder
import app.login.callbacks.LoginBusinessHelpClickHandler

class LoginBusinessScreen : BaseScreen()  {

    lateinit var binding: QrAlphanumericDecoder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Bind the required child views; the first missing one is reported by its resource name
        val view = inflater.inflate(2131558828, container, false)
        // missingId is set before each lookup, so the throw below names the first view that was
        // not found.
        var missingId = 2131361806
        val btnContinue = ViewBindings.findChildViewById<Button>(view, 2131361806)
        if (btnContinue != null) {
            missingId = 2131362159
            // This view, and the ones checked next and last, are only tested for presence and are
            // not kept in the binding.
            if (ViewBindings.findChildViewById<View>(view, 2131362159) != null) {
                missingId = 2131363451
                if (ViewBindings.findChildViewById<TextView>(view, 2131363451) != null) {
                    missingId = 2131363608
                    val helpText = ViewBindings.findChildViewById<ClpNeedHelpTextView>(view, 2131363608)
                    if (helpText != null) {
                        missingId = 2131364006
                        if (ViewBindings.findChildViewById<Button>(view, 2131364006) != null) {
                            val root = view as LinearLayout
                            binding = QrAlphanumericDecoder(root, btnContinue, helpText, 0)
                            return root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Reset each time the view is created, before the listeners are attached.
            AppFlags.setComeFromForgetPasswdFlag(false)
            (btnContinue as Button).setOnClickListener(ScreenClickListener(this@LoginBusinessScreen, 5))
            (helpText as ClpNeedHelpTextView).applyDefaultHyperLink(LoginBusinessHelpClickHandler(this@LoginBusinessScreen))
        }
    }

    // The views kept by the binding under the names this screen uses.
    private val QrAlphanumericDecoder.btnContinue: Any get() = callbackHolder
    /**
     * onViewCreated casts these to Button and ClpNeedHelpTextView, so callbackHolder and buffer
     * must hold those views, or the casts throw ClassCastException.
     */
    private val QrAlphanumericDecoder.helpText: Any get() = buffer

    companion object {
        fun newInstance(): LoginBusinessScreen = LoginBusinessScreen()
    }
}
