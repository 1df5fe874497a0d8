package app.home.callbacks

import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.home.models.PromptListModel
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen

/** The close button of a home prompt: the prompt is closed for good. */
class PromptClickHandler(private val screen: HomeScreen, private val section: SectionComponent) : (PromptListModel) -> Unit {
    override fun invoke(item: PromptListModel) {
        screen.getHomeViewModel().closePrompt(item.promptCode.orEmpty(), screen.disposeBag)
    }
}
