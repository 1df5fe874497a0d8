/*
 * Turns a RecyclerView's child attach and detach callbacks into an RxJava stream. Each
 * subscription registers its own listener, which is also its Disposable. Attach and detach emit
 * the same event shape, so subscribers cannot tell them apart.
 */
package app.movein.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/** A child view attached to or detached from [view]. */
data class RecyclerViewChildEvent(val view: RecyclerView, val child: View)

/** The list's child attach / detach events (VisibleItemTracker rechecks the visible rows on each). */
class RecyclerViewChildObservable(private val view: RecyclerView) : Observable<RecyclerViewChildEvent>() {
    override fun subscribeActual(observer: Observer<in RecyclerViewChildEvent>) {
        val listener = object : MainThreadDisposable(), RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(child: View) {
                // Drops callbacks that arrive after dispose but before the listener has been
                // removed.
                if (!isDisposed) observer.onNext(RecyclerViewChildEvent(view, child))
            }

            override fun onChildViewDetachedFromWindow(child: View) {
                if (!isDisposed) observer.onNext(RecyclerViewChildEvent(view, child))
            }

            // MainThreadDisposable runs this on the main thread, posting it there if dispose
            // happens elsewhere.
            override fun onDispose() {
                view.removeOnChildAttachStateChangeListener(this)
            }
        }
        // onSubscribe comes first so the observer holds the disposable before any event can reach
        // it.
        observer.onSubscribe(listener)
        view.addOnChildAttachStateChangeListener(listener)
    }
}
