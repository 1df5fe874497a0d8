/*
 * Given an Rx Notification that carries an error, hands that error's code to ErrorCodeConsumer;
 * value notifications do nothing.
 */
package app.profile

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import io.reactivex.Notification

class ErrorExtractFunction(private val presenter: NicknameViewModel) : (Any) -> Unit {
    override fun invoke(response: Any) {
        (response as Notification<*>).error?.getErrorCode(ErrorCodeConsumer(presenter))
    }
}
