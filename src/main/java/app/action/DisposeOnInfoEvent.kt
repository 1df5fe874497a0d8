/*
 * On each Unit event, asks discoverMenuViewModel to handle "EV_INFORMATION", passing the given
 * disposeBag.
 */
package app.action

import io.reactivex.disposables.CompositeDisposable

internal class DisposeOnInfoEvent(val self: ActionHost, val disposeBag: CompositeDisposable) : Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        self.discoverMenuViewModel.handleEvLink("EV_INFORMATION", disposeBag)
    }
}
