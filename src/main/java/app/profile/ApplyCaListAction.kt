/*
 * Publishes the CA list from a profile response to the view model's caList output relay.
 */
package app.profile

import com.belvavex.clp_revamp.modules.login.models.ProfileDataModel
import com.belvavex.clp_revamp.modules.login.models.ProfileModelResponse

class ApplyCaListAction(private val owner: CaListViewModel) : (ProfileModelResponse) -> Unit {
    override fun invoke(it: ProfileModelResponse) {
        val data: ProfileDataModel? = it.data
        // Null data, a null list or an empty list all publish an empty list, never null.
        val caList = data?.caList?.takeIf { list -> list.isNotEmpty() } ?: listOf()
        owner.output.caList.accept(caList)
    }
}
