package movein.flow

import app.analytics.UiHelpers
import api.ApiService
import app.api.UserInfoService2
import app.common.language.LanguageManager
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import io.reactivex.Observable

class MoveInPreferencesViewModel(
    val router: MainRouter,
    val clpServiceV2: ApiService,
    val userInfoServiceV2: UserInfoService2,
    val languageManager: LanguageManager,
    val activityIndicator: ProgressOverlay
) : ViewModelDispatcher() {
    /**
     * The relays follow the Output field order: errors, dataSource, bankInfo, showErrorHandler,
     * bpNumberPermission.
     */
    val outputs = Output(
        UiHelpers.newErrorRelay("create(...)"),
        UiHelpers.newStringRelay("create(...)"),
        UiHelpers.newStringRelay("create(...)"),
        UiHelpers.newStringRelay("create(...)"),
        UiHelpers.newStringRelay("create(...)")
    )

    /**
     * Unbound inputs stay empty, so they never trigger loading or submit.
     */
    data class Input(
        var initData: Observable<String> = Observable.empty(),
        var setPreferencesNextBtnClick: Observable<PreferencesSubmitModel> = Observable.empty()
    )

    data class Output(
        val errors: M6.e,
        val dataSource: M6.c_2,
        val bankInfo: M6.c_2,
        val showErrorHandler: M6.c_2,
        val bpNumberPermission: M6.c_2
    )
}
