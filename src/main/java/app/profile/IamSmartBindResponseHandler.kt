package app.profile

import com.belvavex.clp_revamp.modules.profile.models.BindIAmSmartResponse

/**
 * Updates the presenter's profile and publishes its third-party auths after a bind; any other code
 * republishes the current list.
 */
class IamSmartBindResponseHandler(private val presenter: AssociationPresenter, private val kind: Int = 0) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // kind 1 (the bind request failed): the list is shown again as it was.
        if (kind == 1) {
            presenter.publishThirdPartyAuthList()
            return
        }
        // The bind result arrives materialized; an error notification carries no response.
        val response = ((value as? io.reactivex.Notification<*>)?.value ?: value) as? BindIAmSmartResponse ?: return
        if (response.code == 200) {
            val data = response.data
            val profile = data?.profile

            // A 200 with no data or profile changes nothing and emits nothing.
            if (profile != null && data != null) {
                presenter.profile = profile
                val authList = AssociationPresenter.mapToThirdPartyAuths(presenter, profile.identities)
                presenter.output.thirdPartyAuths.accept(authList)
            }
        } else {
            presenter.publishThirdPartyAuthList()
        }
    }
}
