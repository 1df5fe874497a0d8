/*
 * Screen that inflates a scrolling layout with text views and two CLPTextInput fields, checks that
 * eight child views exist, and keeps only the action button in its binding. onCreateView must run
 * before onViewCreated, because the lateinit binding is set in the first and read in the second to
 * attach the click handler. Tapping the button asks the base screen's navigator to show a success
 * message with an Info graphic.
 */
package com.belvavex.clp_revamp.modules.applicationStatus.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ScrollButtonBinding
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput
import com.belvavex.clp_revamp.modules.navigation.LeftBarType

class ApplicationApplyScreen : BaseScreen() {
    /**
     * Reading this before onCreateView has run throws UninitializedPropertyAccessException.
     */
    private lateinit var screenApplicationApplyBinding: ScrollButtonBinding

    override fun isShowNavBar() = true

    override fun leftBarType() = LeftBarType.Back

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(2131558731, container, false)

        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Every view of the layout must be present, even those the binding does not keep
        val actionButton = ViewBindings.findChildViewById<Button>(root, 2131362223) ?: missingView(2131362223)
        ViewBindings.findChildViewById<TextView>(root, 2131363325) ?: missingView(2131363325)
        ViewBindings.findChildViewById<TextView>(root, 2131363327) ?: missingView(2131363327)
        ViewBindings.findChildViewById<TextView>(root, 2131363336) ?: missingView(2131363336)
        ViewBindings.findChildViewById<TextView>(root, 2131363337) ?: missingView(2131363337)
        ViewBindings.findChildViewById<TextView>(root, 2131363340) ?: missingView(2131363340)
        ViewBindings.findChildViewById<CLPTextInput>(root, 2131364424) ?: missingView(2131364424)
        ViewBindings.findChildViewById<CLPTextInput>(root, 2131364425) ?: missingView(2131364425)

        // The cast throws ClassCastException unless the layout's root is a ScrollView.
        val scrollView = root as ScrollView
        screenApplicationApplyBinding = ScrollButtonBinding(scrollView, actionButton, 0)
        return scrollView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Nothing disables the button after a tap, so each tap shows the success message again.
        screenApplicationApplyBinding.actionButton.setOnClickListener { navigateToDeferredSuccess() }
    }

    // --- Navigation ---
    private fun navigateToDeferredSuccess() {
        // The onClick lambda passed here has an empty body, so this screen runs no code of its own
        // when the message's button is pressed.
        navigator.showSuccessMessage(
            title = "Application Submitted",
            subtitle = "We will send you a notification after your application is processed.",
            buttonText = "Go To Main Menu",
            onClick = { },
            graphic = GraphicType.Info
        )
    }

    companion object {
        /**
         * Returns a fresh screen with no arguments bundle set.
         */
        fun newInstance() = ApplicationApplyScreen()
    }
}
