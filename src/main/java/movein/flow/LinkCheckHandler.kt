/*
 * Handles a move-in link check response: on code 200 it stores the link data in the user info
 * service, stamps it with the given client link and emits it, otherwise it emits the status code
 * as an error.
 */
package movein.flow

import movein.MoveInViewModel

import com.belvavex.clp_revamp.modules.movein.models.MoveInLinkCheckResponse

internal class LinkCheckHandler(
    private val flow: MoveInViewModel,
    private val clientLink: String,
) : (MoveInLinkCheckResponse) -> Unit {
    override fun invoke(response: MoveInLinkCheckResponse) {
        if (response.code == 200) {
            // A 200 response with null data emits nothing at all.
            response.data?.let { linkData ->
                flow.userInfoServiceV2.moveInLinkCheckData = linkData
                flow.userInfoServiceV2.moveInLinkCheckData.clientLink = clientLink
                flow.outputs.linkCheckData.accept(linkData)
            }
        } else {
            flow.outputs.errorCode.accept(response.code.toString())
        }
    }
}
