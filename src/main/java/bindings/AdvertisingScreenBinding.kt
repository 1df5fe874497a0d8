package bindings

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** The home page (screen_home): the section list and the chatbot button over it. */
class AdvertisingScreenBinding(
    val rootView: RelativeLayout,
    val chatBotView: ImageView,
    val recyclerView: RecyclerView,
    val variant: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
