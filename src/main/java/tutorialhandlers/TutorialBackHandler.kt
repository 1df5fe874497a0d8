package tutorialhandlers

import com.belvavex.clp_revamp.modules.tutorial.screen.TutorialScreen

/** An error on the tutorial closes it, as the back key does on the first page. */
class TutorialBackHandler(private val screen: TutorialScreen) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        screen.activity?.finish()
    }
}
