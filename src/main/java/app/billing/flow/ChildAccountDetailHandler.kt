/*
 * Forwards a child account detail response's data to CachePresenter's childAccountDetail relay on
 * code 200; other codes and null data emit nothing.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.profile.models.ViewChildAccountDetailResponse

class ChildAccountDetailHandler(val owner: CachePresenter) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val response = p1 as ViewChildAccountDetailResponse
        if (response.code == 200) {
            response.data?.let { this.owner.output.childAccountDetail.accept(it) }
        }
    }
}
