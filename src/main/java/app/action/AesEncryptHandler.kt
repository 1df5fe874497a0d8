/*
 * Forwards the encrypted text of a code-200 response to the presenter's AES result relay.
 */
package app.action

import com.belvavex.clp_revamp.modules.movein.models.AesEncryptResponse

class AesEncryptHandler(private val owner: HomePresenter) : Function1<AesEncryptResponse, Unit> {
    override fun invoke(p1 : AesEncryptResponse) {
        if (p1.code == 200) {
            // A null data field publishes an empty string instead.
            owner.subjects.aesResultPublish.accept(p1.data?.data ?: "")
        }
    }
}
