/*
 * Shows one-button alert dialogs and moves between routes on behalf of a BaseScreen, always
 * through that screen's context and router. Each access to the navigator extension creates a new
 * wrapper with no state of its own. The last two extensions give binding fields the names the
 * status screens use.
 */
package com.belvavex.clp_revamp.modules.applicationStatus.screen

import android.app.AlertDialog
import app.ui.binding.RelativeListBinding
import app.ui.binding.ScrollButtonBinding
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

/** The picture a success message shows. */
enum class GraphicType { Success, Info }

/** The application-status screens' messages and moves. */
class ApplicationStatusNavigator(private val screen: BaseScreen) {

    /** A message with one button; the button closes it and runs onClick. */
    fun showSuccessMessage(
        title: String,
        subtitle: String,
        buttonText: String,
        onClick: () -> Unit,
        graphic: GraphicType = GraphicType.Success
    ) {
        // requireContext throws if the screen is not attached. Info uses the system info icon;
        // every other type uses the checkbox icon.
        AlertDialog.Builder(screen.requireContext())
            .setIcon(if (graphic == GraphicType.Info) android.R.drawable.ic_dialog_info else android.R.drawable.checkbox_on_background)
            .setTitle(title)
            .setMessage(subtitle)
            .setPositiveButton(buttonText) { _, _ -> onClick() }
            .show()
    }

    fun push(route: MainRoute, arguments: Any?) {
        // Navigates through the wrapped screen's router.
        screen.router.navigateTo(route)
    }
}

/**
 * A new wrapper on each access, so there is nothing to keep or clear.
 */
internal val BaseScreen.navigator: ApplicationStatusNavigator
    get() = ApplicationStatusNavigator(this)

internal val ScrollButtonBinding.actionButton get() = btnIgnore

internal val RelativeListBinding.listView get() = list
