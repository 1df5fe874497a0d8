package app.login.flow

import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.login.models.ProfileModelResponse
import io.reactivex.Observable

/**
 * Profile loading steps: 0 stores the loaded profile, 1 loads the profile when none is stored,
 * any other step clears the user info after an error.
 */
class ProfileLoadStep(
    val owner: AuthRepository,
    val step: Int
) : (Any?) -> Any? {
    override fun invoke(t: Any?): Any? = when (step) {
        0 -> {
            val data = (t as ProfileModelResponse).data
            owner.userInfoServiceV2.profileData = data
            owner.userInfoServiceV2.isProfileOutdated = false
            Unit
        }

        1 -> {
            // A stored profile skips the request and emits a single Unit.
            if (owner.userInfoServiceV2.profileData != null) {
                Observable.just(Unit)
            } else {
                // Step 0 stores each fetched profile and marks it up to date, and the response
                // still passes downstream.
                RxUtils.toResultObservable(owner.clpServiceV2.getProfileInfo())
                    .doOnNext(SwitchingConsumer(ProfileLoadStep(owner, 0), 1))
            }
        }

        else -> {
            // This clears userInfoService, not userInfoServiceV2, where step 0 stored the profile.
            owner.userInfoService.clearUserInfo()
            Unit
        }
    }
}
