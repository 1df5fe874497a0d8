package popup

import android.view.View
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import java.lang.ref.WeakReference

/**
 * A popup shown next to an anchor view that follows the anchor while it scrolls; the anchor is
 * held weakly. Closing removes the scroll listener from the anchor before dismissing.
 */
class AnchoredPopupHolder(
    val anchorViewRef: WeakReference<View>,
    val scrollChangedListener: ViewTreeObserver.OnScrollChangedListener,
    var popupWindow: PopupWindow?
)
