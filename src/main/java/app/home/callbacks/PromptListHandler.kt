/*
 * Reacts to a prompt from the home screen list according to its prompt code. The consolidation
 * congratulation code loads a language-specific survey through the feedback view model and
 * subscribes to its survey data and errors. The EV variant configures and shows a congratulation
 * dialog whose close button closes the prompt. Every other code does nothing, including a null
 * code, which is mapped to an empty string.
 */
package app.home.callbacks

import android.os.BaseBundle
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.viewmodels.FeedBackViewModel
import com.belvavex.clp_revamp.modules.discover.components.CongratulationView
import com.belvavex.clp_revamp.modules.home.models.PromptListModel
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import app.common.language.Language
import app.rx.RxUtils

class PromptListHandler(
    private val screen: HomeScreen,
) : (PromptListModel) -> Unit {
    override fun invoke(event: PromptListModel) {
        val item = event.promptCode ?: ""
        val path = item == "ConsolidationCongratulationPrompt"
        if (path) {
            val feedbackInput = FeedBackViewModel.Input()
            val feedbackCode =
                if ((screen.languageManager as LocaleManager).getSavedLanguage() == "en") {
                    "Add Service_EN"
                } else {
                    "Add Service_ZH"
                }
            // share makes subscribers use one subscription to the source, and the input is filled
            // before bind receives it.
            feedbackInput.initData = Observable.just(feedbackCode).share()
            val promptCode = item
            // Each invocation binds again and adds two more subscriptions to the screen's dispose
            // bag, so they live until that bag is disposed.
            screen.feedBackViewModel.bind(feedbackInput, screen.disposeBag)
            RxUtils.addTo(
                screen.feedBackViewModel.output.surveyTemplateData.subscribeBy(
                    onNext =
                        AlertButtonListener(
                            screen,
                            promptCode,
                            0,
                        ),
                ),
                screen.disposeBag,
            )
            RxUtils.addTo(
                screen.feedBackViewModel.output.errors.subscribeBy(
                    onNext =
                        AlertButtonListener(
                            screen,
                            promptCode,
                            1,
                        ),
                ),
                screen.disposeBag,
            )
        } else {
            val promptCode = item
            val path2 = promptCode == "ConsolidationCongratulationPromptEV"
            if (path2) {
                val congratulationView = CongratulationView()
                congratulationView.router = screen.router
                // These values are set on the CongratulationView companion, not the instance, so
                // every such view shares them. They are all assigned before showDialog is called.
                CongratulationView.fragmentManager = screen.requireActivity().supportFragmentManager
                CongratulationView.language =
                    Language.fromKeyword(
                        (screen.languageManager as LocaleManager).getSavedLanguage(),
                    )
                CongratulationView.closeButtonMethod = ResultHandler(screen, promptCode, 0)
                // The close flag is written only when the view already holds an arguments bundle.
                val arguments: BaseBundle? = congratulationView.getArguments()
                if (arguments != null) {
                    arguments.putBoolean("mCloseButtonMethod", true)
                }
                CongratulationView.displayType = "EV"
                congratulationView.showDialog()
            }
        }
    }
}
