/*
 * Maps an upstream value to a personal-info API call picked by kind, always sending the
 * constructor's request body. Kind 0 adds a contact to external ids, kinds 1 and 2 upload a
 * document, and any other kind uploads identity verification. Only kind 2 and the fallback are
 * materialized. The value is only cast, to String for kind 1 and to Int otherwise.
 */
package app.profile

import app.rx.applySchedulers

class SwitchedResultMapper(private val presenter: PersonalInfoViewModel,
                           private val request: okhttp3.RequestBody,
                           private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?) : Any? {
        when (kind) {
            0 -> {
                fun invoke(input: Int) = presenter.apiServiceV2.addContactToExternalIds(request).applySchedulers()
                return invoke(value as Int)
            }
            1 -> {
                fun invoke(input: String) = presenter.apiServiceV2.uploadDoc(request).applySchedulers()
                return invoke(value as String)
            }
            2 -> {
                fun invoke(input: Int) = presenter.apiServiceV2.uploadDoc(request).applySchedulers().materialize()
                return invoke(value as Int)
            }
            else -> {
                fun invoke(input: Int) = presenter.apiServiceV2.uploadIdVerification(request).applySchedulers().materialize()
                return invoke(value as Int)
            }
        }
    }
}
