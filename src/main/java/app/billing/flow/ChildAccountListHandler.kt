/*
 * Passes a successful (code 200) child-account search response to the owner's outputs: the total
 * size, a more-results flag and the child list.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.profile.models.SearchChildAccountListResponse
import com.belvavex.clp_revamp.modules.services.api.Bodys.SearchChildAccountListReq
import kotlin.jvm.internal.Lambda

class ChildAccountListHandler(
    val owner: ChildAccountSearchViewModel,
    val request: SearchChildAccountListReq
) : Lambda<Unit>(1), Function1<SearchChildAccountListResponse, Unit> {
    override fun invoke(it: SearchChildAccountListResponse) {

        if (it.code?.toInt() == 200) {
            it.data?.totalSize?.toInt()?.let { totalSize ->
                owner.output.totalSize.accept(totalSize)
                // The flag is set only for the first page of an unfiltered search; for example,
                // totalSize 7 gives true and 5 gives false.
                if (request.searchKey.length == 0 && request.page == 1) {
                    owner.output.hasMore.accept(totalSize > 5)
                }
            }
            owner.output.childList.accept(it.data?.childList ?: ArrayList<Any>())
        }
    }

}
