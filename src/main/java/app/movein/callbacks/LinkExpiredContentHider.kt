/*
 * Callback for MoveInLinkExpiredScreen: a non-empty message hides the content layout and resets
 * the view model's message relay to an empty string, while null or empty input does nothing.
 */
package app.movein.callbacks

import android.view.View
import com.belvavex.clp_revamp.modules.movein.screens.MoveInLinkExpiredScreen

internal class LinkExpiredContentHider(private val screen: MoveInLinkExpiredScreen) : (String?) -> Unit {
    override fun invoke(s: String?) {
        if (!s.isNullOrEmpty()) {
            screen.binding.contentLL.visibility = View.GONE
            screen.viewModel.output.messageRelay.accept("")
        }
    }
}
