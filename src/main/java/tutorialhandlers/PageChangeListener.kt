package tutorialhandlers

import androidx.viewpager2.widget.ViewPager2
import com.belvavex.clp_revamp.modules.tutorial.screen.TutorialScreen

/** Moves the highlighted indicator dot to the page shown. */
class PageChangeListener(private val screen: TutorialScreen) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        screen.updateIndicators(position)
    }
}
