package app.home.callbacks

import app.tracking.Trackers
import com.belvavex.clp_revamp.modules.common.HorizontalSectionComponent
import com.belvavex.clp_revamp.modules.common.tagging.ClpTaggingUtils

/** Tracks the home articles' "see all". */
object MelveNorSeeAllConsumer : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        Trackers.trackEvent(ClpTaggingUtils.getScreenName(ClpTaggingUtils.ScreenName.SmartShoppingHomePageGlobalMelveNorColumn), ClpTaggingUtils.parameters)
    }
}

/** Tracks the home footer's privacy link. */
object PrivacyClickConsumer : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        Trackers.trackEvent("HomePage_Privacy", ClpTaggingUtils.parameters)
    }
}

/** Tracks the home footer's disclaimer link. */
object DisclaimerClickConsumer : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        Trackers.trackEvent("HomePage_Disclaimer", ClpTaggingUtils.parameters)
    }
}

/** Tracks the first impression of a promotion banner in the home gallery. */
object GalleryImpressionHandler : (HorizontalSectionComponent?) -> Unit {
    override fun invoke(p1: HorizontalSectionComponent?) {
        if (p1 is HorizontalSectionComponent.BannerChildItem) {
            Trackers.trackEvent(p1.impressionValue, ClpTaggingUtils.parameters)
        }
    }
}

/** Tracks the first impression of a banner or article card as the home list shows it. */
object ServiceCardClickHandler : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (p1) {
            is HorizontalSectionComponent.BannerChildItem -> Trackers.trackEvent(p1.impressionValue, ClpTaggingUtils.parameters)
            is HorizontalSectionComponent.MelveNorChildItem -> Trackers.trackEvent(p1.impressionValue, ClpTaggingUtils.parameters)
        }
    }
}
