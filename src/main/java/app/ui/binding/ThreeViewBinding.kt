package app.ui.binding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A root and two views under the field names of app.ui.binding.QrAlphanumericDecoder (the third-party authentication
 * screen: toolbar include and list). That class also carries a QR bit decoder and a token callback the screen doesn't use.
 */
class ThreeViewBinding(
    @JvmField val binding: Any?,
    @JvmField val callbackHolder: Any?,
    @JvmField val buffer: Any?,
    @JvmField val variant: Int,
) : ViewBinding {
    override fun getRoot(): View = binding as View
}
