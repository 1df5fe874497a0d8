package app.billing.flow

class ErrorHandler(val owner: BillingAccountPresenter) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        val presenter = this.owner
        // The reference is created and invoked to end loading.
        EndLoadingReference(presenter.activityIndicator, 0)(null)
        // A null error is dropped rather than published.
        error?.let { presenter.output.errors.accept(it) }
    }
}
