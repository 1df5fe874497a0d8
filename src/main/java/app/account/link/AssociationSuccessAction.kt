/*
 * Pushes "true" to the owner's association result stream when the association response carries
 * code 200; a null argument emits nothing.
 */
package app.account.link

import com.belvavex.clp_revamp.modules.discover.models.AssociationResponse

class AssociationSuccessAction(private val owner: DiscoverMenuViewModel) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        (it as AssociationResponse?)?.let { resp -> if (resp.code == 200) owner.streams.associationResult.accept("true") }
        return Unit
    }
}
