/*
 * Adds a subscription to a CompositeDisposable, so disposing the bag also disposes it.
 */
package app.utils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

infix fun Disposable.bindTo(bag: CompositeDisposable) {
    bag.add(this)
}
