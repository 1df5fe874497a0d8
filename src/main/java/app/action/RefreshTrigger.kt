/*
 * Acquires the view model's activity indicator before each services reload.
 */
package app.action

class RefreshTrigger(private val owner: MyServicesViewModel) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        owner.activityIndicator.acquire()
    }
}
