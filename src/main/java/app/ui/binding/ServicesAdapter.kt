package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.modules.home.components.WrapTextView

/** One button of the home menu grid (MenuButtonAdapter's rows): icon and title. */
class ServicesAdapter(
    val rootView: LinearLayout,
    val buttonTitle: WrapTextView,
    val buttonImage: ImageView,
    val buttonContainer: LinearLayout
) : ViewBinding {
    override fun getRoot(): View = rootView
}
