/*
 * Decides from a profile response whether the home screen shows a verify-ID section, and which
 * kind. It stores the profile data, then runs checks where later matches overwrite earlier
 * choices, so e-mail verification outranks mobile. A section comes back only if one was chosen and
 * isVerifyIdHidden returns false.
 */
package app.action

import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.login.models.ProfileDataModel
import com.belvavex.clp_revamp.modules.login.models.ProfileModelResponse

class ProfileVerifySectionsMapper(var viewModel: HomePresenter) : (ProfileModelResponse) -> List<SectionComponent> {
    override operator fun invoke(success: ProfileModelResponse): List<SectionComponent> {
        // Stays empty when data is null, which produces an empty list.
        var section: String = ""

        success.data?.let {
            viewModel!!.userInfoService!!.profileData = it

            var PhoneIDVerify: ProfileDataModel? = null
            var emailIDVerify: ProfileDataModel? = null

            // Mobile is picked only for verified e-mail with unverified phone; null flags match
            // neither true nor false checks.
            var isPhoneID =
                (it.emailVerified == true && it.phoneIdVerified == false)
            if (isPhoneID) {
                PhoneIDVerify = it
            }
            section = if (PhoneIDVerify != null) {
                "VERIFY_ID_MOBILE"
            } else {
                ""
            }

            // A placeholder e-mail domain on the first address means the e-mail still has to be verified
            var isEmailID = (it?.email?.isNotEmpty() == true && (it?.email?.get(0)?.value ?: "").contains("placeholder-mail-one.example"))
            if (isEmailID) {
                emailIDVerify = it
            }

            isEmailID = (it?.email?.isNotEmpty() == true && (it?.email?.get(0)?.value ?: "").contains("placeholder-mail-two.example"))
            if (isEmailID) {
                emailIDVerify = it
            }

            if (emailIDVerify != null) {
                section = "VERIFY_ID_EMAIL"
            }

            // Example: emailVerified false with phoneIdVerified true, or both false, picks e-mail
            // regardless of the earlier mobile choice.
            isEmailID = (it?.emailVerified == false && it?.phoneIdVerified == true)

            if (isEmailID) {
                section = "VERIFY_ID_EMAIL"
            }

            isPhoneID =
                (it.emailVerified == false && it.phoneIdVerified == false)


            if (isPhoneID) {
                section = "VERIFY_ID_EMAIL"
            }
        }

        if (section!!.isNotEmpty() && !viewModel.userInfoService.isVerifyIdHidden()) {
            var list = arrayListOf<SectionComponent>()
            list.add(SectionComponent.VerifyIdBody(section,viewModel!!.router))
            return list.toList()
        }

        return listOf()
    }
}
