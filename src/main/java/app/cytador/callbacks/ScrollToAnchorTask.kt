package app.cytador.callbacks

import android.view.View
import androidx.core.widget.NestedScrollView
import com.belvavex.clp_revamp.modules.eeus.screen.EeusAppScreen

// Smoothly scrolls the screen's scroll view to the top of an anchor view.
class ScrollToAnchorTask(private val screen: EeusAppScreen, private val anchorView: View, private val kind: Int) : Runnable {
    override fun run() {
        // Both branches scroll the same way. View.top is measured from the anchor's parent, so
        // this reaches the anchor only when that parent is the scroll view's content.
        when (kind) {
            // Anchor of the application info section
            0 -> (screen.binding.scrollView as NestedScrollView).smoothScrollTo(0, anchorView.top)
            // Anchor of the contact section
            else -> (screen.binding.scrollView as NestedScrollView).smoothScrollTo(0, anchorView.top)
        }
    }
}
