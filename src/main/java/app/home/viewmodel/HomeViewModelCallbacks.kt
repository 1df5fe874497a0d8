package app.home.viewmodel

import app.action.HomePresenter
import app.action.PromptSectionMapper
import com.belvavex.clp_revamp.modules.home.models.GetPromptInfoResponse
import io.reactivex.Notification
import io.reactivex.functions.Action

/** The pop-up prompts' loading indicator: kind 0 shows it, any other kind hides it. */
class HomeViewModelCallback(private val presenter: HomePresenter, private val kind: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        if (kind == 0) presenter.refresher.start() else presenter.refresher.stop()
    }
}

/** Hides the indicator however the pop-up request ends. */
class HomeViewModelFinallyAction(private val presenter: HomePresenter, private val kind: Int) : Action {
    override fun run() {
        HomeViewModelCallback(presenter, kind).invoke(Unit)
    }
}

/** A loaded pop-up prompt goes to the prompts output as the home prompts do; a failure to errors. */
class HomeViewModelResultHandler(private val presenter: HomePresenter) : (Notification<GetPromptInfoResponse>) -> Unit {
    override fun invoke(result: Notification<GetPromptInfoResponse>) {
        result.value?.let { PromptSectionMapper(presenter).invoke(it) }
        result.error?.let { presenter.outputs.errors.accept(it) }
    }
}
