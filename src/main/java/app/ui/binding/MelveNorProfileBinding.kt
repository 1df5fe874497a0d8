/*
 * Holds the profile card's three sections, detail layouts and three value texts; getters rename
 * some and find four more views by id on the CardView root.
 */
package app.ui.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R

/** Views of the eco points profile card (MelveNorProfileView). */
class MelveNorProfileBinding(
    private val rootView: CardView,
    val firstSection: LinearLayout,
    val secondSection: LinearLayout,
    val thirdSection: LinearLayout,
    val detailLayout: RelativeLayout,
    val detailStartLayout: LinearLayout,
    val detailEndLayout: LinearLayout,
    val firstValueText: TextView,
    val secondValueText: TextView,
    val thirdValueText: TextView
) : ViewBinding {
    /**
     * Returns the CardView root, which the id lookups below also search.
     */
    override fun getRoot(): View = rootView

    // The linked, unlinked and linked-before sections, and the linked section's points and email.
    val linkedView: LinearLayout get() = firstSection
    val unlinkedView: LinearLayout get() = secondSection
    val linkedBeforeView: LinearLayout get() = thirdSection
    val tvVelvivelPoint: TextView get() = firstValueText
    val tvEmail: TextView get() = secondValueText
    /**
     * Each read calls requireViewById again, with no caching, and throws IllegalArgumentException
     * if the card has no view with that id.
     */
    val btnLinkedCheckPoint: View get() = rootView.requireViewById(R.id.eco_feed_profile_text3)
    val btnUnlinkedRegister: View get() = rootView.requireViewById(R.id.eco_feed_profile_text4)
    val btnLinkedBeforeCheckPoint: View get() = rootView.requireViewById(R.id.eco_feed_profile_text5)
    val unlinkedViewLoginLabel: View get() = rootView.requireViewById(R.id.eco_feed_profile_text6)
}
