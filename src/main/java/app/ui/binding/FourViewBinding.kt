package app.ui.binding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A root and three views under the field names of app.ui.binding.FcmEventBinding (the upload tips screen, variant 0,
 * and the group bill info card / footer, variants 1 and 2). That class also carries Firebase's event transport, which
 * the screens don't use.
 */
class FourViewBinding(
    @JvmField val variant: Int,
    @JvmField var transportContext: Any?,
    @JvmField var encoder: Any?,
    @JvmField var clock: Any?,
    @JvmField var eventPayload: Any?,
) : ViewBinding {
    constructor(rootLayout: View, first: View, second: View, third: View) : this(0, rootLayout, second, first, third)

    // The names the group bill screen reads the same views by.
    val primaryView: Any? get() = encoder
    val action: Any? get() = eventPayload

    override fun getRoot(): View = transportContext as View
}
