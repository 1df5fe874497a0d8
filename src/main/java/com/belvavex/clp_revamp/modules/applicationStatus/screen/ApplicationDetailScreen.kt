/*
 * Screen that inflates a detail layout, checks that eleven child views exist, and binds only its
 * root, one icon image and one text view. Once the view exists, taps on the icon become an Rx
 * stream whose subscription is added to the base screen's disposeBag, and each tap shows a success
 * message. That message's button pushes the application-status list route, so the flow runs icon
 * tap, then message, then list screen.
 */
package com.belvavex.clp_revamp.modules.applicationStatus.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.ImageTextBinding2
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.jakewharton.rxbinding3.view.clicks

class ApplicationDetailScreen : BaseScreen() {

    /**
     * Public and lateinit: it is set in onCreateView and read in onViewCreated, so any access
     * before onCreateView throws.
     */
    lateinit var applicationDetailApplicationDetailsBinding: ImageTextBinding2

    override fun isShowNavBar() = true

    override fun leftBarType() = LeftBarType.Back

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(2131558441, container, false)

        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Every view of the layout must be present, even those the binding does not keep
        ViewBindings.findChildViewById<LinearLayout>(root, 2131361920) ?: missingView(2131361920)
        // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
        val layout = root as ConstraintLayout
        ViewBindings.findChildViewById<TextView>(root, 2131362018) ?: missingView(2131362018)
        ViewBindings.findChildViewById<LinearLayout>(root, 2131362600) ?: missingView(2131362600)
        val iconImage = ViewBindings.findChildViewById<ImageView>(root, 2131363245) ?: missingView(2131363245)
        ViewBindings.findChildViewById<TextView>(root, 2131363313) ?: missingView(2131363313)
        ViewBindings.findChildViewById<TextView>(root, 2131363326) ?: missingView(2131363326)
        ViewBindings.findChildViewById<TextView>(root, 2131363339) ?: missingView(2131363339)
        val textView = ViewBindings.findChildViewById<TextView>(root, 2131363341) ?: missingView(2131363341)
        ViewBindings.findChildViewById<TextView>(root, 2131363355) ?: missingView(2131363355)
        ViewBindings.findChildViewById<LinearLayout>(root, 2131363540) ?: missingView(2131363540)
        ViewBindings.findChildViewById<LinearLayout>(root, 2131365029) ?: missingView(2131365029)

        applicationDetailApplicationDetailsBinding = ImageTextBinding2(layout, iconImage, textView, 0)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // clicks() emits once per tap. Adding the returned subscription to disposeBag, rather than
        // dropping it, leaves the subscription in the bag that the base screen holds.
        disposeBag.add(
            applicationDetailApplicationDetailsBinding.iconImage.clicks().subscribe { navigateToDeferredSuccess() }
        )
    }

    // --- Navigation ---
    private fun navigateToDeferredSuccess() {
        // Unlike the apply screen's message, this one passes no graphic argument, and its button
        // leads on to the list screen.
        navigator.showSuccessMessage(
            title = "Deferred Relocation Updated",
            subtitle = "You may now apply for backdated move-in.",
            buttonText = "Go To Application List",
            onClick = { navigateToApplicationListScreen() }
        )
    }

    private fun navigateToApplicationListScreen() {
        // Pushes a new ListApplicationStatus route, passing null as the second argument.
        navigator.push(MainRoute.ListApplicationStatus(), null)
    }

    companion object {
        fun newInstance() = ApplicationDetailScreen()
    }
}
