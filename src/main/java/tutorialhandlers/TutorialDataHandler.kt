package tutorialhandlers

import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.splash.models.SlideShowItem
import com.belvavex.clp_revamp.modules.tutorial.screen.TutorialScreen

/** Keeps the loaded slides and shows those of the saved language from the first page. */
class TutorialDataHandler(private val screen: TutorialScreen) : (List<SlideShowItem>) -> Unit {
    override fun invoke(slides: List<SlideShowItem>) {
        screen.allSlides = slides
        screen.setupSlides(0, (screen.languageManager as LocaleManager).getSavedLanguage(), slides)
    }
}
