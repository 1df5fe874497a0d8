/*
 * Sends a display-name change to the profile service and returns the reply as materialized
 * notifications, so a failed request reaches the caller as an onError notification item and does
 * not end the stream.
 */
package app.profile

import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.profile.models.EditDisplayNameResponse
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.Notification
import io.reactivex.Observable

class DisplayNameUpdateAction(private val viewModel: NicknameViewModel) : ((String)-> Observable<Notification<EditDisplayNameResponse>>) {
    override fun invoke(displayName: String): Observable<Notification<EditDisplayNameResponse>> {
        return RxUtils.apiCall(
            viewModel.clpService.updateDisplayName(Bodys.UpdatedDisplayNameReq(displayName))
        )
            .materialize()
    }

}
