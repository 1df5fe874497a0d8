/*
 * Reports the welcome-page screen view to the trackers, then publishes the slide-show items to the
 * tutorialInfoList output.
 */
package app.splash

import app.tracking.Trackers
import com.belvavex.clp_revamp.modules.common.tagging.ClpTaggingUtils
import com.belvavex.clp_revamp.modules.splash.models.SlideShowItem

/**
 * Lambda class for tracking welcome screen event
 */
internal class TrackWelcomeScreen(private val splashFlow: SplashViewModel) : (List<SlideShowItem>) -> Unit {

    override fun invoke(it: List<SlideShowItem>) {
        Trackers.trackScreen(
            ClpTaggingUtils.Companion.getScreenName(ClpTaggingUtils.ScreenName.WelcomePage),
            ClpTaggingUtils.Companion.getParameters())
        // Tracking runs first, so the screen is logged even when the list is empty.
        splashFlow.output.tutorialInfoList.accept(it)
    }
}
