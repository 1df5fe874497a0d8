/*
 * Takes an RxJava Notification and forwards its error, if it has one, to owner.output.error; other
 * notifications publish nothing.
 */
package app.profile

import io.reactivex.Notification

class ErrorForwarder2(private val owner: AccountManageViewModel) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val notification = p1 as Notification<*>
        notification.error?.let {
            owner.output.error.accept(it)
        }
    }
}
