package rx.view;

import android.view.MotionEvent;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import kotlin.jvm.functions.Function1;

/**
 * Emits touch events on one view that pass a predicate. The listener consumes and forwards each
 * matching event and leaves the others to the view. If the predicate throws, it ends the stream
 * with an error.
 */
public final class ViewTouchObservable extends Observable {
    public final View view;
    public final Function1 predicate;

    public ViewTouchObservable(View view, Function1<? super MotionEvent, Boolean> function1) {
        this.view = view;
        this.predicate = function1;
    }

    @Override // io.reactivex.Observable
    public final void subscribeActual(Observer observer) {
        Function1 function1;
        if (com.jakewharton.rxbinding3.internal.Preconditions.checkMainThread(observer)) {
            function1 = this.predicate;
            View view = this.view;
            TouchDisposable touchDisposable = new TouchDisposable(view, function1, observer);
            observer.onSubscribe(touchDisposable);
            // setOnTouchListener replaces any touch listener the view already had.
            view.setOnTouchListener(touchDisposable);
        }
    }

    public static final class TouchDisposable extends MainThreadDisposable implements View.OnTouchListener {
        public final View view;
        public final Function1 predicate;
        public final Observer observer;

        public TouchDisposable(View view, Function1<? super MotionEvent, Boolean> function1, Observer<? super MotionEvent> observer) {
            this.view = view;
            this.predicate = function1;
            this.observer = observer;
        }

        @Override // io.reactivex.android.MainThreadDisposable
        public final void onDispose() {
            // Clears the view's touch listener, whichever listener it holds at that moment.
            this.view.setOnTouchListener(null);
        }

        @Override // android.view.View.OnTouchListener
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            Observer observer = this.observer;
            // Returning false after dispose lets the view handle the event as if no listener were
            // set.
            if (isDisposed()) {
                return false;
            }
            try {
                // The predicate decides consumption: true forwards the event and returns true, so
                // the view does not process it further.
                if (!((Boolean) this.predicate.invoke(motionEvent)).booleanValue()) {
                    return false;
                }
                observer.onNext(motionEvent);
                return true;
            } catch (Exception e) {
                observer.onError(e);
                dispose();
                return false;
            }
        }
    }
}
