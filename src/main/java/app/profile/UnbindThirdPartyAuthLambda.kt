/*
 * Applies an unbind result to the owner's third-party auth list: on code 200 the list read from
 * output is changed in place and republished, and any other code asks the owner to republish its
 * list.
 */
package app.profile

import com.belvavex.clp_revamp.modules.profile.models.ThirdPartyAuthModel
import com.belvavex.clp_revamp.modules.profile.models.UnbindSocialAccountResponse

internal class UnbindThirdPartyAuthLambda(
    private val owner: ThirdPartyAuthViewModel,
    private val authModel: ThirdPartyAuthModel,
    private val index: Int
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // The unbind result arrives materialized; an error was handled on the way (AuthViewModelLambda).
        val response = (value as? io.reactivex.Notification<*>)?.value as? UnbindSocialAccountResponse ?: return
        if (response.code == 200) {
            val list = owner.output.thirdPartyAuthList.get()
            // An "iamSmart" entry stays at the given index and is only marked unbound; other types
            // are removed by equality with authModel.
            if (authModel.type == "iamSmart") {
                list?.get(index)?.isBound = false
            } else {
                list?.remove(authModel)
            }
            // If output holds no list, nothing is published.
            owner.output.thirdPartyAuthList.accept(list ?: return)
        } else {
            owner.publishThirdPartyAuthList()
        }
    }
}
