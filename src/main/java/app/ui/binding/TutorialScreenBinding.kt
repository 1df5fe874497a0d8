package app.ui.binding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

/** Views of the tutorial screen layout. */
class TutorialScreenBinding(
    private val rootView: RelativeLayout,
    val beginButton: Button,
    val indicatorLayout: LinearLayout,
    val languageButton: Button,
    val viewPager: ViewPager2
) : ViewBinding {
    /** The button that leaves the tutorial (the language toggle relabels it). */
    val skipButton: Button get() = beginButton

    override fun getRoot(): View = rootView
}
