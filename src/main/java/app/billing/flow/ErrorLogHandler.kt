/*
 * Forwards a non-null throwable to the billing account presenter's errors relay and drops a null
 * argument.
 */
package app.billing.flow

class ErrorLogHandler(val owner: BillingAccountPresenter) : Function1<Throwable?, Unit> {
    override fun invoke(it: Throwable?) {
        if (!(it == null)) {
            owner.output.errors.accept(it)
        }
        return;
    }
}
