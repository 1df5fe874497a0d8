package app.profile.binding

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/** login_account_view as CLPTextView inflates it (the content text is looked up by id). */
class ContentTextBinding(private val rootView: FrameLayout, val variant: Int) : ViewBinding {
    override fun getRoot(): View = rootView
}
