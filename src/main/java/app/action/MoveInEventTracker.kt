/*
 * Forwards a Unit trigger to handleEvLink with the "EV_MOVE_IN" key and the caller's dispose bag.
 */
package app.action

import io.reactivex.disposables.CompositeDisposable

class MoveInEventTracker(
    private val owner: HomePresenter,
    private val disposeBag: CompositeDisposable
) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        owner.discoverMenuViewModel.handleEvLink("EV_MOVE_IN", disposeBag)
    }
}
