package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding

/** A hall of fame certificate row: its image. */
class ItemHallOfFameBinding(private val rootView: RelativeLayout, val imageView: ImageView) : ViewBinding {
    override fun getRoot(): View = rootView
}
