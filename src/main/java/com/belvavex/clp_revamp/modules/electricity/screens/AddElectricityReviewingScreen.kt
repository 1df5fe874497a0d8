/*
 * Builds the view of a reviewing step by inflating a layout, confirming that its required child
 * views exist and wrapping them in a binding. It then shows a close icon, sets a title, and
 * attaches click listeners to a container, an action button and that close icon. The screen uses
 * no left or right bar, and any right-bar action opens a close-page confirmation dialog. The
 * binding is assigned in onCreateView and read in onViewCreated, so that order of calls is
 * required.
 */
package com.belvavex.clp_revamp.modules.electricity.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import app.ui.binding.ReviewingScreenBinding
import app.electricity.listeners.AddElectricityReviewingClickListener
import app.electricity.listeners.ReviewingCloseConfirmHandler
import app.ui.binding.ImageTextBinding2
import app.ui.binding.LinearButtonBinding

class AddElectricityReviewingScreen : BaseScreen() {
    companion object ScreenFactory {

        /**
         * Takes no arguments, so a new screen always starts with default state.
         */
        fun create(): AddElectricityReviewingScreen {
            val instance = AddElectricityReviewingScreen()
            return instance
        }
    }

    /**
     * Set only at the end of a successful onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ReviewingScreenBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment host attaches the returned view itself.
        val view = inflater.inflate(2131558886, container, false)
        // Id reported when a required view of the layout is missing
        var missingId = 2131362058
        // missingId is updated before each lookup, so an early exit from this block leaves it
        // naming the view that was not found, and the throw below reports that view.
        run lookup@{
            ViewBindings.findChildViewById<ImageView>(view, 2131362058) ?: return@lookup
            missingId = 2131362066
            val layout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362066) ?: return@lookup
            missingId = 2131362072
            ViewBindings.findChildViewById<TextView>(view, 2131362072) ?: return@lookup
            missingId = 2131364062
            val buttonRoot = ViewBindings.findChildViewById<View>(view, 2131364062) ?: return@lookup
            // Views of the included button layout are reported against that layout
            var innerMissingId = 2131362068
            // Views inside the included button layout are looked up under buttonRoot, so a failure
            // here is reported by name from innerMissingId.
            run inner@{
                val button = ViewBindings.findChildViewById<Button>(buttonRoot, 2131362068) ?: return@inner
                innerMissingId = 2131362345
                ViewBindings.findChildViewById<TextView>(buttonRoot, 2131362345) ?: return@inner
                innerMissingId = 2131362346
                ViewBindings.findChildViewById<TextView>(buttonRoot, 2131362346) ?: return@inner
                innerMissingId = 2131363811
                ViewBindings.findChildViewById<LinearLayout>(buttonRoot, 2131363811) ?: return@inner
                innerMissingId = 2131364061
                ViewBindings.findChildViewById<ImageView>(buttonRoot, 2131364061) ?: return@inner
                // This cast throws ClassCastException if the included root is not a LinearLayout.
                val buttonBinding = LinearButtonBinding(buttonRoot as LinearLayout, button, 0)
                missingId = 2131364451
                // This lookup sits in the inner block but exits the outer label, so a missing nav
                // bar is reported through missingId rather than innerMissingId.
                val navBar = ViewBindings.findChildViewById<View>(view, 2131364451) ?: return@lookup
                val navBinding = ImageTextBinding2.bind(navBar)
                val root = view as LinearLayout
                binding = ReviewingScreenBinding(root, layout, buttonBinding, navBinding, 27)
                // Returning here leaves onCreateView from inside both blocks, so neither throw
                // runs on success.
                return root
            }
            throw NullPointerException("Missing required view with ID: " + buttonRoot.resources.getResourceName(innerMissingId))
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listeners share one class and are told apart by the indexes 0, 1 and 2.
        super.onViewCreated(view, savedInstanceState)

        (binding.e as ImageTextBinding2).closeIv.visibility = View.VISIBLE
        (binding.e as ImageTextBinding2).labelText.text = LanguageStrings.getString(2131755376)
        (binding.c as ConstraintLayout).setOnClickListener(AddElectricityReviewingClickListener(this, 0))
        (binding.d_3 as LinearButtonBinding).actionButton.setOnClickListener(AddElectricityReviewingClickListener(this, 1))
        (binding.e as ImageTextBinding2).closeIv.setOnClickListener(AddElectricityReviewingClickListener(this, 2))
    }

    /**
     * The bar type is ignored, so every right-bar action opens the close confirmation.
     */
    override fun rightBarAction(barType: RightBarType) {
        this.showClosePageDialog(ReviewingCloseConfirmHandler(this))
    }

    override fun rightBarType(): RightBarType {
        return RightBarType.None
    }

    override fun leftBarType(): LeftBarType {
        return LeftBarType.None
    }
}
