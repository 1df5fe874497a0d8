package app.billing.flow

import io.reactivex.Notification

internal class NotificationErrorLambda<T>(
    private val owner: AccountListPresenter,
) : (Notification<T>?) -> Unit {
    /**
     * On an error, publishes it on errors and resets accountList to an empty list; a null or
     * non-error notification does nothing.
     */
    override fun invoke(notification: Notification<T>?) {
        val error = notification?.error
        if (error != null) {
            owner.output.errors.accept(error)
            owner.output.accountList.accept(arrayListOf<Any>())
        }
    }
}
