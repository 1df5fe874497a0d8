/*
 * Turns clicks on one view into an RxJava stream of Unit values. Subscribing installs a listener
 * that emits once per click, and disposing removes it.
 */
package rx.view;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import kotlin.Unit;

public final class ViewClickObservable extends Observable<Unit> {
    public final View view;

    public ViewClickObservable(View view) {
        this.view = view;
    }

    @Override // io.reactivex.Observable
    public final void subscribeActual(Observer observer) {
        // A listener is attached only on the main thread; otherwise the precondition check handles
        // the observer.
        if (com.jakewharton.rxbinding3.internal.Preconditions.checkMainThread(observer)) {
            ClickDisposable clickDisposable = new ClickDisposable(this.view, observer);
            // onSubscribe comes before the listener is set, so the observer holds the disposable
            // before any click can arrive.
            observer.onSubscribe(clickDisposable);
            this.view.setOnClickListener(clickDisposable);
        }
    }

    public static final class ClickDisposable extends MainThreadDisposable implements View.OnClickListener {
        public final View view;
        public final Observer observer;

        public ClickDisposable(View view, Observer<? super Unit> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override // io.reactivex.android.MainThreadDisposable
        public final void onDispose() {
            // MainThreadDisposable runs onDispose on the main thread, where view listeners may be
            // changed.
            this.view.setOnClickListener(null);
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            if (isDisposed()) {
                return;
            }
            this.observer.onNext(Unit.INSTANCE);
        }
    }
}
