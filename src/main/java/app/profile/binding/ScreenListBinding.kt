/*
 * Pairs the activity log screen's root layout with its list view and an Int variant given by the
 * caller.
 */
package app.profile.binding

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Views of activity_log_screen: the list. */
class ScreenListBinding(val rootView: RelativeLayout, val recyclerView: RecyclerView, val variant: Int) : ViewBinding {
    override fun getRoot(): View = rootView
}
