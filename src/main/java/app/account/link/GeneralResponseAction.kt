/*
 * Emits the code of a general response to the owner's response code stream; any other argument
 * type fails the cast.
 */
package app.account.link

import com.belvavex.clp_revamp.modules.fit.models.GeneralResponse

class GeneralResponseAction(private val owner: DiscoverMenuViewModel) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        owner.streams.responseCode.accept((it as GeneralResponse).code)
        return Unit
    }
}
