package app.profile.binding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/** Views of screen_profile under their shrunk names: c the nav-bar include, d_3 the title, e the section list. */
class ProfileScreenBinding(val root: LinearLayout, val c: Any, val d_3: Any, val e: Any, val variant: Int) : ViewBinding {
    override fun getRoot(): View = root
}
