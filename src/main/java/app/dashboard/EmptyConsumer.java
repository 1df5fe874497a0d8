/*
 * RxJava Consumer whose accept does nothing, so each emitted value is dropped.
 */
package app.dashboard;

import io.reactivex.functions.Consumer;

public final class EmptyConsumer implements Consumer {
    @Override // io.reactivex.functions.Consumer
    public final void accept(Object val) {
    }
}
