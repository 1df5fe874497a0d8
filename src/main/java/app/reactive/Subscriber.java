/*
 * Four callbacks: a Subscription handoff, items as plain Object, a Throwable error, and
 * completion.
 */
package app.reactive;

public interface Subscriber {
    public void onSubscribe(Subscription subscription);
    public void onNext(Object object);
    public void onError(Throwable throwable);
    public void onComplete();
}
