/*
 * Builds the third-party auth list from a profile load response and publishes it. On a 200 with
 * data, it stores the profile and maps its identities; on any other code the list holds only an
 * unlinked iamSmart entry.
 */
package app.profile

import com.belvavex.clp_revamp.modules.login.models.ProfileModelResponse
import com.belvavex.clp_revamp.modules.profile.models.ThirdPartyAuthModel

class ThirdPartyAuthListHandler(private val presenter: AssociationPresenter) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // The profile load's response (a failed load arrives as ResponseErrorMapper's fallback response).
        val response = value as ProfileModelResponse
        val authList = ArrayList<ThirdPartyAuthModel>()
        if (response.code == 200) {
            val data = response.data
            // A 200 with null data publishes an empty list and leaves presenter.profile unchanged.
            if (data != null) {
                presenter.profile = data
                val mapped = AssociationPresenter.mapToThirdPartyAuths(presenter, data.identities)
                authList.addAll(mapped)

                // Keeps iamSmart in the list: an unlinked entry is added only when the mapping
                // produced none of that type.
                if (authList.none { auth -> auth.type == "iamSmart" }) {
                    authList.add(ThirdPartyAuthModel("iamSmart", false))
                }
            }
        } else {
            authList.add(ThirdPartyAuthModel("iamSmart", false))
        }
        presenter.output.thirdPartyAuths.accept(authList)
    }
}
