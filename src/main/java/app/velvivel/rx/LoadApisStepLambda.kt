package app.velvivel.rx

import com.belvavex.clp_revamp.modules.login.models.ProfileModelResponse
import io.reactivex.Observable

/** The steps of SsoPresenter.loadApis: 0 shows the activity indicator, 1 loads the EcoFun information. */
class LoadApisStepLambda(
    private val presenter: SsoPresenter,
    private val step: Int
) : (String) -> Observable<ProfileModelResponse> {
    override fun invoke(value: String): Observable<ProfileModelResponse> {
        if (step == 0) {
            presenter.activityIndicator.acquire()
            return Observable.empty()
        }
        return presenter.apiServiceV2.getEcoFunInfo()
    }
}
