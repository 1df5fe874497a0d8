/*
 * Builds the three requests that fill the personal info screen and zips them into one stream for
 * the view model's initial load. Each request has its own fallback, so a failed call yields a
 * default value in place of an error, and the zip can still combine all three.
 */
package app.profile

import app.common.language.LanguageResolver
import app.rx.RxUtils
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.login.models.CheckIdentityStatusResponse
import com.belvavex.clp_revamp.modules.login.models.IdTypeMappingModelListResponse
import com.belvavex.clp_revamp.modules.login.models.ProfileModelResponse
import io.reactivex.Observable

class InitialDataLoader (private val viewModel: PersonalInfoViewModel) : ((Unit)-> Observable<*>) {
    override fun invoke(unit: Unit): Observable<*> {

        val requestCheckStatus =
            RxUtils.apiCall(
                viewModel.apiServiceV2
                    .checkProfileManagementStatus())
                .onErrorReturnItem(
                    CheckIdentityStatusResponse()
                )

        // The current locale keyword is converted to the API's language value, so the ID type list
        // comes back in the screen's language.
        val currentLanguage = LocaleManager.currentLanguage

        val createUpdatePack = RxUtils.apiCall(viewModel.apiServiceV2.getIdTypeMappingInfo(LanguageResolver.fromKeyword(currentLanguage).apiValue))
            .onErrorReturnItem(IdTypeMappingModelListResponse())

        // On failure the profile falls back to a status-200 response built from the profile data
        // already held by userInfoServiceV2.
        val observePanelData = RxUtils.apiCall(viewModel.apiServiceV2.getProfileInfo())
            .onErrorReturnItem(
                ProfileModelResponse(200, "", viewModel.userInfoServiceV2.profileData))

        return RxUtils.zipThree(requestCheckStatus, createUpdatePack, observePanelData)
    }
}
