package rx.view;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import com.jakewharton.rxbinding3.view.ViewLayoutChangeEvent;

/**
 * Emits a ViewLayoutChangeEvent for each layout change of one view. Subscribing adds a layout
 * listener, and disposing removes just that listener, so other listeners on the view stay.
 */
public final class ViewLayoutChangeObservable extends Observable {
    public final View view;

    public ViewLayoutChangeObservable(View view) {
        this.view = view;
    }

    @Override // io.reactivex.Observable
    public final void subscribeActual(Observer observer) {
        if (com.jakewharton.rxbinding3.internal.Preconditions.checkMainThread(observer)) {
            LayoutChangeDisposable layoutChangeDisposable = new LayoutChangeDisposable(this.view, observer);
            observer.onSubscribe(layoutChangeDisposable);
            // Layout listeners stack, so several subscriptions can observe the same view at once.
            this.view.addOnLayoutChangeListener(layoutChangeDisposable);
        }
    }

    public static final class LayoutChangeDisposable extends MainThreadDisposable implements View.OnLayoutChangeListener {
        public final View view;
        public final Observer observer;

        public LayoutChangeDisposable(View view, Observer<? super ViewLayoutChangeEvent> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override // io.reactivex.android.MainThreadDisposable
        public final void onDispose() {
            this.view.removeOnLayoutChangeListener(this);
        }

        @Override // android.view.View.OnLayoutChangeListener
        public final void onLayoutChange(View view, int i5, int i10, int i11, int i12, int i13, int i14, int i15, int i16) {
            // A dispose from another thread removes the listener later, on the main thread, so
            // callbacks arriving in between are dropped here.
            if (isDisposed()) {
                return;
            }
            // The arguments are the new left, top, right and bottom, then the old four, passed on
            // in the same order.
            this.observer.onNext(new ViewLayoutChangeEvent(view, i5, i10, i11, i12, i13, i14, i15, i16));
        }
    }
}
