/*
 * Handles the send step of profile setup. For the listed move-in and verify-ID screens, it submits
 * the profile's mobile, country code, email and type through the move-in view model, with an empty
 * string argument and the shared disposable. For any other screen, it pushes a ProfileInfo built
 * from the profile onto the output relay.
 */
package app.login.flow

import io.reactivex.disposables.CompositeDisposable

class VerifyScreenRouter(private val model: SetupProfileViewModel, private val disposable: CompositeDisposable) : (String) -> Unit {
    override fun invoke(screenName: String) {
        if (screenName == "TurnOffDateScreen" ||
                screenName == "UpdateProfileScreen" ||
                screenName == "MoveInVerifyIdScreen" ||
                screenName == "MyServiceVerifyIdScreen" ||
                screenName == "AlraVoVerifyIdScreen" ||
                screenName == "AlraVoAlreadyVerifyIdScreen" ||
                screenName == "MoveInAlreadyVerifyIdScreen" ||
                screenName == "MoveInSummaryScreen") {
            val mobile = model.profileModel.mobile
            val countryCode = model.profileModel.countryCode
            val email = model.profileModel.email
            // A missing type is passed as ""; the mobile, country code and email go through
            // unchanged, nulls included.
            val type = model.profileModel.type ?: ""
            model.moveInViewModel.submitMoveInWithType(mobile, countryCode, email, type, "", disposable)
        } else {
            // Null profile fields become empty strings, and the first and last ProfileInfo
            // arguments are always empty here.
            val profileInfo = ProfileInfo("", model.profileModel.type ?: "", model.profileModel.mobile ?: "", model.profileModel.countryCode ?: "", model.profileModel.email ?: "", model.profileModel.title ?: "", model.profileModel.name ?: "", "")
            model.output.profileInfoRelay.accept(profileInfo)
        }
    }
}
