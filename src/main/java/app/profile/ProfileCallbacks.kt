/*
 * One callable whose behaviour is fixed by kind at construction. Kinds 0 and 3 cast the argument
 * to Notification and pass its error, if any, to getErrorCode with a load or link handler bound to
 * owner. Kind 2 returns getProfileInfoV2 with applySchedulers applied. Kind 1 and any other value
 * call handleLoadError. Every kind except 2 returns Unit.
 */
package app.profile

import app.rx.applySchedulers as toNotifications
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import io.reactivex.Notification

class ProfileCallbacks(
    private val owner: ThirdPartyAuthViewModel,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                val error = (p1 as Notification<*>).error
                if (error != null) {
                    error.getErrorCode(LoadErrorCodeHandler(owner))
                }
                Unit
            }

            1 -> {
                owner.handleLoadError()
                Unit
            }

            2 -> {
                // The argument is ignored here, so this kind can be used from any upstream value.
                owner.apiService.getProfileInfoV2().toNotifications()
            }

            3 -> {
                val error = (p1 as Notification<*>).error
                if (error != null) {
                    error.getErrorCode(LinkErrorCodeHandler(owner))
                }
                Unit
            }

            else -> {
                owner.handleLoadError()
                Unit
            }
        }

}
